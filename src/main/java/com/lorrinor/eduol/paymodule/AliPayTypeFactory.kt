/*
 * Supplies a new AliPay for each getPayType call.
 */
package com.lorrinor.eduol.paymodule

import com.lorrinor.eduol.paymodule.service.PayTypeFactory

class AliPayTypeFactory : PayTypeFactory {
    override fun getPayType(): AliPay {
        return AliPay()
    }
}
