/*
 * Loads and shows a vivo interstitial ad. One shared instance comes from getInstance. MainActivity
 * gives it the host activity through initActivity, then sends message 0 to its handler, which runs
 * chapingAD. That builds a new VivoInterstitialAd with this object as listener, and onAdReady
 * shows the ad once it has loaded.
 */
package com.example.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VivoVideoAd;

public class chaping extends BaseActivity implements IAdListener, View.OnClickListener {

    private Activity activity;

    private static chaping cp;

    private ActivityBridge mActivityBridge;

    private VivoInterstitialAd mVivoInterstitialAd;

    private VivoVideoAd mVivoVideoAd;


    public static chaping getInstance() {
        if (cp == null) {
            cp = new chaping();
        }
        return cp;
    }


    /**
     * A Handler made without a Looper binds to the thread that creates it, which here is whichever
     * thread first calls getInstance; only what 0 does anything.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    chapingAD();
                    break;
            }
        }
    };


    //插屏
    public void chapingAD() {
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constants.INTERSTITIAL_POSITION_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        builder.setGameId("123456896");
        // activity must already be set through initActivity, and each call replaces the previous
        // ad object.
        mVivoInterstitialAd = new VivoInterstitialAd(activity, builder.build(), chaping.this);
        mVivoInterstitialAd.load();
    }

    public void initActivity(Activity dcUniMPSDKMainActivity) {
        activity = dcUniMPSDKMainActivity;

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void doInit() {

    }

    //插屏
    @Override
    public void onAdReady() {
        if (mVivoInterstitialAd != null) {
            mVivoInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Failures are only logged; there is no retry and nothing is shown.
        Log.e("interstial","onAdFailed"+vivoAdError);
    }

    @Override
    public void onAdClosed() {

    }
}
