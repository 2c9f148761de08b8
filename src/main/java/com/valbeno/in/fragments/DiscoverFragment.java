/*
 * Discover tab screen that only inflates fragment_discover through the layout-id constructor.
 */
package com.valbeno.in.fragments;

import androidx.fragment.app.Fragment;

import com.valbeno.in.R;

public class DiscoverFragment extends Fragment {

    public DiscoverFragment() {
        super(R.layout.fragment_discover);
    }
}
