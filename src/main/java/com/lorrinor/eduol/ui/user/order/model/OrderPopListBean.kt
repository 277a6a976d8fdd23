/*
 * Immutable, serializable record of one order's payment and affirm status.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Each state comes as an Int code alongside its display name.
 */
data class OrderPopListBean(
        val affirmState: Int,
        val affirmStateName: String,
        val payState: Int,
        val payStateName: String,
        val paySum: String,
        val subCourseName: String
) : Serializable
