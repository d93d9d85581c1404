/*
 * Activity that shows a spinner for 1600 ms, then reveals two panels. Tapping the image returns to
 * `StartYearBig`. Tapping the install text runs the same addon flow as the fragment version: empty
 * the cache folder, copy the asset into the files dir and then into the cache, and send it by
 * `FileProvider` URI with the addon MIME type. Back also returns to `StartYearBig` and finishes
 * this activity. Resume and pause are forwarded to the IronSource SDK.
 */
package com.zenvimex.mods;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

/**
 * One `onClick` serves both clickable views and dispatches on the view id.
 */
public class UtilitiesFinalUlt extends AppCompatActivity implements View.OnClickListener {

    private ProgressBar loadingProgress;
    private LinearLayout firstPanel, secondPanel;
    private TextView installText;
    private ImageView modsImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utilities_final_ult);

        modsImage = findViewById(R.id.fdghsrjsrjearf);
        loadingProgress = findViewById(R.id.dduig9812845yi);
        firstPanel = findViewById(R.id.gf87t23t7823dfh);
        secondPanel = findViewById(R.id.iyuhyhu323234);
        installText = findViewById(R.id.fdghsrjsrjearf2);

        loadingProgress.setVisibility(View.VISIBLE);
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.GONE);

        // The method reference behaves the same as passing `this`, since `onClick` is this class's
        // listener method.
        modsImage.setOnClickListener(this::onClick);
        installText.setOnClickListener(this::onClick);

        // Both panels stay hidden until this delayed run; it is posted to the main looper and
        // never cancelled.
        new Handler().postDelayed(() -> {
            loadingProgress.setVisibility(View.GONE);
            firstPanel.setVisibility(View.VISIBLE);
            secondPanel.setVisibility(View.VISIBLE);
        }, 1600);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Starts a new `StartYearBig` and finishes this activity, so it does not stay on
                // the back stack.
                startActivity(new Intent(UtilitiesFinalUlt.this, StartYearBig.class));
                finish();
            }
        };
        // Added without a lifecycle owner, so the callback stays registered for as long as this
        // activity's dispatcher exists.
        getOnBackPressedDispatcher().addCallback(callback);
    }

    /**
     * Channel copy from position 0 over the full source size. The destination is created or
     * truncated on open.
     */
    public void copyFile(File sourceFile, File destinationFile) throws IOException {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream = new FileOutputStream(destinationFile);

        FileChannel sourceChannel = inputStream.getChannel();
        FileChannel destinationChannel = outputStream.getChannel();

        sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);

        inputStream.close();
        outputStream.close();
    }

    /**
     * If the folder exists, deletes its direct entries and the files-dir copy. If the folder is
     * missing, it creates it and leaves any files-dir copy in place.
     */
    private void clearDirectory(File directory) {

        if (directory.exists()) {
            // Throws `NullPointerException` if `list()` returns null, such as when the path is not
            // a folder.
            if (Objects.requireNonNull(directory.list()).length > 0) {
                String[] files = directory.list();
                for (int i = 0; i < files.length; i++) {
                    File file = new File(directory, files[i]);
                    file.delete();
                }
            }
            File filesCopy = new File(getFilesDir(), "gamenewitems.mcaddon");
            if (filesCopy.exists()) {
                filesCopy.delete();
            }
        } else {
            directory.mkdirs();
        }
    }

    @Override
    public void onClick(View view) {

        // The image acts as a return button, matching the back handler.
        if (view.getId() == R.id.fdghsrjsrjearf) {
            startActivity(new Intent(UtilitiesFinalUlt.this, StartYearBig.class));
            finish();
        } else if (view.getId() == R.id.fdghsrjsrjearf2) {

            File addonDir = new File(getCacheDir(), "gamenewitems");
            // Clearing first means the cached addon normally does not exist below, forcing a fresh
            // copy on each tap.
            clearDirectory(addonDir);

            // Runs on the main looper after the click returns, so all file copying happens on the
            // UI thread.
            new Handler().post(() -> {
                File addonFile = new File(addonDir, "gamenewitems.mcaddon");

                // Skipped only if the previous cache copy could not be deleted.
                if (!addonFile.exists()) {
                    // Copy the bundled addon from assets into the files dir, then into the cache dir shared via the provider
                    File sourceAddon = new File(getFilesDir(), "gamenewitems.mcaddon");

                    AssetManager assetManager = getAssets();
                    try {
                        InputStream inputStream = assetManager.open(sourceAddon.getName());
                        // MODE_PRIVATE replaces any earlier files-dir copy, which clearDirectory
                        // leaves when the cache folder was missing.
                        OutputStream outputStream = openFileOutput(sourceAddon.getName(), MODE_PRIVATE);
                        copyStream(inputStream, outputStream);
                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    addonFile = new File(addonDir, sourceAddon.getName());
                    try {
                        copyFile(sourceAddon, addonFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Without a cache copy nothing is launched and no message is shown.
                if (addonFile.exists()) {
                    // The provider authority must match the manifest entry, and the read grant
                    // lets the receiving app open the content URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(UtilitiesFinalUlt.this, getPackageName() + ".provider", addonFile), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // Any launch failure, such as no app registered for the addon type, shows
                        // this toast instead of crashing.
                        Toast.makeText(this, "Minecraft Poket Edition was not found in the device", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    /**
     * Copies in 1024-byte chunks until end of stream; closing is left to the caller.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tells the IronSource SDK this activity is in the foreground.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the IronSource SDK this activity has left the foreground.
        IronSource.onPause(this);
    }
}
