/*
 * Shared ids and keys read by the splash ad, the interstitial, SDK setup in MyApplication and
 * analytics setup in MainActivity.
 */
package com.example.app;

/**
 * <p>
 * 项目中所需要的常量请定义在这里
 */

public final class Constants {

    //插屏广告位id
    public static final String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    //vivo联运appid
    public static final String App_ID = "YOUR_VIVO_APP_ID";

    /**
     * The only non-final field here, so any code can reassign it.
     */
    public static String NATIVE_POSITION_ID = "";

    //开屏广告位id
    public static final String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";//开屏广告

    //媒体id
    public static final String MediaID = "YOUR_MEDIA_ID";

    //youmeng
    public static final String youmeng = "YOUR_UMENG_APP_KEY";

}
