/*
 * Runs the app's main screen. On creation it logs an analytics event and reads the "firstTime"
 * flag from the "push" preferences: on first launch it shows a full-screen terms dialog, otherwise
 * it fetches a remote list of package names and runs the config-gated startup tasks. Accepting the
 * terms clears the flag and then runs those same two steps. It then makes sure an app folder
 * exists in external storage, asking for storage permission on API 23 and above. It scans
 * /etc/hosts for ad-related host names, opens ForbiddenActivity on a match, and loads HomeFragment
 * into the container that the bottom navigation swaps. Static wrappers at the end forward to
 * private instance methods with an explicit instance, so listener classes can reach them.
 */
package com.valbeno.in;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valbeno.in.browse.ForbiddenActivity;
import com.valbeno.in.fragments.HomeFragment;
import com.valbeno.in.fragments.LiveTvFragment;
import com.valbeno.in.fragments.MoreFragment;
import com.valbeno.in.fragments.DiscoverFragment;
import com.valbeno.in.profile.FirebaseSignUpActivity;
import com.valbeno.in.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DiskCache;
import unnamed.ResponseWrapper;
import unnamed.FontLoader;
import unnamed.StoragePaths;
import unnamed.BundleFactory;
import unnamed.UrlConnectionStack;
import unnamed.NetworkDispatcher;
import unnamed.LibraryFragment;
import unnamed.Analytics;
import unnamed.HttpNetwork;
import unnamed.BlockListErrorListener;
import unnamed.RequestQueue;
import unnamed.ActivityHost;
import unnamed.BaseActivity;
import unnamed.ExitConfirmListener;
import unnamed.BlockedAppExitListener;
import unnamed.AdConfig;
import unnamed.CancelDialogListener;
import unnamed.PendingCall;
import unnamed.ResponseSender;
import unnamed.CacheDispatcher;

public class MainActivity extends BaseActivity implements Serializable {
    private BottomNavigationView bottomNavigation;
    private AdConfig adConfig;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so both places must use this same value.
     */
    private final int permission_code = 100;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Uses getPackageInfo only as an existence probe: a NameNotFoundException means the package is
     * not installed, and the returned info is discarded.
     */
    private boolean isAppInstalledOnPackageManager(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks only the write permission, although the read permission is requested alongside it.
     */
    private boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds its own request queue on every call, with a disk cache rooted through FontLoader and
     * a URL-connection network stack. It starts one cache worker and one network worker per slot,
     * then enqueues the single request by hand instead of through a queue helper.
     */
    private void fetchBlockedApps() {
        // Creating the blocked apps request
        ResponseSender request = new ResponseWrapper(0, "https://apps.example/Blockapps.json", null, new ActivityHost(this), BlockListErrorListener.INSTANCE);
        HttpNetwork network = new HttpNetwork(new UrlConnectionStack());
        Context context = getApplicationContext();
        FontLoader cacheRoot = new FontLoader(context);

        RequestQueue requestQueue = new RequestQueue(new DiskCache(cacheRoot), network);

        // Stop any running workers, then start new ones
        CacheDispatcher cacheWorker = requestQueue.cacheDispatcher;
        // On a freshly built queue these slots are normally empty. For a live worker, quit is set
        // before interrupt so that a worker blocked waiting on its queue wakes up and exits.
        if (cacheWorker != null) {
            cacheWorker.quit = true;
            cacheWorker.interrupt();
        }
        for (NetworkDispatcher networkWorker : requestQueue.networkDispatchers) {
            if (networkWorker != null) {
                networkWorker.quit = true;
                networkWorker.interrupt();
            }
        }
        // The cache worker and every network worker share the same two queues, the cache and the
        // delivery, so a cache miss can be handed on to the network queue.
        requestQueue.cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue,
                requestQueue.networkQueue,
                requestQueue.cache,
                requestQueue.delivery);
        requestQueue.cacheDispatcher.start();
        // The number of network workers is fixed by the length of the networkDispatchers array
        // that RequestQueue creates.
        for (int i = 0; i < requestQueue.networkDispatchers.length; i++) {
            NetworkDispatcher networkWorker = new NetworkDispatcher(requestQueue.networkQueue,
                    requestQueue.network,
                    requestQueue.cache,
                    requestQueue.delivery);
            requestQueue.networkDispatchers[i] = networkWorker;
            networkWorker.start();
        }
        // Add the request to the RequestQueue.
        request.requestQueue = requestQueue;
        // The lock is taken around the add because the set is shared with the worker threads
        // started above.
        synchronized (requestQueue.currentRequests) {
            requestQueue.currentRequests.add(request);
        }
        // Takes the next value of the queue's atomic counter, so each request added to this queue
        // gets a distinct, increasing number.
        request.sequence = requestQueue.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        requestQueue.sendRequestEvent(request, 0);
        // Requests that opt out of caching go straight to the network queue; others pass through
        // the cache worker first.
        if (!request.shouldCache) {
            requestQueue.networkQueue.add(request);
        } else {
            requestQueue.cacheQueue.add(request);
        }
    }

