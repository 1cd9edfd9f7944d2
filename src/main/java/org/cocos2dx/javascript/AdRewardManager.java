/*
 * Loads and shows one rewarded video ad through the mediation SDK for a Cocos JavaScript game,
 * then reports the outcome back to script. loadAdWithCallback is the entry point. It loads at once
 * when the SDK config is ready, or waits for the config callback. Once the ad is cached it is
 * shown, and the playback listener turns completion into getAdReward and each failure, skip or
 * close into adClose. Both reports are queued on the GL thread. destroy releases the ad and
 * unregisters the config callback.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdRewardManager {
    private static final String TAG = "TMediationSDK_DEMO_";
    private Activity mActivity;
    private GMRewardedAdListener mGMRewardedAdListener;
    private GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;
    private GMRewardAd mGMRewardAd;
    /**
     * Passed to setOrientation on each load; loadAdWithCallback resets it to 1 before every
     * request.
     */
    private int mOrientation = 1;
    /**
     * Remembered so the deferred config callback loads the unit that was last requested.
     */
    private String mAdUnitId;
    public AdRewardManager(Activity activity) {
        mActivity = activity;
        // Rewards are reported from onVideoComplete, not onRewardVerify; click, verify and show
        // only log.
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                Log.d("AdRewardManager","onRewardClick");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Log.d("AdRewardManager","onRewardVerify");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d("AdRewardManager","onRewardedAdClosed");
                // A video that completes and is then closed reaches both handlers, so script
                // receives getAdReward followed by adClose.
                adClose();
            }

            @Override
            public void onRewardedAdShow() {
                Log.d("AdRewardManager","onRewardedAdShow");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                Log.d("AdRewardManager","onRewardedAdShowFail");
                adClose();
            }

            @Override
            public void onSkippedVideo() {
                Log.d("AdRewardManager","onSkippedVideo");
                adClose();
            }

            @Override
            public void onVideoComplete() {
                Log.d("AdRewardManager","onVideoComplete");
                getAdReward();
            }

            @Override
            public void onVideoError() {
                Log.d("AdRewardManager","onVideoError");
                adClose();
            }
        };

        mGMRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                Log.d("AdRewardManager","onRewardVideoAdLoad");

            }

            @Override
            public void onRewardVideoCached() {

                Log.d("AdRewardManager","onRewardVideoCached");
                // Showing from the cached callback rather than onRewardVideoAdLoad makes playback
                // wait until the video is cached.
                show();
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.d("AdRewardManager","onRewardVideoLoadFail: "+ adError.code);
                Log.d("AdRewardManager","onRewardVideoLoadFail: "+ adError.message);
                // Reporting adClose on load failure lets script leave its waiting state even
                // though no ad appeared.
                adClose();
            }
        };
    }

    private void adClose() {
        Log.d("AdRewardManager","adClose");
        // Posting to the GL thread makes the script call run on the engine's thread, whichever
        // thread delivered the SDK callback.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"adPlatformMgr\"].adClose()");
            }
        });
    }

    private void getAdReward(){
        Log.d("AdRewardManager","getAdReward");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"adPlatformMgr\"].getAdReward()");
            }
        });
    }

    private void loadAd(String adUnitId) {
        Log.d("AdRewardManager","loadAd: "+adUnitId);
        // Destroying any previous ad first keeps one ad per manager, so a second request replaces
        // the first.
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
        mGMRewardAd = new GMRewardAd(mActivity, adUnitId);

        // The slot plays with sound at half volume and carries a fixed reward name, amount 3 and
        // user id; the game's own reward is granted in script through getAdReward.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setVolume(0.5f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())  //optional add
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //optional add
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setOrientation(mOrientation)
                .build();

        mGMRewardAd.loadAd(adSlot, mGMRewardedAdLoadCallback);

    }

    /**
     * Registered only when config was not ready; it reads mAdUnitId when it fires, so a newer
     * loadAdWithCallback call made before then decides which unit loads.
     */
    private final GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            /**
             * 在这里调用加载广告
             * 此时config配置文件请求成功，sdk内部配置已更新，无需等待
             */
            loadAd(mAdUnitId);
        }
    };

    /**
     * Unregistering the config callback stops a pending deferred load from firing after teardown.
     */
    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
        mActivity = null;
        mGMRewardedAdLoadCallback = null;
        mGMRewardedAdListener = null;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);

    }

    /**
     * Returns the current ad, or null before the first load.
     */
    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    public void loadAdWithCallback(String adUnitId) {
        Log.d("AdRewardManager","loadAdWithCallback: "+adUnitId);
        mOrientation = 1;
        this.mAdUnitId = adUnitId;
        //优先判断config配置是否存在，存在则调用加载广告，否则去注册config监听回调
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.d("AdRewardManager","load ad 当前config配置存在，直接加载广告");
            loadAd(adUnitId);
        } else {
            Log.d("AdRewardManager","load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void show() {
        if (mGMRewardAd.isReady()) {
            // The listener is attached just before showing, so playback events reach the handlers
            // set up in the constructor.
            mGMRewardAd.setRewardAdListener(mGMRewardedAdListener);
            mGMRewardAd.showRewardAd(mActivity);
        }
    }
}
