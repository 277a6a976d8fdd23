/*
 * Item click callback that receives only the clicked item's position, with no data.
 */
package com.lorrinor.eduol.base

interface OnItemViewClickLinear {
    /**
     * 点击item
     */
    fun onItemViewClick( position: Int)
}
