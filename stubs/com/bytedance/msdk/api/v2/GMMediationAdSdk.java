// Stand-in for the GroMore mediation SDK: its config arrives on the main looper a second after init.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Config here always loads a fixed second after initialize, with no server fetch as in the SDK,
 * and initialize drops registered callbacks.
 */
public class GMMediationAdSdk {
    private static final Set<GMSettingConfigCallback> sCallbacks = new LinkedHashSet<>();
    private static boolean sConfigLoaded;

    public static void initialize(Context context) {
        sConfigLoaded = false;
        sCallbacks.clear();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            sConfigLoaded = true;
            for (GMSettingConfigCallback callback : sCallbacks) {
                callback.configLoad();
            }
        }, 1000);
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.remove(callback);
    }
}
