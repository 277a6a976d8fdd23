/*
 * Shows exam-registration records in a RecyclerView, one row per AppRegisterExamDataBean. Callers
 * push records through setData, which fills the adapter's own list and redraws every row.
 * onBindViewHolder then fills a recycled row from the record at its position and sets its click
 * handlers. Every click goes back to the single listener passed in: both detail views use the
 * two-argument onItemViewClick, while the print view uses the three-argument form with the
 * position given twice, so the listener can tell print from detail.
 */
package com.lorrinor.eduol.ui.user.baokao.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.baokao.model.AppRegisterExamDataBean

class RegisterExamRecycleViewAdapter2(
    val context: Context,
    private val itemChildClickListener: OnItemViewClickListener<AppRegisterExamDataBean>
) : RecyclerView.Adapter<RegisterExamRecycleViewAdapter2.RegisterExamRecycleViewAdapterViewHolder>() {
    /**
     * The adapter owns this list, and setData copies elements into it, so later changes to the
     * caller's list don't show until setData is called again.
     */
    private var mDataList: ArrayList<AppRegisterExamDataBean> = arrayListOf()


    /**
     * When isClear is true the rows are replaced; when false they are appended. For example, 10
     * rows followed by setData(false, five items) gives 15 rows. notifyDataSetChanged then rebinds
     * every row, with no per-item animation.
     */
    fun setData(isClear: Boolean, data: ArrayList<AppRegisterExamDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegisterExamRecycleViewAdapterViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.itemview_register_exam2_recycleview, parent, false)
        return RegisterExamRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RegisterExamRecycleViewAdapterViewHolder, position: Int) {
        holder.kaoqiTextView.text = mDataList[position].examDate
        holder.nameTextView.text = mDataList[position].name
        // The applied-subject count sits between a fixed prefix and suffix, so an applyExamNum of
        // 3 shows as prefix + "3" + suffix.
        holder.courseTextView.text = "已报考" + mDataList[position].applyExamNum + "科"
        holder.timeTextView.text = mDataList[position].applyCycle
        // getState 考试期号状态：0：已删除，1：未开始，2：进行中，3：已结束
        if (mDataList[position].state == 0) {
            holder.stateTextView.text = "已删除"
        } else if (mDataList[position].state == 1) {
            holder.stateTextView.text = "未开始"
        } else if (mDataList[position].state == 2) {
            holder.stateTextView.text = "进行中"
        } else if (mDataList[position].state == 3) {
            holder.stateTextView.text = "已结束"
        }

        // With an admission ticket the button row replaces the plain detail view
        if (mDataList[position].admissionTicket == 1) {
            holder.llbut.setVisibility(View.VISIBLE)
            holder.detailTextView.setVisibility(View.GONE)
        } else {
            holder.llbut.setVisibility(View.GONE)
            holder.detailTextView.setVisibility(View.VISIBLE)
        }
        // This handler and the one on detailTextView send the same event, so the listener need not
        // know which layout was showing.
        holder.tvDetail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(position, mDataList[position])
            }
        })

        holder.detailTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(position, mDataList[position])
            }
        })

        holder.tvprint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(position, position, mDataList[position])
            }
        })
    }

    /**
     * The row's views are looked up once in init, so binding does not repeat findViewById.
     */
    inner class RegisterExamRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootview = itemView
        var kaoqiTextView: TextView
        var nameTextView: TextView
        var courseTextView: TextView
        var timeTextView: TextView
        var stateTextView: TextView
        var detailTextView: TextView
        var tvDetail: RTextView
        var tvprint: RTextView
        var llbut: LinearLayout

        init {
            kaoqiTextView = itemView.findViewById(R.id.kaoqiTextView)
            nameTextView = itemView.findViewById(R.id.name_text_view)
            courseTextView = itemView.findViewById(R.id.course_text_view)
            timeTextView = itemView.findViewById(R.id.time_text_view)
            stateTextView = itemView.findViewById(R.id.state_text_view)
            tvDetail = itemView.findViewById(R.id.tvDetail)
            detailTextView = itemView.findViewById(R.id.detail_text_view)

            llbut = itemView.findViewById(R.id.llbut)

            tvprint = itemView.findViewById(R.id.tvprint)

        }
    }


}
