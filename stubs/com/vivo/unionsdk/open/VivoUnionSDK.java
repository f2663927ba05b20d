// Stand-in for the vivo union SDK (sign-in and game services): it records its start and asks to confirm exit.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void initSdk(Context context, String appId, boolean debug) {
        // This stub only logs; the real union SDK initialises its services with this app ID.
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.d(TAG, "exit: asking to confirm");
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
