// Stand-in for the Cocos2d-x engine: its game activity, here a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
