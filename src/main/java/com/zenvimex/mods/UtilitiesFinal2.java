/*
 * Offers one button that installs a bundled addon and one that opens a store page. A tap empties a
 * folder in the cache dir, copies the addon from assets into the files dir, and copies it again
 * into that cache folder. It then sends `ACTION_VIEW` for the cache copy through `FileProvider`
 * with the addon MIME type. If no app accepts the intent, a toast is shown instead. Back switches
 * the host to screen 6.
 */
package com.zenvimex.mods;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class UtilitiesFinal2 extends Fragment {

    private View rootView;
    private Button finalButton,storeButton;
    private StartYearBig host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_utilities_final2, container, false);

        host = (StartYearBig) getActivity();

        finalButton = rootView.findViewById(R.id.djfb932g92);
        storeButton = rootView.findViewById(R.id.rth34eragrstruy);
        
        finalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cache subfolder whose contents are exposed to other apps through the
                // `FileProvider` below.
                File addonDir = new File(host.getCacheDir(), "gamenewitems");
                // Clearing first removes the old cache copy, so the existence check below normally
                // fails and a fresh copy is made on every tap.
                clearDirectory(addonDir);

                // Posted to the main looper, so the copy runs after this click handler returns,
                // still on the UI thread.
                new Handler().post(() -> {
                    File addonFile = new File(addonDir, "gamenewitems.mcaddon");


                    // The copy is skipped only when the earlier cached file could not be deleted.
                    if (!addonFile.exists()) {
                        // Copy the bundled addon from assets into the files dir, then into the cache dir shared via the provider
                        File sourceAddon = new File(host.getFilesDir(), "gamenewitems.mcaddon");

                        AssetManager assetManager = host.getAssets();
                        try {
                            // The asset name is the same file name used for both copies.
                            InputStream inputStream = assetManager.open(sourceAddon.getName());
                            // MODE_PRIVATE replaces any earlier files-dir copy, which clearDirectory
                            // leaves when the cache folder was missing.
                            OutputStream outputStream = host.openFileOutput(sourceAddon.getName(), Context.MODE_PRIVATE);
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


                    // The viewer is only launched when the cache copy actually exists, so any
                    // failed copy ends silently.
                    if (addonFile.exists()) {
                        // The authority `packageName + ".provider"` must match a provider in the
                        // manifest whose paths cover the cache folder. The read grant lets the
                        // receiving app open the content URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(host, host.getPackageName() + ".provider", addonFile), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(host, "Mod Saved in Game", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
        
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(6);
            }
        };

        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        return rootView;
    }

    /**
     * Copies in 1024-byte chunks until `read` returns -1. It does not close either stream; the
     * caller does.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * If the folder exists, deletes each direct entry in it and the files-dir copy. If the folder
     * is missing, it only creates it and leaves any files-dir copy in place.
     */
    private void clearDirectory(File directory) {

        if (directory.exists()) {
            // `requireNonNull` throws `NullPointerException` when `list()` returns null, for
            // example when the path is a file rather than a folder.
            if (Objects.requireNonNull(directory.list()).length > 0) {
                String[] files = directory.list();
                for (int i = 0; i < files.length; i++) {
                    File file = new File(directory, files[i]);
                    file.delete();
                }
            }
            File filesCopy = new File(host.getFilesDir(), "gamenewitems.mcaddon");
            if (filesCopy.exists()) {
                filesCopy.delete();
            }
        } else {
            directory.mkdirs();
        }
    }

    /**
     * Opens the source and destination as streams and copies through their channels with one
     * `transferTo` call. `FileOutputStream` creates the destination or truncates an existing one.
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
}
