/*
 * Hosts the game as a PandoraEntryActivity. onCreate initialises analytics, turns on hardware
 * acceleration, records itself in the static act and hands itself to the chaping singleton for
 * interstitial ads. The static entry points then act through act: chaping posts to chaping's
 * handler to load an interstitial, yinsi and YinSi open NativeActivity, quitGame shows the vivo
 * exit dialog, and tuichu ends the process outright. handler maps message codes onto those calls.
 * Lifecycle and back events go to analytics and, when it is set, to mActivityBridge.
 */
package com.example.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.PandoraEntryActivity;

public class MainActivity extends PandoraEntryActivity {

    public static final int AR_CHECK_UPDATE = 1;
    private static PandoraEntryActivity mactivity;
    private VivoVideoAd mVivoVideoAd;

    private static MainActivity instance;
    /**
     * Set only in onCreate; every static method below dereferences it, so calling them before
     * onCreate throws NullPointerException.
     */
    private static MainActivity act;

    boolean isLoad = false;
    boolean isExit = false;
    int num = 0;
    public static MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }

        return instance;
    }

    private ActivityBridge mActivityBridge;

    public void initActivity(PandoraEntryActivity activity) {
        mactivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        // Umeng
        UMConfigure.init(this, Constants.youmeng, "vivo",
                UMConfigure.DEVICE_TYPE_PHONE, null);
        //设置场景类型
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        //开启子进程
        UMConfigure.setProcessEvent(true);

        // 开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // chaping builds its interstitial against this activity, so this must come before any
        // chaping() call.
        chaping.getInstance().initActivity(this);
    }

    public static void chaping() {
        Log.d("广告", "调用: ");
        // Message 0 makes chaping's handler run chapingAD, which loads the ad and shows it once it
        // is ready.
        chaping.getInstance().handler.sendEmptyMessage(0);
    }

    public static void yinsi() {
        Intent i = new Intent();
        i.setClass(act, NativeActivity.class);
        act.startActivity(i);
    }

    public static void YinSi() {
        Intent intent = new Intent();
        intent.setClass(act, NativeActivity.class);
        act.startActivity(intent);
    }

    /**
     * Codes: 0 runs tuichu, 1 runs chaping, 3 runs yinsi and 4 runs quitGame; 2 and any other
     * value are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tuichu();
                    break;
                case 1:
                    chaping();
                    break;
                case 3:
                    yinsi();
                    break;
                case 4:
                    quitGame();
                    break;
            }
        }
    };

    public static void quitGame() {
        VivoUnionSDK.exit(act, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //退出游戏处理

                act.finish();
                // System.exit(0) ends the whole process right after the finish, not just this
                // screen.
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
                //退出取消回调，游戏自行处理
            }
        });
    }

    /**
     * Unlike quitGame, this exits with no confirmation dialog.
     */
    public static void tuichu() {
        act.finish();
        System.exit(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (mActivityBridge != null) {
            // A true return means the bridge handled Back, so the default finish is skipped.
            if (mActivityBridge.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation and is consumed, so only the dialog's choice ends the game.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitGame();
            return true;
        }          //监听退出键
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
