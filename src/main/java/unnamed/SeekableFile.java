/*
 * Opens a file for reading and writing, creating it if absent, and wraps the same file descriptor
 * as an OutputStream, so both share one file position.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SeekableFile {
    public final RandomAccessFile randomAccessFile;
    public final OutputStream outputStream;

    public SeekableFile(File file) throws IOException {
        randomAccessFile = new RandomAccessFile(file, "rw");
        outputStream = new FileOutputStream(randomAccessFile.getFD());
    }
}
