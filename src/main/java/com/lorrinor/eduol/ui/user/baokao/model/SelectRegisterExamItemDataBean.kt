/*
 * Holds one selectable exam registration entry: a required name plus display, selection and
 * distance state.
 */
package com.lorrinor.eduol.ui.user.baokao.model

/**
 * Only name lacks a default; id starts at -1, and name, address1 and address2 are read-only.
 */
data class SelectRegisterExamItemDataBean(
    val name: String,
    var time: String = "",
    var price: Float = 0f,
    var address: String = "",
    var id: Int = -1,
    var info: String = "",
    val address1: String = "",
    val address2: String = "",


    var isHide: Boolean = false,
    var isSelect: Boolean = false,
    var distance: Float = 0f,

    var isShowTip: Boolean = false

)
