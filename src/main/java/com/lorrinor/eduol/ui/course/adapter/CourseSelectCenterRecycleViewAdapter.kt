/*
 * Lists the classes offered under a major, with each row showing its name and a summary of
 * subjects and credits. Only the row's "see" button reacts to taps. It passes the position
 * captured at bind time and the matching bean to the listener. The adapter keeps no selection or
 * other state beyond the data list.
 */
package com.lorrinor.eduol.ui.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.course.model.ChangeProjectByMajorIdDataBean

/**
 * 班级选择
 */
class CourseSelectCenterRecycleViewAdapter(
    val context: Context,
    var data: MutableList<ChangeProjectByMajorIdDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<ChangeProjectByMajorIdDataBean>
) : RecyclerView.Adapter<CourseSelectCenterRecycleViewAdapter.CourseSelectCenterRecycleViewAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseSelectCenterRecycleViewAdapterViewHolder {
        return CourseSelectCenterRecycleViewAdapterViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.itemview_course_select_center_adapter_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CourseSelectCenterRecycleViewAdapterViewHolder, position: Int) {
        //设置名称
        holder.nameTextView.text = data[position].name
        // Joins the two counts into one line, so subCourseNum 5 and passCredit 20 display as "5科目
        // 20学分".
        holder.infoTextView.text = "${data[position].subCourseNum}科目  ${data[position].passCredit}学分"
        // Only this button is clickable, and the listener gets the whole bean so it can open that
        // class without looking it up again.
        holder.seeTextView.setOnClickListener {
            itemChildClickListener.onItemViewClick(position,data[position])
        }
    }

    /**
     * Binds the three child views once per holder, with the button typed as RTextView.
     */
    inner class CourseSelectCenterRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var seeTextView = itemView.findViewById<RTextView>(R.id.seeTextView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var infoTextView = itemView.findViewById<TextView>(R.id.infoTextView)
    }
}
