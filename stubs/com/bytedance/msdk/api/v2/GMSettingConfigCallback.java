// Stand-in for the GroMore mediation SDK: told when the SDK's config has arrived.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
