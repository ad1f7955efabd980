package com.xiaomi.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.analytics.system.Logger;

public class ActionReceiverManager {

	private static volatile ActionReceiverManager instance = null;
	private final static String logTag = StringDecoder.decode("");
	
	private final static String actionOne = StringDecoder.decode("");
	private final static String actionTwo = StringDecoder.decode("");
	private final static String actionThree = StringDecoder.decode("");
	private final static String actionFour = StringDecoder.decode("");

	public static boolean enabled = false;  // 默认关闭.
	private Context context;
	private volatile boolean registered = false;

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent == null){
				return;
			}

			String action = intent.getAction();
			Logger.addPrefix(logTag);
			new StringBuilder().append(StringDecoder.decode("")).append(action);

			if(actionOne.equals(action)) {
				Logger.enabled = true;
				return;
			}

			if(actionTwo.equals(action)) {
				Logger.enabled = false;
				return;
			}

			if(actionThree.equals(action)) {
				enabled = true;
				return;
			}

			if(actionFour.equals(action)){
				enabled = false;
			}
		}
	};

	private ActionReceiverManager(Context context) {
		this.context = SystemInfo.getAppContext(context);
	}

	public synchronized static ActionReceiverManager getInstance(Context context) {
		if (instance == null) {
			instance = new ActionReceiverManager(context);
		}
		return instance;
	}

	public void register(){
		if(registered){
			return;
		}
		registered = true;

		IntentFilter filter = new IntentFilter();
		filter.addAction(actionOne);
		filter.addAction(actionTwo);
		filter.addAction(actionThree);
		filter.addAction(actionFour);
		context.registerReceiver(receiver, filter);
	}

	public void unregister(){
		context.unregisterReceiver(receiver);
		registered = false;
	}
}
