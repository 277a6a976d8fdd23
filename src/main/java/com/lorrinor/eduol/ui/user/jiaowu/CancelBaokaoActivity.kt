/*
 * Lets the user choose an exam session and then one or more of its courses, and submits the
 * selection through CancelBaokaoApplyViewModel. initView wires three click handlers and the submit
 * observer, and initData calls the view model's getData. Choosing a session stores its id, asks
 * for course data and reveals the course picker. Choosing courses stores their ids and lists them
 * in the RecyclerView. The dialog builders and the selection handlers index the same view model
 * lists, so a dialog position maps straight to a list entry.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.adapter.CancelBaokaoRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.CancelBaokaoApplyViewModel
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class CancelBaokaoActivity  : ViewModelActivity() {
    private lateinit var mCancelBaokaoRecycleViewAdapter:CancelBaokaoRecycleViewAdapter
    /**
     * Assigned in initView, so initData and every handler below need initView to have run first,
     * or the lateinit access throws.
     */
    private lateinit var mCancelBaokaoApplyViewModel:CancelBaokaoApplyViewModel
    override fun initView() {
        //设置初始view状态
        findViewById<ConstraintLayout>(R.id.constraintLayout1).visibility= View.GONE
        findViewById<TextView>(R.id.cardInfoTextView).visibility=View.VISIBLE
        // The course picker starts INVISIBLE, which also blocks its clicks until setExamMsgData
        // shows it after a session is chosen.
        findViewById<ConstraintLayout>(R.id.constraintLayout).visibility=View.INVISIBLE

       //点击选择考期卡片弹窗
        findViewById<CardView>(R.id.cardView).setOnClickListener(object :View.OnClickListener{

            override fun onClick(view: View) {
                showButtomDialog("选择考试考期",getExamMsgData(),object : OnItemViewClickListener<HashSet<Int>> {
                    override fun onItemViewClick(position: Int) {
                        // Position indexes the session list in the same order getExamMsgData built
                        // the dialog rows, and the id is stored before course data is requested.
                        mCancelBaokaoApplyViewModel.setExamMsgToData(mCancelBaokaoApplyViewModel.examMsgData.value!!.result.result[position].id)
                        mCancelBaokaoApplyViewModel.getExamCourseData()
                        setExamMsgData(position)
                        findViewById<TextView>(R.id.infooTextView).visibility=View.VISIBLE
                    }
                },false,true,false)
            }

        })

            //点击选择考试科目弹窗
            findViewById<ConstraintLayout>(R.id.constraintLayout).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    showButtomDialog("选择考试科目",getExamCourseData(),object : OnItemViewClickListener<HashSet<Int>> {
                        // data holds the chosen row positions in the course list, not course ids.
                        override fun onItemViewClick(position: Int, data: HashSet<Int>) {
                            setDataToRecycleView(data)
                            findViewById<TextView>(R.id.submitTextView).isSelected= true
                        }
                    },true,true)
                }

            })

        findViewById<TextView>(R.id.submitTextView).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                mCancelBaokaoApplyViewModel.submitCancelBaokaoApplyData()
            }
        })


        //实例化viewmodel
        mCancelBaokaoApplyViewModel= ViewModelProviders.of(this).get<CancelBaokaoApplyViewModel>(
            CancelBaokaoApplyViewModel::class.java)
        mCancelBaokaoApplyViewModel.submitResult.observe(this,object :Observer<Int> {
            override fun onChanged(integer: Int?) {
                // Only a result of 1 closes the screen; null or any other value shows the error
                // toast and leaves the form as it is.
                if (integer!=null&&integer==1){
                    this@CancelBaokaoActivity.finish()
                    return
                }
                Toast.makeText(this@CancelBaokaoActivity,"提交错误",Toast.LENGTH_SHORT).show()
            }
        })


        //实例化recycleViewAdapter
        mCancelBaokaoRecycleViewAdapter= CancelBaokaoRecycleViewAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter=mCancelBaokaoRecycleViewAdapter
            layoutManager=LinearLayoutManager(this@CancelBaokaoActivity,RecyclerView.VERTICAL,false)
            addItemDecoration(MarginItemDecoration(20))
        }

    }

    /**
     * Turns the chosen course positions into card beans, stores their ids and shows the cards in
     * place of the hint text. Because positions is a set, rows follow its iteration order, not
     * list order. For example, positions {0,2} give two cards and two ids, while two courses
     * sharing a subCourseId leave a single entry in subCourseIds.
     */
    fun setDataToRecycleView(positions:HashSet<Int>){
        val commonDialogDataBeans = ArrayList<CommonDialogDataBean>()
        val ids=HashSet<Int>()
        val subCourseIds=HashSet<Int>()
        for (i in positions){
            // Throws if the course list holds no value yet.
            val data = mCancelBaokaoApplyViewModel.getExamCourseDataa().value!![i]
            ids.add(data.id)
            subCourseIds.add(data.subCourseId)
            commonDialogDataBeans.add(CommonDialogDataBean(data.subCourseName,
                "课程费用 ￥"+data.examCost+"\n" +
                "开考时间 "+data.examStartTime+"\n" +
                "考试考点 "+data.examAddressName+"\n",
                data.id
                ))
        }

        findViewById<RecyclerView>(R.id.recyclerView).visibility=View.VISIBLE
        findViewById<TextView>(R.id.infoTextView).visibility=View.GONE

        //保存选择的考试科目
        mCancelBaokaoApplyViewModel.setExamCourseToData(ids,subCourseIds)

        mCancelBaokaoRecycleViewAdapter.setData(true,commonDialogDataBeans)
    }

    /**
     * Builds one dialog row per course in list order, each with a three-line detail of cost, start
     * time and exam site, every line ending in a newline.
     */
    fun getExamCourseData():ArrayList<CommonDialogDataBean>{
        val commonDialogDataBeans = ArrayList<CommonDialogDataBean>()
        for (data in mCancelBaokaoApplyViewModel.getExamCourseDataa().value!!){
            commonDialogDataBeans.add(CommonDialogDataBean(data.subCourseName,
                "课程费用 ￥" +data.examCost+"\n" +
                "开考时间 "+data.examStartTime+"\n" +
                "考试考点 "+data.examAddressName+"\n",
                data.id
            ))
        }
        return commonDialogDataBeans
    }

    fun setExamMsgData(position:Int){
        findViewById<ConstraintLayout>(R.id.constraintLayout1).visibility=View.VISIBLE
        findViewById<TextView>(R.id.cardInfoTextView).visibility=View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.constraintLayout).visibility=View.VISIBLE
        val examMsg = mCancelBaokaoApplyViewModel.examMsgData.value!!.result.result[position]
        findViewById<TextView>(R.id.examNameTextView).text=examMsg.name
        // For example, a start of A and an end of B give the text "考试周期 A至B".
        findViewById<TextView>(R.id.examTimeTextView).text="考试周期 "+examMsg.applyStartTime.toString()+"至"+examMsg.applyEndTime.toString()
    }

    fun getExamMsgData():ArrayList<CommonDialogDataBean>{
        val arrayList = ArrayList<CommonDialogDataBean>()
        // Throws if examMsgData holds no value yet, so the session card must not be tapped before
        // then.
        for (result in mCancelBaokaoApplyViewModel.examMsgData.value!!.result.result){
            arrayList.add(CommonDialogDataBean(result.name,"考试周期 "+result.applyStartTime.toString()+"至"+result.applyEndTime.toString(),result.id))
        }

        return arrayList
    }

    override fun initData() {
        // Runs on the view model created in initView.
        mCancelBaokaoApplyViewModel.getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancel_baokao
    }


}