    // Shows a blocking dialog when any listed app is installed
    private void blockApps(JSONObject response) {
        try {
            // Expects an "apps" array of package-name strings. A missing key or a non-string entry
            // throws JSONException, which stops the loop, but entries already checked still count.
            JSONArray array = response.getJSONArray("apps");
            for (int i = 0; i < array.length(); i++) {
                // Each installed match builds its own non-cancelable dialog, so two matches stack
                // two dialogs; the only button goes through BlockedAppExitListener.
                if (isAppInstalledOnPackageManager(array.getString(i))) {
                    new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogTheme)
                            .setTitle(getResources().getString(R.string.blocked_dialog_title))
                            .setMessage(getResources().getString(R.string.blocked_dialog_message))
                            .setPositiveButton(getResources().getString(R.string.blocked_dialog_btn), new BlockedAppExitListener(MainActivity.this))
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Function to exit the app
    private void exitApp(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
        System.exit(0);
    }

    /**
     * An unknown item id leaves the fragment null, which loadFragment ignores. Returning true
     * still marks the tapped item as selected. Each tap creates a new fragment instance, so no
     * earlier fragment state is reused.
     */
    private boolean handleNavigation(MenuItem item) {
        Fragment selectedFragment = null;
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_home) selectedFragment = new HomeFragment();
        else if (itemId == R.id.navigation_discover) selectedFragment = new DiscoverFragment();
        else if (itemId == R.id.navigation_library) selectedFragment = new LibraryFragment();
        else if (itemId == R.id.navigation_livetv)
            selectedFragment = new LiveTvFragment();
        else if (itemId == R.id.navigation_more) selectedFragment = new MoreFragment();
        loadFragment(selectedFragment);
        return true;
    }

    private void dismissAndFinish(Dialog dialogTerms, View view) {
        dialogTerms.dismiss();
        finish();
    }

    /**
     * Writing false makes the next onCreate skip the terms. It then runs the same two steps that
     * onCreate runs for returning users, so both paths end alike.
     */
    private void acceptTerms(Dialog dialogTerms, View view) {
        // Store the terms acceptance in SharedPreferences
        SharedPreferences sharedPref = getSharedPreferences("push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("firstTime", false);
        editor.apply();
        dialogTerms.dismiss();
        fetchBlockedApps();
        checkAppSettings();
    }

    /**
     * Behaves the same as the close button: the activity closes without storing acceptance, so the
     * terms appear again on the next launch.
     */
    private void declineTerms(Dialog dialogTerms, View view) {
        dialogTerms.dismiss();
        finish();
    }

    /**
     * Each flag is checked on its own, in this order, so any combination of the three tasks can
     * run. Only the exact string "true" enables a task; "TRUE" or "1" do not.
     */
    private void checkAppSettings() {
        if (AppConfig.startupTaskEnabled.equals("true")) {
            com.valbeno.in.utils.LaunchTasks.runStartupTask(MainActivity.this);
        }
        if (AppConfig.secondaryTaskEnabled.equals("true")) {
            com.valbeno.in.utils.LaunchTasks.runSecondaryTask(MainActivity.this);
        }
        if (AppConfig.optionalTaskEnabled.equals("true")) {
            com.valbeno.in.utils.LaunchTasks.runOptionalTask(MainActivity.this);
        }
    }

    /**
     * replace removes whatever fragment currently sits in the container before adding the new one.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, null);
            transaction.commit();
        }
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no permission
     * request is made on this pass.
     */
    private void requestStoragePermissions() {
        String[] storagePermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getResources().getString(R.string.str_permission_msg), Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, permission_code);
        }
    }

    /**
     * The dialog is non-cancelable, so back presses and outside touches do not close it, and the
     * user must press one of its three buttons.
     */
    private void showTermsOfService() {
        Dialog dialogTerms = new Dialog(this);
        dialogTerms.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTerms.setContentView(R.layout.dialog_term_of_services);
        dialogTerms.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Throws early if the dialog has no window, before its attributes are read below.
        Objects.requireNonNull(dialogTerms.getWindow());
        params.copyFrom(dialogTerms.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Button declineButton = dialogTerms.findViewById(R.id.bt_decline);
        Button acceptButton = dialogTerms.findViewById(R.id.bt_accept);

        dialogTerms.findViewById(R.id.bt_close).setOnClickListener(v -> dismissAndFinish(dialogTerms, v));
        acceptButton.setOnClickListener(v -> acceptTerms(dialogTerms, v));
        declineButton.setOnClickListener(v -> declineTerms(dialogTerms, v));
        dialogTerms.show();
        // The full-screen width and height copied above take effect only here, on the window of
        // the dialog once it is showing.
        dialogTerms.getWindow().setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; it only opens this confirmation,
        // whose positive button goes through ExitConfirmListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getResources().getString(R.string.exit_dialog);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.exit_dialog_ok), new ExitConfirmListener(this));
        builder.setNegativeButton(getResources().getString(R.string.exit_dialog_cancel), CancelDialogListener.INSTANCE);
        builder.create().show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Analytics and AdConfig are set up before super.onCreate and before the layout is
        // inflated.
        Analytics.initialize(MainActivity.this);
        adConfig = new AdConfig(MainActivity.this);
        SharedPreferences sp = getSharedPreferences("push", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
        Bundle bundle = BundleFactory.create("item_id", "id", "item_name", "main_activity");
        bundle.putString("content_type", "activity");
        firebaseAnalytics.logEvent("select_content", bundle);
        bottomNavigation = findViewById(R.id.navigation);
        // Defaults to true, so a fresh install with no stored value takes the terms path.
        boolean isFirstTime = sp.getBoolean("firstTime", true);
        if (isFirstTime) {
            showTermsOfService();
        } else {
            fetchBlockedApps();
            checkAppSettings();
        }
        // The remote status fetch depends only on the login state, not on whether the terms were
        // accepted.
        if (com.valbeno.in.utils.PreferenceUtils.isLoggedIn(MainActivity.this)) {
            com.valbeno.in.utils.PreferenceUtils.fetchRemoteStatus(MainActivity.this);
        }
        // Create the app directory in external storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                createAppDirectory();
            } else {
                requestStoragePermissions();
            }
        } else {
            createAppDirectory();
        }

        boolean isBlocked = false;
        // Reading /etc/hosts to check whether any ad host is blocked there
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.contains("admob") || line.contains("startapp") || line.contains("facebook") || line.contains("applovin")) {
                    isBlocked = true;
                    break;
                }
            }
        } catch (UnknownHostException ex) {
            isBlocked = false;
        } catch (IOException e) {
            e.printStackTrace();
            isBlocked = false;
        }
        // ForbiddenActivity is started on top, but this method keeps going and still sets up
        // navigation and the home fragment.
        if (isBlocked) {
            Intent intent = new Intent(this, ForbiddenActivity.class);
            startActivity(intent);
        }
        bottomNavigation.setOnNavigationItemSelectedListener(item -> handleNavigation(item));
        loadFragment(new HomeFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //If permission is granted by user
        if (requestCode == permission_code && (grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createAppDirectory();
        }
    }

    /**
     * mkdirs also creates missing parent directories; its result is not checked.
     */
    public void createAppDirectory() {
        File folder = new File(StoragePaths.getBaseDirectory(), getResources().getString(R.string.app_name));
        //If a Folder or Directory is not created then create a folder in mobile storage
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public void openSignUp() {
        startActivity(new Intent(this, FirebaseSignUpActivity.class));
    }

    public void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    private void exitAppOnConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
        System.exit(0);
    }

    private static void cancelDialogOnly(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void runPendingCall(PendingCall pendingCall) {
        handlePendingCall(pendingCall);

    }

    private static void handlePendingCall(PendingCall pendingCall) {
        return;
    }

    /**
     * This and the following static methods take the activity explicitly, so separate listener
     * classes can call its private dialog and navigation handlers.
     */
    public static void dismissAndFinishStatic(final MainActivity instance, final Dialog dialog, final View view) {
        instance.dismissAndFinish(dialog, view);

    }

    public static void blockAppsStatic(final MainActivity instance, final JSONObject response) {
        instance.blockApps(response);

    }

    public static void acceptTermsStatic(final MainActivity instance, final Dialog dialog, final View view) {
        instance.acceptTerms(dialog, view);

    }

    public static void exitAppStatic(final MainActivity instance, final DialogInterface dialog, final int which) {
        instance.exitApp(dialog, which);

    }

    public static void exitAppOnConfirmStatic(final MainActivity instance, final DialogInterface dialog, final int which) {
        instance.exitAppOnConfirm(dialog, which);

    }

    public static void declineTermsStatic(final MainActivity instance, final Dialog dialog, final View view) {
        instance.declineTerms(dialog, view);

    }

    public static boolean handleNavigationStatic(final MainActivity instance, final MenuItem item) {
        return instance.handleNavigation(item);

    }

    /**
     * Uses cancel rather than dismiss, which also fires any cancel listener set on the dialog.
     */
    public static void cancelDialog(final DialogInterface dialog, final int which) {
        cancelDialogOnly(dialog, which);

    }
}
