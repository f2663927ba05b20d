// Stand-in for the vivo ad SDK's interstitial ad: it is ready with a connected network and fails
// without one.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private static final String TAG = "VivoInterstitialAd";

    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        Log.d(TAG, "load " + params.summary + " into " + activity);
        if (!VivoAdManager.networkConnected(activity)) {
            Log.d(TAG, "onAdFailed: no connected network");
            listener.onAdFailed(new VivoAdError("no connected network"));
            return;
        }
        Log.d(TAG, "onAdReady");
        listener.onAdReady();
    }

    public void showAd() {
        Log.d(TAG, "onAdShow");
        listener.onAdShow();
    }
}
