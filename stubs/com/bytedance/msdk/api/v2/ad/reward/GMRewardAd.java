// Stand-in for the GroMore mediation SDK: a rewarded video, shown as a dialog with Watch and Skip.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String mAdUnitId;
    private boolean mReady;
    private GMRewardedAdListener mListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(1, "no ad unit id"));
                return;
            }
            callback.onRewardVideoAdLoad();
            mReady = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        mReady = false;
        mListener.onRewardedAdShow();
        new AlertDialog.Builder(activity).setMessage("Rewarded video: " + mAdUnitId)
                .setPositiveButton("Watch", (dialog, which) -> {
                    // Watch never calls onRewardVerify, unlike the real SDK, which reports the
                    // earned reward through it.
                    mListener.onVideoComplete();
                    mListener.onRewardedAdClosed();
                })
                .setNegativeButton("Skip", (dialog, which) -> mListener.onSkippedVideo()).show();
    }

    public void destroy() {
        mReady = false;
    }
}
