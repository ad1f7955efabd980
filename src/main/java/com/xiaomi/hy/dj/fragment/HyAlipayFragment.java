/*
 * Drives the Alipay step of a payment flow: it shows one of three prompt states inside a single
 * overlay layout and routes button clicks and incoming pay results to the inherited orderRequest.
 * startPayment runs a PayRequestTask on a new thread, and onPayResult then decides what to do from
 * the user's assigned payment and an integer in the result map: fetch pay info again, request new
 * pay info, or show a view. openPayUrl launches an external activity and sets needsDialog, so the
 * next onResume raises a confirm dialog. onCreateView must run before any show method, because
 * those methods use the view fields it assigns.
 */
package com.xiaomi.hy.dj.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.gamecenter.sdk.report.ReportData;
import com.brinetec.android.plugin.device.ResourceUtils;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.model.PayType;
import com.xiaomi.hy.dj.stat.StatReporter;
import com.xiaomi.hy.dj.ui.FragmentHelper;

import java.util.Map;

public class HyAlipayFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = StringDecoder.decode("");
    private Button payButton;
    private Button confirmIconButton;
    private Button retryButton;
    private Button cancelButton;
    private TextView titleView, messageView;
    private RelativeLayout rootLayout;
    private ImageButton closeButton;
    private Handler handler = new Handler();
    /**
     * Set only after startActivity succeeds in openPayUrl, read by onResume and cleared only by
     * clearDialogFlag.
     */
    boolean needsDialog = false;
    private String tradeNo;
    private String payMode;
    private String payUrl;

    String lastUrl = null;


    /**
     * If startActivity throws, for instance because no activity handles the intent, the exception
     * is logged and needsDialog stays false, so no confirm dialog appears when the user returns.
     */
    final void openPayUrl(String url){
        try {
            startActivity(new Intent(StringDecoder.decode("")
                    ,Uri.parse(url)));
            needsDialog = true;
        }catch (Exception e){
            Logger.printStackTrace(e);
        }
    }

    /**
     * The title, message and button labels are looked up as string resources by name. Because the
     * dialog is not cancelable, back or an outside touch cannot dismiss it, so it closes only
     * through one of the two listeners, each of which is handed this fragment.
     */
    private void showConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(ResourceUtils.getStringValue(getActivity(), StringDecoder.decode("")))
                .setTitle(ResourceUtils.getStringValue(getActivity(), StringDecoder.decode("")));
        builder.setPositiveButton(ResourceUtils.getStringValue(getActivity(), StringDecoder.decode("")), new ConfirmDialogPositiveListener(this));
        builder.setNegativeButton(ResourceUtils.getStringValue(getActivity(), StringDecoder.decode("")), new ConfirmDialogNegativeListener(this));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The url argument is not used. The request runs on its own thread so it stays off the UI
     * thread, and its outcome comes back through onPayResult.
     */
    @Override
    public void startPayment(String tradeNo, String payMode, String url) {
        Logger.debug(TAG, StringDecoder.decode("") + tradeNo + "" + payMode);
        new Thread(new PayRequestTask(this, tradeNo, payMode)).start();
    }

    @Override
    public void onPayResult(Map<String, Object> payResult) {
        Logger.debug(TAG, StringDecoder.decode("") + payResult);

        // When an assigned payment is set, that branch handles the result and returns at the end
        // without reaching the view-showing code below.
        if (!TextUtils.isEmpty(userInfo.getAssignPayment())) {
            Logger.debug(TAG, StringDecoder.decode("") + userInfo.getAssignPayment());
            if (TextUtils.equals(userInfo.getAssignPayment(), StringDecoder.decode(""))) {
                orderRequest.getPayInfo(StringDecoder.decode(""), userInfo.getUid());
            } else if (TextUtils.equals(userInfo.getAssignPayment(), StringDecoder.decode(""))){
                if (payResult.containsKey(StringDecoder.decode(""))) {
                    Logger.debug(TAG, StringDecoder.decode(""));
                    // Values other than 0 and 1 match no case, and the method still returns
                    // without fetching pay info.
                    switch ((Integer) payResult.get(StringDecoder.decode(""))){
                        case 0:
                            hideLoading();
                            // Hiding and then showing restarts the loading indicator before stat
                            // code 140 is reported and pay info is fetched again.
                            showLoading();
                            StatReporter.getInstance().reportCode(140);
                            orderRequest.getPayInfo(StringDecoder.decode(""), userInfo.getUid());
                            break;
                        case 1:
                            hideLoading();
                            orderRequest.requestPayInfo(StringDecoder.decode(""), StringDecoder.decode(""), userInfo.getUid());
                            break;
                    }
                    return;
                }

                Logger.debug(TAG, StringDecoder.decode(""));
                orderRequest.getPayInfo(StringDecoder.decode(""), userInfo.getUid());
            } else {
                // An assigned payment that matches neither compared value ends the flow with
                // result code 9000.
                notifyPayResult(9000);
            }
            return;
        }

        Logger.debug(TAG, StringDecoder.decode(""));
        // With no assigned payment, 0 shows the icon-confirm view and 1 shows the pay/cancel view;
        // any other value does nothing, and a missing key triggers a fresh getPayInfo.
        if (payResult.containsKey(StringDecoder.decode(""))) {
            switch ((Integer) payResult.get(StringDecoder.decode(""))) {
                case 0:
                    hideLoading();
                    showAliIconView();
                    break;
                case 1:
                    hideLoading();
                    showAliView();
                    break;
            }
        } else {

            orderRequest.getPayInfo(StringDecoder.decode(""), userInfo.getUid());

        }
    }

    @Override
    public void showMessage(String message) {
        Logger.debug(TAG, StringDecoder.decode("") + message);
        // Safe to call from a worker thread, such as the one startPayment starts, because the UI
        // update is posted to the UI thread as a ShowMessageTask.
        getActivity().runOnUiThread(new ShowMessageTask(this, message));
    }

    /**
     * Pay/cancel state: only payButton and cancelButton are visible. The root view takes focus so
     * that AliViewKeyListener receives key events while this state is shown.
     */
    public void showAliView(){
        com.xiaomi.gamecenter.sdk.report.ReportData.createPayClick(StringDecoder.decode(""), StringDecoder.decode(""), PayType.ALI.getName());
        StatReporter.getInstance().reportCode(137);
        String titleText = StringDecoder.decode("");
        String button_message = StringDecoder.decode("");
        titleView.setText(titleText);
        messageView.setText(button_message);

        payButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        confirmIconButton.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new AliViewKeyListener(this));
    }

    /**
     * Retry-only state. It installs no key listener, so the one set by the last show method stays
     * active.
     */
    public void showWaitingView(){
        String titleText = StringDecoder.decode("");
        String button_message = StringDecoder.decode("");
        titleView.setText(titleText);
        messageView.setText(button_message);

        payButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        confirmIconButton.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only confirmIconButton is visible, and key events go to AliIconViewKeyListener.
     */
    public void showAliIconView(){
        ReportData.createPayClick(StringDecoder.decode(""), StringDecoder.decode(""), PayType.ALICON.getName());
        String titleText = StringDecoder.decode("");
        String button_message = StringDecoder.decode("");
        titleView.setText(titleText);
        messageView.setText(button_message);

        payButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        confirmIconButton.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new AliIconViewKeyListener(this));
    }

    /**
     * Without this reset, onResume would show the confirm dialog again on every resume.
     */
    public void clearDialogFlag(){
        this.needsDialog = false;
    }

    /**
     * View ids are resolved by resource name on each click. The first four branches start a
     * request or report a result and then fall through to hide the overlay. The last branch, and
     * any unmatched view, returns early, leaving the overlay visible.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.getIdResource(getActivity(), StringDecoder.decode(""))) {
            StatReporter.getInstance().reportCode(138);
            // payMode is kept in the field, so the chosen mode stays available after this request.
            payMode = StringDecoder.decode("");
            orderRequest.requestPayInfo(StringDecoder.decode(""), payMode, userInfo.getUid());
        } else if (view.getId() == ResourceUtils.getIdResource(getActivity(), StringDecoder.decode(""))) {
            orderRequest.getPayInfo(StringDecoder.decode(""), userInfo.getUid());
        } else if (view.getId() == ResourceUtils.getIdResource(getActivity(), StringDecoder.decode(""))) {
            // Reports result code 802 and then hides the overlay.
            notifyPayResult(802);
        } else if (view.getId() == ResourceUtils.getIdResource(getActivity(), StringDecoder.decode(""))) {
            // Shows loading before the pay-info fetch, the same way case 0 of onPayResult does.
            showLoading();
            StatReporter.getInstance().reportCode(140);
            orderRequest.getPayInfo(StringDecoder.decode(""), userInfo.getUid());
        } else {
            if (view.getId() == ResourceUtils.getIdResource(getActivity(), StringDecoder.decode(""))) {
                FragmentHelper.show(getFragmentManager(), null);
            }
            return;
        }
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout is not attached to the container here. Every
        // button shares this fragment as its click listener, and onClick dispatches on the view
        // id.
        View rootView = inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), StringDecoder.decode("")), null);
        rootLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        titleView = (TextView) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        messageView = (TextView) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        payButton = (Button) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        cancelButton = (Button) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        retryButton = (Button) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        confirmIconButton = (Button) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));
        closeButton = (ImageButton) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), StringDecoder.decode("")));

        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        confirmIconButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume is where the return from the external pay activity is noticed, because
        // openPayUrl set the flag before the user left.
        if(needsDialog){
            showConfirmDialog();
        }
    }
}
