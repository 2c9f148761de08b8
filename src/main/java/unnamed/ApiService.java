package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("v130/ad_config")
    Call<ConfigResponse> getAdConfig(@Query("api_key") String key, @Query("user_id") String userId);

    @GET("v130/active_status")
    Call<ActiveStatus> getActiveStatus(@Query("api_key") String key, @Query("user_id") String userId);
}
