/*
 * Holds one code/name pair in GxApplyDegreeBean's QQ group list.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

data class QQBean(
    var code:String,
    var name:String
) : Serializable  {
}
