/*
 * Shows the details of one major change application. initData reads the apply id, state and type
 * from the intent and asks the view model to load them. The observer set up in initView fills in
 * the current and new majors and their graduation credits. It then passes the record to
 * setOtherData, which fills the header view and the embedded approval-progress fragment.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.bean.ApplyStateDetailDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyInfoDataBean
import com.lorrinor.eduol.ui.user.jiaowu.fragment.ApproveDetailFragment
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ApproveDetailViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_change_maj_detail.*

class ChangeMajDetailActivity : ViewModelActivity() {

    // Assigned in initView, which therefore has to run before initData calls getData on it.
    private lateinit var mApproveDetailViewModel : ApproveDetailViewModel
    override fun getLayoutId(): Int {
        return R.layout.activity_change_maj_detail
    }

    override fun initView() {
        mApproveDetailViewModel = ViewModelProviders.of(this).get(
            ApproveDetailViewModel::class.java)
        // Each loaded record refreshes all text fields and then the header and progress fragment.
        mApproveDetailViewModel.getApproveData().observe(this, Observer {
            noTextView.text = "申请编号   "  + it.serialNumber
            majTextView.text = "当前专业   "  + it.oldMajorName
            majScoreTextView.text = "专业毕业学分   " + it.oldMajorCour + "分"
            majToTextView.text = it.majorName
            majScoreToTextView.text = "新专业毕业学分 " + it.newMajorCour + "分"
            setOtherData(it)
        })
    }

    override fun initData() {
        // A missing extra reads as -1, so the load is skipped and the screen keeps its layout
        // defaults.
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
        // All three extras were present; the loaded record arrives through the observer in
        // initView.
        mApproveDetailViewModel.getData(applyId,state,type)
    }

    private fun setOtherData(it: StudentApplyInfoDataBean) {
        // The header gets the raw state number, separate from the mapped state given to the
        // fragment.
        approveHeadView.setData(it.stuName,"所属院校 : ${it.collegeName}",it.state,"")
        // This defaults to state WAIT with the record time. States outside 0 to 2 keep these
        // defaults.
        val dataBean = ApplyStateDetailDataBean(ApproveDetailFragment.WAIT,it.stuName,it.recordTime,"","审批主管")
        // State 0 keeps WAIT, state 1 adds the approval time, and state 2 adds the reject reason.
        when(it.state){
            0->{
                dataBean.applySate = ApproveDetailFragment.WAIT
            }
            1->{
                dataBean.applySate = ApproveDetailFragment.PASS
                dataBean.applyToTime = it.processTime
            }
            2->{
                dataBean.applySate = ApproveDetailFragment.REJECT
                dataBean.applyReject = it.reason
            }
        }

        (supportFragmentManager.findFragmentById(R.id.approveDetailFragment) as ApproveDetailFragment).setData(dataBean)
    }
}
