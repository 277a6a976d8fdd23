/*
 * Displays the books of an order in a RecyclerView, one row per BookLocalDataBean. Each row shows
 * a rounded cover, the name and a price prefixed with the yuan sign. Rows are fed through setData,
 * which either appends to or replaces the list before redrawing every row. No click handling is
 * attached to the rows.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.bookshop.model.BookLocalDataBean

class BookOrderListRecycleViewAdapter(private val mContent: Context) : RecyclerView.Adapter<BookOrderListRecycleViewAdapter.BookOederListItemViewHander>() {
    private var mDataList: ArrayList<BookLocalDataBean> = ArrayList()

    /**
     * With isClear false the items are appended after the existing ones, so calling twice with the
     * same list shows each book twice.
     */
    fun setData(isClear: Boolean, data: ArrayList<BookLocalDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    class BookOederListItemViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bookImageView = itemView.findViewById<ImageView>(R.id.bookImageView)//教材封面
        var bookNameTextView = itemView.findViewById<TextView>(R.id.bookNameTextView)//教材名
        var bookPriceTextView = itemView.findViewById<TextView>(R.id.bookPriceTextView)//教材价格
        var bookNumTextView = itemView.findViewById<TextView>(R.id.bookNumTextView)//教材数量

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookOederListItemViewHander {
        val view = LayoutInflater.from(mContent).inflate(R.layout.itemview_bookorderlist_item_layout, parent, false)
        return BookOederListItemViewHander(view)
    }

    override fun onBindViewHolder(holder: BookOederListItemViewHander, position: Int) {
        // Glide crops the cover with a 20-pixel corner radius before it is placed in the image
        // view.
        Glide.with(mContent).load(mDataList[position].url).apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(holder.bookImageView)
        holder.bookNameTextView.text = mDataList[position].name
        holder.bookPriceTextView.text = "￥ ${mDataList[position].price}"
        // The quantity text is fixed at one copy for every row, regardless of the data.
        holder.bookNumTextView.text = "数量：1本"


    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
