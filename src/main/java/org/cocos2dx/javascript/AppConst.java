/*
 * Shared log tag strings: a prefix and a fixed tag.
 */
package org.cocos2dx.javascript;

public class AppConst {
    public static final String TAG_PRE = "TMediationSDK_DEMO_";
    public static final String TAG = "TTMediationSDK";
}
