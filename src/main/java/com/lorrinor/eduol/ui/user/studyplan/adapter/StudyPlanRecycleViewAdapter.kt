/*
 * Shows a list of Row items in a RecyclerView, one inflated item layout per row with its course
 * name and record time. Taps on a row's seeTextView go to the supplied OnItemViewClickListener
 * with that row's position and Row.
 */
package com.lorrinor.eduol.ui.user.studyplan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.studyplan.model.Row

class StudyPlanRecycleViewAdapter(
    val context: Context, var data: List<Row>,
    private val itemChildClickListener: OnItemViewClickListener<Row>
) : RecyclerView.Adapter<StudyPlanRecycleViewAdapter.StudyPlanRecycleViewAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyPlanRecycleViewAdapterViewHolder {
        return StudyPlanRecycleViewAdapterViewHolder(
            LayoutInflater.from(context).inflate(R.layout.itemview_studyplan_adapter_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count is read from the current data list on every call.
        return data.size
    }

    override fun onBindViewHolder(holder: StudyPlanRecycleViewAdapterViewHolder, position: Int) {
        holder.apply {
            name.text = data[position].courseName
            time.text = data[position].recordTime
            seeTextView.setOnClickListener {
                // Position is captured at bind time, while data[position] is looked up only when
                // the tap happens.
                itemChildClickListener.onItemViewClick(position,data[position])
            }
        }

    }


    /**
     * The views are found once per holder and reused on every later bind.
     */
    inner class StudyPlanRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var name = itemView.findViewById<TextView>(R.id.name)
        var time = itemView.findViewById<TextView>(R.id.time)
        var seeTextView = itemView.findViewById<TextView>(R.id.seeTextView)
    }
}
