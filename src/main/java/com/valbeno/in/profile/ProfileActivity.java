/*
 * Reads the stored session and the subscription state from PreferenceUtils once, when the screen
 * is created. Neither value is refreshed while the screen stays open.
 */
package com.valbeno.in.profile;

import android.os.Bundle;
import android.widget.TextView;

import com.valbeno.in.R;
import com.valbeno.in.utils.PreferenceUtils;

import unnamed.BaseActivity;

/**
 * Profile screen: the stored user id and whether the subscription is active.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        TextView userIdText = findViewById(R.id.user_id);
        TextView subscriptionText = findViewById(R.id.subscription_status);
        // The stored session fills the profile_user_id format string, so that string resource
        // needs a matching placeholder.
        userIdText.setText(getString(R.string.profile_user_id, PreferenceUtils.getStoredSession(this)));
        // Passing a resource id to setText picks one of the two strings from the isActive result.
        subscriptionText.setText(PreferenceUtils.isActive(this)
                ? R.string.subscription_active : R.string.subscription_inactive);
    }
}
