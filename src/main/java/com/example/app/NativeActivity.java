/*
 * Fills the whole content view with one TextView holding the privacy policy string, built in
 * doInit.
 */
package com.example.app;

import android.widget.TextView;

/**
 * 隐私政策页面：显示应用的隐私政策，返回键关闭。
 */
public class NativeActivity extends BaseActivity {

    @Override
    protected void doInit() {
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy);
        setContentView(policy);
    }
}
