// Stand-in for the GroMore mediation SDK: a rewarded video's slot, its settings not kept.
package com.bytedance.msdk.api.v2.slot;

/**
 * Setters here ignore their values and build gives an empty slot; the SDK's slot carries them.
 */
public class GMAdSlotRewardVideo {
    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setGMAdSlotGDTOption(Object option) { return this; }
        public Builder setGMAdSlotBaiduOption(Object option) { return this; }
        public Builder setRewardName(String rewardName) { return this; }
        public Builder setRewardAmount(int rewardAmount) { return this; }
        public Builder setUserID(String userID) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
