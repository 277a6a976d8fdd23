/*
 * Holds one city entry with its nested children list; isHead defaults to false.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class CityCodeDataBean(
    val children: List<Children>,
    val id: Int,
    val name: String,
    val pid: Int,
    val state: Int,
    val isHead: Boolean = false//是不是头部
)
