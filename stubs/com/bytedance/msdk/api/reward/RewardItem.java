// Stand-in for the GroMore mediation SDK: the reward that a watched video earns.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
