/*
 * Shows a screen for rating and commenting on a book order. The order id arrives as the "orderId"
 * intent extra and is passed to BookOrderDetailViewModel, whose observed detail fills in the
 * picture and name. Star taps store a rating in starNum. Tapping the comment button sends the
 * order number, item id, rating and typed text back through the same view model. Its state-change
 * message is shown as a toast and closes the screen on success. initView must run before initData,
 * because it creates the view model that initData uses.
 */
package com.lorrinor.eduol.ui.bookshop

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.api.LoadState
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookOrderDetailViewModel
import com.lorrinor.eduol.ui.user.order.model.BookDetailDataBean

/**
 * @描述 自己订单去评价界面
 */
class BookCommentActivity : RxBaseActivity() {
    private lateinit var mBookOrderDetailViewModel: BookOrderDetailViewModel


    /**
     * The order matters: initData calls getData on the lateinit view model, which initView
     * assigns, so swapping these calls would throw on first access.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {
        mBookOrderDetailViewModel = ViewModelProviders.of(this)[BookOrderDetailViewModel::class.java]
        mBookOrderDetailViewModel.bookOrderDetail.observe(this, Observer { bookOrderDetail: BookDetailDataBean? -> setData(bookOrderDetail!!) })

        // Every state message is toasted, but the screen closes only if loadState is Success at
        // that moment, so after a failed submit the user stays and can retry.
        mBookOrderDetailViewModel.bookStateChange.observe(this, Observer { message: String ->
            Toast.makeText(this@BookCommentActivity, message, Toast.LENGTH_SHORT).show()
            if (mBookOrderDetailViewModel.loadState.value is LoadState.Success) {
                finish()
            }
        })
        findViewById<ImageView>(R.id.star1).setOnClickListener { selectStar(1) }
        findViewById<ImageView>(R.id.star2).setOnClickListener { selectStar(2) }
        findViewById<ImageView>(R.id.star3).setOnClickListener { selectStar(3) }
        findViewById<ImageView>(R.id.star4).setOnClickListener { selectStar(4) }
        findViewById<ImageView>(R.id.star5).setOnClickListener { selectStar(5) }

        findViewById<RTextView>(R.id.commentTextView).setOnClickListener {
            // Both values come from the loaded order detail, so this tap needs getData to have
            // delivered it first. Until then the tap does nothing.
            val detail = mBookOrderDetailViewModel.bookOrderDetail.value ?: return@setOnClickListener
            mBookOrderDetailViewModel.commentOrder(detail.orderNo, detail.itemId,
                    starNum, findViewById<EditText>(R.id.editTextView).text.toString())
        }
    }

    private fun initData() {
        // If the extra is absent, nothing is loaded, so the picture and name stay blank and the
        // comment tap is ignored.
        val orderId = intent.getStringExtra("orderId")
        if (orderId != null) {
            mBookOrderDetailViewModel.getData(orderId)
        }

    }


    private fun setData(bean: BookDetailDataBean) {
        Glide.with(this)
                .load(bean.picUrl)
                .into(findViewById<ImageView>(R.id.imageView))
        this.findViewById<TextView>(R.id.nameTextView).text = bean.kcname
        this.findViewById<TextView>(R.id.commentInfoTextView).text = "课程综合评分：1"
    }

    /**
     * Submitting without touching a star sends a rating of 1, though no star is marked selected
     * until selectStar runs.
     */
    private var starNum = 1

    /**
     * All five stars are cleared, then the first num are selected: num 3 lights stars 1–3. Num 0
     * or less leaves all cleared, and above 5 lights all five while starNum keeps the raw value.
     */
    fun selectStar(num: Int) {
        starNum = num
        findViewById<ImageView>(R.id.star1).isSelected = false
        findViewById<ImageView>(R.id.star2).isSelected = false
        findViewById<ImageView>(R.id.star3).isSelected = false
        findViewById<ImageView>(R.id.star4).isSelected = false
        findViewById<ImageView>(R.id.star5).isSelected = false

        if (num > 0) {
            findViewById<ImageView>(R.id.star1).isSelected = true
        }
        if (num > 1) {
            findViewById<ImageView>(R.id.star2).isSelected = true
        }
        if (num > 2) {
            findViewById<ImageView>(R.id.star3).isSelected = true
        }
        if (num > 3) {
            findViewById<ImageView>(R.id.star4).isSelected = true
        }
        if (num > 4) {
            findViewById<ImageView>(R.id.star5).isSelected = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_comment
    }
}
