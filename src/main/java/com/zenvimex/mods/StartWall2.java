/*
 * This is page 4 of the StartYearBig flow. Unlike pages 1 and 3, its next button moves to page 5
 * without showing an ad. The developer button opens a store page with ACTION_VIEW.
 */
package com.zenvimex.mods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

public class StartWall2 extends Fragment {

    private View rootView;
    private Button nextButton, developerButton;
    private StartYearBig host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_start_wall2, container, false);
        // Assumes the host is StartYearBig, since showFragment is called on it.
        host = (StartYearBig) getActivity();
        nextButton = rootView.findViewById(R.id.jhggfqt65djdd);
        developerButton = rootView.findViewById(R.id.t56ugtq4afgtyt);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.showFragment(5);
            }
        });
        developerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });
        // Each page registers its own callback for as long as its view lives, so back here leads
        // to page 3.
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(3);
            }
        });
        return rootView;
    }
}
