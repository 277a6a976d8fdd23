/*
 * A single entry point that each payment method implements to start paying.
 */
package com.lorrinor.eduol.paymodule.service

interface IPay {
    fun pay(paramDataBean: PayParamDataBean)
}
