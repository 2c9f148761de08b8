/*
 * Reads locally kept account and app state: status, expiry time, user id and configuration flags.
 * Most of these reads go through a new AdConfig made on each call, while the login flag comes from
 * the "login_status" shared preferences. Time helpers give epoch milliseconds cut to the minute,
 * and isExpired compares the stored expiry with one of them. fetchRemoteStatus asks the server for
 * the stored user's status and writes a 200 reply back through AdConfig. Because the call is
 * asynchronous, reads return the old values until that reply arrives.
 */
package com.valbeno.in.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbeno.in.AppConfig;
import com.valbeno.in.network.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ActiveStatus;
import unnamed.AdConfig;
import unnamed.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceUtils {

    public static final String TAG = "PreferenceUtils";


    public static void clearPreferences(Context context) {
        new AdConfig(context).deleteAllData();
    }

    // Current time truncated to the minute.
    public static long getCurrentTimeMillis() {
        // Formatting to minute precision and parsing back drops seconds and milliseconds in the
        // default time zone, so 10:41:37.512 becomes 10:41:00.000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
        String currentTime = simpleDateFormat.format(new Date());
        Date date = null;
        try {
            date = simpleDateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar pretime = Calendar.getInstance();
        pretime.setTime(date);
        return pretime.getTimeInMillis();
    }

    public static long getTimeAfterTwoHours() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
        String currentTime = simpleDateFormat.format(new Date());
        Date date = null;
        try {
            date = simpleDateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar pretime = Calendar.getInstance();
        pretime.setTime(date);
        // Same truncation as getCurrentTimeMillis, then two hours added; 23:15:48 gives 01:15:00,
        // with Calendar rolling over to the next day.
        pretime.add(Calendar.HOUR, 2);
        return pretime.getTimeInMillis();
    }

    public static String getStoredString(Context context){
        return new AdConfig(context).getActiveStatusData().getStatus();
    }

    private static String getStoredValueAsString(Context context){
        // The expiry is turned into text and parsed back as a long in isExpired, so it must read
        // as a whole number or parseLong throws NumberFormatException.
        return String.valueOf(new AdConfig(context).getActiveStatusData().getExpireTime());
    }

    public static String getStoredSession(Context context){
        return new AdConfig(context).getUserData().getUserId();
    }

    public static boolean isActive(Context context){
        String storedString = getStoredString(context);
        if (storedString != null) {
            // The match is exact and case-sensitive, and a null status counts as not active.
            return storedString.equals("active");
        }else{
            return false;
        }
    }

    public static boolean isLoggedIn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_status", Context.MODE_PRIVATE);
        // Returns false when the key was never written.
        return  sharedPreferences.getBoolean("login_status", false);
    }

    public static boolean isStoredFlagSet(Context context){
        return new AdConfig(context).getSettings().getAppConfig().isFlagSet();
    }

    public static boolean hasStoredFlag(Context context){
        return new AdConfig(context).getSettings().getAppConfig().hasFlag();
    }

    // True while the stored expiry time lies after the current time.
    public static boolean isExpired(Context context) {
        String storedString = getStoredValueAsString(context);
        long currentTimeMillis = getCurrentTimeMillis();
        // Now is cut to the minute, so an expiry of 10:41:30 still returns true at 10:41:59, since
        // now reads as 10:41:00.
        if (Long.parseLong(storedString) > currentTimeMillis) {
            return true;

        }
        return false;
    }


    // Refreshes the stored active status from the server for the current user.
    public static void fetchRemoteStatus(Context context){
        String userId = getStoredSession(context);
        // enqueue returns at once and the callbacks run later, so this method ends before any
        // reply.
        ApiClient.getRetrofitInstance(context)
                .create(ApiService.class)
                .getActiveStatus(AppConfig.nativeKey, userId)
                .enqueue(new Callback<ActiveStatus>() {
                    @Override
                    public void onFailure(Call<ActiveStatus> call, Throwable t) {
                        // Failures are only printed, and the stored status stays as it was.
                        t.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call<ActiveStatus> call, Response<ActiveStatus> response) {
                        // Only code 200 stores the body; any other code, including 204, leaves
                        // stored data unchanged.
                        if (response.code() == 200) {
                            ActiveStatus activeStatus = response.body();
                            AdConfig adConfig = new AdConfig(context);
                            // Replaces only the stored status; the user and configuration data stay.
                            adConfig.insertActiveStatusData(activeStatus);
                        }
                    }
                });

    }

}
