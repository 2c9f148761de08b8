/*
 * Read-only id, title and image; nothing here sets them, so a new instance holds nulls.
 */
package unnamed;

public class VideoContent {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
