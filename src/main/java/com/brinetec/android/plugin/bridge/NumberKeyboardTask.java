/*
 * Holds one request to open the number keyboard so JsBridge can post it to the UI thread; run
 * casts the stored context to ActivityHandler and forwards params and callback.
 */
package com.brinetec.android.plugin.bridge;

import android.content.Context;

import com.brinetec.android.plugin.loading.handler.ActivityHandler;

import org.json.JSONObject;

final class NumberKeyboardTask implements Runnable {
	final Context context;
	final JSONObject params;
	final String callback;
	
	NumberKeyboardTask(Context context,JSONObject params,String callback) {
		this.context = context;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public final void run() {
		((ActivityHandler)context).startNumberKeyboard(params, callback);
	}

}
