package com.zenvimex.mods.entity;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class En extends Application {

    /**
     * Runs before any activity starts, so no activity is recreated for night mode.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Forces night mode on, even when the system has it off.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
}
