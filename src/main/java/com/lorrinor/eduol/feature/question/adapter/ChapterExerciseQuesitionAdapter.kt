/*
 * Binds one chapter per quick-adapter row: its name, progress as questionCount/questionAllCount
 * (for example 3/20), and a record button shown only when seeResolution is true. Clicks on the
 * record and start buttons go to the adapter's child-click listener.
 */
package com.lorrinor.eduol.feature.question.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.question.ChapterExerciseQuesitionBean

class ChapterExerciseQuesitionAdapter(layoutResId: Int, data: List<ChapterExerciseQuesitionBean>) : BaseQuickAdapter<ChapterExerciseQuesitionBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ChapterExerciseQuesitionBean) {
        helper.setText(R.id.title, item.name)
        helper.setText(R.id.quesitionTotalNum, item.questionCount.toString() + "/" + item.questionAllCount)
        helper.setGone(R.id.tvRecodeQuesition, item.seeResolution)
        helper.addOnClickListener(R.id.tvRecodeQuesition)
        helper.addOnClickListener(R.id.start_quesition)
    }
}
