/*
 * Carries the order fields for a payment plus the Activity used for toasts and the SDK; message
 * defaults to empty.
 */
package com.lorrinor.eduol.paymodule.service

import android.app.Activity
import java.io.Serializable

data class PayParamDataBean(var content: Activity?, var payNo: String, var payAmount: String, var state: Int,var message:String="") :
        Serializable {
}
