/*
 * Creates a new WeChatPay on each call, as the WeChat IPay implementation.
 */
package com.lorrinor.eduol.paymodule

import com.lorrinor.eduol.paymodule.service.PayTypeFactory

class WechatPayTypeFactory : PayTypeFactory {

    override fun getPayType(): WeChatPay {
        return WeChatPay()
    }
}
