/*
 * Mutable record of one status entry with month and time text, plus two flags defaulting false.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class PostageInfoLocalItem(
    var status: String = " ",
    var month: String = " ",
    var time: String = " ",
    var isHead: Boolean = false,
    var isEnd: Boolean = false
)
