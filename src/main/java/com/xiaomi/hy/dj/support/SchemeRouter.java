package com.xiaomi.hy.dj.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;


import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.hy.dj.log.Logger;

public class SchemeRouter {

    public interface SchemeListener {
        void onHttpOpened(String url);

        void onPackageLaunched(final String path);

        void onServiceOpened(String url);

        void onIntentLaunched(String path);

        void onSchemeHandled(String url);
    }
    
    private static void launchIntent(final Context context, final Intent intent, final String dPath, final SchemeListener l) {
        if (UiUtils.isIntentAvailable(context, intent)) {
            try {
                context.startActivity(intent);
                if (l != null) {
                    Uri data = intent.getData();
                    l.onIntentLaunched(data != null ? data.getPath() : null);
                }
            } catch (Exception e) {
                UiUtils.showToast(context, StringDecoder.decode(""), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        } else {
            if (TextUtils.isEmpty(dPath)) {
                return;
            }
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setTitle(StringDecoder.decode("")).setMessage(StringDecoder.decode(""))
            .setCancelable(true).setPositiveButton(StringDecoder.decode(""), new ConfirmClickListener(context, dPath, l))
            .setNegativeButton(StringDecoder.decode(""), new DismissClickListener());
            b.create().show();
        }
    }

    public static void openUrl(final Context context, final String url, final SchemeListener l) {
    	route(context, url, null, l);
    }
    
    public static void route(final Context context, final String url, String dPath, final SchemeListener l) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        UiUtils.SchemeType type = UiUtils.getSchemeType(url);
        if (type == UiUtils.SchemeType.HTTP) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            if (l != null) {
                l.onHttpOpened(url);
            }
        } else if (type == UiUtils.SchemeType.GAMECENTER) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(url));
            launchIntent(context, intent, dPath, l);
        } else if (type == UiUtils.SchemeType.MISERVICESDK) {
            handleMiService(context, url, l);
        } else {
        	Logger.debug(url);
        	if(url.startsWith( StringDecoder.decode(""))) {
        		Intent intent = new Intent();
        		intent.setData(Uri.parse(url));
        		intent.setPackage(context.getPackageName());
        		if (com.xiaomi.gamecenter.sdk.anti.MainActivityHolder.get() != null) {
        			com.xiaomi.gamecenter.sdk.anti.MainActivityHolder.get().startActivity(intent);
        		}
        	} else {
        		UiUtils.showToast(context, StringDecoder.decode(""), Toast.LENGTH_LONG);
        	}
        }
    }

    private static void launchPackage(final Context context, final String path, final SchemeListener l) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(path);
        if (intent != null) {
            context.startActivity(intent);
            if (l != null) {
                l.onPackageLaunched(path);
            }
        } else {
            UiUtils.showToast(context, StringDecoder.decode(""), Toast.LENGTH_SHORT);
        }
    }

    private static void handleMiService(final Context context, final String url, final SchemeListener l) {
        UiUtils.SchemeType type = UiUtils.getSchemeType(url);
        if (type != UiUtils.SchemeType.MISERVICESDK) {
            return;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host.equals(StringDecoder.decode(""))) {
            String path = uri.getQueryParameter(StringDecoder.decode(""));
            launchPackage(context, path, l);
        } else {
            try {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                context.startActivity(intent);
                if (l != null) {
                    l.onServiceOpened(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showToast(context, StringDecoder.decode(""), Toast.LENGTH_SHORT);
            }
        }
    }
}
