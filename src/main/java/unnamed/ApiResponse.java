/*
 * Status and message of a post answer, as Gson reads them from the JSON.
 */
package unnamed;

public class ApiResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
