package com.valbeno.in.browse;

import android.os.Bundle;

import com.valbeno.in.R;

import unnamed.BaseActivity;

// Shown while an ad blocker is found: asks the user to remove it.
public class ForbiddenActivity extends BaseActivity {

    /**
     * Only sets the layout; nothing in this class checks for an ad blocker.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbidden);
    }
}
