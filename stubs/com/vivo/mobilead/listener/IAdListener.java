// Stand-in for the vivo ad SDK's interstitial ad listener.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClosed();
}
