package com.valbeno.in.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valbeno.in.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    // One Retrofit for the whole app; its callbacks run on the main thread, as the screens expect.
    public static synchronized Retrofit getRetrofitInstance(Context context) {
        // synchronized makes the null check and the creation one step, so concurrent first calls
        // build only one instance.
        if (retrofit == null) {
            // Retrofit requires a base URL ending in "/"; relative paths such as "v130/ad_config"
            // then resolve beneath it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.nativeUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
