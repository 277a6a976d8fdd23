/*
 * Receives WeChat Pay results from the WeChat SDK and sends the user to a result screen picked
 * from the payment's extData string. onCreate and onNewIntent both pass the launching intent to
 * api.handleIntent, which calls back onResp on this activity. onResp acts only on pay responses.
 * It maps success, general error and user cancel to extras for one of three result activities,
 * then finishes itself.
 */
package com.lorrinor.eduol.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.eduol.feature.filedownload.PayResultActivity;
import com.lorrinor.eduol.paymodule.PaySuccessFailActivity;
import com.lorrinor.eduol.ui.user.onlinepayment.OnLinePayResultActivity;
import com.lorrinor.eduol.utils.MyLog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    private String app_id = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must be created before any handleIntent call, and onNewIntent reuses this same
        // instance.
        api = WXAPIFactory.createWXAPI(this, app_id);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes a later getIntent return this newest delivery instead
        // of the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 微信支付的响应回调到onResp方法
     */
    @Override
    public void onResp(BaseResp resp) {
        MyLog.INSTANCE.Logd("onPayFinish, errCode = " + new Gson().toJson(resp));
        // Responses of any other type are only logged: no screen is started and finish is not
        // called.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { //表示支付结果

            // There is no default branch, so an error code other than these three starts no result
            // screen, though finish below still runs.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    MyLog.INSTANCE.Logd("onResp: resp.errCode = 0   支付成功");

                    // This cast relies on pay-type responses arriving as PayResp, which holds the
                    // extData string set when the order was sent.
                    PayResp payResp = (PayResp) resp;
            /*PayResp.ERR_OK = 0；PayResp.ERR_COMM = -1；PayResp.ERR_USER_CANCEL = -2*/
                    if (payResp.extData.equals("ThesisAppliedActivity") ||
                            payResp.extData.equals("PrectiseAppliedActivity") ||
                            payResp.extData.equals("ThesisNoAppliedFragment") ||
                            payResp.extData.equals("PrectiseNoAppliedFragment")) {
                        // The four named origins go to PaySuccessFailActivity with type 1 and the
                        // origin itself as state. Any extData beginning with
                        // "OnLinePaymentActivity", including extra suffixes, goes to
                        // OnLinePayResultActivity with state 1. Everything else goes to
                        // PayResultActivity with payResult 1.
                        startActivity(new Intent(WXPayEntryActivity.this, PaySuccessFailActivity.class).putExtra("type", 1).putExtra("state", payResp.extData));
                    } else if (payResp.extData.startsWith("OnLinePaymentActivity")) {
                        startActivity(new Intent(WXPayEntryActivity.this, OnLinePayResultActivity.class).putExtra("state", 1));
                    } else {
                        startActivity(new Intent(WXPayEntryActivity.this, PayResultActivity.class).putExtra("payResult", 1));
                    }
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // Only the error case shows a toast; a cancel is only logged.
                    Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
                    MyLog.INSTANCE.Logd("onResp: resp.errCode = -1  支付错误");
                    PayResp payResp1 = (PayResp) resp;
            /*PayResp.ERR_OK = 0；PayResp.ERR_COMM = -1；PayResp.ERR_USER_CANCEL = -2*/
                    if (payResp1.extData.equals("ThesisAppliedActivity") ||
                            payResp1.extData.equals("PrectiseAppliedActivity") ||
                            payResp1.extData.equals("ThesisNoAppliedFragment") ||
                            payResp1.extData.equals("PrectiseNoAppliedFragment")
                    ) {
                        // Failure uses the same routing as success, but with type 2, state 0 or
                        // payResult -1 in place of the success values.
                        startActivity(new Intent(WXPayEntryActivity.this, PaySuccessFailActivity.class).putExtra("type", 2).putExtra("state", payResp1.extData));
                    } else if (payResp1.extData.startsWith("OnLinePaymentActivity")) {
                        startActivity(new Intent(WXPayEntryActivity.this, OnLinePayResultActivity.class).putExtra("state", 0));
                    } else {
                        startActivity(new Intent(WXPayEntryActivity.this, PayResultActivity.class).putExtra("payResult", -1));
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    MyLog.INSTANCE.Logd("onResp: resp.errCode = -2  用户取消");
                    // A cancel is routed exactly like an error, so the result screens receive
                    // identical extras for both.
                    PayResp payResp2 = (PayResp) resp;
            /*PayResp.ERR_OK = 0；PayResp.ERR_COMM = -1；PayResp.ERR_USER_CANCEL = -2*/
                    if (payResp2.extData.equals("ThesisAppliedActivity") ||
                            payResp2.extData.equals("PrectiseAppliedActivity") ||
                            payResp2.extData.equals("ThesisNoAppliedFragment") ||
                            payResp2.extData.equals("PrectiseNoAppliedFragment")) {
                        startActivity(new Intent(WXPayEntryActivity.this, PaySuccessFailActivity.class).putExtra("type", 2).putExtra("state", payResp2.extData));
                    } else if (payResp2.extData.startsWith("OnLinePaymentActivity")) {
                        startActivity(new Intent(WXPayEntryActivity.this, OnLinePayResultActivity.class).putExtra("state", 0));
                    } else {
                        startActivity(new Intent(WXPayEntryActivity.this, PayResultActivity.class).putExtra("payResult", -1));
                    }
                    break;
            }
            // Runs for every pay response after any navigation, so the result screen replaces this
            // activity.
            finish();
        }
    }
}
