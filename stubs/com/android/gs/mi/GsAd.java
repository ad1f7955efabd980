// Stand-in for the ad SDK that the game shows its banners, interstitials and splash through. No ad server is reached:
// a plain placeholder shows where an ad goes, and the callbacks get the codes the game reads (2 shown, 3 not shown,
// 4 closed). Its settings are plain fields here, the SDK's own defaults: no splash slot, a 30 s banner loop, no
// "value user".
package com.android.gs.mi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GsAd {
    public static String sSplashID = "";
    public static int bannerLoopTime = 30000;
    public static boolean valueUser = false;
    private static View banner;
    private static Dialog insert;

    public static void init(Application application, String appId, Class<? extends Activity> mainActivity) {
        Log.i("StandIn", "GsAd.init appId='" + appId + "' main=" + mainActivity.getSimpleName());
    }

    public static void initData(Activity activity) {
        Log.i("StandIn", "GsAd.initData " + activity.getClass().getSimpleName());
    }

    /** A solid placeholder with a word on it, where an ad would be. */
    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static void displayBanner(Activity activity, ViewGroup container, final GsAdCallback callback, String position) {
        Log.i("StandIn", "GsAd.displayBanner position='" + position + "'");
        if (activity == null || container == null) {
            callback.result(3);
            return;
        }
        closeBanner();
        banner = placeholder(activity, "AD", 0xFF0D47A1);
        banner.setOnClickListener(v -> callback.result(4));
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density));
        callback.result(2);
    }

    public static int getBannerLoopTime() {
        return bannerLoopTime;
    }

    public static void closeBanner() {
        Log.i("StandIn", "GsAd.closeBanner");
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    public static boolean isValueUser() {
        return valueUser;
    }

    public static void displayInsert(Activity activity, final GsAdCallback callback, String position) {
        Log.i("StandIn", "GsAd.displayInsert position='" + position + "'");
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(placeholder(activity, "AD", 0xFF4A148C), ViewGroup.LayoutParams.MATCH_PARENT, 400);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> callback.result(4));
        content.addView(close);
        insert = new Dialog(activity);
        insert.setContentView(content);
        insert.show();
        callback.result(2);
    }

    public static void closeInsert() {
        Log.i("StandIn", "GsAd.closeInsert");
        if (insert != null) {
            insert.dismiss();
        }
        insert = null;
    }
}
