// Stand-in for the Cocos2d-x engine: without the engine there is no GL thread, so it runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
