/*
 * Initialises the mediation ad SDK and creates the analytics and rewarded-ad managers in onCreate,
 * keeping them in static fields so the game's JS can reach them through the static methods.
 * loadRewardAd and tranceEvent only forward to those managers, so they must not be called before
 * onCreate has set the fields. onDestroy releases the ad manager before the base teardown.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Starts the ad SDK and analytics; the game's JS calls the static methods.
 */
public class AppActivity extends Cocos2dxActivity {
    private static UMengManager sUMengManager;
    private static AdRewardManager sAdRewardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GMMediationAdSdk.initialize(this);
        sUMengManager = new UMengManager(this);
        sAdRewardManager = new AdRewardManager(this);
    }

    @Override
    protected void onDestroy() {
        sAdRewardManager.destroy();
        super.onDestroy();
    }

    public static void loadRewardAd(String adUnitId) {
        sAdRewardManager.loadAdWithCallback(adUnitId);
    }

    // parms is a JSON object's text
    public static void tranceEvent(String eventId, String parms) throws JSONException {
        // Text that is not a JSON object throws JSONException to the caller before any event is
        // sent. For example, {"level":3} becomes a map of level to the Integer 3.
        JSONObject json = new JSONObject(parms);
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        sUMengManager.tranceEvent(eventId, map);
    }
}
