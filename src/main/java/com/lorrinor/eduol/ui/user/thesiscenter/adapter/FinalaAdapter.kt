/*
 * Renders a list of student materials, where each row's title, file name, icon and pass badge
 * depend on the material's type code (1, 2, 6 or 7). convert first picks a Word or PDF icon from
 * the URL's file extension, and then the type branch decides whether that icon is shown and how
 * the name is cut from the URL. Every bind also wires the task view so that a click hands the
 * row's item to the listener stored by setOnClick. Types outside 1, 2, 6 and 7 get only that click
 * wiring and nothing else.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial

class FinalaAdapter(var context: Context, layoutResId: Int, data: List<StudentMaterial>?)
    : BaseQuickAdapter<StudentMaterial, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds the listener stored by setOnClick and stays null until it is called. It is read at
     * click time, so a listener set after rows are bound still receives clicks.
     */
    private var onClick: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: StudentMaterial) {
        // The icon stays null for URLs that end in neither .doc/.docx nor .pdf, so types 2, 6 and
        // 7 then clear the left icon of the name view.
        var drawable: Drawable? = null
        if (item.materialUrl.endsWith(".docx") || item.materialUrl.endsWith(".doc")) {
            drawable = context.resources.getDrawable(R.mipmap.icon_word)
            // setCompoundDrawables draws a drawable using its existing bounds, so the bounds are
            // set here to the drawable's own minimum size.
            drawable!!.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        } else if (item.materialUrl.endsWith(".pdf")) {
            drawable = context.resources.getDrawable(R.mipmap.icon_pdf)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        when (item.type) {
            // Type 1 shows the full URL as the name, in 12sp text with no icon, and puts passTime
            // into the task view. The pass badge is always hidden for this type.
            1 -> {
                helper.setText(R.id.tv_pdf_title, "论文选题")
                helper.getView<TextView>(R.id.tv_pdf_name).setTextSize(12f)
                helper!!.getView<TextView>(R.id.tv_pdf_name).setCompoundDrawables(null, null, null, null)
                helper!!.setTextColor(R.id.tv_task, context!!.resources.getColor(R.color.text_333333))
                helper!!.setText(R.id.tv_task, item!!.passTime.toString() + "")
                helper!!.setVisible(R.id.tv_pass, false)
                helper!!.setText(R.id.tv_pdf_name, item!!.materialUrl)
            }
            // Type 2 hides the pass badge whatever the value of pass is.
            2 -> {
                helper!!.setVisible(R.id.tv_pass, false)
                helper!!.getView<TextView>(R.id.tv_pdf_name)!!.setCompoundDrawables(drawable, null, null, null)
                helper!!.setText(R.id.tv_pdf_title, "开题报告")
                val url = item!!.materialUrl
                if (url != null) {
                    // The shown name is the text between the last "/" and the first "_" after it. For
                    // example, ".../files/plan_2041.pdf" shows "plan". If there is no "_" after
                    // the last "/", the whole file name is shown.
                    val start = url.lastIndexOf("/") + 1
                    val end = url.indexOf("_", start)
                    val substring = if (end < 0) url.substring(start) else url.substring(start, end)
                    helper!!.setText(R.id.tv_pdf_name, substring)
                }
            }
            6 -> {
                // The badge is visible only when pass is 1, and its text and green colour are set
                // only in that case.
                helper!!.setVisible(R.id.tv_pass, item!!.pass == 1)
                if (item!!.pass == 1) {
                    helper!!.setText(R.id.tv_pass, "通过")
                    helper!!.setTextColor(R.id.tv_pass, context!!.resources.getColor(R.color.text_28C445))
                }
                helper!!.getView<TextView>(R.id.tv_pdf_name)!!.setCompoundDrawables(drawable, null, null, null)
                helper!!.setText(R.id.tv_pdf_title, "论文报告")
                val url = item!!.materialUrl
                if (url != null) {
                    // If the URL has no "/", lastIndexOf returns -1 and start becomes 0, so
                    // "report_v2.pdf" shows "report".
                    val start = url.lastIndexOf("/") + 1
                    val end = url.indexOf("_", start)
                    val substring = if (end < 0) url.substring(start) else url.substring(start, end)
                    helper!!.setText(R.id.tv_pdf_name, substring)
                }
            }
            // Type 7 follows the same steps as type 6, with a different title.
            7 -> {
                helper!!.setVisible(R.id.tv_pass, item!!.pass == 1)
                if (item!!.pass == 1) {
                    helper!!.setText(R.id.tv_pass, "通过")
                    helper!!.setTextColor(R.id.tv_pass, context!!.resources.getColor(R.color.text_28C445))
                }
                helper!!.getView<TextView>(R.id.tv_pdf_name)!!.setCompoundDrawables(drawable, null, null, null)
                helper!!.setText(R.id.tv_pdf_title, "成绩评定表")
                val url = item!!.materialUrl
                if (url != null) {
                    val start = url.lastIndexOf("/") + 1
                    val end = url.indexOf("_", start)
                    val substring = if (end < 0) url.substring(start) else url.substring(start, end)
                    helper!!.setText(R.id.tv_pdf_name, substring)
                }
            }
            else -> {
            }
        }
        //任务按钮点击回调
        helper.getView<View>(R.id.tv_task).setOnClickListener(object : View.OnClickListener {
            // This listener is replaced on every bind and captures that bind's item, so a recycled
            // row reports the item it currently shows.
            override fun onClick(v: View?) {
                if (onClick != null) {
                    onClick!!.onItemListener(item)
                }
            }

        })
    }

    /**
     * The callback receives the StudentMaterial of the row whose task view was clicked.
     */
    interface OnItemClickListener {
        fun onItemListener(mater: StudentMaterial)
    }

    /**
     * Replaces any listener stored earlier; only one listener is kept at a time.
     */
    fun setOnClick(onClick: OnItemClickListener) {
        this.onClick = onClick
    }

}
