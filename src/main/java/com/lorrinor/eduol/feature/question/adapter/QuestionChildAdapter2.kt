/*
 * A plain RecyclerView adapter that lists QuestionAboutLocalBean papers. Each row shows the title,
 * an analysis button when isSeeResolution is set, a test button when isWrited is set, and an info
 * line for rows flagged through allScore. Button taps reach the supplied OnItemChildClickListener
 * with an action code and the row position, but only for rows whose isOpen is 1; other rows show a
 * toast instead.
 */
package com.lorrinor.eduol.feature.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemChildClickListener
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean

class QuestionChildAdapter2(val context: Context, private var data: List<QuestionAboutLocalBean>,
                            private val itemChildClickListener: OnItemChildClickListener) : RecyclerView.Adapter<QuestionChildAdapter2.QuestionChildAdapterViewHolder>() {

    fun getData(): List<QuestionAboutLocalBean> {
        return data
    }

    /**
     * This only swaps the list reference. Rows redraw once the caller notifies the adapter, and
     * getItemCount follows the new list from then on.
     */
    fun setData(data: List<QuestionAboutLocalBean>) {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionChildAdapterViewHolder {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_question_child, parent, false)
        return QuestionChildAdapterViewHolder(view)
    }

    inner class QuestionChildAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rtvAnalysis: TextView
        var rtvTest: TextView
        var title: TextView
        var info: TextView

        init {
            rtvAnalysis = itemView.findViewById(R.id.rtv_item_question_analysis)
            rtvTest = itemView.findViewById(R.id.rtv_item_question_test)
            title = itemView.findViewById(R.id.tv_item_question_title)
            info = itemView.findViewById(R.id.info)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: QuestionChildAdapterViewHolder, position: Int) {
        holder.title.text = data[position].paperName
        if (data[position].isSeeResolution) {
            holder.rtvAnalysis.visibility = View.VISIBLE
        } else {
            holder.rtvAnalysis.visibility = View.GONE
        }
        if (data[position].isWrited) {
            holder.rtvTest.visibility = View.VISIBLE
        } else {
            holder.rtvTest.visibility = View.GONE
        }
        // Only an allScore of exactly 10086 shows questionContent in info. Any other value hides
        // the line, so a recycled holder does not keep another row's text.
        if (data[position].allScore == 10086) {
            holder.info.text = data[position].questionContent
            holder.info.visibility = View.VISIBLE
        } else {
            holder.info.visibility = View.GONE
        }
        // Action code 1 stands for the analysis button and 2 for the test button; the listener
        // gets the code together with the bound position.
        holder.rtvAnalysis.setOnClickListener {
            if (data[position].isOpen == 1) {
                itemChildClickListener.onItemChildClick(1, position)
            } else {
                ToastUtils.showShort("当前功能仅限浏览,请报名或注册后进行使用")
            }
        }
        holder.rtvTest.setOnClickListener {
            if (data[position].isOpen == 1) {
                itemChildClickListener.onItemChildClick(2, position)
            } else {
                ToastUtils.showShort("当前功能仅限浏览,请报名或注册后进行使用")
            }
        }
    }

}
