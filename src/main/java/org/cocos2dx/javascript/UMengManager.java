/*
 * Initializes the analytics SDK when constructed, with debug logging on. It then forwards custom
 * events, with their attribute maps, to the SDK using the stored activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UMengManager {
    private Activity mActivity;
    public UMengManager(Activity activity) {
        mActivity = activity;
        // 开启调试
        UMConfigure.setLogEnabled(true);
        // preInit runs before init, with the same key and channel.
        UMConfigure.preInit(mActivity, "YOUR_UMENG_APP_KEY", "Tap");
        UMConfigure.init(mActivity, "YOUR_UMENG_APP_KEY", "Tap", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void tranceEvent(String eventId,Map<String, Object> parms){
        MobclickAgent.onEventObject(mActivity,eventId,parms);
    }

}
