// Stand-in for the vivo ad SDK's splash ad: with a connected network the ad shows for a few seconds
// and then ends; without one there is no ad.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    private static final String TAG = "VivoSplashAd";
    private static final long DISPLAY_MILLIS = 3000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private boolean closed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + params.summary);
        if (!VivoAdManager.networkConnected(activity)) {
            Log.d(TAG, "onNoAD: no connected network");
            listener.onNoAD(new AdError("no connected network"));
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (!closed) {
                Log.d(TAG, "onADPresent");
                listener.onADPresent();
            }
        });
        handler.postDelayed(() -> {
            if (!closed) {
                Log.d(TAG, "onADDismissed");
                listener.onADDismissed();
            }
        }, DISPLAY_MILLIS);
    }

    public void close() {
        Log.d(TAG, "close");
        closed = true;
    }
}
