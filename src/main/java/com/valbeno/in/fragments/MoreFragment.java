/*
 * More tab: inflates fragment_more and forwards its sign-up and profile buttons to the hosting
 * MainActivity.
 */
package com.valbeno.in.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valbeno.in.MainActivity;
import com.valbeno.in.R;

public class MoreFragment extends Fragment {

    public MoreFragment() {
        super(R.layout.fragment_more);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast ties this fragment to MainActivity; any other host throws ClassCastException
        // once the view is created.
        MainActivity activity = (MainActivity) requireActivity();
        view.findViewById(R.id.btn_sign_up).setOnClickListener(v -> activity.openSignUp());
        view.findViewById(R.id.btn_profile).setOnClickListener(v -> activity.openProfile());
    }
}
