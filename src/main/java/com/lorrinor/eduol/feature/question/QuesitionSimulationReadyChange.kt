package com.lorrinor.eduol.feature.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.question.ReadyQuesitionSimulationBean

class QuesitionSimulationReadyChange(layoutResId: Int, data: List<ReadyQuesitionSimulationBean>) : BaseQuickAdapter<ReadyQuesitionSimulationBean, BaseViewHolder>(layoutResId, data){
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: ReadyQuesitionSimulationBean) {
        // Shows progress as done/valid. For example, didUserCount 3 and validCount 20 display
        // "3/20".
        helper.setText(R.id.tvChapterNum, java.lang.String.format("%s/%s", item.didUserCount, item.validCount))
        helper.setText(R.id.tvTitle, item.title)
    }
}
