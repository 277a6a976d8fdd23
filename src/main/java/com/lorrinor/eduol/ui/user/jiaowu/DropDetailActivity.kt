/*
 * Shows the details of one application without a course list. initData takes applyId, state and
 * type from the intent, and ApproveDetailViewModel loads the record. The observer from initView
 * writes the serial number, major, plan, class and public message into text views, then
 * setOtherData fills the approval header and the ApproveDetailFragment. initView has to run first,
 * because initData uses the view model it assigns.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.bean.ApplyStateDetailDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyInfoDataBean
import com.lorrinor.eduol.ui.user.jiaowu.fragment.ApproveDetailFragment
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ApproveDetailViewModel
import com.lorrinor.eduol.ui.user.jiaowu.widget.ApproveHeadView
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class DropDetailActivity : ViewModelActivity() {

    private lateinit var mApproveDetailViewModel : ApproveDetailViewModel
    override fun initView() {
        mApproveDetailViewModel = ViewModelProviders.of(this).get(ApproveDetailViewModel::class.java)
        mApproveDetailViewModel.getApproveData().observe(this,Observer {
            findViewById<TextView>(R.id.noTextView).text = "申请编号 ${it.serialNumber}"
            findViewById<TextView>(R.id.majTextView).text = "所在专业 ${it.majorName}"
            findViewById<TextView>(R.id.majPlanTextView).text = "专业计划 ${it.majorPlan}"
            findViewById<TextView>(R.id.classTextView).text = "所在班级 ${it.className}"
            findViewById<TextView>(R.id.reasonTextView).text = it.publicMes
            setOtherData(it)

        })
    }

    override fun initData() {
        // Missing extras read as -1 and stop the method before any load, so the observer never
        // fires. This state comes from the intent and is passed to getData; setOtherData switches
        // on the loaded record's own state instead.
        val applyId = intent.getIntExtra("applyId",-1)
        if (applyId == -1){
            return
        }
        val state = intent.getIntExtra("state",-1)
        if (state == -1){
            return
        }
        val type = intent.getIntExtra("type",-1)
        if (type == -1){
            return
        }
        mApproveDetailViewModel.getData(applyId,state,type)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drop_detail
    }

    private fun setOtherData(it: StudentApplyInfoDataBean) {
        // The header gets the student name, the college label and the raw state. The fragment
        // below gets the same name plus recordTime.
        findViewById<ApproveHeadView>(R.id.approveHeadView).setData(it.stuName,"所属院校 : ${it.collegeName}",it.state,"")
        // Default applySate WAIT and empty applyToTime stand for state 0 and for any unmatched state.
        val dataBean = ApplyStateDetailDataBean(ApproveDetailFragment.WAIT,it.stuName,it.recordTime,"","审批主管")
        // State 1 maps to PASS and copies processTime as applyToTime; state 2 maps to REJECT and carries
        // the reject reason.
        when(it.state){
            0 ->{
                dataBean.applySate = ApproveDetailFragment.WAIT
            }
            1 ->{
                dataBean.applySate = ApproveDetailFragment.PASS
                dataBean.applyToTime = it.processTime

            }
            2 ->{
                dataBean.applySate = ApproveDetailFragment.REJECT
                dataBean.applyReject = it.reason

            }
        }
        // The layout must hold an ApproveDetailFragment with this id, or the cast throws.
        val approveDetailFragment = supportFragmentManager.findFragmentById(R.id.approveDetailFragment) as ApproveDetailFragment
        approveDetailFragment.setData(dataBean)
    }
}
