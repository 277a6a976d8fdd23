/*
 * Shows the student's current major, plan and class for a drop request and submits the typed text
 * through ChangeMajApplyViewModel. initView wires the submit click, creates the view model and
 * observes its loaded data and submit result, and initData then asks it to load.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.bean.MajorMsmByUserDataBean
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ChangeMajApplyViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_drop.*

class DropActivity : ViewModelActivity() {
    private lateinit var mChangeMajApplyViewModel: ChangeMajApplyViewModel
    override fun getLayoutId(): Int =
        R.layout.activity_drop

    override fun initView() {
        // The listener is set before the view model is assigned, which works because the lateinit
        // field is only read when a click happens.
        submitTextView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                mChangeMajApplyViewModel.submitDropMajApplyData(dropEditText.text.toString())
            }

        })
        mChangeMajApplyViewModel = ViewModelProviders.of(this).get(ChangeMajApplyViewModel::class.java)
        mChangeMajApplyViewModel.changeMajApplyData.observe(this, Observer { bean: MajorMsmByUserDataBean ->
            nameTextView.text = bean.student.majorName
            majTextView.text=bean.majorPlanName
            classTextView.text=bean.student.className
            submitTextView.isSelected=true
        })
        mChangeMajApplyViewModel.submitChangeMajApplyDataResult.observe(this, Observer { integer: Int? ->
            if (integer == null || integer != 1) {
                Toast.makeText(this@DropActivity, "提交错误", Toast.LENGTH_SHORT).show()
            } else {
                finish()
            }
        })
    }

    override fun initData() {
        // Relies on initView having assigned the lateinit view model; reading it earlier throws
        // UninitializedPropertyAccessException.
        mChangeMajApplyViewModel.getData()
    }
}
