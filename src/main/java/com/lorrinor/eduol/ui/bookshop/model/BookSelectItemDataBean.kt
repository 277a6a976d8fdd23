/*
 * Mutable triple whose generated equality compares index, id and name together.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class BookSelectItemDataBean(
    var index: Int,
    var id: Int,
    var name: String
) {
}
