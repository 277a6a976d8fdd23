/*
 * Supplies an IPay, so callers can choose a payment method without knowing its class.
 */
package com.lorrinor.eduol.paymodule.service

interface PayTypeFactory {
    fun getPayType() : IPay
}
