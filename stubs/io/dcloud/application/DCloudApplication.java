// Stand-in for the DCloud runtime's application class: a plain Application.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
