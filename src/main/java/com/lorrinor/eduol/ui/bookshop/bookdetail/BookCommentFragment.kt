/*
 * Shows a book's comment list and rating summary, and offers buy and customer-service actions,
 * using the book detail held in a ViewModel shared with the host activity. finishCreateView runs
 * initView before initData, so the adapter exists before the observer can call setData. The click
 * handlers read the ViewModel only when tapped, after initData has assigned it. Each new
 * bookDetail value refills the list, the counts, the score and the five star bars, and a like on a
 * comment goes back to the ViewModel through clickup.
 */
package com.lorrinor.eduol.ui.bookshop.bookdetail

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.ui.bookshop.CommentDetailActivity
import com.lorrinor.eduol.ui.bookshop.OrderComfirmActivity
import com.lorrinor.eduol.ui.bookshop.adapter.BookCommentListRecycleViewAdapter
import com.lorrinor.eduol.ui.bookshop.dialog.KefuDialog
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.ui.bookshop.model.Comment
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookDeatilViewModel
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.StarProgressView

class BookCommentFragment : RxLazyFragment() {
    private lateinit var mBookCommentListRecycleViewAdapter: BookCommentListRecycleViewAdapter
    private lateinit var mBookDeatilViewModel: BookDeatilViewModel

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // The detail must have arrived first: the !! on bookDetail.value throws if the button is
        // tapped before the first value. The whole detail object goes to the order screen under
        // "data".
        view!!.findViewById<RTextView>(R.id.buyTextView).setOnClickListener {
            val intent = Intent(activity!!, OrderComfirmActivity::class.java)
            intent.putExtra("data",mBookDeatilViewModel.bookDetail.value!!)
            startActivity(intent)
        }
        view!!.findViewById<TextView>(R.id.commentTextView).setOnClickListener {

            // dismissOnTouchOutside(false) keeps the customer-service dialog open when the user
            // taps outside it.
            XPopup.Builder(activity!!).dismissOnTouchOutside(false).asCustom(
                KefuDialog(activity!!,object : OnItemViewClickListener<Any> {
                    override fun onItemViewClick(index: Int) {
                    }
                })
            ).show()

        }
        mBookCommentListRecycleViewAdapter =
            BookCommentListRecycleViewAdapter(activity!!,object : OnItemViewClickListener<Comment> {
                // The two-argument callback sends the comment's id to clickup on the shared
                // ViewModel.
                override fun onItemViewClick(position: Int, data: Comment) {
                    mBookDeatilViewModel.clickup(data.id)
                }

                // The three-argument callback opens the comment detail with the comment plus the
                // book's name and first photo URL. bookPhotoList[0] throws if the book has no
                // photos.
                override fun onItemViewClick(index: Int, position: Int, data: Comment) {
                    val intent = Intent(activity!!, CommentDetailActivity::class.java)
                    intent.putExtra("data",data)
                    intent.putExtra("bookname",mBookDeatilViewModel.bookDetail.value!!.name)
                    intent.putExtra("bookimg",mBookDeatilViewModel.bookDetail.value!!.bookPhotoList[0].url)
                    startActivity(intent)
                }
            })


        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mBookCommentListRecycleViewAdapter
            val layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
            this.setLayoutManager(layoutManager)
        }


    }

    private fun initData() {
        // Scoped to the activity, so this is the same ViewModel instance that BookDetailActivity
        // loads and BookInfoFragment observes.
        mBookDeatilViewModel =
            ViewModelProviders.of(activity!!).get(BookDeatilViewModel::class.java)
        // Bound to this fragment's lifecycle, so setData runs for the current value and for every
        // later one while the fragment is at least started.
        mBookDeatilViewModel.bookDetail.observe(this, Observer<BookListDataBean> {
            MyLog.Logd("BookInfoFragment get data is " + Gson().toJson(it))
            setData(it)
        })
    }


    private fun setData(it: BookListDataBean) {
        val comment = it.comment
        // A null or empty comment list leaves every view as laid out, including the score and the
        // star bars.
        if (comment != null && comment.isNotEmpty()) {
            mBookCommentListRecycleViewAdapter.setData(true, comment)
            // Both headers show the comment count; three comments, for example, give "评论（3） |
            // Comment" and "有3人评价".
            view!!.findViewById<TextView>(R.id.infoTextView).text = "评论（${comment.size}） | Comment"
            view!!.findViewById<TextView>(R.id.commentNumberTextView).text = "有${comment.size}人评价"

            view!!.findViewById<TextView>(R.id.scoreTextView).text =
                it.grade.score.toString()

            // Each bar receives its star count multiplied by its star value, with the overall
            // score as the second argument: fiveStar = 4 gives 20, and fourStar = 4 gives 16. The
            // score goes through toInt, so a fractional score such as 4.6 passes 4.
            view!!.findViewById<StarProgressView>(R.id.fiveStarProgressView).setNumberAndCount(
                5 * it.grade.fiveStar, it.grade.score.toInt()
            )

            view!!.findViewById<StarProgressView>(R.id.fourStarProgressView).setNumberAndCount(
                4 * it.grade.fourStar, it.grade.score.toInt()
            )

            view!!.findViewById<StarProgressView>(R.id.threeStarProgressView).setNumberAndCount(
                3 * it.grade.threeStar, it.grade.score.toInt()
            )

            view!!.findViewById<StarProgressView>(R.id.twoStarProgressView).setNumberAndCount(
                2 * it.grade.twoStar, it.grade.score.toInt()
            )

            // The one-star weight is 1, so the count is passed unmultiplied.
            view!!.findViewById<StarProgressView>(R.id.oneStarProgressView).setNumberAndCount(
                it.grade.oneStar, it.grade.score.toInt()
            )
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_book_comment_layout

    }
}
