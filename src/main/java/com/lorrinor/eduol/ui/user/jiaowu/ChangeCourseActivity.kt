/*
 * Runs the change-course application screen, where a student picks courses to give up and courses
 * to take instead, then submits the request. ChangeCourseApplyViewModel loads the data; its
 * observer passes each result to setData, which fills the header text and both dialog lists. A
 * pick in the first bottom dialog fills the first fragment, stores the chosen ids as the "from"
 * set, then shows the second container. The second dialog stores the "to" ids, and the submit
 * result either closes the screen or shows an error toast.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.widget.FrameLayout
import android.widget.TextView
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

class ChangeCourseActivity : ViewModelActivity() {

    /**
     * Rows of the first dialog, built in the same order as stuCourse, so a picked position indexes
     * straight back into stuCourse.
     */
    var mFirstInnerCommonFragmentData: ArrayList<CommonDialogDataBean> = arrayListOf()
    /**
     * Rows of the second dialog, built in majorCourse order; it stays empty until data arrives,
     * which the second click handler checks.
     */
    var mSecondInnerCommonFragmentData: ArrayList<CommonDialogDataBean> = arrayListOf()
    lateinit var mFirstInnerCommonFragment: InnerCommonFragment
    lateinit var mSecondInnerCommonFragment: InnerCommonFragment

    private lateinit var changeCourseApplyViewModel: ChangeCourseApplyViewModel
    override fun initView() {
        changeCourseApplyViewModel = ViewModelProviders.of(this).get(ChangeCourseApplyViewModel::class.java)
        // Each emission rebuilds both dialog lists through setData.
        changeCourseApplyViewModel.changeCourseApplyData.observe(this, Observer<GxMajorByDlIdDataBean> { t ->
            setData(t!!)
        })
        changeCourseApplyViewModel.getSubmitChangeCourseApplyDataResult().observe(this, Observer<Int> { t ->
            when (t) {
                // A result of 1 counts as success and closes the screen; any other value shows the
                // error toast.
                1 -> finish()
                else -> Toast.makeText(this, "提交错误", Toast.LENGTH_SHORT).show()
            }
        })
        mFirstInnerCommonFragment = InnerCommonFragment("申请课程")
        mSecondInnerCommonFragment = InnerCommonFragment("更换课程")
        // Only the first fragment is attached at start; the second waits until something is picked
        // in the first dialog.
        fgToContainer(R.id.firstContainer, mFirstInnerCommonFragment)
        findViewById<FrameLayout>(R.id.firstFrameLayout).setOnClickListener {
            showButtomDialog("已开通课程", mFirstInnerCommonFragmentData, object : OnItemViewClickListener<HashSet<Int>> {
                override fun onItemViewClick(position: Int, data: HashSet<Int>) {
                    mFirstInnerCommonFragment.setData(
                            getFragmentRecycleViewData(data, true))
                    // Attaching the second fragment here means the replacement list appears only
                    // after courses to change have been chosen; repeated picks just replace it
                    // again.
                    fgToContainer(R.id.secondContainer, mSecondInnerCommonFragment)
                    // Marks the submit button selected once a first choice exists; the click
                    // handler itself runs whether or not it is selected.
                    findViewById<TextView>(R.id.submitTextView).isSelected = true
                }
            }, true, true)
        }
        findViewById<FrameLayout>(R.id.secondFrameLayout).setOnClickListener {
            // With no majorCourse entries there is nothing to offer, so the dialog is not opened.
            if (mSecondInnerCommonFragmentData.size == 0) {
                Toast.makeText(this, "暂无可更换课程", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showButtomDialog("可选更换课程", mSecondInnerCommonFragmentData, object : OnItemViewClickListener<HashSet<Int>> {
                override fun onItemViewClick(position: Int, data: HashSet<Int>) {
                    mSecondInnerCommonFragment.setData(
                            getFragmentRecycleViewData(data, false))
                }
            }, true, true)
        }


        findViewById<TextView>(R.id.submitTextView).setOnClickListener {
            submitData()
        }
    }

    override fun initData() {
        changeCourseApplyViewModel.getData()
    }

    private fun submitData() {
        changeCourseApplyViewModel.submitChangeCourseApplyData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_course
    }


    // Builds the list rows for the selected course indexes and stores their ids on the view model
    internal fun getFragmentRecycleViewData(data: HashSet<Int>, type: Boolean): ArrayList<CommonDialogDataBean> {

        val mList = arrayListOf<CommonDialogDataBean>()
        val idList = arrayListOf<Int>()
        // Each value in the set is a dialog position used as an index into stuCourse or
        // majorCourse. For example, {0, 2} with type true gives two rows and idList
        // [stuCourse[0].id, stuCourse[2].id], in the set's iteration order.
        data.forEach {
            var name: String
            var text: String
            if (type) {
                idList.add(changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[it].id)
                name = changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[it].name
                text = "课程学分 ${changeCourseApplyViewModel.changeCourseApplyData.value!!.stuCourse[it].credit}分"
            } else {

                idList.add(changeCourseApplyViewModel.changeCourseApplyData.value!!.majorCourse[it].id)
                name = changeCourseApplyViewModel.changeCourseApplyData.value!!.majorCourse[it].name
                text = "课程学分 ${changeCourseApplyViewModel.changeCourseApplyData.value!!.majorCourse[it].credit}分"
            }
            mList.add(CommonDialogDataBean(
                    name,
                    text
            ))
        }
        // The ids go to the view model as the "from" set for the first list or the "to" set for
        // the second, and submission sends them.
        if (type)
            changeCourseApplyViewModel.setChangeCourseFromData(idList)
        else
            changeCourseApplyViewModel.setChangeCourseToData(idList)
        return mList
    }

    private fun setData(dataBean: GxMajorByDlIdDataBean) {
        findViewById<TextView>(R.id.nameTextView).text = dataBean.student.majorName
        findViewById<TextView>(R.id.majTextView).text = dataBean.student.majorPlanName
        findViewById<TextView>(R.id.classTextView).text = dataBean.student.className
        // Clearing first keeps a repeated load from appending duplicate rows.
        mFirstInnerCommonFragmentData.clear()
        mSecondInnerCommonFragmentData.clear()
        dataBean.stuCourse.forEach {
            mFirstInnerCommonFragmentData.add(CommonDialogDataBean(it.name, "课程学分 ${it.credit}分"))
        }
        dataBean.majorCourse.forEach {
            mSecondInnerCommonFragmentData.add(CommonDialogDataBean(it.name, "课程学分 ${it.credit}分"))
        }
    }

    internal fun fgToContainer(containerViewId: Int, fragment: InnerCommonFragment) {
        // replace removes any fragment already in the container, so calling this again for the
        // same container is harmless.
        supportFragmentManager.beginTransaction().apply {
            replace(containerViewId, fragment)
        }.commit()
    }
}
