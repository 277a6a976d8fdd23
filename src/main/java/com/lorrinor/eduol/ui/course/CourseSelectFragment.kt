/*
 * Lists the sub-courses the server returns for one project, lets the user pick some while a
 * running price and credit total is shown, and turns the picks into an order. finishCreateView
 * runs initView, which wires the views and builds the adapter, and then initData, which fetches
 * the list. The fragment and its adapter share dataList, and positions from the adapter's
 * getSelect index into it. The pay button sends the selected ids and credits to zkOpenItems and
 * opens CourseConfirmOrderActivity with the returned pay number. An "UPDATA" event swaps the
 * project and name and reloads the list.
 */
package com.lorrinor.eduol.ui.course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.eventbus.model.SelectCourseDataBean
import com.lorrinor.eduol.feature.user.login.LoginActivity
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.course.adapter.CourseNoOpenRecycleViewAdapter
import com.lorrinor.eduol.ui.course.model.SubCourseByProjectIdDataBean
import com.lorrinor.eduol.ui.course.model.ZKOrderDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * projectId and nameSelect are vars because the "UPDATA" event replaces them before reloading.
 */
class CourseSelectFragment(var projectId: Int, private var nameSelect: String) : RxLazyFragment() {
    companion object {
        /**
         * Shared across instances; set to this fragment's projectId just before a course opens in
         * CourseInfoActivity, so it holds the last project opened from any list.
         */
        var project=-1
    }

    /**
     * No-arg constructor for when the system re-creates the fragment; it then loads with projectId -1
     * and an empty name until an "UPDATA" event arrives.
     */
    constructor() : this(-1, "")

