/*
 * Immutable serializable record of a Branch's address, two phone strings, titles and integer
 * identifiers.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

data class Branch(
    val addr: String,
    val dlId: Int,
    val id: Int,
    val orderby: Int,
    val phone1: String,
    val phone2: String,
    val shortTitle: String,
    val title: String
) : Serializable
