/*
 * Lets the user pick courses to retake and submit a retake application through
 * RebuildApplyViewModel. When the view model's course data arrives, the header texts are filled in
 * and the courses are cached in recycleViewData. Tapping the card opens a multi-select dialog over
 * that cache. The chosen indices are turned back into beans, shown in the list, and their ids are
 * handed to the view model. A second dialog picks the online-score option into type, and submit
 * sends type to the view model; a result of 1 closes the screen.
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
import com.lorrinor.eduol.ui.user.jiaowu.adapter.RebuildRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.RebuildSubCourseDataBean
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.RebuildApplyViewModel
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.ViewModelActivity

import java.util.HashSet

// 重修申请
class RebuildActivity : ViewModelActivity() {

    private lateinit var mRebuildApplyViewModel: RebuildApplyViewModel
    private lateinit var mRebuildRecycleViewAdapter: RebuildRecycleViewAdapter
    /**
     * Cache of the loaded sub-courses in server order; the multi-select dialog returns indices
     * into this list, so it must not change between opening the dialog and handling its result.
     */
    private var recycleViewData: ArrayList<CommonDialogDataBean> = ArrayList()
    /**
     * Online-score choice: -1 until the user picks, then the dialog position (0 keep, 1 do not
     * keep); it is sent as-is on submit, so submitting without choosing sends -1.
     */
    private var type = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_rebuild
    }

    override fun initView() {
        mRebuildApplyViewModel = ViewModelProviders.of(this).get(RebuildApplyViewModel::class.java)
        // Every emission refreshes the header and rebuilds the cache, so later dialog selections
        // use the newest course list.
        mRebuildApplyViewModel.reBuildApplyData.observe(this, Observer<RebuildSubCourseDataBean> {
            findViewById<TextView>(R.id.nameTextView).text = it.result.majorName
            findViewById<TextView>(R.id.majTextView).text = it.result.majorPlan
            findViewById<TextView>(R.id.classTextView).text = it.result.className
            setData(it)
        })

        // 1 means the application was accepted and closes the screen; any other value shows the
        // pending-review toast.
        mRebuildApplyViewModel.submitRebuildApplyData.observe(this, Observer<Int> {
            if (it == 1) {
                finish()
            } else {
                Toast.makeText(this@RebuildActivity, "已有申请的数据在审核", Toast.LENGTH_SHORT).show()
            }

        })

        findViewById<CardView>(R.id.cardView).setOnClickListener {
            // Empty before the load completes or when the user has no retakeable courses, so the
            // dialog is not opened.
            if (recycleViewData.size == 0) {
                Toast.makeText(this@RebuildActivity, "暂无可重修的课程", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            showButtomDialog(
                "重修课程",
                recycleViewData,
                object : OnItemViewClickListener<HashSet<Int>> {
                    override fun onItemViewClick(position: Int, data: HashSet<Int>) {
                        // data holds the selected indices; the mapping runs twice, once for the
                        // list and once for the ids, and each run also swaps the placeholder for
                        // the list.
                        mRebuildRecycleViewAdapter.setData(true, getRecycleViewData(data))
                        mRebuildApplyViewModel.setRebuildToData(
                            getIds(
                                getRecycleViewData(
                                    data
                                )
                            )
                        )
                        // Marks submit as active once a selection has been confirmed, whatever its
                        // size.
                        findViewById<TextView>(R.id.submitTextView).isSelected = true
                    }


                }, isMutable = true,
                isHaveContent = false
            )
        }

        findViewById<ConstraintLayout>(R.id.constraintLayout).setOnClickListener {
            showButtomDialog(
                "重修课程线上成绩",
                getSelectRecycleViewData(),
                object : OnItemViewClickListener<HashSet<Int>> {
                    override fun onItemViewClick(position: Int) {
                        MyLog.Logd("position is $position")
                        type = position
                        // Positions follow the order built in getSelectRecycleViewData; any other
                        // position changes type but leaves the text as it was.
                        if (position == 0) {
                            findViewById<TextView>(R.id.infoTextView).text = "保留本次重修课程的线上成绩"
                        } else if (position == 1) {
                            findViewById<TextView>(R.id.infoTextView).text = "不保留本次重修课程的线上成绩"
                        }
                    }
                }, isMutable = false,
                isHaveContent = false
            )
        }


        findViewById<TextView>(R.id.submitTextView).setOnClickListener {
            mRebuildApplyViewModel.submitRebuildApply(type)
        }
        mRebuildRecycleViewAdapter = RebuildRecycleViewAdapter(this)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mRebuildRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@RebuildActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(MarginItemDecoration(20))
        }

    }

    /**
     * Keeps input order; beans with ids 7 and 3 give [7, 3].
     */
    fun getIds(recycleViewData: ArrayList<CommonDialogDataBean>): ArrayList<Int> {
        var ids: ArrayList<Int> = ArrayList()
        recycleViewData.forEach {
            ids.add(it.id)
        }
        return ids
    }

    /**
     * The order of these two options defines the type values 0 and 1 used on submit.
     */
    fun getSelectRecycleViewData(): ArrayList<CommonDialogDataBean> {
        var tempRecycleViewData: ArrayList<CommonDialogDataBean> = ArrayList()
        tempRecycleViewData.add(CommonDialogDataBean("保留本次重修课程的线上成绩"))
        tempRecycleViewData.add(CommonDialogDataBean("不保留本次重修课程的线上成绩"))
        return tempRecycleViewData
    }


    /**
     * Iteration follows HashSet order, so the list may not match the order in which items were
     * ticked; every index must be within recycleViewData or the lookup throws.
     */
    fun getRecycleViewData(data: HashSet<Int>): ArrayList<CommonDialogDataBean> {
        var tempRecycleViewData: ArrayList<CommonDialogDataBean> = ArrayList()
        data.forEach {

            tempRecycleViewData.add(recycleViewData[it])
        }

        // Side effect of every call: the placeholder text is hidden and the course list shown.
        findViewById<TextView>(R.id.cardInfoTextView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

        return tempRecycleViewData
    }


    override fun initData() {
        mRebuildApplyViewModel.getData()
    }

    /**
     * Clearing first keeps a reload from duplicating entries; each course keeps its id so getIds
     * can send it later.
     */
    private fun setData(dataBean: RebuildSubCourseDataBean) {
        recycleViewData.clear()
        dataBean.result.subCourses.forEach {
            recycleViewData.add(CommonDialogDataBean(it.name, it.credit.toString(), it.id))
        }
    }
}
