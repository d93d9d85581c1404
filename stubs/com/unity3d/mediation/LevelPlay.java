// Stand-in for the ad mediation SDK, which no registry serves: only what the app calls, no network.
package com.unity3d.mediation;

import android.content.Context;

public class LevelPlay {

    /** Starts at once: the listener hears onInitSuccess before init returns. */
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        listener.onInitSuccess(new LevelPlayConfiguration());
    }
}
