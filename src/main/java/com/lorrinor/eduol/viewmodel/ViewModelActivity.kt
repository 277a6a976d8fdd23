/*
 * Base activity that splits setup into initView followed by initData, and offers a bottom sheet of
 * CommonDialogDataBean items shown through XPopup.
 */
package com.lorrinor.eduol.viewmodel

import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.dialog.CommonButtomDialog

abstract class ViewModelActivity : RxBaseActivity() {

    /**
     * initView runs before initData, so data loading can rely on views already being set up.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    abstract fun initView()

    abstract fun initData()

    fun showButtomDialog(title: String,  mData: ArrayList<CommonDialogDataBean>, itemChildClickListener: OnItemViewClickListener<HashSet<Int>>, isMutable: Boolean = false, isHaveContent: Boolean = false, contentRetract: Boolean = true) {

        XPopup.Builder(this).asCustom(CommonButtomDialog(this, title,   mData,   itemChildClickListener, isMutable, isHaveContent, contentRetract)).show()
    }
}
