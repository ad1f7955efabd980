/*
 * Static methods that let page script in a WebView reach device data, settings, crypto and the
 * hosting screen, mostly answering with a JSON string. Most methods build their reply through
 * getJSONObject, with code 0 for success and 1 for failure plus a message text fetched by getStr.
 * If that object can't be built, they return an empty string. Calls that need the hosting screen
 * first check that the WebView's context implements ActivityHandler and delegate to it. The
 * keyboard calls post a task object to the WebView when invoked off the main thread. setConfig and
 * setKey read, modify and save stores kept by CommonUtil, which getConfig and getKey return raw.
 */
package com.brinetec.android.plugin.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.crypto.HexCodec;
import com.brinetec.android.plugin.crypto.TripleDesCipher;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.Logger;
import com.brinetec.android.plugin.device.ResourceUtils;
import com.brinetec.android.plugin.loading.handler.ActivityHandler;
import com.brinetec.android.plugin.pub.CommonUtil;
import com.brinetec.android.plugin.pub.location.LocationHolder;
import com.brinetec.android.plugin.view.ProgressManager;

import org.json.JSONObject;

public class JsBridge implements JsBridgeHandler {
	public static final String JSBRIDGENAME = StringCipher.decrypt("", "");
	
	//获取设备信息
	public static String getDevInfo(WebView webView) {
		// Starts from a success result and adds the device fields into that same object, so one
		// reply carries code, message and data; the else branch covers getJSONObject having
		// returned null.
		JSONObject jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
		try {
			if (jsonRsp != null) {
				Context context = webView.getContext().getApplicationContext();
				jsonRsp.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
				jsonRsp.put(StringCipher.decrypt("", ""), android.os.Build.VERSION.RELEASE);						
				jsonRsp.put(StringCipher.decrypt("", ""), android.os.Build.MANUFACTURER);						
				jsonRsp.put(StringCipher.decrypt("", ""), android.os.Build.MODEL);														
				jsonRsp.put(StringCipher.decrypt("", ""), DeviceUtils.getImei(context));								
				jsonRsp.put(StringCipher.decrypt("", ""), DeviceUtils.getImsi(context));								
				jsonRsp.put(StringCipher.decrypt("", ""), DeviceUtils.getMacAddress(context));	
				// Root status is sent as the integer 1 or 0, not as a JSON boolean.
				jsonRsp.put(StringCipher.decrypt("", ""), DeviceUtils.isDeviceRooted()?1:0);				
			} else {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
			}
		} catch(Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			// Any exception while adding fields discards the partly filled object and replaces it
			// with a code 1 result, so a half-built success is never returned.
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		// getJSONObject can return null; the caller then gets an empty string instead of JSON, and
		// the same pattern ends most methods below.
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//获取插件版本信息
	public static String getPluginAppVerInfo(WebView webView) {
		JSONObject jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
		try {
			if (jsonRsp != null) {
				jsonRsp.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
				// The version is reported as the fixed integer 17, next to the platform API level
				// from Build.VERSION.SDK_INT.
				jsonRsp.put(StringCipher.decrypt("", ""), 17);															
				jsonRsp.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));															
				jsonRsp.put(StringCipher.decrypt("", ""), android.os.Build.VERSION.SDK_INT);															
			} else {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
			}
		} catch(Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();	
		} else {
			return "";
		}
	}
	
	//获取调用lbs定位信息
	public static String getLbsInfo(WebView webView) {
		JSONObject jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
		try {
			if (jsonRsp != null) {
				// Coordinates are read from the shared LocationHolder instance as they stand at
				// call time; nothing here waits for a fresh fix.
				jsonRsp.put(StringCipher.decrypt("", ""), LocationHolder.getInstance().longitude);		
				jsonRsp.put(StringCipher.decrypt("", ""), LocationHolder.getInstance().latitude);	
				// The third field is CommonUtil.sign over latitude, a separator string and
				// longitude joined in that order, so the signed text changes if either coordinate
				// changes.
				jsonRsp.put(StringCipher.decrypt("", ""), CommonUtil.sign(LocationHolder.getInstance().latitude+StringCipher.decrypt("", "")+LocationHolder.getInstance().longitude));			
			} else {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
			}
		} catch(Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();	
		} else {
			return "";
		}
	}
	
