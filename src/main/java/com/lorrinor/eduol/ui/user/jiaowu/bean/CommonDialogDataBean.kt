/*
 * Required title, with content defaulting to empty and id to -1.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class CommonDialogDataBean(
    val title:String,
    var content:String="",
    var id:Int = -1
)
