/*
 * RecyclerView adapter that lists SigPracticeData items, showing each one's name and
 * correct-over-total count, plus a warning icon and a remaining-count line for ruleId 2. Row taps
 * go to itemChildClickListener with the position and the item, while taps on the warning area open
 * a CountPop carrying the item's zsdMsg. data is a public var read on every bind, so a replaced
 * list shows only after the caller notifies the adapter.
 */
package com.lorrinor.eduol.ui.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.model.question.SigPracticeData
import com.lorrinor.eduol.pop.CountPop

/**
 * 知识点测评Adapter
 */
class KnowledgePointEvaluationRecycleViewAdapter(val context: Context, var data: List<SigPracticeData>, private val itemChildClickListener: OnItemViewClickListener<SigPracticeData>) : RecyclerView.Adapter<KnowledgePointEvaluationRecycleViewAdapter.KnowledgePointEvaluationRecycleViewAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgePointEvaluationRecycleViewAdapterViewHolder =
            KnowledgePointEvaluationRecycleViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_knowledge_adapter_layout, parent, false))

    /**
     * Holds the row's views, looked up once at creation, so binding makes no findViewById calls.
     */
    inner class KnowledgePointEvaluationRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var nameTextView = itemView.findViewById<TextView>(R.id.textView2)
        var infoTextView = itemView.findViewById<TextView>(R.id.textView4)
        var tv_count = itemView.findViewById<TextView>(R.id.tv_count)
        var iv_wran = itemView.findViewById<ImageView>(R.id.iv_wran)
        var rl_warn = itemView.findViewById<RelativeLayout>(R.id.rl_warn)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: KnowledgePointEvaluationRecycleViewAdapterViewHolder, position: Int) {
        holder.nameTextView.text = data[position].name
        // Shows correctNum/allQuestionNum, e.g. 3 correct out of 10 gives 3/10.
        holder.infoTextView.text = "${data[position].correctNum}/${data[position].allQuestionNum}"
        // Other ruleId values change neither view, so a recycled row keeps its earlier visibility.
        if (data[position].ruleId == 2) {
            holder.iv_wran.visibility = View.VISIBLE
            holder.tv_count.visibility = View.VISIBLE
        } else if (data[position].ruleId == 1) {
            holder.iv_wran.visibility = View.GONE
            holder.tv_count.visibility = View.GONE
        }
        // This text is always set, even while the view is hidden; e.g. validCount 2 and count 5
        // read as 2/5 after the label.
        holder.tv_count.setText("剩余有效次数" + data[position].validCount + "/" + data[position].count)
        // The position is captured at bind time and passed along with the item at that index.
        holder.rootView.setOnClickListener {
            itemChildClickListener.onItemViewClick(position, data[position])
        }
        // The popup is anchored at iv_wran rather than at the tapped rl_warn.
        holder.rl_warn.setOnClickListener {
            val pop = CountPop(context, 5)
            pop.setCotent(data[position].zsdMsg)
            XPopup.Builder(context)
                    .atView(holder.iv_wran)
                    .asCustom(pop).show()
        }
    }


}
