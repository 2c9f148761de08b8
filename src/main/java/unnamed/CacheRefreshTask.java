/*
 * Downloads a resource from the configured URL into a temporary file, resumes from a cache entry
 * of saved byte counts when the server answers 206, and moves the file to its final path once the
 * stream ends. run reads and writes the shared AppConfig throughout, setting its state, byte
 * counts and total, and rereads its state between phases so that state 3 ends the work as a pause
 * and state 5 ends it with no callback. A DownloadSession holds the connection, streams, file path
 * and response details for one run. At most one of the completed, paused or error outcomes is
 * reported, and only after the output is closed.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public class CacheRefreshTask implements Runnable {
    /**
     * run mutates this shared config and rereads its state field between phases to decide whether
     * to go on.
     */
    public final AppConfig config;
    public final RequestContext context;
    public final int flags;

    /**
     * The request context and flags are copied into final fields at construction, so later
     * reassignment of those config fields does not reach this task.
     */
    public CacheRefreshTask(AppConfig task) {
        this.config = task;
        this.context = task.requestContext;
        this.flags = task.flags;
    }

    @Override
    public void run() {
        // Later checks react only if something else changes this state to 3 or 5 while the task
        // runs.
        this.config.state = 2;
        DownloadSession job = new DownloadSession(this.config);
        boolean completed = false;
        boolean paused = false;
        ErrorResult errorSnapshot = null;

        try {
            if (this.config.requestData != null) {
                job.request = new UrlRequest(this.config.requestData);
            }

            // Bytes go to a temporary path; the final path is used only by the move after the
            // whole body is read.
            job.filePath = DownloadUtils.tempPath(this.config.url, this.config.savePath);
            File target = new File(job.filePath);
            // A stored entry supplies resume counts only while the temporary file still exists.
            CacheEntry record = job.loadCacheEntry();
            if (record != null) {
                if (target.exists()) {
                    this.config.totalBytes = record.totalBytes;
                    this.config.downloadedBytes = record.downloadedBytes;
                } else {
                    // The cached progress refers to a file that is gone, so start over.
                    job.clearCacheEntry();
                    this.config.downloadedBytes = 0L;
                    this.config.totalBytes = 0L;
                    record = null;
                }
            }

            (job.connection = CacheStore.instance.newConnection()).configure(this.config);
            // Checked after configuring but before executing, so a change to 3 or 5 made meanwhile
            // ends the task without sending a request.
            int outcome = this.config.state;
            if (outcome == 3) {
                paused = true;
            } else if (outcome != 5) {
                // resolveConnection may hand back a different connection, which replaces the
                // session's one before execute yields the response code.
                job.responseCode = (job.connection = DownloadUtils.resolveConnection(job.connection, this.config)).execute();
                job.etag = job.connection.urlConnection.getHeaderField("ETag");
                // A record judged stale is forgotten, so the check further down creates a fresh
                // cache entry for a 206 response.
                if (job.isStale(record)) {
                    record = null;
                }

                // Any code outside 200 to 299, such as 404, keeps the error body and headers,
                // writes nothing, and is reported through onError.
                if (job.responseCode < 200 || job.responseCode >= 300) {
                    ErrorResult fail = new ErrorResult();
                    errorSnapshot = fail;
                    URLConnection link = job.connection.urlConnection;
                    // getErrorStream exists only on HttpURLConnection, so other connection types
                    // pass null to readError.
                    fail.body = job.readError(link instanceof HttpURLConnection ? ((HttpURLConnection) link).getErrorStream() : null);
                    fail.headers = job.connection.urlConnection.getHeaderFields();
                } else {
                    // A 206 response continues from the stored offset instead of rewriting the file.
                    boolean ranged = job.responseCode == 206;
                    job.partialContent = ranged;
                    job.contentLength = this.config.totalBytes;
                    // A full (non-206) body replaces whatever partial file is there, so the old
                    // bytes, the resume record and its counts are discarded before writing.
                    if (!ranged) {
                        job.discardFile();
                        job.clearCacheEntry();
                        this.config.downloadedBytes = 0L;
                        job.contentLength = 0L;
                    }

                    // A 206 with a known total keeps the stored totalBytes; otherwise the size
                    // comes from Content-Length, and a missing or non-numeric header makes
                    // parseLong throw, leaving -1.
                    if (job.contentLength == 0L) {
                        String lengthText = job.connection.urlConnection.getHeaderField("Content-Length");
                        long size = -1L;

                        try {
                            size = Long.parseLong(lengthText);
                        } catch (NumberFormatException ignored) {
                        }

                        job.contentLength = size;
                        job.config.totalBytes = size;
                    }

                    // A ranged response without a usable record gets a new cache entry, created
                    // after the counts and total are set.
                    if (job.partialContent && record == null) {
                        job.createCacheEntry();
                    }

                    AppConfig current = job.config;
                    outcome = current.state;
                    if (outcome == 3) {
                        paused = true;
                    } else if (outcome != 5) {
                        current.notifyStarted();
                        job.input = job.connection.urlConnection.getInputStream();
                        byte[] payload = new byte[4096];
                        // Parent directories are made first; if mkdirs fails, the file is not
                        // created here.
                        if (!target.exists()) {
                            if (target.getParentFile() != null && !target.getParentFile().exists()) {
                                if (target.getParentFile().mkdirs()) {
                                    target.createNewFile();
                                }
                            } else {
                                target.createNewFile();
                            }
                        }

                        SeekableFile destination = job.output = new SeekableFile(target);
                        // A ranged response resumes at the saved offset, e.g. 1,000 saved bytes
                        // means the next byte is written at position 1,000.
                        if (job.partialContent) {
                            long offset = job.config.downloadedBytes;
                            if (offset != 0L) {
                                destination.randomAccessFile.seek(offset);
                            }
                        }

                        outcome = job.config.state;
                        if (outcome == 3) {
                            paused = true;
                        } else if (outcome != 5) {
                            // Each 4096-byte chunk is written, counted, reported and saved before
                            // the state is reread.
                            while (true) {
                                int count = job.input.read(payload, 0, 4096);
                                // End of stream is success: the file is moved to its final path
                                // and a ranged download's resume entry is cleared.
                                if (count == -1) {
                                    AppConfig finished = job.config;
                                    String finalPath = DownloadUtils.finalPath(finished.url, finished.savePath);
                                    DownloadUtils.moveFile(job.filePath, finalPath);
                                    if (job.partialContent) {
                                        job.clearCacheEntry();
                                    }
                                    completed = true;
                                    break;
                                }

                                job.output.outputStream.write(payload, 0, count);
                                // E.g. 1,000 saved bytes plus a 4096-byte read gives 5,096.
                                job.config.downloadedBytes += count;
                                job.notifyProgress();
                                job.saveProgress(job.output);
                                // State 5 leaves the loop with neither flag set, so no callback
                                // follows; state 3 calls onPaused with the open output first.
                                outcome = job.config.state;
                                if (outcome == 5) {
                                    break;
                                }
                                if (outcome == 3) {
                                    job.onPaused(job.output);
                                    paused = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | IllegalAccessException e) {
            // After an I/O or access error, a ranged download keeps its partial file and its cache
            // entry, while a full download's file is discarded.
            if (!job.partialContent) {
                job.discardFile();
            }
            ErrorResult err = new ErrorResult();
            err.exception = e;
            errorSnapshot = err;
        } finally {
            // Runs on every path; job.output is still unset when the task ended before opening the
            // file.
            job.close(job.output);
        }

        // Completion sets state 4 and queues its callback on the callback executor, unless the
        // state became 5 meanwhile, in which case nothing is reported.
        if (completed) {
            AppConfig task = this.config;
            if (task.state != 5) {
                task.state = 4;
                ServiceRegistry.get().callbackExecutor.execute(new CompletedCallback(task));
            }
        } else if (paused) {
            AppConfig task = this.config;
            if (task.state != 5) {
                ServiceRegistry.get().callbackExecutor.execute(new PausedCallback(task));
            }
        } else if (errorSnapshot != null) {
            this.config.onError(errorSnapshot);
        }
    }
}
