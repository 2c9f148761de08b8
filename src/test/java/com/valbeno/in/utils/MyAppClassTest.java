/*
 * Runs the application's onCreate again on the Robolectric application, with a local
 * BackendServer, to check startup. The tests cover the download notification channel, the stored
 * push-subscription flag handed to OneSignal, and fetching the config for a stored user.
 * PreferenceUtils.fetchRemoteStatus is tested through refreshStatus, which blanks the stored
 * status first, so a non-null status proves that a new answer was saved.
 */
package com.valbeno.in.utils;

import static com.valbeno.in.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.onesignal.OneSignal;
import com.valbeno.in.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.ActiveStatus;
import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class MyAppClassTest {
    private MyAppClass app;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        app = (MyAppClass) RuntimeEnvironment.getApplication();
        backend = BackendServer.start(AppConfig.nativeUrl, AppConfig.nativeKey);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startMakesTheChannelAndHandsTheStoredSubscriptionToPush() {
        // commit writes the "status" key of the "push" preferences synchronously, before onCreate
        // reads it.
        app.getSharedPreferences("push", 0).edit().putBoolean("status", false).commit();
        app.onCreate();

        assertEquals(Boolean.FALSE, OneSignal.subscribed);
        assertEquals("REMOTE", OneSignal.googleProjectNumber);
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(MyAppClass.DOWNLOAD_CHANNEL_ID));
    }

    @Test
    public void startFetchesAndSavesTheStoredUsersConfig() {
        AdConfig adConfig = new AdConfig(app);
        adConfig.insertUserData("user-1");
        app.onCreate();

        // The banner id stays null until the config fetched for user-1 has been saved, so the wait
        // ends exactly then.
        idleUntil(() -> adConfig.getSettings().getAdUnits().getAdMobBannerId() != null);
        assertEquals("ca-app-pub-3940256099942544/6300978111",
                adConfig.getSettings().getAdUnits().getAdMobBannerId());
        assertTrue(PreferenceUtils.isStoredFlagSet(app));
    }

    @Test
    public void remoteStatusReplacesTheStoredOneAndKeepsTheUser() {
        new AdConfig(app).insertUserData("user-2");
        // Nothing has been fetched yet, so the user is not active.
        assertFalse(PreferenceUtils.isActive(app));
        refreshStatus();
        // Without markPaid the server sends "inactive" with expireTime 0, and isExpired stays
        // false.
        assertEquals("inactive", PreferenceUtils.getStoredString(app));
        assertFalse(PreferenceUtils.isExpired(app));

        // Paid for one more hour (3,600,000 ms), so the server now answers "active" with that
        // expiry time.
        backend.markPaid("user-2", System.currentTimeMillis() + 3_600_000L);
        // Refreshing twice shows that a repeated fetch gives the same flags and keeps the stored
        // user id.
        for (int refresh = 0; refresh < 2; refresh++) {
            refreshStatus();
            assertTrue(PreferenceUtils.isActive(app));
            assertTrue(PreferenceUtils.isExpired(app));
            assertEquals("user-2", PreferenceUtils.getStoredSession(app));
        }
    }

    private void refreshStatus() {
        AdConfig adConfig = new AdConfig(app);
        // A new ActiveStatus has a null status, so the wait below ends only once the fetched
        // status has been stored over it.
        adConfig.insertActiveStatusData(new ActiveStatus());
        PreferenceUtils.fetchRemoteStatus(app);
        idleUntil(() -> adConfig.getActiveStatusData().getStatus() != null);
    }
}
