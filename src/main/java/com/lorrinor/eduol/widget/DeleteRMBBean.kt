/*
 * Trims one trailing zero from a decimal string, and also the point if it then ends the string.
 */
package com.lorrinor.eduol.widget

import android.text.TextUtils

object DeleteRMBBean {

    fun DeleteRMBZero(rmb: String): String {
        if (TextUtils.isEmpty(rmb)) {
            return rmb
        }
        var rmb = rmb
        var endStr = rmb.substring(rmb.length - 1)

        // For example, "12.50" becomes "12.5", "3.0" becomes "3", and "100" is kept because it has
        // no point.
        if (endStr == "0" && rmb.contains(".")) {
            rmb = rmb.substring(0, rmb.length - 1)
            endStr = rmb.substring(rmb.length - 1)
            if (endStr == ".") {
                rmb = rmb.substring(0, rmb.length - 1)
            }
            return rmb
        } else {
            return rmb
        }
    }
}
