/*
 * Holds an apply state with from-side and to-side name, time and head text.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Every parameter has a default; from-side fields alone are read-only.
 */
data class ApplyStateDetailDataBean(
    var applySate: Int = -1,
    val applyFromName: String = "",
    val applyFromTime: String = "",
    val applyFromHead: String = "",
    var applyToName: String = "",
    var applyToTime: String = "",
    var applyToHead: String = "",
    var applyReject: String = "",

    var publicMes: String = ""
)
