/*
 * Shows the details of one application that lists courses. initData reads applyId, state and type
 * from the launching intent and asks ApproveDetailViewModel to load them. The observer set up in
 * initView then fills the text rows, the course list, the approval header and the fragment from
 * each StudentApplyInfoDataBean it receives. initView must run before initData, because initData
 * uses the view model that initView assigns.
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

class DropClassDetailActivity : ViewModelActivity() {

    private lateinit var mApproveDetailViewModel : ApproveDetailViewModel
    private lateinit var mApproveDetailRecycleViewAdapter: ApproveDetailRecycleViewAdapter
    override fun initView() {
        mApproveDetailViewModel = ViewModelProviders.of(this).get(ApproveDetailViewModel::class.java)
        // Each emitted bean rewrites every field, so a later value fully replaces the earlier one.
        // The adapter this observer uses is assigned further down, so no value may be delivered
        // before initView finishes.
        mApproveDetailViewModel.getApproveData().observe(this,Observer {
            findViewById<TextView>(R.id.noTextView).text = "申请编号  ${it.serialNumber}"
            findViewById<TextView>(R.id.majTextView).text = "所在专业  ${it.majorName}"
            findViewById<TextView>(R.id.majPlanTextView).text = "专业计划  ${it.majorPlan}"
            findViewById<TextView>(R.id.classTextView).text = "所在班级  ${it.className}"
            findViewById<TextView>(R.id.reasonTextView).text = it.publicMes
            mApproveDetailRecycleViewAdapter.setData(true,getRecycleViewData(it))
            setOtherData(it)

        })
        mApproveDetailRecycleViewAdapter = ApproveDetailRecycleViewAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mApproveDetailRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recyclerView.addItemDecoration(LineItemDecoration(1))
    }

    /**
     * Builds one row per entry of gxCourses, with the course name as the title, credit and cost on
     * two lines as the subtitle, and the course id kept. An empty gxCourses gives an empty list.
     * For credit 3 and cost 200, the subtitle reads 课程学分 3分, then a line break, then 课程费用 ￥200.
     */
    private fun getRecycleViewData(it : StudentApplyInfoDataBean) :ArrayList<CommonDialogDataBean>{
        val listLeft = ArrayList<CommonDialogDataBean>()
        for (course in it.gxCourses){
            listLeft.add(CommonDialogDataBean(course.name,"课程学分 ${course.credit}分\n课程费用 ￥${course.cost}",course.id))
        }
        return listLeft
    }

    override fun initData() {
        // Each extra defaults to -1 when absent, and any missing one ends the method before a
        // request is made, leaving the screen unfilled. For example, applyId 12 and state 1 with
        // no type loads nothing.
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
        return R.layout.activity_drop_class_detail
    }

    private fun setOtherData(it: StudentApplyInfoDataBean) {
        findViewById<ApproveHeadView>(R.id.approveHeadView).setData(it.stuName,"所属院校 : ${it.collegeName}",it.state,"")
        // Starts with applySate WAIT and an empty applyToTime; state 0, and any state outside 0..2,
        // keep these values.
        val dataBean = ApplyStateDetailDataBean(ApproveDetailFragment.WAIT,it.stuName,it.recordTime,"","审批主管")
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
        // The cast requires the layout to host an ApproveDetailFragment under this id; if the
        // fragment is absent, the cast throws.
        val approveDetailFragment = supportFragmentManager.findFragmentById(R.id.approveDetailFragment) as ApproveDetailFragment
        approveDetailFragment.setData(dataBean)
    }
}
