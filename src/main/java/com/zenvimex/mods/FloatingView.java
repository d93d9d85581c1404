/*
 * Shows a screen built entirely from the activity_floating layout and adds no behavior of its own.
 */
package com.zenvimex.mods;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FloatingView extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating);
    }
}
