package com.brinetec.android.plugin.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Native code calls page functions through loadUrl. The page calls registered handlers through the
 * JavascriptInterface methods.
 */
public class JsBridgeDispatcher
{
	WebView webView;
	private Map<String, HashMap<String, Method>> handlers;
	/**
	 * Synchronized because the page answers on the bridge thread while other threads add entries.
	 */
	private Map<String, JsCallback> callbacks;

	public JsBridgeDispatcher(WebView webView)
	{
		this.webView = webView;
		handlers = new HashMap<String, HashMap<String, Method>>();
		callbacks = Collections.synchronizedMap(new HashMap<String, JsCallback>());
	}

	/**
	 * Strips the JSON array brackets to leave an argument list: ("a", 1) gives "a",1. Null or no
	 * args give "".
	 */
	private String toJsArgs(Object... args)
	{
		if (args == null || args.length == 0)
		{
			return "";
		}
		JSONArray array = new JSONArray();
		for (Object obj : args)
		{
			array.put(obj);
		}
		String json = array.toString();
		return json.substring(1, json.length() - 1);
	}
	
	/**
	 * Keeps only methods whose modifiers are exactly public static and whose first parameter is
	 * WebView. A final or synchronized one is skipped. Overloads share a name, so the last one
	 * seen wins.
	 */
	private static HashMap<String, Method> scanHandlers(Class<? extends JsBridgeHandler> clz) throws Exception
	{
		HashMap<String, Method> map = new HashMap<String, Method>();
		Method[] methods = clz.getDeclaredMethods();
		for (Method m : methods)
		{
			int modifier = m.getModifiers();
			if (modifier == (Modifier.PUBLIC | Modifier.STATIC))
			{
				String name = m.getName();
				if (name != null)
				{
					Class<?>[] types = m.getParameterTypes();
					if (types != null && types.length > 0 && types[0] == WebView.class)
					{
						map.put(name, m);
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * A name already registered keeps its first handlers. A scan failure only prints and leaves
	 * the name unregistered.
	 */
	public void registerHandler(String name, Class<? extends JsBridgeHandler> clz)
	{
		if (!handlers.containsKey(name))
		{
			try
			{
				handlers.put(name, scanHandlers(clz));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void callJsWithCallback(final String funcName, Object args, final JsCallback callback)
	{
		final StringBuilder jsBuilder = new StringBuilder();
		jsBuilder.append(StringCipher.decrypt("", ""));
		jsBuilder.append(funcName);
		jsBuilder.append(StringCipher.decrypt("", ""));

		// A String goes in between decoded pieces and a JSONObject as its JSON text; any other
		// type is dropped as if null.
		if (args != null)
		{
			if (args instanceof String)
			{
				jsBuilder.append(StringCipher.decrypt("", ""));
				jsBuilder.append(args);
				jsBuilder.append(StringCipher.decrypt("", ""));
			}
			else if (args instanceof JSONObject)
			{
				jsBuilder.append(args.toString());
			}
			else
			{
				args = null;
			}
		}
		// The separator is needed only when both args and a callback follow.
		if (args != null && callback != null)
		{
			jsBuilder.append(StringCipher.decrypt("", ""));
		}

		if (callback != null)
		{
			// 生成署名
			String signature = UUID.randomUUID().toString();
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(signature);
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(signature);
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(signature);
			jsBuilder.append(StringCipher.decrypt("", ""));
			jsBuilder.append(StringCipher.decrypt("", ""));
			callbacks.put(signature, callback);
		}

		jsBuilder.append(StringCipher.decrypt("", ""));
		
		// WebView calls belong on the main thread, so calls from other threads are posted.
		if (DeviceUtils.isMainThread())
		{
			webView.loadUrl(jsBuilder.toString());
		}
		else
		{
			webView.post(new Runnable()
			{
				@Override
				public void run()
				{
					webView.loadUrl(jsBuilder.toString());
				}
			});
		}
	}
	
	/**
	 * A null func does nothing. Each call issues its two loadUrl calls in this order.
	 */
	public void callJsFunction(final String func, Object... args)
	{
		if (func == null)
		{
			return;
		}

		final String argsStr = toJsArgs(args);
	
		if (DeviceUtils.isMainThread())
		{
			webView.loadUrl(StringCipher.decrypt("", "") + func + StringCipher.decrypt("", "") + argsStr + StringCipher.decrypt("", ""));
			webView.loadUrl(StringCipher.decrypt("", "") + func + StringCipher.decrypt("", ""));
		}
		else
		{
			webView.post(new Runnable()
			{
				@Override
				public void run()
				{
					webView.loadUrl(StringCipher.decrypt("", "") + func + StringCipher.decrypt("", "") + argsStr + StringCipher.decrypt("", ""));
					webView.loadUrl(StringCipher.decrypt("", "") + func + StringCipher.decrypt("", ""));
				}
			});
		}
	}
	
	/**
	 * Runs on the bridge thread. param must be JSON object text; a parse failure or handler
	 * exception is logged and dropped. Handlers here take (WebView, JSONObject, String).
	 */
	@JavascriptInterface
	public void callHandler(String handlerName, String param, String signature)
	{
		HashMap<String, Method> map = handlers.get(StringCipher.decrypt("", ""));
		if (map == null || map.size() == 0 || !map.containsKey(handlerName))
		{
			return;
		}
		
		Method method = map.get(handlerName);
		if (method == null)
		{
			return;
		}
		
		try
		{
			method.invoke(null, webView, new JSONObject(param), signature);
		}
		catch (Exception e)
		{
			Logger.logError(DeviceUtils.getStackTraceString(e));
		}
	}
	
	@JavascriptInterface
	public void jsCallBackToNative(String data, String signature)
	{
		// Removing before invoking means each callback runs at most once. A null or unknown
		// signature is ignored.
		JsCallback callback = signature == null ? null : callbacks.remove(signature);
		if (callback == null)
		{
			return;
		}
		
		callback.invoke(data);
	}
	
	@JavascriptInterface
	public String syn(String handlerName)
	{
		HashMap<String, Method> map = handlers.get(StringCipher.decrypt("", ""));
		if (map == null || map.size() == 0 || !map.containsKey(handlerName))
		{
			return StringCipher.decrypt("", "");
		}
		
		Method method = map.get(handlerName);
		if (method == null)
		{
			return StringCipher.decrypt("", "");
		}
		
		try
		{
			// Handlers here take only the WebView and return a String. Any failure falls through
			// to the decoded default.
			return (String) method.invoke(null, webView);
		}
		catch (Exception e)
		{
			Logger.logError(DeviceUtils.getStackTraceString(e));
		}
		
		return StringCipher.decrypt("", "");
	}
	
	@JavascriptInterface
	public String syn(String handlerName, String params)
	{
		HashMap<String, Method> map = handlers.get(StringCipher.decrypt("", ""));
		if (map == null || map.size() == 0 || !map.containsKey(handlerName))
		{
			return StringCipher.decrypt("", "");
		}
		
		Method method = map.get(handlerName);
		if (method == null)
		{
			return StringCipher.decrypt("", "");
		}
		
		try
		{
			// Handlers here take (WebView, String) and return a String.
			return (String) method.invoke(null, webView, params);
		}
		catch (Exception e)
		{
			Logger.logError(DeviceUtils.getStackTraceString(e));
		}
		
		return StringCipher.decrypt("", "");
	}
}
