/*
 * Item click callbacks with empty defaults, so implementers override only the overloads they need;
 * the three-argument one adds an index.
 */
package com.lorrinor.eduol.base

interface OnItemViewClickListener<T> {
    /**
     * 点击item
     */
    fun onItemViewClick(position: Int, data: T) {}

    /**
     * 点击item
     */
    fun onItemViewClick( position: Int) {}

    /**
     * 点击 item 中的某个  view
     */
    fun onItemViewClick(index: Int, position: Int, data: T) {}
}
