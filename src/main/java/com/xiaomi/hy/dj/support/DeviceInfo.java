package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.deviceid.IdentifierManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
	       public static String getDeviceInfo() {
		                return deviceInfo;
		   }

			private static PublicKey toPublicKey(InputStream stream) throws CertificateException{
				CertificateFactory certificatefactory = CertificateFactory.getInstance(StringDecoder.decode(""));
				PublicKey publickey = certificatefactory.generateCertificate(stream).getPublicKey();
				return publickey;
			}


			public static PublicKey publicKeyFromString(String cert) throws CertificateException {
				final InputStream inputStream = new ByteArrayInputStream(cert.getBytes());
				return toPublicKey(inputStream);
			}

			public static PublicKey publicKeyFromBytes(byte[] cert) throws CertificateException {
				final InputStream inputStream = new ByteArrayInputStream(cert);
				return toPublicKey(inputStream);
			}

			
			
			public static boolean isNetworkAvailable(final Context context) {
				final ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(StringDecoder.decode(""));
				if (connectivityManager == null) {
					return false;
				} else {
					return connectivityManager.getActiveNetworkInfo() != null;
				}
			}
			
			
			static String oaid;

			 public static String getOaid() {
			  return oaid;
			 }
				// reflectively calls a static String lookup method; returns "" on failure
				public static String invokeLookup(String key){
					try {
						Class<?> spClz = Class.forName(StringDecoder.decode(""));
						Method method = spClz.getMethod(StringDecoder.decode(""), String.class);
						return (String) method.invoke(null, key);
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				static String deviceInfo;  
				static String imeiCache;
				static String androidIdCache;
				static String macCache;

			public static void init(Context context) {
				deviceInfo = buildDeviceInfo(context);
				oaid = IdentifierManager.getOAID(context);


			}
			
			
			private static String getRomInfo() {
			      return new StringBuffer()
			          .append(invokeLookup(StringDecoder.decode("")))
			          .append(StringDecoder.decode(""))
			          .append(hasLookupSuffix() ? StringDecoder.decode("") : matchesIncrementalPattern() ? StringDecoder.decode("") : isMatchingBuildType() ? StringDecoder.decode("") : StringDecoder.decode(""))
			          .append(StringDecoder.decode(""))
			          .append(Build.VERSION.INCREMENTAL)
			          .toString();
			  }

			  public static String collectDeviceSummary(Context mContext) {
			      StringBuffer buffer = new StringBuffer().
			    	  append(invokeLookup(StringDecoder.decode(""))).
			    	  append(StringDecoder.decode("")).
			          append(invokeLookup(StringDecoder.decode(""))).
			          append(StringDecoder.decode("")).
			          append(invokeLookup(StringDecoder.decode(""))).
			          append(StringDecoder.decode("")).
			          append(invokeLookup(StringDecoder.decode(""))).
			          append(StringDecoder.decode("")).
			          append(invokeLookup(StringDecoder.decode(""))).
			          append(StringDecoder.decode(""));
			      TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(""));
			      try {
			          return buffer.append(TextUtils.isEmpty(telephonyManager.getDeviceId()) ? ""
			              : telephonyManager.getDeviceId()).toString();
			      } catch (SecurityException e) {
			          return buffer.toString();
			      }
	    }
			  
			public static boolean matchesPattern(final String string) {
				if (string == null) {
					return false;
				}

				final Pattern pattern = Pattern.compile(StringDecoder.decode(""));
				final Matcher matcher = pattern.matcher(string);
				return matcher.matches();
			}

			public static String buildDeviceInfo(Context context) {
			     if (deviceInfo == null) {
			    	 deviceInfo = new StringBuffer().append(
			        invokeLookup(StringDecoder.decode(""))).
			                    append(StringDecoder.decode("")).
			                    append(invokeLookup(StringDecoder.decode(""))).
			                    append(StringDecoder.decode("")).
			                    append(getRomInfo()).
			                    append(StringDecoder.decode("")).
			                    append(invokeLookup(StringDecoder.decode(""))).
			                    append(StringDecoder.decode("")).
			                    append(invokeLookup(StringDecoder.decode(""))).
			                    append(StringDecoder.decode("")).
			                    append(invokeLookup(StringDecoder.decode(""))).toString();
			    }

			    return deviceInfo;
			}
			
			private static boolean hasLookupSuffix() {
				   try {
				       String value = invokeLookup(StringDecoder.decode(""));
				       return value.endsWith(StringDecoder.decode(""));
				   } catch (Exception ignored) {
					   ignored.printStackTrace();
				   }
				   return false;
			  }

			private static boolean matchesIncrementalPattern() {
				      try {
				          String inc = Build.VERSION.INCREMENTAL;
				          return !TextUtils.isEmpty(inc) && inc.matches(StringDecoder.decode(""));
				      } catch (Exception e) {
				    	  e.printStackTrace();
				      }
				      return false;
			}

			private static boolean isMatchingBuildType() {
				      return StringDecoder.decode("").equals(Build.TYPE) && !matchesIncrementalPattern();
			}
			
			private DeviceInfo(){}
}