    /**
     * Created in initView; onEventBus checks isInitialized so that events arriving before then are
     * dropped.
     */
    private lateinit var courseNoOpenRecycleViewAdapter: CourseNoOpenRecycleViewAdapter
    /**
     * Replaced by a new list on every successful load; the adapter is pointed at the same object,
     * so selection positions from getSelect are valid indices here.
     */
    private var dataList = ArrayList<SubCourseByProjectIdDataBean>()
    /**
     * Set while the code changes selectCheckBox itself, so its listener does not treat the change
     * as a select-all or clear-all tap.
     */
    private var syncingCheckBox = false
    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_select_layout
    }
    /**
     * initView must run first, because initData's onNext uses the adapter that initView creates.
     */
    override fun finishCreateView(state: Bundle?) {
        MyLog.Logd("CourseSelectFragment finishCreateView")
        initView()
        initData()
    }

    /**
     * Login state decides whether the empty layout or the list is shown. The checkbox listener
     * refers to the adapter before it is assigned, which works because it only fires later, on
     * user taps.
     */
    private fun initView() {
        if (BaseApplication.isLogin()) {
            hintEmpty()
        } else {
            showEmpty()
        }
        nameTextView.setOnClickListener {
            startActivity(Intent(activity!!,CourseSelectCenterActivity::class.java))
        }
        selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (syncingCheckBox) return@setOnCheckedChangeListener
            // Select-all marks every item and totals the whole list. For example, prices 10.5 and
            // 20 with 2 and 3 credits give "合计：￥30.50  5学分".
            if (isChecked) {
                courseNoOpenRecycleViewAdapter.selectAll()
                var allPrice = 0.0f
                var allCredit = 0
                dataList.forEach {
                    allPrice += it.price
                    allCredit += it.credit
                    it.isCheck = true
                }
                // Shown with two decimals, as for manual selections.
                val df = DecimalFormat("0.00")
                // The float is passed through its string form into BigDecimal, so the digits match
                // how the float prints before they are formatted to two places.
                payInfoTextView.setText("合计：￥${df.format(BigDecimal(allPrice.toString()).toDouble())}  ${allCredit}学分")
                courseNoOpenRecycleViewAdapter.data = dataList
                courseNoOpenRecycleViewAdapter.notifyDataSetChanged()
            } else {
                // Clearing resets the summary to a fixed zero text instead of recomputing it.
                courseNoOpenRecycleViewAdapter.unSelectAll()
                payInfoTextView.setText("合计:￥0  0学分")
                dataList.forEach {
                    it.isCheck = false
                }
                courseNoOpenRecycleViewAdapter.data = dataList
                courseNoOpenRecycleViewAdapter.notifyDataSetChanged()
            }
        }
        payTextView.setOnClickListener {
            generateCoursePayNo()
        }

        // There are two callbacks. The data callback opens the course detail and records this
        // projectId in the shared companion field. The position-only callback recomputes the
        // totals after a selection toggle.
        courseNoOpenRecycleViewAdapter = CourseNoOpenRecycleViewAdapter(activity!!, dataList, object : OnItemViewClickListener<SubCourseByProjectIdDataBean> {
            override fun onItemViewClick(position: Int, data: SubCourseByProjectIdDataBean) {
                project=projectId
                startActivity(Intent(activity!!, CourseInfoActivity::class.java).putExtra("type",1).putExtra("data", data))
            }

            override fun onItemViewClick(position: Int) {
                // The totals are rebuilt from the adapter's current selection on each toggle, not
                // adjusted step by step, so they cannot drift.
                val mSelectList = courseNoOpenRecycleViewAdapter.getSelect()
                var allPrice = 0.0f
                var allCredit = 0
                mSelectList.forEach {
                    allPrice += dataList[it].price
                    allCredit += dataList[it].credit
                }
                val df = DecimalFormat("0.00")
                val bd = BigDecimal(allPrice.toString())
                payInfoTextView.setText("合计：￥${df.format(bd.toDouble())}  ${allCredit}学分")
                // Without the guard, deselecting one item from a full selection would set
                // isChecked to false, and the listener would then clear every selection.
                syncingCheckBox = true
                selectCheckBox.isChecked = mSelectList.size == dataList.size
                syncingCheckBox = false
            }
        })
        recyclerView.adapter = courseNoOpenRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /**
     * Runs again on every "UPDATA" event with the new projectId. The request map holds dlId, the
     * major id and the project id, and goes through the encryption helper.
     */
    private fun initData() {
        nameTextView.setText(nameSelect)
        RetrofitHelper.getApi()
                .getSubCourseByProjectId(CommonEncryptionUtils.getEncryptionMap(HashMap<String, Any>().apply {
                    this["dlId"] = BaseApplication.getInstance().dlId
                    this["majorId"] = BaseApplication.getCourseId()
                    this["id"] = projectId
                }))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<SubCourseByProjectIdDataBean>> {
                    override fun onComplete() {
                        MyLog.Logd("getSubCourseByProjectId onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getSubCourseByProjectId onSubscribe")
                    }

                    override fun onNext(t: ArrayList<SubCourseByProjectIdDataBean>) {
                        MyLog.Logd("getSubCourseByProjectId onNext is ${Gson().toJson(t)}")
                        // The old list is emptied before the reference switches, and the adapter
                        // is then pointed at the newly received list.
                        dataList.clear()
                        dataList = t
                        courseNoOpenRecycleViewAdapter.data = dataList
                        courseNoOpenRecycleViewAdapter.notifyDataSetChanged()
                    }

                    // Errors are only logged, so the list keeps whatever it showed before.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getSubCourseByProjectId onError is ${Gson().toJson(e)}")
                    }
                })
    }

    /**
     * The loop builds the rows for the confirmation screen and joins the selected subCourseIds
     * into one string, with a comma after each id. The server call then creates the order. With
     * nothing selected, the id string is empty and the credit total is 0.
     */
    private fun generateCoursePayNo() {
        val mSelectList = courseNoOpenRecycleViewAdapter.getSelect()
        var mSelectCredit = 0
        var courseIDs = ""
        val postList = ArrayList<PayCourseitemDataBean>()
        mSelectList.forEach {
            mSelectCredit += dataList[it].credit
            courseIDs += "${dataList[it].subCourseId},"
            val payCourseitemDataBean = PayCourseitemDataBean(dataList[it].pigUrl, dataList[it].subCourseName,
                    "考试时间：", "￥${dataList[it].price.toString()}", "所属专业：${BaseApplication.getSelectCourseName()}", "${dataList[it].credit.toString()}学分")
            postList.add(payCourseitemDataBean)
        }
        courseIDs = courseIDs.substring(0, courseIDs.length)
        RetrofitHelper.getApi()
                .zkOpenItems(CommonEncryptionUtils.getEncryptionMap(HashMap<String, Any>().apply {
                    this["dlId"] = BaseApplication.getInstance().dlId
                    this["courseId"] = 491
                    this["majorId"] = BaseApplication.getCourseId()
                    // passTotal is the sum of the selected items' credits.
                    this["passTotal"] = mSelectCredit
                    this["projectId"] = projectId
                    this["subCourseIds"] = courseIDs
                }))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ZKOrderDataBean> {
                    override fun onComplete() {
                        MyLog.Logd("zkOpenItems onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("zkOpenItems onSubscribe")
                    }

                    // The price total comes from the subCourse list the server returns, not from
                    // the local selection, and is shown as the raw float rather than with two
                    // fixed decimals. The pay parameters carry the server's payNo and that total
                    // as a string.
                    override fun onNext(t: ZKOrderDataBean) {
                        MyLog.Logd("zkOpenItems onNext is ${Gson().toJson(t)}")
                        var allPrice = 0.0f
                        t.subCourse.forEach {
                            allPrice += it.price
                        }
                        val totalText="合计：￥${allPrice}  ${mSelectCredit}学分"
                        val payParam = PayParamDataBean(null, t.payNo, allPrice.toString(), 0)
                        CourseConfirmOrderActivity.startActivity( activity!!, postList, totalText, payParam)
                    }

                    // Every failure, of any kind, shows the same fixed toast.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("zkOpenItems onError is ${Gson().toJson(e)}")
                        Toast.makeText(activity!!, "课程已开通", Toast.LENGTH_SHORT).show()
                    }
                })

    }

    /**
     * Used when logged out: the empty layout replaces the list, and tapping the tip image opens
     * login. Returns early if the layout has no emptyLayout view.
     */
    private fun showEmpty() {
        if (emptyLayout == null) return
        emptyLayout!!.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        tipImageView.setOnClickListener {
            startActivity(Intent(activity!!, LoginActivity::class.java))
        }
    }

    /**
     * Shows the list and hides the empty layout, with the same null check as showEmpty.
     */
    private fun hintEmpty() {
        if (emptyLayout == null) return
        emptyLayout!!.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }
    /**
     * Each view getter looks the view up on every access. view!! throws if it is used before the
     * view exists or after it is destroyed.
     */
    private val nameTextView:TextView
    get(){
        return view!!.findViewById(R.id.nameTextView);
    }
    private val selectCheckBox:CheckBox
        get(){
            return view!!.findViewById(R.id.selectCheckBox);
        }
    private val payInfoTextView:TextView
        get(){
            return view!!.findViewById(R.id.payInfoTextView);
        }
    private val payTextView:TextView
        get(){
            return view!!.findViewById(R.id.payTextView);
        }
    private val recyclerView:RecyclerView
        get(){
            return view!!.findViewById(R.id.recyclerView);
        }
    /**
     * This view is nullable, so showEmpty and hintEmpty can skip it when the layout lacks the
     * view.
     */
    private val emptyLayout:ConstraintLayout?
        get(){
            return view!!.findViewById(R.id.emptyLayout);
        }
    private val tipImageView:ImageView
        get(){
            return view!!.findViewById(R.id.tipImageView);
        }

    // 事件接收处理
    override fun onEventBus(eventMessage: EventMessage<Any>) {
        super.onEventBus(eventMessage)

        MyLog.Logd("CourseSelectFragment eventMessage.action is ${eventMessage.action}")
        // Events that arrive before initView has built the adapter are ignored.
        if (!::courseNoOpenRecycleViewAdapter.isInitialized){
            return
        }
        when (eventMessage.action) {
            "UPDATA" -> {
                // The cast assumes an "UPDATA" payload is always a SelectCourseDataBean; any other
                // type throws ClassCastException.
                val data=eventMessage.data as SelectCourseDataBean
                projectId=data.id
                nameSelect=data.name
                initData()
            }
            "SELECT_CORUSE_CHANGE" -> {
            }
        }

    }
}
