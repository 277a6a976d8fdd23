/*
 * Immutable record whose children list is typed List<Any>, so elements need casting before use.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class Children(
    val children: List<Any>,
    val id: Int,
    val name: String,
    val pid: Int,
    val state: Int
)
