/*
 * Runs the splash screen. On Android 6 and later, doInit first checks READ_PHONE_STATE and
 * WRITE_EXTERNAL_STORAGE; once both are granted it configures and loads a vivo splash ad, and
 * otherwise it sends the user to the app's settings page and closes. The ad setup lives in the
 * builder field, which fetchSplashAd fills and loadAd consumes, so the two must run in that order.
 * When no ad comes back, the listener jumps to MainActivity at once. After a dismissal it waits on
 * the canJump handshake with onPause and onResume, so the jump happens only while the screen is in
 * front. Back and Home key presses are swallowed.
 */
package com.example.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen that asks for missing runtime permissions on Android 6+, loads a splash ad, then
 * opens the game screen, MainActivity, once the ad ends.
 */
public class BaseSplashActivity extends BaseActivity {
    /**
     * Handshake flag: a first call to next() or onResume only sets it, a second one navigates, and
     * onPause clears it. Example: the user clicks the ad, onPause sets it false, the dismissal
     * sets it true, and the returning onResume sees true and jumps.
     */
    public boolean canJump = false;  // 来回切换页面时，不允许跳页
    private static final String TAG = "SplashActivity";

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    @Override
    protected void doInit() {
        // Below API 23 permissions are granted at install, so the ad loads straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        }

    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the code onRequestPermissionsResult checks before loading the ad.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty array holds no denial, so it returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code or a single denial lands here: a toast, the app details settings
        // screen, then this activity finishes without loading an ad.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    protected void fetchSplashAd(Activity activity) {
        builder = new SplashAdParams.Builder(Constants.SPLASH_POSITION_ID);
        builder.setFetchTimeout(3000);
        builder.setAppTitle("大力挖掘机卡车");
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(2);
    }

    protected void loadAd(Activity activity, SplashAdListener listener) {
        // builder must already be set by fetchSplashAd; calling this first throws
        // NullPointerException.
        vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        vivoSplashAd.loadAd();
    }


    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * onNoAD skips the canJump handshake and leaves at once, closing the ad first if one was
     * created.
     */
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onNoAD(AdError adError) {
            VADLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADDismissed() {
            VADLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onADPresent() {
            VADLog.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            VADLog.d(TAG, "onADClicked");
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        } else {
            canJump = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏页面屏蔽返回键，防止闪白

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // 点击Home键没反应
                // 点击返回键没反应
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
