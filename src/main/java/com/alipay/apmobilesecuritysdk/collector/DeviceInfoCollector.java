/*
 * Decides whether device identifiers must be refreshed from a server, and if so sends a request
 * and stores the answer in several caches. collectDeviceInfo drives the flow: it loads stored
 * identifiers into TokenCache through readCachedUmid and resolveToken, and decides whether to
 * collect from a time window, an environment check and comparisons against cached values. It then
 * calls fetchRemoteInfo and writes the response into TokenCache, ExtendedTokenStore, TokenStore,
 * EncryptedPrefs and UuidPrefs. The result is kept in status and returned, and on Wi-Fi with a
 * stored flag set a background log upload starts.
 */
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alipay.apmobilesecuritysdk.common.EnvironmentChecker;
import com.alipay.apmobilesecuritysdk.env.EnvState;
import com.alipay.apmobilesecuritysdk.common.DebugLog;
import com.alipay.apmobilesecuritysdk.common.SyncTask;
import com.alipay.apmobilesecuritysdk.otherid.UmidSdkWrapper;
import com.alipay.apmobilesecuritysdk.token.DeviceRecord;
import com.alipay.apmobilesecuritysdk.token.EncryptedPrefs;
import com.alipay.apmobilesecuritysdk.token.ExtendedTokenStore;
import com.alipay.apmobilesecuritysdk.token.TokenCache;
import com.alipay.apmobilesecuritysdk.token.TokenRecord;
import com.alipay.apmobilesecuritysdk.token.TokenStore;
import com.alipay.apmobilesecuritysdk.token.UuidPrefs;
import com.alipay.security.mobile.module.device.DeviceInfo;
import com.alipay.security.mobile.module.http.HttpClientFactory;
import com.alipay.security.mobile.module.http.model.RemoteRequest;
import com.alipay.security.mobile.module.http.model.RemoteResponse;
import com.alipay.security.mobile.module.http.v2.HttpClient;
import com.alipay.security.mobile.module.log.LogCleaner;
import com.alipay.security.mobile.module.log.UploadRunnable;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class DeviceInfoCollector
{

	private Context context;
	private EnvState settings;
	/**
	 * Result of the last collectDeviceInfo run: 0 when identifiers are usable, 1 for the special
	 * server result code, 4 when no token could be obtained. Starts at 4.
	 */
	private int status;

	public DeviceInfoCollector(Context context)
	{
		settings = EnvState.getInstance();
		status = 4;
		this.context = context;
	}

	/**
	 * Falls back to UuidPrefs.getOrCreateUuid when readCachedUmid finds no primary id.
	 */
	public static String getUmidToken(Context context)
	{
		String token = readCachedUmid(context);
		if (CommonUtils.isBlank(token))
			token = UuidPrefs.getOrCreateUuid(context);
		return token;
	}

	/**
	 * Looks up the token for a key in TokenCache first, then in EncryptedPrefs. The encrypted
	 * value is copied into the cache even when blank, and a blank result or any failure yields an
	 * empty string.
	 */
	public static String resolveToken(Context context, String tokenFromServer)
	{
		try
		{
            deleteLegacyFiles();
			String loadFromFile = TokenCache.getPrefixedValue(tokenFromServer);
			if (!CommonUtils.isBlank(loadFromFile))
				return loadFromFile;
            loadFromFile = EncryptedPrefs.getEncrypted(context, tokenFromServer);
			TokenCache.putPrefixedValue(tokenFromServer, loadFromFile);
			if (!CommonUtils.isBlank(loadFromFile))
				return loadFromFile;
		}
		catch (Throwable throwable) { }
		
		return "";
	}

	// True while the current time lies inside one of the windows; each window's end is pushed back by a random number of seconds
	private static boolean isInTimeWindow()
	{
		// The date pattern and every window string are decoded at runtime. A window counts only if
		// it splits on one space into exactly two parts, and a decoded suffix is appended to each
		// part before parsing.
		SimpleDateFormat simpleFormat = new SimpleDateFormat(StringCipher.decode("", ""));
		String availableTimes[] = {
				StringCipher.decode("", ""),
				StringCipher.decode("", ""),
				StringCipher.decode("", "") };
		// One offset in seconds, from 0 to 86399, is drawn per call and shared by all windows. For
		// example 5400 moves each window's end 90 minutes later, while its start stays fixed.
		final int randomTimeWindow = (int)(Math.random() * 24D * 60D * 60D);
		
		for (String s : availableTimes)
		{
            try
            {
                String split[] = s.split(" ");
                if (split != null && split.length == 2)
                {
                    Date currentDate = new Date();
                    Date startDate = simpleFormat.parse(split[0] + StringCipher.decode("", ""));
                    Date endDate = simpleFormat.parse(split[1] + StringCipher.decode("", ""));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.add(Calendar.SECOND, randomTimeWindow);
                    Date time = calendar.getTime();
                    if (currentDate.after(startDate) && currentDate.before(time))
                        return true;
                }
            }
            catch (Exception ignored)
            {
                // A parse failure stops the loop, so later windows are not checked and the method
                // returns false.
                break;
            }
		}
		
		return false;
	}
	
	/**
	 * Builds one RemoteRequest from map entries and locally stored identifiers, then sends it
	 * through the HTTP client for the current mode. Returns null after logging if anything throws.
	 */
	private RemoteResponse fetchRemoteInfo(Map<String, String> map)
	{
		RemoteResponse result = null;
		
		try
		{
			Context ctx = context;
			RemoteRequest req = new RemoteRequest();
			String apdid = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
			String tokenKey = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
			String appName = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
			String mainToken = resolveToken(ctx, apdid);
			String otherToken = UmidSdkWrapper.getSecurityToken(ctx);
			String localToken = UuidPrefs.readValueD(ctx);
			if (CommonUtils.isNotBlank(tokenKey))
				req.token = tokenKey;
			else
				req.token = mainToken;
			req.securityToken = otherToken;
			req.localToken = localToken;
			req.clientType = StringCipher.decode("", "");
			String wsidAlipay = "";
            String wsidTaobao = "";
            String wsigAlipay = "";
            String wsigTaobao = "";

			// Two id/signature pairs are gathered, one from the context-based loaders and one from
			// the fallback loaders. In each pair, TokenStore is consulted only when
			// ExtendedTokenStore gave a blank id.
			DeviceRecord ttidRecord = ExtendedTokenStore.loadFromContext(ctx);
			if(ttidRecord != null){
				wsidTaobao = ttidRecord.getId();
				wsigTaobao = ttidRecord.getSignature();
			}
			if(CommonUtils.isBlank(wsidTaobao)){
				TokenRecord tokenRecord = TokenStore.loadFromContext(ctx);
				if(tokenRecord != null){
					wsidTaobao = tokenRecord.getId();
					wsigTaobao = tokenRecord.getSignature();
				}
			}
			DeviceRecord utdidRecord = ExtendedTokenStore.loadFallback();
			if(utdidRecord != null){
				wsidAlipay = utdidRecord.getId();
				wsigAlipay = utdidRecord.getSignature();
			}
			if(CommonUtils.isBlank(wsidAlipay)){
				TokenRecord tokenRecord = TokenStore.loadFallback();
				if(tokenRecord != null){
					wsidAlipay = tokenRecord.getId();
					wsigAlipay = tokenRecord.getSignature();
				}
			}

			req.wsidTaobao = wsidTaobao;
			req.wsidAlipay = wsidAlipay;
			req.appName = appName;
            // The request's main id and signature come from the context-based pair when its id is
            // non-blank, otherwise from the fallback pair.
            if(CommonUtils.isBlank(wsidTaobao)){
                req.wsid = wsidAlipay;
                req.wsig = wsigAlipay;
            }else{
                req.wsid = wsidTaobao;
                req.wsig = wsigTaobao;
            }
			req.deviceInfo = InfoCache.getInfo(ctx, map);
			result = HttpClientFactory.create(this.context, settings.getModeName()).send(req);
		}
		catch (Throwable e)
		{
			DebugLog.logThrowable(e);
		}
		
		return result;
	}
	
	public final int collectDeviceInfo(Map<String, String> map)
	{
		int returnCode;
		try
        {
			Context ctx = context;
            String tokenKey = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");

			DebugLog.writeLog(ctx, CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), ""), CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), ""), getUmidToken(ctx));
			deleteLegacyFiles();
			// These calls run for their side effects of loading stored records and tokens into
			// TokenCache; their results are discarded.
			readCachedUmid(ctx);
			resolveToken(ctx, tokenKey);
			TokenCache.init();
            
			boolean isInTimeWindow = isInTimeWindow();
			boolean needCollect = false;
			// Inside a time window, or when EnvironmentChecker.check is true, the only test is
			// whether a token or primary id is missing. Otherwise the InfoCache token is rebuilt
			// and compared with the cached values.
			if (isInTimeWindow || EnvironmentChecker.check(ctx))
			{
				if (CommonUtils.isBlank(resolveToken(ctx, tokenKey)) || CommonUtils.isBlank(readCachedUmid(ctx)))
					needCollect = true;
			} else {
                InfoCache.clearCache();
				// Rebuilding after clearCache makes any change show up as a mismatch: a stored
				// secondary id "A" against a rebuilt "B" forces collection.
				String cacheToken = InfoCache.buildToken(ctx, map);
				if (!CommonUtils.equalsNullable(cacheToken, TokenCache.getSecondaryId()))
				{
					needCollect = true;
				} else {
		            String extraLong = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
		            String extraString = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
					// Each check in this chain forces collection on its own: a new non-blank extra
					// value, an invalid cache for tokenKey, a missing token or a missing primary
					// id. Collection is skipped only when all of them pass.
					if (CommonUtils.isNotBlank(extraString) && !CommonUtils.equalsNullable(extraString, TokenCache.getExtraId1()))
						needCollect = true;
					else if (CommonUtils.isNotBlank(extraLong) && !CommonUtils.equalsNullable(extraLong, TokenCache.getExtraId2()))
						needCollect = true;
					else if (!TokenCache.isCacheValid(ctx, tokenKey))
						needCollect = true;
					else if (CommonUtils.isBlank(resolveToken(ctx, tokenKey)))
						needCollect = true;
					else if (CommonUtils.isBlank(readCachedUmid(ctx)))
						needCollect = true;
					else
						needCollect = false;
				}
			}
			
			// The boot time is stored on every run, whether or not collection follows.
			UuidPrefs.writeValueB(ctx, DeviceInfo.getBootTime());
			if (needCollect)
			{
				new SyncTask();
				// Runs before fetchRemoteInfo, which reads UmidSdkWrapper.getSecurityToken.
				UmidSdkWrapper.startUmidTaskSync(context, EnvState.getInstance().getMode());
				RemoteResponse response = fetchRemoteInfo(map);
				// 1: usable response, 3: failure with the special result code, 2: any other failure
				int infoStatus = 2;
                if (response != null){
                    if (response.success){
                        // A successful response with a blank primaryId stays at 2 and is handled
                        // as a failure.
                        if (!CommonUtils.isBlank(response.primaryId))
                            infoStatus = 1;
                    } else if(StringCipher.decode("", "").equals(response.resultCode)){
                        infoStatus = 3;
                    }
                }
				// Mapping to returnCode: 3 gives 1 and stores nothing; 1 stores the response and
				// gives 0; 2 gives 0 if a token can still be resolved for tokenKey, else 4.
				if (infoStatus == 3){
					returnCode = 1;
				} else if (infoStatus == 1){
					String disableBg = response.flagValue;
					// The stored flag is true only when flagValue equals a decoded constant, so a
					// null flagValue stores false.
					UuidPrefs.putFlag(ctx, StringCipher.decode("", "").equals(disableBg));
					// A null valueD is replaced by a decoded constant; the other values are passed
					// on as received.
					UuidPrefs.writeValueD(ctx, response.valueD == null ? StringCipher.decode("", "") : response.valueD);
					UuidPrefs.writeValueE(ctx, response.valueE);
					UuidPrefs.putValue(ctx, response.value);
					UuidPrefs.writeValueF(ctx, response.valueF);
					UuidPrefs.writeValueG(ctx, response.valueG);
					String secInfo = InfoCache.buildToken(ctx, map);
					TokenCache.setSecondaryId(secInfo);
					TokenCache.putPrefixedValue(tokenKey, response.token);
					TokenCache.setPrimaryId(response.primaryId);
					TokenCache.setTertiaryId(response.tertiaryId);
					String extraLong = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
					// A new non-blank map value replaces the cached extra id; otherwise the cached
					// one is written back unchanged.
					if (CommonUtils.isNotBlank(extraLong) && !CommonUtils.equalsNullable(extraLong, TokenCache.getExtraId1()))
						TokenCache.setExtraId1(extraLong);
					else
						extraLong = TokenCache.getExtraId1();
					TokenCache.setExtraId1(extraLong);
					String extraString = CommonUtils.mapValueOrDefault(map, StringCipher.decode("", ""), "");
					if (CommonUtils.isNotBlank(extraString) && !CommonUtils.equalsNullable(extraString, TokenCache.getExtraId2()))
						TokenCache.setExtraId2(extraString);
					else
						extraString = TokenCache.getExtraId2();
					TokenCache.setExtraId2(extraString);
					// TokenCache is filled completely before it is snapshotted, so
					// ExtendedTokenStore, TokenStore and EncryptedPrefs all receive the values
					// just taken from the response.
					TokenCache.init();
					DeviceRecord cacheEntry = TokenCache.toRecord();
					ExtendedTokenStore.save(ctx, cacheEntry);
					ExtendedTokenStore.init();
					TokenStore.save(ctx, new TokenRecord(TokenCache.getPrimaryId(), TokenCache.getSecondaryId(), TokenCache.getTertiaryId()));
					TokenStore.init();
					String cachedRaw = TokenCache.getPrefixedValue(tokenKey);
					EncryptedPrefs.putEncrypted(ctx,tokenKey, cachedRaw);
					EncryptedPrefs.init();
					long requestStart = System.currentTimeMillis();
					UuidPrefs.putLong(ctx, tokenKey, requestStart);
					returnCode = 0;
				} else {
					String errorMessage = StringCipher.decode("", "");
					if (response != null)
						errorMessage = StringCipher.decode("", "") + response.resultCode;
					DebugLog.logMessage(errorMessage);
					// On failure, a token stored by an earlier run still counts as success.
					String resolvedToken = resolveToken(ctx, tokenKey);
					if (!CommonUtils.isBlank(resolvedToken))
						returnCode = 0;
					else
						returnCode = 4;
				}
			} else {
				returnCode = 0;
			}
			// Only this assignment updates status. If an exception is thrown before it, the
			// previous value is returned.
			status = returnCode;
            HttpClient httpClient = HttpClientFactory.create(context, settings.getModeName());
			NetworkInfo connectionInfo = null;
			// getSystemService may return null, so the active network is read only when the
			// manager exists.
			ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(StringCipher.decode("", ""));
			if (connManager != null)
			{
				connectionInfo = connManager.getActiveNetworkInfo();
			}
			boolean isWifiConnected;
			if (connectionInfo != null && connectionInfo.isConnected())
			{
				
				// Only a connected Wi-Fi network counts; a connected mobile network, or no
				// network, gives false.
				if (connectionInfo.getType() == ConnectivityManager.TYPE_WIFI)
					isWifiConnected = true;
				else
					isWifiConnected = false;
			} else {
				isWifiConnected = false;
			}

			// The log upload runs on a new thread, so this method returns without waiting for it.
			if (isWifiConnected && UuidPrefs.isFlagSet(context))
			{
				String logDir = context.getFilesDir().getAbsolutePath() + StringCipher.decode("", "");
                LogCleaner uploadLog = new LogCleaner(logDir, httpClient);
				(new Thread(new UploadRunnable(uploadLog))).start();
			}
		}
        catch (Exception e)
        {
            DebugLog.logThrowable(e);
        }
		
		return status;
	}

	/**
	 * Returns the primary id from TokenCache, else from ExtendedTokenStore, else from TokenStore.
	 * Each record found is applied to TokenCache even when its id is blank, and an empty string is
	 * returned when none has an id or anything throws.
	 */
	private static String readCachedUmid(Context ctx){
        try
        {
            String cacheId = TokenCache.getPrimaryId();
            if (CommonUtils.isBlank(cacheId))
            {
                DeviceRecord deviceRecord = ExtendedTokenStore.loadWithFallback(ctx);
                if (deviceRecord != null)
                {
                    TokenCache.applyExtendedRecord(deviceRecord);
                    cacheId = deviceRecord.getId();
                    if (CommonUtils.isNotBlank(cacheId))
                        return cacheId;
                }
                TokenRecord tokenRecord = TokenStore.loadWithFallback(ctx);
                if (tokenRecord != null)
                {
                    TokenCache.applyRecord(tokenRecord);
                    cacheId = tokenRecord.getId();
                    if (CommonUtils.isNotBlank(cacheId))
                        return cacheId;
                }
            }
            else
            {
                return cacheId;
            }
        }
		catch (Throwable throwable)
        {
            return "";
        }
		return "";
	}
	
	/**
	 * For each of five decoded names, deletes the file under the external storage directory with a
	 * decoded prefix, but only when it exists and is writable. Errors and a false return from
	 * delete are both ignored.
	 */
	private static void deleteLegacyFiles()
	{
		try
		{
			String legacyNames[] = { StringCipher.decode("", ""), StringCipher.decode("", ""), StringCipher.decode("", ""), StringCipher.decode("", ""), StringCipher.decode("", "") };
			for (String name : legacyNames)
			{
				File file = new File(Environment.getExternalStorageDirectory(), StringCipher.decode("", "") + name);
				if (file.exists() && file.canWrite())
					file.delete();
			}
		}
		catch (Throwable throwable) { }
	}
	
}
