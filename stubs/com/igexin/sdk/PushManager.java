/* Stand-in for the Getui push SDK (com.igexin.sdk), a notification service's client that no registry serves:
 * it only logs the start. */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		Log.i("PushManager", "push service started for " + context.getPackageName());
	}
}
