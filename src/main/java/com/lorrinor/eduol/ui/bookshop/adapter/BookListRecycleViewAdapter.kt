/*
 * Shows a list of books in a RecyclerView. Each row gets a cover loaded with Glide, the name, a
 * brief introduction, the discounted price and a sales count. Tapping a row reports its position
 * and bean to the listener. Callers push rows through setData, which appends or replaces and then
 * redraws the whole list. clearData only sets a flag, so the next setData replaces the rows
 * instead of appending.
 */
package com.lorrinor.eduol.ui.bookshop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean

class BookListRecycleViewAdapter(val mContent: Context, val mOnItemViewClickListener: OnItemViewClickListener<BookListDataBean>) : RecyclerView.Adapter<BookListRecycleViewAdapter.BookListItemViewHander>() {

    private var mDataList: ArrayList<BookListDataBean> = ArrayList()

    /**
     * Set by clearData and consumed by the next setData, so a clear request takes effect only when
     * fresh rows arrive; the old rows stay visible until then.
     */
    private var nextClearData: Boolean = false

    fun setData(isClear: Boolean, data: ArrayList<BookListDataBean>) {
        // Either the caller's flag or a pending clearData empties the list, and the pending flag
        // is reset so later calls append again; for example, clearData() followed by
        // setData(false, two items) leaves exactly those two rows.
        if (isClear || nextClearData) {
            mDataList.clear()
            nextClearData = false
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        nextClearData = true
    }

    class BookListItemViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView = itemView
        var bookImageView = itemView.findViewById<ImageView>(R.id.bookImageView)//教材封面
        var bookNameTextView = itemView.findViewById<TextView>(R.id.bookNameTextView)//教材名
        var bookInfoTextView = itemView.findViewById<TextView>(R.id.bookInfoTextView)//教材信息
        var bookPriceTextView = itemView.findViewById<TextView>(R.id.bookPriceTextView)//教材价格
        var bookNumTextView = itemView.findViewById<TextView>(R.id.bookNumTextView)//教材已购次数

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookListItemViewHander {
        val view = LayoutInflater.from(mContent).inflate(R.layout.itemview_booklist_item_layout, parent, false)
        return BookListItemViewHander(view)
    }

    override fun onBindViewHolder(holder: BookListItemViewHander, position: Int) {
        // Only the first photo of each book is used as the cover, so every bean needs at least one
        // entry in bookPhotoList.
        Glide.with(mContent).load(mDataList[position].bookPhotoList[0].url).into(holder.bookImageView)
        holder.bookNameTextView.text = mDataList[position].name
        holder.bookInfoTextView.text = mDataList[position].briefIntroduction
        holder.bookPriceTextView.text = mDataList[position].discountPrice.toString()
        holder.bookNumTextView.text = "${mDataList[position].sales}付款"
        // The lambda captures the position passed to this bind, so the click reports the index the
        // row had when it was last bound.
        holder.rootView.setOnClickListener { mOnItemViewClickListener.onItemViewClick(position, mDataList[position]) }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
