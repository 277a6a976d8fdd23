/*
 * Lists past score records, one row per ExanScoreBean, each showing a user name, a formatted score
 * and a record time.
 */
package com.lorrinor.eduol.feature.user.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.user.ExanScoreBean
import com.lorrinor.eduol.utils.MyUtils

class HistoricalRecordsAdapter(data: List<ExanScoreBean>) : BaseQuickAdapter<ExanScoreBean, BaseViewHolder>(R.layout.item_historical_records, data) {
    override fun convert(helper: BaseViewHolder, item: ExanScoreBean?) {
        try {
            // A null item throws here. The catch prints the error and leaves the row with whatever
            // text it already had. A null or empty name shows as "".
            helper.setText(R.id.tvClass, if (!TextUtils.isEmpty(item!!.sysUserName)) item.sysUserName else "")
            helper.setText(R.id.tvScore, MyUtils.showPices(item.examScore))
            helper.setText(R.id.tvDate, item.recordTime)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
