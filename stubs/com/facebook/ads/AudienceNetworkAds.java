// Stand-in for Facebook Audience Network's AudienceNetworkAds (an ad service, not served here): initialization only marks the SDK ready.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
