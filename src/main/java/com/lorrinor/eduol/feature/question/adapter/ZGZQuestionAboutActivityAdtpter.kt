/*
 * A RecyclerView adapter whose rows show a Data item's name, a summary line whose content depends
 * on the adapter-wide type, and a start button shown only when writed is true. Tapping start calls
 * onItemViewClick with the row position if isOpen is 1; otherwise it shows a toast asking the user
 * to sign up or register.
 */
package com.lorrinor.eduol.feature.question.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickLinear
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.model.question.Data

/**
 * type is fixed at construction and applies to every row; any value other than 5 to 9 leaves the
 * summary empty.
 */
class ZGZQuestionAboutActivityAdtpter(private val context: Context,
                                      val type: Int,
                                      private val list: List<Data>,
                                      private val onItemViewClickLinear: OnItemViewClickLinear) : RecyclerView.Adapter<ZGZQuestionAboutActivityAdtpter.ZGZQuestionAboutActivityAdtpterViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ZGZQuestionAboutActivityAdtpterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_zgz_question_about_activity_adtpter_viewholder, viewGroup, false)
        return ZGZQuestionAboutActivityAdtpterViewHolder(view)
    }

    inner class ZGZQuestionAboutActivityAdtpterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var start: TextView
        var info: TextView

        init {
            title = itemView.findViewById(R.id.title)
            start = itemView.findViewById(skin.support.R.id.start)
            // The summary TextView is found under the id view_stub.
            info = itemView.findViewById(R.id.view_stub)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ZGZQuestionAboutActivityAdtpterViewHolder, position: Int) {
        viewHolder.title.text = list[position].name
        // A new builder is made on each bind, so no text from a previous row carries over.
        val stringBuilder: StringBuilder = StringBuilder()

        when (type) {
            // Lists only the nonzero counts per question type, in a fixed order, and every label
            // after the single-choice slot carries a leading space. For example, radioNum 10,
            // judgeNum 5 and all others 0 give "单选：10 判断：5".
            5, 6 -> {
                if (list[position].radioNum != 0) {
                    stringBuilder.append("单选：")
                    stringBuilder.append(list[position].radioNum)
                }
                if (list[position].checkboxNum != 0) {
                    stringBuilder.append(" 多选：")
                    stringBuilder.append(list[position].checkboxNum)
                }
                if (list[position].judgeNum != 0) {
                    stringBuilder.append(" 判断：")
                    stringBuilder.append(list[position].judgeNum)
                }
                if (list[position].shortAnswerNum != 0) {
                    stringBuilder.append(" 简答：")
                    stringBuilder.append(list[position].shortAnswerNum)
                }
                if (list[position].uncertaintyNum != 0) {
                    stringBuilder.append(" 不定项：")
                    stringBuilder.append(list[position].uncertaintyNum)
                }
            }

            // Shows the exam-taker count, taken from collectNum.
            7,8 -> {
                stringBuilder.append("考试人数：")
                stringBuilder.append(list[position].collectNum)
            }

            // Only the label is appended; no count follows it.
            9 ->
                stringBuilder.append("错题数：")

        }
        viewHolder.title.text = list[position].name
        viewHolder.info.text = stringBuilder
        // Visibility is set both ways on every bind, so recycled holders do not keep the previous
        // row's state.
        viewHolder.start.visibility = if (list[position].writed) View.VISIBLE else View.GONE
        viewHolder.start.setOnClickListener {
            if (list[position].isOpen == 1) {
                onItemViewClickLinear.onItemViewClick(position)
            } else {
                ToastUtils.showShort("当前功能仅限浏览,请报名或注册后进行使用")
            }
        }
    }
}