	//获取会话号
	public static String getSessionId(WebView webView) {
		JSONObject jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
		try {
			if (jsonRsp != null) {
				jsonRsp.put(StringCipher.decrypt("", ""), CommonUtil.getSessionId());		
			} else {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
			}
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}

		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//退出插件(退出插件的当前界面)
	public static String exitPlugin(WebView webView){
		Context context = webView.getContext();
		JSONObject jsonRsp; 
		// exitApp needs an Activity, so a WebView hosted in any other context gets a code 1 result
		// and no exit is attempted.
		if (context instanceof Activity) {
			try{
				Activity activity = (Activity)context;
				CommonUtil.exitApp(activity);
				// The success result is built only after exitApp returns, so code 0 means the exit
				// call did not throw.
				jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));				
			} catch (Exception e) {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
				Logger.logError(DeviceUtils.getStackTraceString(e));
			}
		} else {
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//跳转定位设置界面
	public static String gotoLbsSetting(WebView webView){
		JSONObject jsonRsp; 
		try{
			Intent intent=new Intent(StringCipher.decrypt("", ""));
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the WebView's context is
			// not an Activity; if no activity handles the intent, the exception is caught and code
			// 1 is returned.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Context context = webView.getContext();
			context.startActivity(intent);
			jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));				
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//显示等待提示
	public static String showProgress(final WebView webView,final String params){
		JSONObject jsonRsp;
		try{
			// params must be a JSON object string holding a message text and a boolean cancel
			// flag; bad JSON, a missing key or a wrong type throws and yields code 1.
			JSONObject json = new JSONObject(params);
			String message = json.getString(StringCipher.decrypt("", ""));
			boolean cancelable = json.getBoolean(StringCipher.decrypt("", ""));
			Context context = webView.getContext();
			// The integer id passed here is the same one closeProgress gives to dismiss, which
			// ties the two calls to one dialog.
			ProgressManager.getInstance().show(context, -1410395591, cancelable, message);
			jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));			
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}

		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//关闭等待提示
	public static String closeProgress(WebView webView){
		JSONObject jsonRsp;
		try{
			// Must use the same id as showProgress so the dialog shown there is the one closed.
			ProgressManager.getInstance().dismiss(-1410395591);
			jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));			
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));

		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//视频录制
	public static void startVedio(WebView webView,JSONObject params,String callBack) {
	}
	
	//拍照
	public static void startCamera(WebView webView,JSONObject params,String callBack) {
		// Returns nothing; the hosting ActivityHandler gets params and the callback name, and if
		// the context is not an ActivityHandler the request is dropped with no reply.
		Context context = webView.getContext();
		if (context instanceof ActivityHandler) {
			ActivityHandler activityHandler = (ActivityHandler) context;
			activityHandler.startCamera(params, callBack);
		}
		
	}
	
	//录音
	public static void startRecord(WebView webView,JSONObject params,String callBack) {
	}
	
	//上传文件
	public static void upFile(WebView webView,JSONObject params,String callBack) {
		// Same delegation as startCamera: the upload is handed to the ActivityHandler with its
		// callback, and a non-ActivityHandler context is skipped silently.
		Context context = webView.getContext();
		if (context instanceof ActivityHandler) {
			ActivityHandler activityHandler = (ActivityHandler) context;
			activityHandler.upFile(params, callBack);
		}
	}
	
	//3DES加密(传入明文，使用内置密钥进行3DES加密，将加密后数据以16进制数据(HEX)形式返回)
	//3DES解密(传入密文，使用内置密钥进行3DES解密，将解密后的数据以String形式返回)
	public static String data3DesEnc(WebView webView,String params) {
		JSONObject jsonRsp;
		try{
			// params is a JSON string with a data text and an integer operation: 1 encrypts, 2
			// decrypts, and any other value gives code 1.
			JSONObject json = new JSONObject(params);
			String data = json.getString(StringCipher.decrypt("", ""));
			int operation = json.getInt(StringCipher.decrypt("", ""));
			
			// One key from CommonUtil serves both directions, so hex text returned by operation 1
			// can be fed back in with operation 2.
			byte[] key = CommonUtil.getTripleDesKey();			
			if (operation == 1) {
				// Plaintext is turned into bytes with a named charset, encrypted, then hex-encoded
				// for the reply; a null from TripleDesCipher counts as failure.
				byte encData[] = TripleDesCipher.encrypt(key, data.getBytes(StringCipher.decrypt("", "")));
				if (encData == null) {
					jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
				} else {
					jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
					String hexData = HexCodec.toHex(encData);
					// The result field is added only if the success object was built; otherwise
					// the method returns an empty string.
					if (jsonRsp != null) {
						jsonRsp.put(StringCipher.decrypt("", ""), hexData);
					}
				}
				
			} else if (operation == 2){
				// Here data must be hex text; it is decoded to bytes, decrypted, and the bytes are
				// rebuilt into a String with a named charset.
				byte decData[] = TripleDesCipher.decrypt(key, HexCodec.fromHex(data));
				if (decData == null) {
					jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
				} else {
					jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
					if (jsonRsp != null) {
						jsonRsp.put(StringCipher.decrypt("", ""), new String(decData, StringCipher.decrypt("", "")));
					}
				}		
			} else {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
			}
		}catch(Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//设置配置
	public static String setConfig(WebView webView,String params) {
		JSONObject jsonRsp;
		try{
			// Reads a key name and a value text from params; JSONObject.put replaces any entry
			// already stored under that name before the whole object is saved.
			JSONObject json = new JSONObject(params);
			String key = json.getString(StringCipher.decrypt("", ""));
			String value = json.getString(StringCipher.decrypt("", ""));
			
			JSONObject jsonConfig = CommonUtil.getConfigObject(webView.getContext());
			jsonConfig.put(key, value);
			CommonUtil.saveConfig(webView.getContext(), jsonConfig);
			jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
						
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	
	//读取缓存(读取调用配置)
	public static String getConfig(WebView webView) {
		// Returns the stored config JSON as is, without the code and message wrapper; there is no
		// try here, so a runtime exception reaches the caller.
		JSONObject jsonConfig = CommonUtil.getConfigObject(webView.getContext());
		return jsonConfig.toString();
	}
	
	//设置缓存(密钥存储)
	public static String  setKey(WebView webView,String params) {
		JSONObject jsonRsp;
		try{
			JSONObject json = new JSONObject(params);
			String key = json.getString(StringCipher.decrypt("", ""));
			String value = json.getString(StringCipher.decrypt("", ""));
			
			// Same read, put and save steps as setConfig, but against the separate key store;
			// saveKey takes the object first and the context second.
			JSONObject jsonConfig = CommonUtil.getKeyObject(webView.getContext());
			jsonConfig.put(key, value);
			CommonUtil.saveKey(jsonConfig, webView.getContext());
			jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
						
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//读取缓存(密钥读取)
	public static String getKey(WebView webView) {
		// Like getConfig, returns the raw key store JSON with no result wrapper and no exception
		// handling.
		JSONObject keyConfig = CommonUtil.getKeyObject(webView.getContext());
		return keyConfig.toString();
	}
	
	//快捷键盘
	public static void startNumberKeyboard(WebView webView,JSONObject params,String callBack) {
		Context context = null;
		try {
			context = webView.getContext();
			if (context instanceof ActivityHandler) {
				ActivityHandler activityHandler = (ActivityHandler) context;
				// On the main thread the keyboard opens at once; otherwise a NumberKeyboardTask is
				// posted so View.post runs it on the UI thread, and this method returns before the
				// keyboard opens.
				if (DeviceUtils.isMainThread()) {
					activityHandler.startNumberKeyboard(params, callBack);
				} else {
					// 非主线程时切换到UI线程执行
					webView.post(new NumberKeyboardTask(context, params, callBack));
				}
			}
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
		}
	}
	
	//银行卡专用键盘
	public static void startCreditKeyboard(WebView webView,JSONObject params,String callBack) {
		Context context = null;
		try {
			context = webView.getContext();
			if (context instanceof ActivityHandler) {
				ActivityHandler activityHandler = (ActivityHandler) context;
				// Same thread check as startNumberKeyboard, posting a CreditKeyboardTask when
				// called off the main thread; errors are only logged and nothing is returned.
				if (DeviceUtils.isMainThread()) {
					activityHandler.startCreditKeyboard(params, callBack);
				} else {
					// 非主线程时切换到UI线程执行
					webView.post(new CreditKeyboardTask(context, params, callBack));
				}
			}
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
		}
	}	
	
	//密码键盘
	public static void startPasswordKeyBoard(WebView webView,JSONObject params,String callBack) {
		Context context = null;
		try {
			context = webView.getContext();
			if (context instanceof ActivityHandler) {

				ActivityHandler activityHandler = (ActivityHandler) context;
				// Same thread check again, with PasswordKeyboardTask as the posted task; a
				// non-ActivityHandler context does nothing.
				if (DeviceUtils.isMainThread()) {
					activityHandler.startPasswordKeyboard(params, callBack);
				} else {
					// 非主线程时切换到UI线程执行
					webView.post(new PasswordKeyboardTask(context, params, callBack));
				}
			}
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
		}
	}	

	//生成结果JSON对象
	public static JSONObject getJSONObject(int code, String message) {
		// Builds the shared result shape with a code field and a message field; if either put
		// throws, null is returned, and callers check for that null.
		JSONObject obj = new JSONObject();
		try{
         	obj.put(StringCipher.decrypt("", ""), code);
         	obj.put(StringCipher.decrypt("", ""), message);
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			obj = null;
		}
		return obj;
	}
	
	/**
	 * Passes msg to ResourceUtils.getStringValue with the application context and returns that
	 * text; a null WebView gives an empty message.
	 */
	public static String getStr(WebView webView,String msg) {
		if (webView != null) {
			Context context = webView.getContext();
			return ResourceUtils.getStringValue(context.getApplicationContext(), msg);
		}
		return "";
	}
	
	//返回
	public static String goBack(WebView webView) {
		JSONObject jsonRsp = null;
		Context context = webView.getContext();
		try {
			if (context instanceof ActivityHandler) {
				ActivityHandler activityHandler = (ActivityHandler) context;
				// On success the handler's own string is returned unchanged; the code 1 result
				// below is reached only when the context is not an ActivityHandler or goBack
				// threw.
				return activityHandler.goBack();
			} 
		}catch(Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			
		}
		jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//重新支付
	public static String repay(WebView webView) {
		JSONObject jsonRsp = null;
		Context context = webView.getContext();
		
		try {
			if (context instanceof ActivityHandler) {
				ActivityHandler activityHandler = (ActivityHandler) context;
				// Code 0 here only means repay returned without throwing.
				activityHandler.repay();
				jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
			} else {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
			}
		} catch (Exception e) {
			Logger.logError(DeviceUtils.getStackTraceString(e));
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
	
	//通知支付结果
	public static String notifyPayResult(WebView webView,String cont) {
		JSONObject jsonRsp = null;
		Context context = webView.getContext();
		
		if (context instanceof ActivityHandler) {
			try {
				ActivityHandler activityHandler = (ActivityHandler) context;
				// cont is passed to the handler unchanged; a non-ActivityHandler context or an
				// exception gives code 1.
				activityHandler.notifyPayResult(cont);
				jsonRsp = getJSONObject(0, getStr(webView, StringCipher.decrypt("", "")));
			} catch (Exception e) {
				jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
				Logger.logError(DeviceUtils.getStackTraceString(e));
			}
		} else {
			jsonRsp = getJSONObject(1, getStr(webView, StringCipher.decrypt("", "")));
		}
		
		if (jsonRsp != null) {
			return jsonRsp.toString();
		} else {
			return "";
		}
	}
}
