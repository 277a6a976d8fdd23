/*
 * Asks the app server for WeChat payment parameters for an order, then passes them to the WeChat
 * SDK to start payment. pay puts the order number, amount, state and message into a map and runs
 * it through CommonEncryptionUtils.getEncryptionMap. It then subscribes to toPayByWX with
 * RetrofitHelper's transformer. A successful response goes to realPay together with the caller's
 * Activity, and a failure shows a toast. realPay copies the server fields onto a PayReq, tags it
 * with the calling Activity's simple class name and sends it.
 */
package com.lorrinor.eduol.paymodule

import android.app.Activity
import android.widget.Toast
import com.lorrinor.eduol.utils.MyLog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.filedownload.WeChatPayDataBean
import com.lorrinor.eduol.paymodule.service.IPay
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WeChatPay : IPay {

    override fun pay(paramDataBean: PayParamDataBean) {
        MyLog.Logd("toPayByWX data is  ${paramDataBean.payNo}  ${paramDataBean.payAmount}  ${paramDataBean.state}")
        var map = hashMapOf<String, Any>()
        map.put("payNo", paramDataBean.payNo)
        map.put("payAmount", paramDataBean.payAmount)
        map.put("state", paramDataBean.state)
        map.put("message", paramDataBean.message)
        RetrofitHelper.getUserService().toPayByWX(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<WeChatPayDataBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(weChatPayDataBean: WeChatPayDataBean) {
                // content must be non-null at this point, or the !! throws inside onNext.
                realPay(weChatPayDataBean, paramDataBean.content!!)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // Server-reported errors show their message. Other failures show the exception text.
                if (e is ErrorHandle.ServiceError) {
                    Toast.makeText(paramDataBean.content,e.message,Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(paramDataBean.content, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    private fun realPay(weChatPayDataBean: WeChatPayDataBean, content: Activity) {
        // The SDK handle is created and registered on every payment, always before sendReq.
        val wx_api = WXAPIFactory.createWXAPI(content, "YOUR_WECHAT_APP_ID")
        wx_api.registerApp("YOUR_WECHAT_APP_ID")
        //正常支付的包名组成路径
        val componentName = content.componentName
        val className = componentName.className;
        //PayReq 一个JavaBean,用来存放付款需要的一些参数
        val request = PayReq()
        //微信开放平台审核通过的应用APPID
        request.appId = weChatPayDataBean.appid
        //微信支付分配的商户号
        request.partnerId = weChatPayDataBean.partnerid
        //微信返回的支付交易会话ID
        request.prepayId = weChatPayDataBean.prepayid
        // The field is backticked because package is a Kotlin keyword.
        request.packageValue = weChatPayDataBean.`package`
        //随机串，防重发
        request.nonceStr = weChatPayDataBean.noncestr
        //时间戳，防重发
        request.timeStamp = weChatPayDataBean.timestamp
        //签名
        request.sign = weChatPayDataBean.sign
        // Example: for an Activity class a.b.OrderActivity, lastIndexOf gives the last dot and ext
        // becomes OrderActivity. A name without any dot gives -1, so substring(0) keeps the whole
        // name.
        var startIndex = className.lastIndexOf(".")
        var ext = className.substring(startIndex + 1);
        // extData carries the starting Activity's simple name along with the request.
        request.extData = ext
        wx_api.sendReq(request)
    }

}
