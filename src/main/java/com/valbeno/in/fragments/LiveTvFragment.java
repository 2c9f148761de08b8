/*
 * Live TV tab: inflates fragment_livetv and wires its button to open ItemTVActivity.
 */
package com.valbeno.in.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valbeno.in.R;
import com.valbeno.in.browse.ItemTVActivity;

public class LiveTvFragment extends Fragment {

    public LiveTvFragment() {
        super(R.layout.fragment_livetv);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The localized Live TV title goes out under the extra key "title", so the opened screen
        // must read that same key.
        view.findViewById(R.id.btn_open_tv).setOnClickListener(v -> startActivity(
                new Intent(getActivity(), ItemTVActivity.class).putExtra("title", getString(R.string.title_livetv))));
    }
}
