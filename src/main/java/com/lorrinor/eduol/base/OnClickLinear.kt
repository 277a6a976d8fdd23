/*
 * Click callback with typed data; a fun interface, so a lambda can implement it.
 */
package com.lorrinor.eduol.base

fun interface OnClickLinear<T> {

    /**
     * 点击事件
     */
    fun onClick(data: T)
}
