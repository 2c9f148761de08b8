/*
 * Tracks one running download for an AppConfig request: its connection, the stream being read, the
 * target file and the resume record kept in CacheStore under filePath. A record keeps the total
 * size, the bytes written and the server's etag, so a later run can compare etags through isStale
 * before resuming. filePath must be set before any record method runs, since the concurrent map
 * rejects a null key.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DownloadSession {
    public final AppConfig config;
    public UrlRequest request;
    public String filePath;
    public CacheStore.Connection connection;
    public int responseCode;
    public String etag;
    public boolean partialContent;
    public long contentLength;
    public InputStream input;
    public SeekableFile output;

    public DownloadSession(AppConfig config) {
        this.config = config;
    }

    public CacheEntry loadCacheEntry() {
        return CacheStore.instance.records.get(filePath);
    }

    public void clearCacheEntry() {
        CacheStore.instance.records.remove(filePath);
    }

    public void createCacheEntry() {
        // The first record uses the request's current downloadedBytes as its saved offset.
        save(config.downloadedBytes);
    }

    public boolean isStale(CacheEntry record) {
        // A missing record, or a record without an etag, is never stale. A stored etag that
        // differs from the current one is stale, and a null current etag against a stored one
        // counts as stale too.
        return record != null && record.etag != null && !record.etag.equals(etag);
    }

    /**
     * Reads the whole error body as UTF-8 and then closes the stream; a null stream gives null.
     */
    public String readError(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until the stream ends.
            for (int count; (count = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, count);
            }
            return body.toString(StandardCharsets.UTF_8.name());
        }
    }

    public void discardFile() {
        // The output is closed before the delete so the file is no longer held open.
        close(output);
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    public void notifyProgress() {
        config.notifyProgress();
    }

    public void saveProgress(SeekableFile file) throws IOException {
        // Progress is saved only for a partial-content answer, since only then can a later run
        // resume from that offset; onPaused saves every time.
        if (partialContent) {
            // The file pointer is the number of bytes written so far, and it is saved as
            // downloadedBytes.
            save(file.randomAccessFile.getFilePointer());
        }
    }

    public void onPaused(SeekableFile file) throws IOException {
        save(file.randomAccessFile.getFilePointer());
    }

    public void close(SeekableFile file) {
        // Close errors are swallowed, so callers never see them.
        try {
            if (file != null) {
                file.randomAccessFile.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void save(long offset) {
        CacheEntry record = new CacheEntry();
        record.totalBytes = config.totalBytes;
        record.downloadedBytes = offset;
        record.etag = etag;
        // Each save replaces the whole record for the path.
        CacheStore.instance.records.put(filePath, record);
    }
}
