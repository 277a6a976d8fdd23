/*
 * Fills the book information tab (name, prices, sales count, introduction and a photo banner) from
 * the book detail shared through the activity-scoped BookDeatilViewModel. The observer reruns
 * setData for every new detail value. Any exception raised while filling is printed and stops the
 * rest of that update, so fields set before it keep their new values.
 */
package com.lorrinor.eduol.ui.bookshop.bookdetail

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookDeatilViewModel
import com.lorrinor.eduol.utils.ImageSlideShow
import com.lorrinor.eduol.utils.MyLog

import java.util.ArrayList

class BookInfoFragment : RxLazyFragment() {
    private lateinit var mBookDeatilViewModel: BookDeatilViewModel

    override fun finishCreateView(state: Bundle?) {
        initData()
    }


    private fun initData() {
        mBookDeatilViewModel = ViewModelProviders.of(activity!!).get(BookDeatilViewModel::class.java)
        mBookDeatilViewModel.bookDetail.observe(this, Observer<BookListDataBean> {
            MyLog.Logd("BookInfoFragment get data is " + Gson().toJson(it))
            try {
                setData(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }


    private fun setData(it: BookListDataBean) {
        view!!.findViewById<TextView>(R.id.nameTextView).text = it.name
        // Shows the discount price as the current price and the market price, struck through, as
        // the original one. Both are plain string concatenation after the currency sign.
        view!!.findViewById<TextView>(R.id.priceTextView).text = "￥" + it.discountPrice
        view!!.findViewById<TextView>(R.id.price2TextView).apply {
            text = "￥" + it.marketPrice
            // Adds strike-through to the existing paint flags.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view!!.findViewById<TextView>(R.id.buyNumTextView).text = "${it.sales}人购买"
        view!!.findViewById<TextView>(R.id.bookInfoTextView).text = it.briefIntroduction

        // Keeps the photo order of bookPhotoList. The cast needs map's result to be a
        // java.util.ArrayList, and a failed cast ends up in the catch in initData.
        setBanner(it.bookPhotoList.map { photo ->
            photo.url
        } as java.util.ArrayList)
    }

    /**
     * Adds the URLs to the banner, then commits them; each of the two calls looks the view up
     * again.
     */
    private fun setBanner(list: ArrayList<String>) {
        view!!.findViewById<ImageSlideShow>(R.id.banner).addImageUrl(list)
        view!!.findViewById<ImageSlideShow>(R.id.banner).commit()
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_book_info_layout
    }
}
