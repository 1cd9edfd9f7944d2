/*
 * Drives AppActivity under Robolectric with the stub ad SDK, moving the main looper forward by
 * hand so the stub's one-second config delay and its posted load results happen at chosen points.
 * setUp builds a fresh activity for each test, and its onCreate runs the stub's initialize again,
 * which clears the config flag and the waiting callbacks. Scripts sent to JS are read back from
 * the log tag that the stub bridge writes to. Analytics events are caught by a shadow of
 * MobclickAgent.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Robolectric applies shadows only to classes in instrumented packages, so com.umeng.analytics
 * must be listed for ShadowMobclickAgent to replace MobclickAgent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng.analytics", shadows = AppActivityTest.ShadowMobclickAgent.class)
public class AppActivityTest {
    /**
     * These are the exact scripts expected at the bridge, and the assertions also check their
     * order.
     */
    private static final String REWARD = "cc[\"adPlatformMgr\"].getAdReward()";
    private static final String CLOSE = "cc[\"adPlatformMgr\"].adClose()";
    private ActivityController<AppActivity> controller;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /**
     * idleFor runs the main-looper tasks that fall due within the given time. idle(0) runs only
     * tasks that are already due, such as a load result posted without delay. idle(1) reaches the
     * stub's 1000 ms config delay.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(int button) {
        // The call fails with a NullPointerException if no dialog has been shown. The idle(0) that
        // follows runs anything the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void adAskedBeforeConfigWaitsThenWatchRewards() {
        // Both requests are made before the config arrives. The test expects only "latest" to be
        // shown, so a later request replaces one that is still waiting.
        AppActivity.loadRewardAd("first");
        AppActivity.loadRewardAd("latest");
        idle(0);
        // At time 0 the config has not arrived, so no load has started and no dialog exists yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(1);
        assertEquals("Rewarded video: latest", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(BUTTON_POSITIVE);
        assertEquals(Arrays.asList(REWARD, CLOSE), scripts());
    }

    @Test
    public void adAskedAfterConfigLoadsAtOnceThenSkipCloses() {
        // Letting the config arrive first means the load starts at once, so idle(0) is enough to
        // deliver the posted load result.
        idle(1);
        AppActivity.loadRewardAd("unit");
        idle(0);
        click(BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(CLOSE), scripts());
    }

    @Test
    public void failedLoadCloses() {
        idle(1);
        // An empty ad unit id makes the stub load fail. The test expects no dialog and only the
        // close script.
        AppActivity.loadRewardAd("");
        idle(0);
        assertEquals(Arrays.asList(CLOSE), scripts());
    }

    @Test
    public void destroyReleasesAWaitingLoad() {
        controller.destroy();
        // The new activity's setup runs initialize again, so the request that follows has to wait
        // for the config.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.loadRewardAd("unit");
        // The activity is destroyed before the config arrives. For nothing to be shown or sent
        // after idle(1), destroy must drop the waiting request.
        controller.destroy();
        idle(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, scripts().size());
    }

    @Test
    public void analyticsStartWithKeyAndChannel() {
        // These fields are read straight after setUp, so the analytics setup must already have run
        // during onCreate.
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        assertEquals("Tap", UMConfigure.sChannel);
    }

    @Test
    public void eventCarriesTheJsonAttributes() throws Exception {
        AppActivity.tranceEvent("level_up", "{\"level\":3}");
        assertEquals("level_up", ShadowMobclickAgent.eventId);
        // parms.get returns Object, so this compares boxed values and passes only if the JSON
        // number arrived as an Integer, not as a Long or a Double.
        assertEquals(3, ShadowMobclickAgent.parms.get("level"));
    }

    /**
     * The shadow records only the last event in static fields. Those fields are not reset between
     * tests.
     */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        static String eventId;
        static Map<String, Object> parms;

        @Implementation
        protected static void onEventObject(Context context, String eventId, Map<String, Object> parms) {
            ShadowMobclickAgent.eventId = eventId;
            ShadowMobclickAgent.parms = parms;
        }
    }
}
