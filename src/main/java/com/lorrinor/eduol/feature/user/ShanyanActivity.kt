/*
 * Opens the Shanyan one-key login authorization page as soon as the activity starts. initViews
 * first applies the portrait and landscape theme configs from ConfigUtils, then calls
 * openLoginActivity. Results come back through two listeners: one reports whether the page opened,
 * and the other reports what happened when the user acted on it.
 */
package com.lorrinor.eduol.feature.user

import android.os.Bundle
import android.widget.Toast
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.shangyan.ConfigUtils
import com.lorrinor.eduol.utils.MyLog

class ShanyanActivity : RxBaseActivity() {



    override fun initViews(savedInstanceState: Bundle?) {

        OneKeyLoginManager.getInstance().setAuthThemeConfig(
                ConfigUtils.getCJSConfig(applicationContext),
                ConfigUtils.getCJSLandscapeUiConfig(applicationContext))


        openLoginActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shanyan
    }


    /**
     * 拉起授权页页面
     */

    private fun openLoginActivity() {

        OneKeyLoginManager.getInstance().openLoginAuth(false, object : OpenLoginAuthListener {
            override fun getOpenLoginAuthStatus(i: Int, s: String?) {

                // Per the log text, 1000 means the page opened. Any other code is logged and the
                // SDK's message is shown in a toast.
                if (1000 == i) {

                    MyLog.Logd("拉起授权页成功： _code==" + i + "   _result==" + s);

                } else {

                    MyLog.Logd("拉起授权页失败： _code==" + i + "   _result==" + s);
                    Toast.makeText(applicationContext, s, Toast.LENGTH_SHORT).show()


                }
            }
        }, object : OneKeyLoginListener {
            override fun getOneKeyLoginStatus(i: Int, s: String?) {


                // 1011 is logged as the user pressing back on the page, and it returns early,
                // before the timing log below.
                if (1011 == i) {

                    MyLog.Logd("用户点击授权页返回： _code==" + i + "   _result==" + s);

                    return
                }

                // On 1000, loginByShangyan is called with an empty string, and the result string s
                // only goes to the log.
                if (1000 == i) {

                    MyLog.Logd("用户点击登录获取token成功： _code==" + i + "   _result==" + s);
                    loginByShangyan("")


                } else {

                    MyLog.Logd("用户点击登录获取token失败： _code==" + i + "   _result==" + s);

                }
                // Every code except 1011 reaches this line, so this timestamp is logged for both
                // success and failure.
                val endTime = System.currentTimeMillis()
                MyLog.Logd("getOneKeyLoginStatusgetOneKeyLoginStatus  code $i  result  $s  startTime  $endTime")

            }
        })

    }


    private fun loginByShangyan(phoneNumber: String) {
    }


}
