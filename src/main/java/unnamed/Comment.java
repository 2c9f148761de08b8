/*
 * One comment as read from the JSON: its author name and text.
 */
package unnamed;

public class Comment {
    private String userName;
    private String comment;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }
}
