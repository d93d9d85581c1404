/*
 * This is page 2 of the StartYearBig flow. The next button moves to page 3, and back returns to
 * page 1. Both moves go through the host's delayed showFragment.
 */
package com.zenvimex.mods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

public class StartInfo extends Fragment {

    private View rootView;
    private Button nextButton;
    private StartYearBig host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_start_info, container, false);
        // Assumes the host is StartYearBig, which owns showFragment; under any other host this
        // cast fails.
        host = (StartYearBig) getActivity();
        nextButton = rootView.findViewById(R.id.jhggfqt65djdd);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.showFragment(3);
            }
        });
        // Registered on the host's dispatcher each time the view is created, and removed with the
        // view. The most recently added enabled callback handles back.
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(1);
            }
        });
        return rootView;
    }
}
