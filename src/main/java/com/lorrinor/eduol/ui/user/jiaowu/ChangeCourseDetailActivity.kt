/*
 * Shows the details of one course-change application. initData reads the application id, state and
 * type from the launching intent and asks ApproveDetailViewModel to load them. The view model's
 * LiveData then drives the screen: each emitted StudentApplyInfoDataBean fills the header text
 * views, the two paired course lists and the approval-progress fragment. initView must run before
 * initData, because initData uses the view model that initView creates.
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

class ChangeCourseDetailActivity:ViewModelActivity() {

    private lateinit var mApproveDetailViewModel: ApproveDetailViewModel
    private lateinit var mApproveDetailFromRecycleViewAdapter: ApproveDetailRecycleViewAdapter
    private lateinit var mApproveDetailToRecycleViewAdapter: ApproveDetailRecycleViewAdapter

    override fun initView() {
        mApproveDetailViewModel = ViewModelProviders.of(this).get(ApproveDetailViewModel::class.java)
        // The callback passes data to getRecycleViewData, which uses the two adapters assigned
        // after this registration, so no value may be delivered before those assignments.
        mApproveDetailViewModel.getApproveData().observe(this, Observer {
            findViewById<TextView>(R.id.noTextView).text = "申请编号  ${it.serialNumber}"
            findViewById<TextView>(R.id.majTextView).text = "所在专业  ${it.majorName}"
            findViewById<TextView>(R.id.majPlanTextView).text = "专业计划  ${it.majorPlan}"
            findViewById<TextView>(R.id.classTextView).text = "所在班级  ${it.className}"

            getRecycleViewData(it)

            setOtherData(it)
        })
        mApproveDetailFromRecycleViewAdapter = ApproveDetailRecycleViewAdapter(this)
        mApproveDetailToRecycleViewAdapter = ApproveDetailRecycleViewAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView1).run {
            adapter = mApproveDetailFromRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@ChangeCourseDetailActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(LineItemDecoration(1))
        }
        findViewById<RecyclerView>(R.id.recyclerView2).run {
            adapter = mApproveDetailToRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@ChangeCourseDetailActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(LineItemDecoration(1))
        }
    }

    /**
     * Builds two lists with matching order, so row i of the "from" list and row i of the "to" list
     * come from the same changeCourse entry. An entry with fewer than two courses throws
     * IndexOutOfBoundsException.
     */
    private fun getRecycleViewData(data:StudentApplyInfoDataBean){

        val commonDialogDataBeanFromList :ArrayList<CommonDialogDataBean> = arrayListOf()
        val commonDialogDataBeanToList :ArrayList<CommonDialogDataBean> = arrayListOf()

        // each entry holds the original course at index 0 and the replacement at index 1
        data.changeCourse.forEach{
            commonDialogDataBeanFromList.add(CommonDialogDataBean(it[0].name,"课程学分 "+it[0].credit ,it[0].id))
            commonDialogDataBeanToList.add(CommonDialogDataBean(it[1].name,"课程学分 "+it[1].credit ,it[1].id))
        }

        mApproveDetailFromRecycleViewAdapter.setData(true,commonDialogDataBeanFromList)
        mApproveDetailToRecycleViewAdapter.setData(true,commonDialogDataBeanToList)

    }

    /**
     * All three extras are required, and -1 stands for "absent". If any is missing, nothing is
     * loaded and the screen stays unfilled. A real value of -1 is treated the same way.
     */
    override fun initData() {

        val applyId = intent.getIntExtra("applyId",-1)
        if (applyId == -1)
            return

        val state = intent.getIntExtra("state",-1)
        if (state == -1)
            return

        val type = intent.getIntExtra("type",-1)
        if (type == -1)
            return

        mApproveDetailViewModel.getData(applyId, state, type)
    }

    /**
     * Fills the header view and builds the state bean for the approval fragment. For example,
     * state 1 sets PASS and applyToTime from processTime while applyReject stays empty. State 2
     * sets REJECT and copies reason while applyToTime stays empty.
     */
    private fun setOtherData(it:StudentApplyInfoDataBean){
        findViewById<ApproveHeadView>(R.id.approveHeadView).setData(it.stuName,"所属院校 : ${it.collegeName}",it.state,"")

        // Starts with applySate WAIT, the value used for state 0. Any state outside 0–2 keeps WAIT and
        // no process time or reject reason.
        val applyStateDetailDataBean = ApplyStateDetailDataBean(ApproveDetailFragment.WAIT,it.stuName,it.recordTime,"","审批主管","","","",it.publicMes)
        when(it.state){
            0 ->applyStateDetailDataBean.applySate = ApproveDetailFragment.WAIT
            1 ->{
                applyStateDetailDataBean.applySate = ApproveDetailFragment.PASS
                applyStateDetailDataBean.applyToTime = it.processTime
            }
            2 ->{
                applyStateDetailDataBean.applySate = ApproveDetailFragment.REJECT
                applyStateDetailDataBean.applyReject = it.reason
            }
        }
        // The cast throws if the layout has no ApproveDetailFragment under this id.
        val mApproveDetailFragment =  supportFragmentManager.findFragmentById(R.id.approveDetailFragment) as ApproveDetailFragment
        mApproveDetailFragment.setData(applyStateDetailDataBean)

    }

    /**
     * This layout must contain every view id looked up above, or findViewById returns null and the
     * property access fails.
     */
    override fun getLayoutId(): Int = R.layout.activity_change_course_detail
}
