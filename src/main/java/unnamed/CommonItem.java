/*
 * Plain item whose id, title, image and type are set through setters; only the title can be read
 * back, and TvItemAdapter shows it.
 */
package unnamed;

public class CommonItem {
    private String id;
    private String title;
    private String image;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }
}
