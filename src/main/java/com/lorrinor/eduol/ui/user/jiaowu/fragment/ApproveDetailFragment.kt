/*
 * Shows the outcome of one application: a status label, a colour and an icon for passed, rejected
 * or waiting, plus the sender's name and send time. The bean comes in through the constructor or
 * through setData(data) and is kept in the data field. The private setData() then reads that field
 * and writes it into views found on the fragment's root view. initData triggers the first render,
 * and later calls to setData(data) re-render the same views in place.
 */
package com.lorrinor.eduol.ui.user.jiaowu.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.bean.ApplyStateDetailDataBean
import com.lorrinor.eduol.viewmodel.ViewModelFragment

class ApproveDetailFragment : ViewModelFragment {
    /**
     * Starts as a default bean, so the field is never null when the no-argument constructor is
     * used, and the render step can read applySate straight away.
     */
    private var data = ApplyStateDetailDataBean()

    constructor(data: ApplyStateDetailDataBean) {
        this.data = data
    }
    constructor()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_approve_detail
    }

    override fun initView() {
    }

    override fun initData() {
        setData()
    }

    fun setData(data: ApplyStateDetailDataBean) {
        this.data = data
        setData()
    }

    /**
     * Needs the view to exist, because requireView() throws IllegalStateException before the view
     * is created or after it is destroyed. Each branch sets only some views, so any view a branch
     * leaves alone keeps what the layout or an earlier render gave it.
     */
    private fun setData(): Unit = with(requireView()) {
        if (data.applySate == -1) { //无意义
            return
        }
        // A value other than PASS, REJECT or WAIT matches no branch, so only the sender's name and
        // time below get updated.
        when (data.applySate) {
            PASS -> {
                findViewById<TextView>(R.id.rejectTextView).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.rejectEditView).visibility = View.GONE
                findViewById<TextView>(R.id.applyToTimeTextView).text = data.applyToTime
                findViewById<TextView>(R.id.applyStateTextView).apply {
                    text = "已通过"
                    setTextColor(resources.getColor(R.color.messageGreen))
                }
                Glide.with(this@ApproveDetailFragment).load(R.mipmap.icon_jiaowu_apply_pass).into(findViewById<ImageView>(R.id.applyStateImageView))
                findViewById<TextView>(R.id.rejectEditView).text = data.applyReject
            }
            REJECT -> {
                findViewById<TextView>(R.id.rejectTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.rejectEditView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.applyStateTextView).apply {
                    text = "已驳回"
                    setTextColor(resources.getColor(R.color.red))
                }
                Glide.with(this@ApproveDetailFragment).load(R.mipmap.icon_jiaowu_apply_reject).into(findViewById<ImageView>(R.id.applyStateImageView))
                findViewById<TextView>(R.id.rejectEditView).text = data.applyReject

            }
            WAIT -> {
                findViewById<TextView>(R.id.rejectTextView).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.rejectEditView).visibility = View.GONE
                findViewById<TextView>(R.id.applyStateTextView).apply {
                    text = "审核中..."
                    setTextColor(resources.getColor(R.color.orange))
                }
                findViewById<TextView>(R.id.applyToTimeTextView).visibility = View.GONE
                Glide.with(this@ApproveDetailFragment).load(R.mipmap.icon_jiaowu_apply_wait).into(findViewById<ImageView>(R.id.applyStateImageView))
                findViewById<TextView>(R.id.rejectEditView).text = data.applyReject
            }

        }
        findViewById<TextView>(R.id.applyFromTimeTextView).text = data.applyFromTime
        findViewById<TextView>(R.id.applyFromNameTextView).text = data.applyFromName
    }

    /**
     * These codes are compared against data.applySate to pick the branch in setData.
     */
    companion object {
        const val PASS = 1
        const val REJECT = 2
        const val WAIT = 3
    }
}
