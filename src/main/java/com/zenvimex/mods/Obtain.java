/*
 * Shows the layout_obtain screen with its content and footer visible and its progress bar and
 * result section hidden. Taps on the back image and the system back gesture both close the
 * activity, while taps on the action text change nothing. While the activity is in front, its
 * resume and pause events are passed on to the IronSource SDK.
 */
package com.zenvimex.mods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class Obtain extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ProgressBar progressBar;
    private LinearLayout resultLayout;
    private LinearLayout contentLayout;
    private TextView actionText;
    private LinearLayout footerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_obtain);

        // Each lookup expects layout_obtain to contain a view with that id. If one is missing,
        // findViewById returns null and the listener or visibility call below throws.
        backButton = findViewById(R.id.dfsut793rtwefhed);
        progressBar = findViewById(R.id.dsf378t0wegf);
        resultLayout = findViewById(R.id.dfuiyw78rtwer);
        contentLayout = findViewById(R.id.gihuu8hh8556h56);
        actionText = findViewById(R.id.dsuyw7tt3u);
        footerLayout = findViewById(R.id.ieiqwrqoru38ur);

        // Both views share one handler, and onClick tells them apart by view id.
        backButton.setOnClickListener(this::onClick);
        actionText.setOnClickListener(this::onClick);

        progressBar.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);

        // The callback is registered enabled, so back always just finishes this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dfsut793rtwefhed) {
            finish();
        } else if (v.getId() == R.id.dsuyw7tt3u) {
            // The action text has no effect on this screen
        }
    }

    private void resetAd() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, this keeps the SDK informed of whether this activity
        // is in the foreground.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
