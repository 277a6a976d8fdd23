/*
 * Shows one comment passed in the launching intent: reviewer name, avatar, score text, content and
 * five star views lit to match the score. It then takes optional book name and image extras.
 * initViews runs initData, which fills the comment views through setData.
 */
package com.lorrinor.eduol.ui.bookshop

import android.os.Bundle
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.model.Comment
import kotlinx.android.synthetic.main.activity_comment_detail.*

class CommentDetailActivity : RxBaseActivity() {
    override fun getLayoutId() =  R.layout.activity_comment_detail

    override fun initViews(savedInstanceState: Bundle?) {

        initData()
    }

    private fun initData() {
        val commentData = intent.getSerializableExtra("data")
        // The `is Comment` check also rejects null, so a missing or wrong-typed "data" extra
        // leaves the comment views untouched.
        if (commentData != null && commentData is Comment) {
            setData(commentData)
        }

        val name = intent.getStringExtra("bookname")
        val url = intent.getStringExtra("bookimg")
        if (name != null) {
            // This runs after setData, so a "bookname" extra overwrites the commenter's nickname
            // in the same TextView.
            userNameTextView.text = name

        }
        if (url != null) {
            Glide.with(this).load(url).into(imageView)

        }
    }

    private fun setData(commentData: Comment) {
        userNameTextView.text = commentData.nickName
        Glide.with(this).load(commentData.photoUrl).into(headImageView)
        commentInfoTextView.text = commentData.score.toString()
        contentTextView.text = commentData.content

        //已选择的星星
        selectStar(commentData.score.toInt())

    }

    // Clears all five stars, then selects the first num. For example, num 3 lights star1 to star3,
    // num 0 or less lights none, and num 5 or more lights all five.
    private fun selectStar(num: Int) {
        star1.isSelected = false
        star2.isSelected = false
        star3.isSelected = false
        star4.isSelected = false
        star5.isSelected = false

        if (num > 0) {
            star1.isSelected = true
        }
        if (num > 1) {
            star2.isSelected = true
        }
        if (num > 2) {
            star3.isSelected = true
        }
        if (num > 3) {
            star4.isSelected = true
        }
        if (num > 4) {
            star5.isSelected = true
        }
    }
}
