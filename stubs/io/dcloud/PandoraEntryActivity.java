// Stand-in for the DCloud runtime's entry activity, the host that runs the web game: a plain Activity.
package io.dcloud;

import android.app.Activity;

public class PandoraEntryActivity extends Activity {
}
