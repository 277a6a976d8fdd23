/*
 * Bundles a book's name, first image and market price, all as plain strings.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class BookLocalDataBean(
        val name:String, //书名
        val url:String ,//首图
        val price: String //市场价
) {

}
