/*
 * Binds each practice-grade record to a row that shows the sub-course image, name, score, dates
 * and a graded or not-graded label, and reports row taps to the supplied listener with the
 * position and record. onCreateViewHolder inflates the row layout, and the holder looks up its
 * views once, so onBindViewHolder only sets text, images and the click listener on each bind. The
 * adapter reads `data` directly, so a replaced or changed list shows only after the caller
 * notifies the adapter.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean

class PrectiseGradeRecycleViewAdapter(
    val context: Context,
    var data: List<PracticeGradeDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<PracticeGradeDataBean>
) :
    RecyclerView.Adapter<PrectiseGradeRecycleViewAdapter.PrectiseGradeRecycleViewAdapterViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrectiseGradeRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_grade_adapter_layout, parent, false)
        return PrectiseGradeRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PrectiseGradeRecycleViewAdapterViewHolder, position: Int) {
        // Glide loads the image asynchronously; loading into the same ImageView of a recycled
        // holder replaces its earlier request.
        Glide.with(context).load(data[position].subCourseUrl).into(holder.imageView)
        holder.nameTextView.text = data[position].subCourseName
        // The score gets the suffix 分 (points), so a score of 85 shows as "85分".
        holder.gradeTextView.text = data[position].score.toString() + "分"
        // payState 1 shows four lines, starting with material name and application time; any other
        // value shows only payment and submit time, and both branches set the text so a recycled
        // row keeps nothing from its last bind.
        if (data[position].payState == 1) {
            holder.infoTextView.text = "实践材料：" + data[position].name + "\n申请时间：" + data[position].recordTime + "\n缴费时间：" + data[position].payTime + "\n提交时间：" + data[position].passTime
        } else {
            holder.infoTextView.text = "缴费时间：" + data[position].payTime + "\n提交时间：" + data[position].passTime
        }
        // Any score above zero counts as graded; zero or below shows 未批改 (not graded).
        if (data[position].score > 0) {
            holder.statusTextView.text = "已批改"
        } else {
            holder.statusTextView.text = "未批改"
        }
        // The listener captures the position passed to this bind, and each bind replaces the
        // listener set on the recycled row.
        holder.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemViewClick(position, data[position])
                }
            }
        })
    }

    inner class PrectiseGradeRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.imageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var infoTextView = itemView.findViewById<TextView>(R.id.infoTextView)
        var gradeTextView = itemView.findViewById<TextView>(R.id.gradeTextView)
        var statusTextView = itemView.findViewById<RTextView>(R.id.statusTextView)
    }
}
