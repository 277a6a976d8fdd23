/*
 * Read-only category record with a name, index, state and ids, compared by value.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class AllCategoryDataBean(
    val dlId: Int,
    val id: Int,
    val index: Int,
    val name: String,
    val state: Int
)
