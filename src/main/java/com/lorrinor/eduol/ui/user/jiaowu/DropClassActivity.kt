/*
 * Lets a student pick purchased courses to drop and submit the request through
 * ChangeCourseApplyViewModel. Each emission of the loaded data fills the header views and rebuilds
 * mFirstInnerCommonFragmentData, which feeds the multi-select bottom dialog opened from
 * firstFrameLayout. The picked positions go through getFragmentRecycleViewData, which stores the
 * matching course ids in the view model and returns the rows shown in the embedded
 * InnerCommonFragment. Submitting sends the edit text, and a result of 1 closes the screen.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.GxMajorByDlIdDataBean
import com.lorrinor.eduol.ui.user.jiaowu.fragment.InnerCommonFragment
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ChangeCourseApplyViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_drop_class.*

class DropClassActivity : ViewModelActivity() {
    private lateinit var changeCourseApplyViewModel: ChangeCourseApplyViewModel
    internal lateinit var mFirstInnerCommonFragment: InnerCommonFragment
    internal var mFirstInnerCommonFragmentData = ArrayList<CommonDialogDataBean>()
    override fun getLayoutId(): Int =
        R.layout.activity_drop_class

    override fun initView() {
        changeCourseApplyViewModel = ViewModelProviders.of(this).get(ChangeCourseApplyViewModel::class.java)
        changeCourseApplyViewModel.changeCourseApplyData.observe(this, Observer { gxMajorByDlIdDataBean ->
            setData(gxMajorByDlIdDataBean)
        })
        // Only a result of exactly 1 finishes the activity; null or any other code shows the error
        // toast.
        changeCourseApplyViewModel.getSubmitChangeCourseApplyDataResult().observe(this, Observer { integer: Int? ->
            if (integer == null || integer != 1) {
                Toast.makeText(this@DropClassActivity, "提交错误", Toast.LENGTH_SHORT).show()
            } else {
                finish()
            }
        })
        mFirstInnerCommonFragment = InnerCommonFragment("退课课程")
        fgToContainer(R.id.firstFrameLayout, mFirstInnerCommonFragment)
        firstFrameLayout.setOnClickListener {
            // The dialog lists mFirstInnerCommonFragmentData, so the positions it returns index
            // the same stuCourse order that list was built from.
            showButtomDialog("已购课程", mFirstInnerCommonFragmentData, object : OnItemViewClickListener<HashSet<Int>> {
                override fun onItemViewClick(position: Int, data: HashSet<Int>) {
                    // Passing true takes the positions from stuCourse and records their ids as the
                    // courses being dropped before the fragment shows them.
                    mFirstInnerCommonFragment.setData(getFragmentRecycleViewData(data, true))
                    submitTextView.isSelected = true
                    linearLayout.visibility = View.VISIBLE
                }
            }, isMutable = true, isHaveContent = true)
        }
        submitTextView.setOnClickListener {
            submitData()
        }
    }

    override fun initData() {
        changeCourseApplyViewModel.getData()
    }

    private fun submitData() {
        changeCourseApplyViewModel.submitDropCourseApplyData(editText.text.toString())
    }

    // type true picks from the student's courses, otherwise from the major's courses; the picked ids are stored in the view model
    internal fun getFragmentRecycleViewData(data: HashSet<Int>, type: Boolean): ArrayList<CommonDialogDataBean> {
        var name: String
        var gradeCount: String
        val list = ArrayList<CommonDialogDataBean>()
        val listid = ArrayList<Int>()
        // Each position indexes the latest loaded data, and the ids come out in the set's
        // iteration order; for {0, 2} listid holds stuCourse[0].id and stuCourse[2].id, and two
        // rows are returned.
        for (i in data) {
            if (type) {
                // value!! throws if no data has been delivered yet, and a position past the end of
                // the list throws an index error.
                listid.add(changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[i].id)
                name = changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[i].name
                // With credit 3 and cost 200 the row text is "课程学分 3分" followed by a new line and
                // "课程费用￥200"; the majorCourse branch omits the cost line.
                gradeCount = "课程学分 " + changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[i].credit + "分" +
                        "\n课程费用￥" + changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[i].cost
            } else {
                listid.add(changeCourseApplyViewModel.changeCourseApplyData.value!!.majorCourse[i].id)
                name = changeCourseApplyViewModel.changeCourseApplyData.value!!.majorCourse[i].name
                gradeCount = "课程学分 " + changeCourseApplyViewModel.changeCourseApplyData.value!!.majorCourse[i].credit + "分"
            }
            list.add(CommonDialogDataBean(name, gradeCount))
        }
        // The id list replaces the view model's from or to selection even when it is empty, so an
        // empty pick clears it.
        if (type) {
            changeCourseApplyViewModel.setChangeCourseFromData(listid)
        } else {
            changeCourseApplyViewModel.setChangeCourseToData(listid)
        }
        return list
    }

    private fun setData(dataBean: GxMajorByDlIdDataBean) {
        nameTextView!!.text = dataBean.student.majorName
        majTextView!!.text = dataBean.student.majorPlanName
        classTextView!!.text = dataBean.student.className
        // The list is rebuilt from each emission, so it always matches the current stuCourse.
        mFirstInnerCommonFragmentData.clear()
        // The row text is built exactly as in the true branch of getFragmentRecycleViewData, so
        // dialog rows and chosen rows read the same.
        for (stuCourse in dataBean.stuCourse) {
            mFirstInnerCommonFragmentData.add(CommonDialogDataBean(stuCourse.name, "课程学分 " + stuCourse.credit + "分" +
                    "\n课程费用￥" + stuCourse.cost))
        }
    }

    private fun fgToContainer(containerViewId: Int, fragment: InnerCommonFragment) {
        // add, unlike replace, stacks another fragment in the container on every call, and commit
        // is applied asynchronously after the transaction is scheduled.
        supportFragmentManager.beginTransaction().add(containerViewId, fragment).commit()
    }
}
