// Stand-in for the GroMore mediation SDK: an ad network's slot options, none of them kept.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static Builder getGMAdSlotGDTOption() { return new Builder(); }
    public static Builder getGMAdSlotBaiduOption() { return new Builder(); }

    public static class Builder {
        public Object build() { return this; }
    }
}
