/*
 * Lists classification names as plain text rows in an AbsListView. Each row is built in code
 * rather than from a layout, and a tap reports the row's position to the listener.
 */
package com.lorrinor.eduol.ui.bookshop.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView

import com.lorrinor.eduol.base.OnItemViewClickListener

import java.util.ArrayList

class BoolClassifyListViewAdapter(val mContent: Context, var mDataList: ArrayList<String>, val mOnItemViewClickListener: OnItemViewClickListener<String>) : BaseAdapter() {
    /**
     * Returns the position itself, not the string at that position.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    /**
     * A new TextView is created on every call and convertView is not reused. Each row is 48dp
     * tall, as wide as the parent's layout params, with 20dp left padding.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val textview = TextView(mContent).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.setTextColor(Color.BLACK)
            it.setPadding(dp2px(20f), 0, 0, 0)
            val params = AbsListView.LayoutParams(parent!!.layoutParams.width, dp2px(48f))
            it.layoutParams = params
            it.setOnClickListener { v -> mOnItemViewClickListener.onItemViewClick(position) }
        }
        textview.text = mDataList[position]
        return textview
    }

    /**
     * Converts dp to pixels with rounding: at density 2.0, 48dp gives 96.5, which truncates to 96.
     */
    private fun dp2px(dp: Float): Int {
        val scale = mContent.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
