/*
 * Asks for a birth year in a non-cancelable dialog. From the answer it sets IronSource
 * child-directed metadata flags, then initializes LevelPlay with an app key taken from a string
 * resource. Whether init succeeds or fails, it starts StartYearBig and finishes itself. Back exits
 * the process.
 */
package com.zenvimex.mods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.Calendar;

public class StartYear extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_start_year);
        // With edge-to-edge enabled, the root view is padded by the system bar insets so content
        // stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dj297f3df3), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Dialog dialog = new Dialog(StartYear.this);
        // Because the dialog is not cancelable, the confirm button is the only way to leave it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.eir8erd);
        NumberPicker picker = dialog.findViewById(R.id.sd29898s9f2);
        // With current year Y, the picker covers Y-60 through Y and starts at Y-22.
        picker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        picker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 60);
        picker.setWrapSelectorWheel(true);
        picker.setValue(Calendar.getInstance().get(Calendar.YEAR) - 22);
        dialog.findViewById(R.id.dm29hd2esfd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A picked value above Y-19 means the years Y-18 to Y, which set every flag to
                // "true". Y-19 or earlier sets them to "false". The metadata is set before
                // LevelPlay.init below.
                if(picker.getValue() > Calendar.getInstance().get(Calendar.YEAR) - 19){
                    IronSource.setMetaData("is_child_directed","true");
                    IronSource.setMetaData("Mintegral_COPPA","true");
                    IronSource.setMetaData("Vungle_coppa","true");
                }else {
                    IronSource.setMetaData("is_child_directed","false");
                    IronSource.setMetaData("Mintegral_COPPA","false");
                    IronSource.setMetaData("Vungle_coppa","false");
                }
                LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(getResources().getString(R.string.app_name_id)).build();
                LevelPlayInitListener initListener = new LevelPlayInitListener() {
                    // Success and failure take the same path, so a failed init never blocks the
                    // user. Finishing here keeps back from returning to the year picker.
                    @Override
                    public void onInitSuccess(LevelPlayConfiguration levelPlayConfiguration) {
                        startActivity(new Intent(StartYear.this, StartYearBig.class));
                        StartYear.this.finish();
                    }

                    @Override
                    public void onInitFailed(LevelPlayInitError levelPlayInitError) {
                        startActivity(new Intent(StartYear.this, StartYearBig.class));
                        StartYear.this.finish();
                    }
                };
                LevelPlay.init(StartYear.this, initRequest, initListener);
            }
        });
        dialog.show();
        // Back ends the whole process rather than only this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                System.exit(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the ad SDK so it tracks this activity's state.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
