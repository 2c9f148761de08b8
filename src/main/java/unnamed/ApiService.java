/*
 * Retrofit interface for the app's versioned endpoints, each sending the api key. The reads are
 * GET calls with query parameters, while the comment post is a form-encoded POST with fields.
 */
package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("v130/ad_config")
    Call<ConfigResponse> getAdConfig(@Query("api_key") String key, @Query("user_id") String userId);

    @GET("v130/active_status")
    Call<ActiveStatus> getActiveStatus(@Query("api_key") String key, @Query("user_id") String userId);

    /**
     * The commentId parameter goes out under the query key id.
     */
    @GET("v130/all_replay")
    Call<List<Comment>> fetchComments(@Query("api_key") String key, @Query("id") String commentId);

    /**
     * The server sees only the field names, so the Java parameter token is sent as user_id.
     */
    @FormUrlEncoded
    @POST("v130/add_replay")
    Call<ApiResponse> postComment(@Field("api_key") String key, @Field("video_id") String videoId,
                                  @Field("user_id") String token, @Field("comment") String comment,
                                  @Field("comment_id") String commentId);

    @GET("v130/items")
    Call<List<VideoContent>> getItems(@Query("api_key") String key, @Query("page") int page);
}
