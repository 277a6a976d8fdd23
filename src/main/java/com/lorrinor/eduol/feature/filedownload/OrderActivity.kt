/*
 * Shows a checkout screen for a course passed in the launching intent, lets the user pick one of
 * two payment methods, and sends payment outcomes to PayResultActivity. initViews first wires the
 * confirm button and the two mutually exclusive checkboxes, then reads the CourseDetailDataBean
 * extra and fills the name, price and date fields. The Alipay path runs PayTask on a background
 * thread and posts its result map to mHandler, which decides success or failure and starts
 * PayResultActivity with payResult 1 or -1. The WeChat path builds a PayReq from
 * weChatPayDataBean, which must be assigned before payWeChat runs.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.lorrinor.eduol.utils.MyLog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.HashMap

class OrderActivity :RxBaseActivity() {

    private var courseDetailDataBean: CourseDetailDataBean? = null

    override fun getLayoutId() = R.layout.activity_order

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()

    }

    /**
     * Declared lateinit, so reading it in payWeChat before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weChatPayDataBean: WeChatPayDataBean
    /**
     * These are Message.what codes that tell mHandler whether msg.obj holds a payment result map
     * or an auth result map.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    /**
     * This order string is passed to PayTask.payV2, and payV2 refuses to start while it is still
     * empty.
     */
    private var orderInfo = ""
    /**
     * This is the order number sent to the server in returnByAliNoLogin.
     */
    private var orderID = ""



    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * activity, which is the main thread. The background pay thread posts here so that
     * startActivity runs on the UI thread.
     */
    private val mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {

            when (msg.what) {

                SDK_PAY_FLAG -> {

                    // msg.obj is the raw map returned by PayTask.payV2 in payV2, and the unchecked
                    // cast relies on that sender.
                    val payResult =
                        PayResult(msg.obj as Map<String, String>)

                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyLog.Logd("pay success：" + payResult)
                        // PayResultActivity reads payResult: 1 shows its success layout, and -1
                        // shows the failure layout.
                        startActivity(Intent(this@OrderActivity, PayResultActivity::class.java).putExtra("payResult", 1))
                    } else {
                        MyLog.Logd("pay failed：" + payResult)

                        startActivity(Intent(this@OrderActivity, PayResultActivity::class.java).putExtra("payResult",-1))

                    }
                }

                SDK_AUTH_FLAG -> {
                    // Auth success needs both checks. For example, status 9000 with code 200
                    // passes, while 9000 with any other code goes to the failure screen.
                    val authResult =
                        AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(
                            resultStatus,
                            "9000"
                        ) && TextUtils.equals(authResult.resultCode, "200")
                    ) {
                        MyLog.Logd("Authentication success:：" + authResult)
                    } else {
                        // 其他状态值则为授权失败
                        MyLog.Logd("Authentication success:：" + authResult)
                        startActivity(Intent(this@OrderActivity, PayResultActivity::class.java).putExtra("payResult",-1))

                    }
                }
                else -> {
                }
            }
        }
    }

    private fun initView() {


        findViewById<TextView>(R.id.confirmTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both-checked and none-checked each show the same toast. The checkbox listeners
                // below keep both boxes from staying checked, so the usual path is exactly one box
                // set.
                if (findViewById<CheckBox>(R.id.selectCheckBox1).isChecked() && findViewById<CheckBox>(R.id.selectCheckBox2).isChecked()) {
                    Toast.makeText(this@OrderActivity, "请选择一种支付方式", Toast.LENGTH_SHORT).show()
                    return
                } else if (!findViewById<CheckBox>(R.id.selectCheckBox1).isChecked() && !findViewById<CheckBox>(R.id.selectCheckBox2).isChecked()) {
                    Toast.makeText(this@OrderActivity, "请选择一种支付方式", Toast.LENGTH_SHORT).show()
                    return
                } else {
                    // selectCheckBox1 selects the WeChat route and selectCheckBox2 selects the
                    // Alipay route.
                    if (findViewById<CheckBox>(R.id.selectCheckBox1).isChecked()) {
                        getPayInfoWeChat()
                    } else if (findViewById<CheckBox>(R.id.selectCheckBox2).isChecked()) {
                        getPayInfoAli()
                    } else {
                        Toast.makeText(this@OrderActivity, "请选择一种支付方式", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }

        })

        // Checking one box unchecks the other, which keeps at most one payment method selected.
        // Unchecking leaves the other box alone, so both can end up unchecked.
        findViewById<CheckBox>(R.id.selectCheckBox1).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (p1) {
                    findViewById<CheckBox>(R.id.selectCheckBox2).isChecked = false
                }

            }
        })

        findViewById<CheckBox>(R.id.selectCheckBox2).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (p1) {
                    findViewById<CheckBox>(R.id.selectCheckBox1).isChecked = false
                }

            }
        })
    }

    private fun initData() {
        // as? yields null when the extra is missing or is not a CourseDetailDataBean. setData then
        // shows no title, and the price text reads ￥null, because toString on a null value gives
        // "null".
        courseDetailDataBean = intent.getSerializableExtra("data") as? CourseDetailDataBean

        setData()

    }

    private fun setData() {
        findViewById<TextView>(R.id.orderNameTextView).text = courseDetailDataBean?.title
        findViewById<TextView>(R.id.orderPriceTextView).text = "￥" + courseDetailDataBean?.disPrice.toString()
        findViewById<TextView>(R.id.orderMoneyTextView).text = "￥" + courseDetailDataBean?.disPrice.toString()
        // android.icu SimpleDateFormat needs API level 24. The pattern gives the current local
        // date as a four-digit year, month and day joined by hyphens.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val curDate = Date(System.currentTimeMillis())//获取当前时间
        val str = formatter.format(curDate)
        findViewById<TextView>(R.id.orderDateTextView).text = str


    }
    private fun getPayInfoWeChat() {


    }

    private fun getPayInfoAli() {

    }


    //支付宝支付
    fun payV2() {
        // An empty orderInfo stops the flow with a toast before any thread is started.
        if (orderInfo == "") {
            Toast.makeText(this, "支付信息出错", Toast.LENGTH_SHORT).show()
            return
        }
        // PayTask.payV2 blocks until the payment UI finishes, so it runs on a new thread. Passing
        // true lets the SDK show its loading indicator.
        val payRunnable = Runnable {
            val alipay = PayTask(this@OrderActivity)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())

            // The result map travels back as msg.obj, tagged SDK_PAY_FLAG, for mHandler to read.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    //微信支付
    private fun payWeChat() {
        // The same app id string is used both to create the API object and to register the app.
        val wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxAPI.registerApp("YOUR_WECHAT_APP_ID")
        val req = PayReq()
        // Each PayReq field is copied one-to-one from weChatPayDataBean before sendReq hands the
        // request to the WeChat SDK.
        req.appId = weChatPayDataBean.appid
        req.partnerId = weChatPayDataBean.partnerid
        req.prepayId = weChatPayDataBean.prepayid
        req.packageValue = weChatPayDataBean.`package`
        req.nonceStr = weChatPayDataBean.noncestr
        req.timeStamp = weChatPayDataBean.timestamp
        req.sign = weChatPayDataBean.sign
        wxAPI.sendReq(req)
    }

    // 以订单号请求支付宝免登录回调接口
    private fun returnByAliNoLogin() {

        // The map holding the OrderID key goes through CommonEncryptionUtils.getEncryptionMap
        // before the request. The shared transformer from RetrofitHelper is then applied to the
        // returned stream.
        val map = HashMap<String, Any>()
        map["OrderID"] = orderID
        RetrofitHelper.getUserService().returnByAliNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: String) {


                    }

                    // Failures are only printed to the stack trace, and nothing is shown to the
                    // user.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }
}
