// Stand-in for the vivo ad SDK's bridge from a video ad to the hosting activity's lifecycle.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onPause();

    void onResume();

    boolean onBackPressed();
}
