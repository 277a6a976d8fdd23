/*
 * Immutable, serializable record for a single shop category.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Equality compares all five fields, not only id.
 */
data class ShopCategory(
        val dlId: Int,
        val id: Int,
        val index: Int,
        val name: String,
        val state: Int
) : Serializable
