/*
 * Application subclass that sets up process-wide services when the app starts. onCreate stores
 * itself in static fields and configures OneSignal push from manifest metadata. It then applies
 * the stored push-subscription preference and, if a session user id is stored, fetches a remote ad
 * configuration asynchronously. Next it initializes several ad SDKs and Firebase, builds a Picasso
 * instance whose memory cache is sized from available memory, and registers a download
 * notification channel on API 26+. The static getters return null until onCreate has run.
 */
package com.valbeno.in.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appnext.base.Appnext;
import com.valbeno.in.AppConfig;
import com.valbeno.in.R;
import com.valbeno.in.network.ApiClient;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.UnityAds;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Dispatcher;
import unnamed.IdentityRequestTransformer;
import unnamed.NotificationOpenHandler;
import unnamed.Stats;
import unnamed.LruCache;
import unnamed.ApiService;
import unnamed.PicassoExecutorService;
import unnamed.PendingTaskRunnable;
import unnamed.ConfigResponse;
import unnamed.ImageDownloader;
import unnamed.SetSubscriptionTask;
import unnamed.AdConfig;
import unnamed.DataItem;

public class MyAppClass extends Application {
    /**
     * Id of the channel registered by createDownloadChannel; download notifications must be posted
     * with this same string to use that channel.
     */
    public static final String DOWNLOAD_CHANNEL_ID = "download_channel_id";
    /**
     * Set in onCreate before any other setup step, so callers get null only if they run before the
     * Application is created.
     */
    private static Context appContext;
    private static MyAppClass instance;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the given percent of the currently available memory in bytes, e.g. 16 with
     * 1,000,000,000 bytes available gives 160,000,000.
     */
    private int getMemoryPercent(int percent) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Multiplying as a double avoids integer overflow of percent times availMem, and the
        // fraction is kept until the final cast truncates it.
        return (int) (percent * (double) memoryInfo.availMem / 100.0d);
    }

    /**
     * Calling toString throws NullPointerException for a null item; otherwise the same reference
     * is returned unchanged.
     */
    private static DataItem checkNotNull(DataItem item) {
        item.toString();
        return item;
    }

    public static DataItem checkItem(DataItem item) {
        return checkNotNull(item);
    }

    private static void handleUriError(Picasso picasso, Uri uri, Exception exc) {
        uri.getPath();
    }

    /**
     * Matches the failure-listener shape expected by the Picasso constructor in createPicasso and
     * just delegates to handleUriError.
     */
    public static void onUriError(Picasso picasso, Uri uri, Exception exc) {
        handleUriError(picasso, uri, exc);
    }

    // Builds a Picasso instance whose memory cache is sized from the available memory
    private Picasso createPicasso() {
        Context applicationContext = getApplicationContext();
        // The cache size is fixed from the memory free at this moment and is not recomputed later.
        LruCache cache = new LruCache(getMemoryPercent(16));
        IdentityRequestTransformer transformer = IdentityRequestTransformer.INSTANCE;
        ImageDownloader downloader = new ImageDownloader(applicationContext);
        PicassoExecutorService executorService = new PicassoExecutorService();
        // The same cache and Stats objects are handed to the dispatcher and to Picasso, so every
        // component records against one shared cache.
        Stats stats = new Stats(cache);
        Dispatcher dispatcher = new Dispatcher(applicationContext, executorService, Picasso.HANDLER, downloader, cache, stats);
        return new Picasso(applicationContext, dispatcher, cache, MyAppClass::onUriError, transformer, null, stats, null, false, false);
    }

    public static MyAppClass getInstance() {
        return instance;
    }

    private void fetchAdConfig(String userId) {
        // enqueue returns at once, and the callback may run after onCreate has finished, so code
        // reading AdConfig before then sees the previously stored values.
        ApiClient.getRetrofitInstance(this).create(ApiService.class)
                .getAdConfig(AppConfig.nativeKey, userId)
                .enqueue(new Callback<ConfigResponse>() {
                    @Override
                    public void onFailure(Call<ConfigResponse> call, Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                        // Any status other than 200 is dropped without a log, leaving the earlier
                        // stored config in place.
                        if (response.code() == 200) {
                            ConfigResponse config = response.body();
                            AdConfig adConfig = new AdConfig(MyAppClass.this.getApplicationContext());
                            adConfig.clear();
                            adConfig.save(config);
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These fields must be set first, because the open handler below receives appContext and
        // the SDK calls later pass instance.
        appContext = this;
        instance = this;
        OneSignal.logCatLevel = OneSignal.LOG_LEVEL.VERBOSE;
        OneSignal.visualLogLevel = OneSignal.LOG_LEVEL.NONE;
        OneSignal.Builder builder = new OneSignal.Builder(this, null);
        builder.mNotificationOpenedHandler = new NotificationOpenHandler(appContext);
        builder.mDisplayOption = 3;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;
        builder.mPromptLocation = true;
        // Throws NullPointerException and aborts onCreate if OneSignal has no initial builder.
        Objects.requireNonNull(OneSignal.mInitBuilder);
        OneSignal.mInitBuilder = builder;
        Context context = builder.mContext;
        // The context is taken out of the stored builder and cleared there, so the global builder
        // no longer holds a reference to it.
        builder.mContext = null;
        try {
            // Without GET_META_DATA, metaData would not be filled.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data; the resulting
            // NullPointerException is caught below and OneSignal stays uninitialised.
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Drops the first four characters only when the value is longer than four, e.g. a
            // 10-character value keeps its last 6.
            if (googleProjectNumber != null && googleProjectNumber.length() > 4) {
                googleProjectNumber = googleProjectNumber.substring(4);
            }
            String appId = bundle.getString("onesignal_app_id");
            OneSignal.Builder initBuilder = OneSignal.mInitBuilder;
            // The handlers are read back from mInitBuilder, which at this point is the builder
            // stored above.
            OneSignal.init(context, googleProjectNumber, appId,
                    initBuilder.mNotificationOpenedHandler,
                    initBuilder.mNotificationReceivedHandler);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Apply the stored push subscription preference, queueing it until OneSignal is ready
        boolean subscribed = getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("status", true);
        // When OneSignal reports that privacy consent blocks this call, the stored preference is
        // not applied at all.
        if (!OneSignal.shouldLogUserPrivacyConsentErrorMessageForMethodName("setSubscription()")) {
            SetSubscriptionTask subscriptionTask = new SetSubscriptionTask(subscribed);
            // Runs immediately only when OneSignal has a context and needs no queue; otherwise the
            // task waits in OneSignal's queue until init completes.
            if (OneSignal.appContext != null && !OneSignal.shouldRunTaskThroughQueue()) {
                subscriptionTask.run();
            } else {
                OneSignal.Log(OneSignal.LOG_LEVEL.ERROR, "OneSignal.init has not been called. Moving subscription action to a waiting task queue.", null);
                OneSignal.addTaskToQueue(new PendingTaskRunnable(subscriptionTask));
            }
        }

        String userId = PreferenceUtils.getStoredSession(this);
        // A null or empty session means no logged-in user, so no ad config is requested.
        if (userId != null && !userId.equals("")) {
            fetchAdConfig(userId);
        }

        // The completion callback forwards to initServices, whose body is empty, so nothing waits
        // on ad initialization.
        MobileAds.initialize(this, status -> initServices(status));
        AudienceNetworkAds.initialize(instance);
        AppLovinSdk.initializeSdk(instance, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration config) {

            }
        });

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);

        FirebaseApp.initializeApp(this);

        Appnext.init(instance);

        createPicasso();
        createDownloadChannel();
    }

    private static void initServices(InitializationStatus status) {
    }

    private void createDownloadChannel() {
        // NotificationChannel exists only from API 26, and older versions post notifications
        // without channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = getResources().getString(R.string.notification_channel_name);
            NotificationChannel channel = new NotificationChannel(DOWNLOAD_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            final NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists keeps that channel and the settings the
            // user has changed, so this can run on every start.
            notificationManager.createNotificationChannel(channel);
        }
    }

}
