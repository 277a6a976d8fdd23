/*
 * Shows a centered popup with a title, a message and a read-only table built from the given
 * CourseDataBean list. When the popup content is set up, initView fills the texts, styles the
 * table and binds the buttons. The back icon closes the popup, and the confirm tap is handed to
 * the caller's listener.
 */
package com.lorrinor.eduol.ui.user.jiaowu.dialog

import android.content.Context
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.style.FontStyle
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.bean.CourseDataBean
import kotlinx.android.synthetic.main.dialog_class_tip_middle_message.view.*

class ClassTipMiddleDialogComm(context: Context,
                               private var title: String,
                               private var content: String,
                               private var data: ArrayList<CourseDataBean>,
                               private var itemChildClickListener: OnItemViewClickListener<String>) : CenterPopupView(context) {
    // Assigned in initView, so reading it before the popup content is set up throws.
    private lateinit var table : SmartTable<CourseDataBean>

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_class_tip_middle_message
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initData()
    }

    private fun    initView(){
        titleTextView.setText(title)
        contentTextView.setText(content)
        backImageView.setOnClickListener {
            dismiss()
        }
        //设置标题栏样式
        var titlestyle  =  FontStyle()
        titlestyle.textColor = resources.getColor(R.color.appBlack)
        table = findViewById<SmartTable<CourseDataBean>>(R.id.smartTable)
        // Hides the table title and both sequence headers, so only column titles and cells show.
        table.config.isShowTableTitle = false
        table.config.isShowXSequence = false
        table.config.isShowYSequence = false
        table.config.columnTitleVerticalPadding = 40
        table.config.columnTitleStyle = titlestyle

        // The first column is fixed only after setData has filled tableData, and an empty column
        // list would make index 0 throw.
        table.setData(data)
        (table.tableData.columns[0] as Column<*>).setFixed(true)//条目固定


        comfirmTextView.setOnClickListener {
            // Reports position -1, and the popup is not dismissed here.
            itemChildClickListener.onItemViewClick(-1)
        }
    }

    private fun    initData(){
    }
}
