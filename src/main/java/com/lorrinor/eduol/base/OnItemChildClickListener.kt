package com.lorrinor.eduol.base

/**
 * The view id comes first and the item position second.
 */
interface OnItemChildClickListener {

    /**
     * @param position item 在集合中位置
     * @param id view id
     */
    abstract fun onItemChildClick(id: Int, position: Int)
}
