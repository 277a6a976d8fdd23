/*
 * Binds each QQBean to a BaseQuickAdapter row, showing its name and code joined by a hyphen in the
 * tv_QQname text view.
 */
package com.lorrinor.eduol.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.degree.bean.QQBean

class DegreeQQAdapter(layoutResId: Int, data: List<QQBean>) : BaseQuickAdapter<QQBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QQBean) {
        helper.setText(R.id.tv_QQname, item.name + "-" + item.code)
    }
}
