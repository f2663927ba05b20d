/*
 * Initialises the vivo union SDK and the vivo ad manager with ids from Constants when the process
 * starts, before any activity is created.
 */
package com.example.app;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.application.DCloudApplication;

/**
 * <p>
 * 初始化两个库，vivounion和vivoad
 */

public class MyApplication extends DCloudApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, Constants.App_ID,false);
        //初始化广告sdk
        VivoAdManager.getInstance().init(this, Constants.MediaID);
    }
}
