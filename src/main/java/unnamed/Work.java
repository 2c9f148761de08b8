/*
 * Mutable serializable bean holding an int id, a string workId, a downloadId, file name and path,
 * URL, status, MIME type and description, with plain getters and setters that do no checks. Unset
 * ints read as 0 and unset strings as null. toString shows only id, workId, downloadId and
 * fileName.
 */
package unnamed;

import java.io.Serializable;

public class Work implements Serializable {
    private int id;
    private String workId;
    private int downloadId;
    private String fileName;
    private String url;
    private String filePath;
    private String status;
    private String mimeType;
    private String description;

    @Override
    public String toString() {
        // The quote after workId and the ", downloadId=" separator are passed to
        // TextAppender.appendValue, not appended here, so that call decides the text between
        // workId and the downloadId digits.
        StringBuilder builder = StringLookup.startBuilder("Work{id=");
        builder.append(id);
        builder.append(", workId='");
        TextAppender.appendValue(builder, workId, '\'', ", downloadId=");
        // A null fileName is appended as the text "null" inside the quotes, giving
        // fileName='null'.
        return builder.append(downloadId)
                .append(", fileName='")
                .append(fileName)
                .append('\'').append('}').toString();
    }

    public String getDescription() {
        return description;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getStatus() {
        return status;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getWorkId() {
        return workId;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setDownloadId(int value) {
        downloadId = value;
    }

    public void setFilePath(String value) {
        filePath = value;
    }

    public void setStatus(String value) {
        status = value;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public void setId(int value) {
        id = value;
    }

    public void setUrl(String value) {
        url = value;
    }

    public void setMimeType(String value) {
        mimeType = value;
    }

    public void setWorkId(String value) {
        workId = value;
    }
}
