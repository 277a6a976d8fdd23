/*
 * Shows the detail of one cancel-registration application. Three int extras from the launching
 * intent feed ApproveDetailViewModel.getData, and the LiveData it exposes drives all rendering.
 * Each emitted StudentApplyInfoDataBean fills the header texts, the course list adapter, the
 * ApproveHeadView and the embedded ApproveDetailFragment. initData relies on
 * mApproveDetailViewModel already having been assigned in initView.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.adapter.ApproveDetailRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.bean.ApplyStateDetailDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyInfoDataBean
import com.lorrinor.eduol.ui.user.jiaowu.fragment.ApproveDetailFragment
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ApproveDetailViewModel
import com.lorrinor.eduol.ui.user.jiaowu.widget.ApproveHeadView
import com.lorrinor.eduol.utils.LineItemDecoration
import com.lorrinor.eduol.viewmodel.ViewModelActivity

/**
 * 取消报考
 */
class CancelBaokaoDetailActivity : ViewModelActivity() {
    private lateinit var mApproveDetailViewModel: ApproveDetailViewModel
    private lateinit var mApproveDetailRecycleViewAdapter: ApproveDetailRecycleViewAdapter
    override fun initData() {
        // Each extra defaults to -1 when absent. Any -1 returns before getData, so nothing is
        // loaded and the views keep their layout defaults.
        val applyId = intent.getIntExtra("applyId", -1)
        if (applyId == -1) {
            return
        }
        val state = intent.getIntExtra("state", -1)
        if (state == -1) {
            return
        }
        val type = intent.getIntExtra("type", -1)
        if (type == -1) {
            return
        }
        mApproveDetailViewModel.getData(applyId, state, type)
    }

    override fun initView() {
        mApproveDetailViewModel =
            ViewModelProviders.of(this).get(ApproveDetailViewModel::class.java)
        // The observer runs on every emission while this activity is active, so a reload redraws
        // every section.
        mApproveDetailViewModel.getApproveData().observe(this, Observer<StudentApplyInfoDataBean> {
            findViewById<TextView>(R.id.noTextView).text = "申请编号 ${it.serialNumber}"
            findViewById<TextView>(R.id.examLotTextView).text = "考试批次 ${it.examBatchName}"
            findViewById<TextView>(R.id.examTimePlanTextView).text = "考试周期 ${it.examDate}"
            mApproveDetailRecycleViewAdapter.setData(
                true,
                getRecycleViewData(it)
            )
            setOtherData(it)
        })
        // The observer reads this lateinit field only when it fires. It therefore has to be
        // assigned before the first emission, and this line comes before initData requests data.
        mApproveDetailRecycleViewAdapter = ApproveDetailRecycleViewAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mApproveDetailRecycleViewAdapter
            layoutManager =
                LinearLayoutManager(this@CancelBaokaoDetailActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(LineItemDecoration(1))
        }
    }

    /**
     * 详细报考考试数据
     */
    private fun getRecycleViewData(studentApplyInfoDataBean: StudentApplyInfoDataBean): ArrayList<CommonDialogDataBean> {
        // Builds one entry per gxCourses item: the name is the title, then a three-line text with
        // cost, exam date and exam address, then the id. For example, a cost of 120 yields the
        // first line "报考费用 ￥120". An empty gxCourses gives an empty list.
        val result = ArrayList<CommonDialogDataBean>()
        studentApplyInfoDataBean.gxCourses.forEach {
            result.add(
                CommonDialogDataBean(
                    it.name,
                    "报考费用 ￥${it.cost}\n考试时间 ${it.examDate}\n考试考点 ${it.examinationAddr}",
                    it.id
                )
            )
        }
        return result
    }

    private fun setOtherData(studentApplyInfoDataBean: StudentApplyInfoDataBean) {
        // Passes the raw state through unchanged, with an empty string as the last argument.
        findViewById<ApproveHeadView>(R.id.approveHeadView).setData(
            studentApplyInfoDataBean.stuName, "所属院校 : ${studentApplyInfoDataBean.collegeName}",
            studentApplyInfoDataBean.state, ""
        )
        // The constructor's WAIT is kept for state 0 and for any state other than 1 or 2.
        val applyStateDetailDataBean = ApplyStateDetailDataBean(
            ApproveDetailFragment.WAIT, studentApplyInfoDataBean.stuName,
            studentApplyInfoDataBean.recordTime, "", "审批主管"
        )
        // State 2 records the rejection reason, while states 0 and 1 leave applyReject as the
        // empty string given to the constructor.
        when (studentApplyInfoDataBean.state) {
            0 -> {
                applyStateDetailDataBean.applySate = ApproveDetailFragment.WAIT
            }
            1 -> {
                applyStateDetailDataBean.applySate = ApproveDetailFragment.PASS
                // Only state 1 copies processTime into applyToTime.
                applyStateDetailDataBean.applyToTime = studentApplyInfoDataBean.processTime

            }
            2 -> {
                applyStateDetailDataBean.applySate = ApproveDetailFragment.REJECT
                applyStateDetailDataBean.applyReject = studentApplyInfoDataBean.reason
            }
        }
        (supportFragmentManager.findFragmentById(R.id.approveDetailFragment) as ApproveDetailFragment).setData(
            applyStateDetailDataBean
        )
    }

    /**
     * The layout must contain every view id looked up above, including the approveDetailFragment
     * that the cast expects to be an ApproveDetailFragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_cancel_baokao_detail
    }

}
