/*
 * Shows a list of course records as rows in the study screen. onCreateViewHolder inflates one row
 * layout and wraps it in ContentRecyclerViewItem, which finds the row's child views once.
 * onBindViewHolder then fills those views from the element at each position. Elements are typed T,
 * but each is cast to Data while binding, so the list must hold only Data objects. A tap on a row
 * is passed to the supplied OnItemViewClickListener with its position and element.
 */
package com.lorrinor.eduol.feature.study.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.model.user.Data

/**
 * 我的学习 的课程item管理
 */
class NewStudyRecycleViewAdapter<T>(
    val context: Activity,
    var list: List<T>,
    private val onItemViewClickListener: OnItemViewClickListener<T>
) :
    RecyclerView.Adapter<NewStudyRecycleViewAdapter.ContentRecyclerViewItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRecyclerViewItem {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the root layout params resolve against it.
        val view =
            LayoutInflater.from(context).inflate(R.layout.itemview_newstudy_fragment_recycleview_adapter, parent, false)
        return ContentRecyclerViewItem(view)
    }

    override fun getItemCount(): Int {
        // The count comes straight from list, so after list is replaced the adapter must be
        // notified for the rows to match.
        return this.list.size
    }

    override fun onBindViewHolder(holder: ContentRecyclerViewItem, position: Int) {
        // Throws ClassCastException if the element at this position is not a Data.
        val data = this.list[position] as Data
        holder.titleTextView.text = (list[position] as Data).kcname
        val options = RequestOptions()
            .placeholder(R.mipmap.default_bg)
            .error(R.mipmap.default_bg)
        // Glide ties the request to the Activity; default_bg is shown while the image loads and if
        // loading fails.
        val requestManager = Glide.with(context)
        requestManager
            .load((list[position] as Data).picUrl)
            .apply(options)
            .into(holder.image)
        holder.deadLineTextView.text = "到期时间:" + (list[position] as Data).etime
        holder.lastVideoTextView.text =
            if (TextUtils.isEmpty((list[position] as Data).videoName)) "" else "上次学到：" + (list[position] as Data).videoName
        // Reset on every bind because state 3 hides tvPoin and holders are reused; without it, a
        // row bound after a state-3 row would keep the badge hidden.
        holder.tvPoin.visibility = View.VISIBLE
        // States 0, 1 and 2 each set the dot drawable, badge text and badge color; 3 hides the
        // badge and uses the grey dot; any other value keeps the dot, text and color the recycled
        // holder already had.
        if (data.openCourseState == 0) {
            holder.tvPoinTitle.background = context.getDrawable(R.drawable.green_point_bg)
            holder.tvPoin.text = "正常开课"
            holder.tvPoin.setBackgroundColorNormal(Color.parseColor("#50AF50"))
        } else if (data.openCourseState == 1) {
            holder.tvPoinTitle.background = context.getDrawable(R.drawable.yellow_point_bg)
            holder.tvPoin.text = "重修课程"
            holder.tvPoin.setBackgroundColorNormal(Color.parseColor("#FFA500"))
        } else if (data.openCourseState == 2) {
            holder.tvPoinTitle.background = context.getDrawable(R.drawable.grey_point_bg)
            holder.tvPoin.text = "已失效"
            holder.tvPoin.setBackgroundColorNormal(Color.parseColor("#9C9DD8"))
        } else if (data.openCourseState == 3) {
            holder.tvPoin.visibility = View.GONE
            holder.tvPoinTitle.background = context.getDrawable(R.drawable.grey_point_bg)
        } else {
            holder.tvPoin.visibility = View.VISIBLE
        }

        // position is captured when the row is bound, and the element is read from list when the
        // tap happens.
        holder.parentView.setOnClickListener { onItemViewClickListener.onItemViewClick(position, list[position]) }

    }

    /**
     * Holds the row's views so findViewById runs once per inflated row, not on every bind.
     */
    class ContentRecyclerViewItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parentView: View = itemView
        var titleTextView: TextView = itemView.findViewById(R.id.title)
        var image: ImageView = itemView.findViewById(R.id.image)
        var deadLineTextView: TextView = itemView.findViewById(R.id.deadLineTimeTextView)
        var process: ProgressBar = itemView.findViewById(R.id.progress)
        var progressTextView: TextView = itemView.findViewById(R.id.progressTextView)
        var lastVideoTextView: TextView = itemView.findViewById(R.id.lastVideoTextView)
        var tvPoin: RTextView = itemView.findViewById(R.id.tvPoin)
        var tvPoinTitle: TextView = itemView.findViewById(R.id.tvPoinTitle)
    }
}
