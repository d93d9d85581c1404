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
        // 强制启用夜间模式，即使系统未启用
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
}
