/*
 * Base lazy fragment that runs setup hooks in a fixed order and can swap the list in its root view
 * for a reusable empty-data layout. showEmptyLayout fills the lazily inflated empty view, finds
 * the first RecyclerView among parentView's direct children and replaces it in place.
 */
package com.lorrinor.eduol.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment

abstract class ViewModelFragment : RxLazyFragment() {


    override fun finishCreateView(state: Bundle?) {
        initView(state)
        initView()
        initData()
    }

    fun initView(state: Bundle?) {

    }


    abstract fun initView()

    abstract fun initData()

    /**
     * Inflated on first use and then reused, so repeated calls update the same view.
     */
    private lateinit var emptyView: View

    //为分页数据设置空数据页面
    protected fun showEmptyLayout() {
        showEmptyLayout("暂无数据", R.mipmap.emptycourse)
    }

    //为分页数据设置空数据页面
    protected fun showEmptyLayout(content: String, res: Int) {
        if (!this::emptyView.isInitialized) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        }
        val emptyTextView = emptyView.findViewById<TextView>(R.id.emptyTextView)
        emptyTextView.text = content
        emptyView.findViewById<ImageView>(R.id.emptyImageView).setImageDrawable(context?.resources?.getDrawable(res))
        val index = getRecyclerViewIndex()
        // After a first replacement no RecyclerView remains among the children, so a later call
        // stops here, yet the text and image already shown have changed.
        if (index == -1) return
        val recyclerView = (parentView as ViewGroup).getChildAt(index)
        replaceView(index, recyclerView, emptyView, parentView as ViewGroup)
    }

    private fun getRecyclerViewIndex(): Int {
        if (parentView is ViewGroup) {
            val childCount: Int = (parentView as ViewGroup).getChildCount()
            for (i in 0..childCount) {
                if ((parentView as ViewGroup).getChildAt(i) is RecyclerView) {
                    return i
                }
            }
        }
        return -1
    }


    /**
     * 将 oldView 替换为 newView
     * 替换view
     *
     * @param oldView
     * @param newView
     */
    private fun replaceView(index: Int, oldView: View, newView: View, parentView: ViewGroup) {
        // Copying the old layout params and reinserting at the same index keeps the empty view's
        // size and its position among its siblings.
        val params = oldView.layoutParams
        newView.layoutParams = params
        parentView.removeViewAt(index)
        parentView.addView(newView, index)
    }


}
