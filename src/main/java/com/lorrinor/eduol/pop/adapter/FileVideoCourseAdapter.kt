/*
 * Binds each FileVideoUrlBean into an item_file_video_course row whose title is the item's name
 * numbered from one.
 */
package com.lorrinor.eduol.pop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.study.FileVideoUrlBean

class FileVideoCourseAdapter(data: List<FileVideoUrlBean>) :
    BaseQuickAdapter<FileVideoUrlBean, BaseViewHolder>(R.layout.item_file_video_course, data) {
    override fun convert(helper: BaseViewHolder, item: FileVideoUrlBean) {
        // layoutPosition is zero-based, so position 0 shows "1    " followed by the name.
        helper.setText(R.id.tvTitle, "${helper.layoutPosition + 1}    ${item.name}")
    }
}
