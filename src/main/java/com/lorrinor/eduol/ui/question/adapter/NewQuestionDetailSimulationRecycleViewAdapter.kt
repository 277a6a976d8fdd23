/*
 * Binds a list of QuestionAboutLocalBean papers into RecyclerView rows, each showing the paper's
 * name, its participant count and its valid count. Tapping the count opens a CountPop anchored to
 * it through XPopup. The start button passes the row's position and bean to the supplied
 * OnItemViewClickListener. The record button opens QuestionRecodeActivity only when
 * isSeeResolution is true, and shows a toast otherwise. The name sent to that activity comes from
 * subName, so call subName before records are opened, or the extra is an empty string.
 */
package com.lorrinor.eduol.ui.question.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.pop.CountPop
import com.lorrinor.eduol.ui.question.QuestionRecodeActivity
import com.lorrinor.eduol.utils.EduolGetUtil

class NewQuestionDetailSimulationRecycleViewAdapter(
        val context: Context, var data: List<QuestionAboutLocalBean>,
        private val itemChildClickListener: OnItemViewClickListener<QuestionAboutLocalBean>) :
        RecyclerView.Adapter<NewQuestionDetailSimulationRecycleViewAdapter.NewQuestionDetailSimulationRecycleViewAdapterViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewQuestionDetailSimulationRecycleViewAdapterViewHolder =
            NewQuestionDetailSimulationRecycleViewAdapterViewHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.itemview_question_simulation_type_adapter_layout,
                            parent, false))


    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: NewQuestionDetailSimulationRecycleViewAdapterViewHolder, position: Int) {
        holder.nameTextView.text = data[position].paperName
        // The count view is shown only when dlId differs from 9241 and ruleId is 1. It is hidden
        // when ruleId is 2, or whenever dlId is 9241.
        if (BaseApplication.getInstance().dlId != 9241) {
            if (data[position].ruleId == 1) {
                holder.tvCount.visibility = View.VISIBLE
            } else if (data[position].ruleId == 2) {
                holder.tvCount.visibility = View.GONE
            }
        } else {
            holder.tvCount.visibility = View.GONE
        }
        holder.tvpoplerNumber.text = "考试人数:" + data[position].didUserCount
        // Converting the count to text makes setText take the CharSequence overload, so the
        // integer is never read as a string resource id.
        holder.tvCount.text = data[position].validCount.toString() + ""
        holder.tvCount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A fresh popup is built on each tap and seeded with the bean's current
                // validCount, so it shows the value in data at click time.
                val pop = CountPop(holder.tvCount.context, 3)
                pop.setNumber(data[position].validCount)
                XPopup.Builder(holder.tvCount.context)
                        .atView(holder.tvCount)
                        .asCustom(pop)
                        .show()
            }

        })
        // The record button's background and text colour follow the same isSeeResolution flag that
        // its click handler checks, so a grey button is one that only shows the toast.
        if (data[position].isSeeResolution) {
            holder.tvRecode.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_start))
            holder.tvRecode.setTextColor(Color.parseColor("#1C2385"))
        } else {
            holder.tvRecode.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_start_record_gray_r12))
            holder.tvRecode.setTextColor(Color.parseColor("#dddddd"))
        }
        // The listener captures position at bind time and reports that index together with the
        // bean found there in data.
        holder.startTextView.setOnClickListener { itemChildClickListener.onItemViewClick(position, data[position]) }
        holder.tvRecode.setOnClickListener {
            if (data[position].isSeeResolution) {
                EduolGetUtil.entryFeature(14)
                context.startActivity(Intent(context, QuestionRecodeActivity::class.java).putExtra("id", data[position].id).putExtra("name", name))
            } else {
                Toast.makeText(context, "当前没有做题记录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * This field is read only when the record button is tapped, and it stays empty until subName
     * assigns it.
     */
    private var name="";
    fun subName(subname:String){
        this.name=subname
    }

    /**
     * Looks up the row's child views once per inflated layout, so every later bind of a recycled
     * row reuses these references.
     */
    inner class NewQuestionDetailSimulationRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.icon)
        var nameTextView = itemView.findViewById<TextView>(R.id.name)
        var startTextView = itemView.findViewById<TextView>(R.id.tv_start)
        var tvRecode: TextView = itemView.findViewById<TextView>(R.id.tvRecode)
        var tvCount = itemView.findViewById<TextView>(R.id.tvCount)
        var tvpoplerNumber = itemView.findViewById<TextView>(R.id.tvpoplerNumber)
    }
}
