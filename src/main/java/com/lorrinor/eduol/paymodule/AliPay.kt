/*
 * Starts an Alipay payment by sending the order fields, encrypted by CommonEncryptionUtils, to the
 * server's toPayByAli call. The order string it returns goes to the Alipay SDK's PayTask on a new
 * thread. The SDK result map is posted to mHandler, which reads its status and opens a result
 * screen from the paying activity. pay must run first because it sets mActivity, which realPay and
 * the handler both read; if that activity has been collected, no screen opens.
 */
package com.lorrinor.eduol.paymodule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.filedownload.AliPayDataBean
import com.lorrinor.eduol.feature.filedownload.AuthResult
import com.lorrinor.eduol.feature.filedownload.PayResult
import com.lorrinor.eduol.feature.filedownload.PayResultActivity
import com.lorrinor.eduol.paymodule.service.IPay
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

class AliPay : IPay {

    /**
     * Value of Message.what that realPay uses to tag a payment result, so handleMessage can route
     * it to the payment branch.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    /**
     * Set by pay; reading it before pay throws UninitializedPropertyAccessException. The weak
     * reference lets the activity be collected while the request or SDK call is still pending.
     */
    private lateinit var mActivity: WeakReference<Activity>

    override fun pay(paramDataBean: PayParamDataBean) {
        // A null content throws here, before any request is made.
        mActivity = WeakReference(paramDataBean.content!!)
        MyLog.Logd("toPayByAli data is  ${paramDataBean.payNo}  ${paramDataBean.payAmount}  ${paramDataBean.state}")

        val data = HashMap<String, Any?>().apply {
            put("payNo", paramDataBean.payNo)
            put("payAmount", paramDataBean.payAmount)
            put("state", paramDataBean.state)
            put("message", paramDataBean.message)
        }
        // The result arrives through the observer below: each emitted AliPayDataBean goes to
        // realPay, and any failure only shows a toast.
        RetrofitHelper.getUserService()
                .toPayByAli(CommonEncryptionUtils.getEncryptionMap(data))
                .compose(RetrofitHelper.transformer())
                .subscribe(
                        object : Observer<AliPayDataBean> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            // Server-reported errors show their message. Other failures show the
                            // exception text.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                if (e is ErrorHandle.ServiceError) {
                                    Toast.makeText(paramDataBean.content,e.message,Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(paramDataBean.content, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onComplete() {

                            }

                            // Every emitted bean starts its own SDK payment on a new thread.
                            override fun onNext(t: AliPayDataBean) {
                                realPay(t)
                            }
                        }
                )

    }

    private fun realPay(payParam: AliPayDataBean) {
        // An empty order string stops here with an error toast, and the SDK is never called.
        if (payParam.orderStr == "") {
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get(), "支付信息出错", Toast.LENGTH_SHORT).show()
            }
            return
        }
        val payRunnable = Runnable {
            // If the activity is gone by the time the thread runs, it ends without posting, so no
            // result screen appears.
            val activity = mActivity.get() ?: return@Runnable
            val alipay = PayTask(activity)
            // payV2 blocks until the user finishes paying, which is why it runs on its own thread
            // rather than on the caller's.
            val result = alipay.payV2(payParam.orderStr, true)
            Log.i("msp", result.toString())
            // The result map is handed to mHandler, so the activity calls below run on the
            // handler's thread instead of this worker thread.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // resultStatus "9000" counts as success, and any other status, including null,
                    // falls to the failure branch.
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    val resultInfo = payResult.result

                    val resultStatus = payResult.resultStatus

                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyLog.Logd("pay success：$payResult")
                        if (mActivity.get() != null) {
                            // The simple name is the text after the last dot, e.g.
                            // "a.b.ThesisAppliedActivity" gives "ThesisAppliedActivity"; a name
                            // with no dot gives -1 + 1 = 0, so it is kept whole.
                            val className = mActivity.get()!!.componentName.className
                            val simpleName = className.substring(className.lastIndexOf(".") + 1)
                            // These four callers get PaySuccessFailActivity with type 1 and their
                            // own name as state, which sets that screen's wording; all other
                            // callers get PayResultActivity with payResult 1.
                            if (simpleName == "ThesisAppliedActivity" || simpleName == "PrectiseAppliedActivity" || simpleName == "ThesisNoAppliedFragment" ||
                                simpleName == "PrectiseNoAppliedFragment") {
                                mActivity.get()!!.startActivity(Intent(mActivity.get()!!, PaySuccessFailActivity::class.java)
                                        .putExtra("type", 1).putExtra("state", simpleName))
                            } else {
                                mActivity.get()!!.startActivity(Intent(mActivity.get()!!, PayResultActivity::class.java)
                                        .putExtra("payResult", 1))
                            }
                        }
                    } else {
                        // Mirrors the success routing, but sends type 2 or payResult -1 so each
                        // screen shows its failure layout.
                        MyLog.Logd("pay failed：$payResult")
                        if (mActivity.get() != null) {
                            val className = mActivity.get()!!.componentName.className
                            val simpleName = className.substring(className.lastIndexOf(".") + 1)
                            if (simpleName == "ThesisAppliedActivity" || simpleName == "PrectiseAppliedActivity" || simpleName == "ThesisNoAppliedFragment" ||
                                simpleName == "PrectiseNoAppliedFragment") {
                                mActivity.get()!!.startActivity(Intent(mActivity.get()!!, PaySuccessFailActivity::class.java)
                                        .putExtra("type", 2).putExtra("state", simpleName))
                            } else {
                                mActivity.get()!!.startActivity(Intent(mActivity.get()!!, PayResultActivity::class.java)
                                        .putExtra("payResult", -1))
                            }
                        }
                    }
                }
                // No code in this class sends this flag; if such a message arrives, only a failed
                // authorization opens a screen.
                SDK_AUTH_FLAG -> {
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        MyLog.Logd("Authentication success:：$authResult")
                    } else {
                        // 其他状态值则为授权失败
                        MyLog.Logd("Authentication success:：$authResult")
                        // A failed authorization opens the same failure screens as a failed
                        // payment.
                        if (mActivity.get() != null) {
                            val className = mActivity.get()!!.componentName.className
                            val simpleName = className.substring(className.lastIndexOf(".") + 1)
                            if (simpleName == "ThesisAppliedActivity" || simpleName == "PrectiseAppliedActivity" || simpleName == "ThesisNoAppliedFragment" ||
                                simpleName == "PrectiseNoAppliedFragment") {
                                mActivity.get()!!.startActivity(Intent(mActivity.get()!!, PaySuccessFailActivity::class.java)
                                        .putExtra("type", 2).putExtra("state", simpleName))
                            } else {

                                mActivity.get()!!.startActivity(Intent(mActivity.get()!!, PayResultActivity::class.java)
                                        .putExtra("payResult", -1))
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
