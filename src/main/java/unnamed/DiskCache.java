/*
 * Stores network answers on disk, one file per key under the folder given by its FontLoader, and
 * reads them back with their freshness time. Both methods lock the cache object, so within one
 * instance a read never sees a file half written by another thread.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskCache {
    private final FontLoader rootSupplier;

    public DiskCache(FontLoader rootSupplier) {
        this.rootSupplier = rootSupplier;
    }

    // One file per key: the key, the freshness time, then the answer's bytes.
    public synchronized NetworkResponse get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // File names come from the key's hash, so two keys can share a file; comparing the
            // stored key tells them apart, and a mismatch reads as a miss.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            long freshUntil = in.readLong();
            // The length prefix sizes the buffer, and readFully throws if the file holds fewer
            // bytes than that.
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new NetworkResponse(data, freshUntil);
        } catch (IOException e) {
            // A damaged or short file is deleted, so the next get is a plain miss.
            file.delete();
            return null;
        }
    }

    public synchronized void put(String key, NetworkResponse response) {
        File file = fileFor(key);
        // mkdirs makes sure the root folder exists before the first write.
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(key);
            out.writeLong(response.freshUntil);
            out.writeInt(response.data.length);
            out.write(response.data);
        } catch (IOException e) {
            // A failed write deletes the partial file so a later get does not parse it.
            file.delete();
        }
    }

    private File fileFor(String key) {
        // A key whose hashCode is 255 is stored in a file named ff.
        return new File(rootSupplier.getRootDirectory(), Integer.toHexString(key.hashCode()));
    }
}
