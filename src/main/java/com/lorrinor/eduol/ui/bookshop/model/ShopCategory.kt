/*
 * Immutable category record of ids, index, name and state, implementing Serializable so Java
 * serialization can carry it.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

data class ShopCategory(
        val dlId: Int,
        val id: Int,
        val index: Int,
        val name: String,
        val state: Int
) : Serializable
