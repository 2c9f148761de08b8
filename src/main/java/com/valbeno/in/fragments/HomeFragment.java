/*
 * Home tab screen that only inflates fragment_home through the layout-id constructor.
 */
package com.valbeno.in.fragments;

import androidx.fragment.app.Fragment;

import com.valbeno.in.R;

public class HomeFragment extends Fragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }
}
