/*
 * Receives WeChat's results for login and share requests that were started elsewhere in the app.
 * onCreate passes the launching intent to the shared BaseApplication.mWxApi, which dispatches the
 * result to onResp. There, the error code decides whether the activity closes, and on success the
 * response type tells a login result apart from a share.
 */
package com.lorrinor.eduol.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lorrinor.eduol.base.BaseApplication;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // A denied or cancelled result, or any error code not listed here, closes the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                //分享或者登录被拒绝
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //登录回调 获取code
                        String code = ((SendAuth.Resp) resp).code;
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //分享成功
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }

    }
}
