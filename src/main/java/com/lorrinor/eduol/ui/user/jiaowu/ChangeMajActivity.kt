/*
 * Runs the screen where a student picks a new major and submits a request to change to it.
 * initData asks the view model to load the current major and the majors on offer. The majData
 * observer copies those majors into the picker list. Picking one records its id in the view model
 * and enables submit. Submit first runs a pre-check. Its flag picks between a dialog listing
 * shared passed courses and a plain notice. Confirming either dialog sends the request, and a
 * result of 1 closes the screen.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.bean.ChangeCourseDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.CourseDataBean
import com.lorrinor.eduol.ui.user.jiaowu.dialog.ClassTipMiddleDialogComm
import com.lorrinor.eduol.ui.user.jiaowu.dialog.CommonMiddleMessageDialog
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ChangeMajApplyViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_change_maj.*

class ChangeMajActivity : ViewModelActivity() {

    // Picker rows rebuilt by the majData observer in the same order as majData, so a picked row's
    // position also indexes majData.value.
    private var data = ArrayList<CommonDialogDataBean>()
    // Assigned in initView; initData and every click and observer callback read it, so initView
    // must run before them.
    private lateinit var mChangeMajApplyViewModel : ChangeMajApplyViewModel
    override fun getLayoutId(): Int {
        return R.layout.activity_change_maj
    }

    override fun initView() {

        // The new major's details stay hidden until a major is picked.
        linearLayout.visibility = View.GONE
        constraintLayout.setOnClickListener {
            showButtomDialog("选择专业",data,object :
                OnItemViewClickListener<HashSet<Int>> {
                override fun onItemViewClick(position: Int) {
                    // Reads the picked major by the dialog position, which matches majData only
                    // because the data list is built from it in order.
                    newMajTextView.text = mChangeMajApplyViewModel.majData.value!![position].name
                    scoreTextView.text = "${mChangeMajApplyViewModel.majData.value!![position].passCredit}分"
                    // Stores the chosen major id in the view model for the later pre-check and
                    // submit calls.
                    mChangeMajApplyViewModel.setChangeMajToData(mChangeMajApplyViewModel.majData.value!![position].id)
                    linearLayout.visibility = View.VISIBLE
                    // Marks submit as active once a major has been chosen.
                    submitTextView.isSelected = true
                }

            },false,false)

        }

        submitTextView.setOnClickListener {
            // Runs only the pre-check; the real submit waits until the user confirms the dialog
            // that its result opens.
            mChangeMajApplyViewModel.submitChangeMajApplyDataBefore()
        }

        // The click lambdas above only read this when clicked, so assigning it after setting them
        // up still works.
        mChangeMajApplyViewModel = ViewModelProviders.of(this).get(ChangeMajApplyViewModel::class.java)

        mChangeMajApplyViewModel.submitChangeCourseApplyBeforeData.observe(this, Observer {
            // A true flag means the current and new majors share passed courses, so those courses
            // are listed before confirming.
            if (it.flag){
                showClassTipDialog("课程提示","当前专业下已通过课程与更换后专业的部分课程相\n同，相同课程将在下列表中展示，在审核通过后，\n相同的课程，课程成绩可延用至跟换后的专业课程\n进行记录",getChangeCourseTipData(it),object : OnItemViewClickListener<String>{
                    override fun onItemViewClick(position: Int) {
                        mChangeMajApplyViewModel.submitChangeMajApplyData()
                    }
                } )
            }else{
                showMajScoreDialog("专业课程成绩","当前专业与更换后的专业未有相同课程\n当审核通过后，新专业所有课程成绩\n将重新开始记录学习",object : OnItemViewClickListener<String>{
                    override fun onItemViewClick(position: Int) {
                        mChangeMajApplyViewModel.submitChangeMajApplyData()
                    }

                })
            }
        })

        mChangeMajApplyViewModel.changeMajApplyData.observe(this, Observer {
            nameTextView.text = it.oldMajorName
            // The credit is cut to a whole number for display, so 12.5 shows as 12.
            majTextView.text = it.credit.toInt().toString()
        })

        mChangeMajApplyViewModel.majData.observe(this, Observer {
            // Cleared first so a fresh majData value replaces the picker rows instead of adding to
            // them.
            data.clear()
            for (gxMajorMajorByDlIdDataBean in it) {
                data.add(CommonDialogDataBean(gxMajorMajorByDlIdDataBean.name,"",gxMajorMajorByDlIdDataBean.id));
            }
        })

        mChangeMajApplyViewModel.submitChangeMajApplyDataResult.observe(this, Observer {
            // Only a result of exactly 1 closes the screen; null or any other value shows the same
            // error toast and keeps the form open.
            if (it == null){
                Toast.makeText(this,"提交错误", Toast.LENGTH_SHORT).show()
            }else if (it == 1){
                finish()
            }else{
                Toast.makeText(this,"提交错误", Toast.LENGTH_SHORT).show()
            }
        })


    }

    // Turns the shared courses into numbered rows starting at 1, so two courses become rows 1 and
    // 2 in list order.
    private fun getChangeCourseTipData(data :ChangeCourseDataBean) : ArrayList<CourseDataBean>{
        val list = ArrayList<CourseDataBean>()
        var index = 1;
        for (gxCourse in data.gxCourses) {
            list.add(CourseDataBean(index++,gxCourse.name,gxCourse.credit))
        }
        return list
    }

    override fun initData() {
        // Starts loading the current major and the major list, whose results reach the observers
        // set up in initView.
        mChangeMajApplyViewModel.getData()


    }

    // Shows the shared-course list; confirming it sends the change request.
    private fun showClassTipDialog(title:String, content:String, data:ArrayList<CourseDataBean>, itemChildClickListener : OnItemViewClickListener<String>) {
        val builder: XPopup.Builder = XPopup.Builder(this)
        builder.asCustom(ClassTipMiddleDialogComm(this,title,content,data,itemChildClickListener)).show()
    }

    // Shows the no-shared-courses notice; confirming it also sends the request.
    private fun showMajScoreDialog(title:String, content:String, itemChildClickListener : OnItemViewClickListener<String>) {
        val builder: XPopup.Builder = XPopup.Builder(this)
        builder.asCustom(CommonMiddleMessageDialog(this,title,content,true,itemChildClickListener)).show()
    }
}
