/*
 * Shows the details of one retake application. initData reads applyId, state and type from the
 * intent and asks ApproveDetailViewModel to load that application. When the data arrives, the
 * observer fills the labelled text rows and lists the courses with their credits. It then passes
 * the applicant and the approval status to the head view and the status fragment.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.adapter.RebuildRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.bean.ApplyStateDetailDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyInfoDataBean
import com.lorrinor.eduol.ui.user.jiaowu.fragment.ApproveDetailFragment
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ApproveDetailViewModel
import com.lorrinor.eduol.ui.user.jiaowu.widget.ApproveHeadView
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class RebuildDetailActivity : ViewModelActivity() {


    private lateinit var mRebuildRecycleViewAdapter: RebuildRecycleViewAdapter


    private lateinit var mApproveDetailViewModel: ApproveDetailViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_rebuild_detail
    }


    override fun initView() {
        mApproveDetailViewModel = ViewModelProviders.of(this).get(ApproveDetailViewModel::class.java)
        // Each emission rewrites all rows, replaces the adapter's course list and rebuilds the
        // status section.
        mApproveDetailViewModel.getApproveData().observe(this, Observer<StudentApplyInfoDataBean> {
            findViewById<TextView>(R.id.noTextView).text = "申请编号  " + it.serialNumber
            findViewById<TextView>(R.id.majTextView).text = "所在专业  " + it.majorName
            findViewById<TextView>(R.id.majPlanTextView).text = "专业计划  " + it.majorPlan
            findViewById<TextView>(R.id.classTextView).text = "所在班级  " + it.className
            findViewById<TextView>(R.id.scoreTextView).text = "线上成绩保留  " + it.publicMes
            mRebuildRecycleViewAdapter.setData(true, getRecycleViewData(it))
            setOtherData(it)
        })
        mRebuildRecycleViewAdapter = RebuildRecycleViewAdapter(this@RebuildDetailActivity)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mRebuildRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@RebuildDetailActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(MarginItemDecoration(20))
        }


    }

    /**
     * The head view gets the raw state number, while the fragment gets a bean mapped from it
     * below.
     */
    private fun setOtherData(it: StudentApplyInfoDataBean) {
        findViewById<ApproveHeadView>(R.id.approveHeadView).setData(it.stuName, "所属院校 : " + it.collegeName, it.state, "")
        // The state starts at WAIT and only 1 and 2 overwrite it with a real value, so 0 and any
        // unlisted state show WAIT. Only the approved state gets the approval time, and only the
        // rejected state gets the reason.
        var applyStateDetailDataBean = ApplyStateDetailDataBean(ApproveDetailFragment.WAIT, it.stuName, it.recordTime, "", "审批主管")
        when (it.state) {
            0 -> {
                applyStateDetailDataBean.applySate = ApproveDetailFragment.WAIT
            }
            1 -> {
                applyStateDetailDataBean.applySate = ApproveDetailFragment.PASS
                applyStateDetailDataBean.applyToTime = it.processTime
            }
            2 -> {
                applyStateDetailDataBean.applySate = ApproveDetailFragment.REJECT
                applyStateDetailDataBean.applyReject = it.reason
            }
        }
        (supportFragmentManager.findFragmentById(R.id.approveDetailFragment) as ApproveDetailFragment).setData(applyStateDetailDataBean)
    }


    /**
     * Credits are shown with a unit suffix, e.g. credit 3 becomes "3分"; unlike the apply screen,
     * no course id is kept because nothing is submitted from here.
     */
    private fun getRecycleViewData(mStudentApplyInfoDataBean: StudentApplyInfoDataBean): ArrayList<CommonDialogDataBean> {
        var tempRecycleViewData: ArrayList<CommonDialogDataBean> = ArrayList()
        mStudentApplyInfoDataBean.gxCourses.forEach {
            tempRecycleViewData.add(CommonDialogDataBean(it.name, it.credit.toString() + "分"))
        }
        return tempRecycleViewData
    }


    override fun initData() {
        // All three extras are required; -1 is the default that marks a missing one, and any miss
        // returns without loading, leaving the screen unfilled.
        var applyId = intent.getIntExtra("applyId", -1)
        if (applyId == -1)
            return
        var state = intent.getIntExtra("state", -1)
        if (state == -1)
            return
        var type = intent.getIntExtra("type", -1)
        if (type == -1)
            return
        mApproveDetailViewModel.getData(applyId, state, type)
    }
}
