/*
 * Shows book comments in a RecyclerView, binding each Comment's avatar, nickname, text, time and
 * like count into a row. Avatars load through Glide, with the user head icon as both the
 * placeholder and the error image. The like count shows a blue or gray icon depending on
 * isClickUp; both icons are created once in init at 12dp. Taps on the like count and on the whole
 * row go to the supplied listener, along with the row's position and comment.
 */
package com.lorrinor.eduol.ui.bookshop.adapter

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.bookshop.model.Comment

/**
 * 书籍评论适配器
 */
class BookCommentListRecycleViewAdapter(val mContent: Context, val mOnItemViewClickListener: OnItemViewClickListener<Comment>) : RecyclerView.Adapter<BookCommentListRecycleViewAdapter.BookCommentItemViewHander>() {

    private var mDataList: ArrayList<Comment> = arrayListOf()
    private val options: RequestOptions = RequestOptions.errorOf(R.mipmap.book_user_head_icon)
            .placeholder(R.mipmap.book_user_head_icon)
    private var drawableCache = HashMap<String, Drawable>()
    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are set once here and
     * every row reuses the cached drawables.
     */
    init {
        mContent.getDrawable(R.mipmap.good)!!.apply {
            setBounds(Rect(0, 0, 12.dp2px(), 12.dp2px()))
            drawableCache["blue"] = this
        }
        mContent.getDrawable(R.mipmap.nogood2)!!.apply {
            setBounds(Rect(0, 0, 12.dp2px(), 12.dp2px()))
            drawableCache["gray"] = this
        }
    }

    /**
     * When isClear is true the list is replaced; when it is false, data is appended after the rows
     * already shown. Either way, every row is rebound.
     */
    fun setData(isClear: Boolean, data: ArrayList<Comment>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : BookCommentListRecycleViewAdapter.BookCommentItemViewHander {


        val itemView = LayoutInflater.from(mContent).inflate(R.layout.itemview_bookcomment_item_layout, parent, false)

        return BookCommentItemViewHander(itemView)
    }

    override fun onBindViewHolder(holder: BookCommentItemViewHander, position: Int) {

        Glide.with(mContent)
                .load(mDataList[position].photoUrl)
                .apply(options)
                .into(holder.userHeadImageView)
        holder.userNameTextView.text = mDataList[position].nickName
        holder.userCommentTextView.text = mDataList[position].content
        holder.timeTextView.text = mDataList[position].createTime
        holder.goodNumTextView.text = mDataList[position].diggUp.toString()
        // Both branches set the icon because rows are recycled; leaving one out would keep the
        // previous comment's icon.
        if (mDataList[position].isClickUp) {
            holder.goodNumTextView.setCompoundDrawables(drawableCache["blue"], null, null, null)
        } else {
            holder.goodNumTextView.setCompoundDrawables(drawableCache["gray"], null, null, null)
        }
        // The listener captures the position when the row is bound and reads the comment from the
        // list when tapped.
        holder.goodNumTextView.setOnClickListener {
            mOnItemViewClickListener.onItemViewClick(position, mDataList[position])
        }

        // Row taps use the three-argument call with a leading 1, while like-count taps use the
        // two-argument call, so the listener receives them through different methods.
        holder.rootview.setOnClickListener {
            mOnItemViewClickListener.onItemViewClick(1, position, mDataList[position])
        }

    }

    override


    fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Rounds dp to pixels. At density 3.0, 12 gives 12*3+0.5 = 36.5, which is truncated to 36.
     */
    private fun Int.dp2px(): Int {
        val scale: Float = mContent.resources.displayMetrics.density
        return (this * scale + 0.5f).toInt()
    }

    /**
     * Looks up each child view once when the row is created, so binding only has to set values.
     */
    class BookCommentItemViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View
        var userHeadImageView: ImageView//用户头像
        var userNameTextView: TextView//用户名
        var userCommentTextView: TextView//用户评论内容
        var timeTextView: TextView //时间
        var goodNumTextView: TextView //点赞数量

        init {
            this.rootview = itemView
            this.userHeadImageView = itemView.findViewById(R.id.userHeadImageView)
            this.userNameTextView = itemView.findViewById(R.id.userNameTextView)
            this.userCommentTextView = itemView.findViewById(R.id.userCommentTextView)
            this.timeTextView = itemView.findViewById(R.id.timeTextView)
            this.goodNumTextView = itemView.findViewById(R.id.goodNumTextView)
        }
    }

}
