// Stand-in for the Mimo ad SDK's full-screen ad activity: a plain activity.
package com.miui.zeus.mimo.sdk.activityProxy;

import android.app.Activity;

public class FullScreenProxyActivity extends Activity {
}
