/*
 * Builds the degree application page from the GxApplyDegreeBean passed under the "degree"
 * argument. It shows the numbered application conditions, the application period and a fixed
 * five-step process list. It then asks the server for the student's submitted-materials record to
 * decide whether the apply button stays visible and clickable. The click flag is shared between
 * the response handler in load and the button listener, and the button only posts a "submite"
 * event instead of submitting itself. The start and end strings must be set before init runs,
 * because init displays them and load compares end with the current time; a "refrush" event runs
 * load again.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.degree.DegreeApplyAdpter
import com.lorrinor.eduol.ui.user.degree.bean.GxApplyDegreeBean
import com.lorrinor.eduol.ui.user.degree.bean.SubmittedMaterialsInfoBean
import com.lorrinor.eduol.ui.user.esignsk.SignBean
import com.lorrinor.eduol.ui.user.esignsk.UserManager
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.DateUtil
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 申请学位信息
 */
class DegreeApplyFragment : RxLazyFragment() {

    /**
     * Built only once, by getAdpter, which also attaches it to the RecyclerView.
     */
    private var adapterApply: DegreeApplyAdpter? = null
    /**
     * Holds the step labels; it must be assigned before getAdpter runs, because the adapter is
     * built with list!!.
     */
    private var list: ArrayList<String>? = null
    private var applyDegreeBean: GxApplyDegreeBean? = null
    /**
     * Gates the apply button; it stays true until a response shows an existing application record.
     */
    private var click: Boolean = true
    /**
     * Application start time with the part after its last ":" cut off, for example "12:30:45"
     * becomes "12:30"; it stays empty if there is no bean or the cut fails.
     */
    private var start = ""
    private var end = ""
    override fun getLayoutResId(): Int {
        return R.layout.fragment_apply_degree
    }

    override fun finishCreateView(savedInstanceState: Bundle?) {
        // With no arguments, applyDegreeBean stays null, and init then takes its hidden-button
        // branch.
        if (arguments != null) {
            applyDegreeBean = arguments!!.getSerializable("degree") as GxApplyDegreeBean
        }
        // With no ":" in a time, lastIndexOf gives -1 and substring throws; a null bean throws
        // too. Both are caught, so start and end may stay empty.
        try {
            start = applyDegreeBean!!.applyStartTime.substring(0, applyDegreeBean!!.applyStartTime.lastIndexOf(":"))
            end = applyDegreeBean!!.applyEndTime.substring(0, applyDegreeBean!!.applyEndTime.lastIndexOf(":"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after start and end are set, because init displays them and load compares end with
        // the current time.
        init()
    }

    private fun init() {
        // Collects the conditions text; it stays empty when there is no bean, and tvDocs then gets
        // an empty string.
        var sb = StringBuffer()
        if (applyDegreeBean != null) {
            requireView().findViewById<RTextView>(R.id.applyTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDocs).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_tvDocs).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvApply).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_tvDocs_time).visibility = View.VISIBLE
            var applyConditions = applyDegreeBean!!.degreeApplyConditions
            if (applyConditions != null && applyConditions.size > 0) {
                for (i in 0 until applyConditions.size) {
                    sb.append((i + 1).toString())
                    var score = applyConditions.get(i).score
                    // The index is prepended with no separator and the "&&&" placeholder is
                    // replaced by the score, so desc "at least &&&" with score 60 at index 0 gives
                    // "1at least 60"; a newline goes between entries but not after the last one.
                    sb.append(applyConditions.get(i).desc.replace("&&&", "${score}"))
                    if (i + 1 != applyConditions.size) {
                        sb.append("\n")
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tv_time).text = "$start"+"至"+"$end"
        } else {
            // Without a bean the apply button is hidden and tvApply is shown in its place.
            requireView().findViewById<RTextView>(R.id.applyTextView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvApply).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDocs).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_tvDocs).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_tvDocs_time).visibility = View.GONE
        }
        // Five fixed step labels, rebuilt each time init runs.
        list = ArrayList()
        list?.add("满足申请条件")
        list?.add("提交材料")
        list?.add("系统汇总名单")
        list?.add("相关领导审核")
        list?.add("发放学位证书")
        // The first call builds the adapter around this list, and setNewData then passes the same
        // list in again.
        var adapter = getAdpter()
        adapter.setNewData(list)
        requireView().findViewById<TextView>(R.id.tvDocs).text = sb.toString()
        // Runs whether or not a bean exists; degreeApplyId is simply left out of the request when
        // it is null.
        load()
        requireView().findViewById<RTextView>(R.id.applyTextView).setOnClickListener {
            // The flag is read when the button is tapped, so a later load response can still
            // enable or disable it.
            if (click) {
                EventBusUtils.sendEvent(EventMessage("submite", 1))
            }
        }
    }

    private fun getAdpter(): DegreeApplyAdpter {
        if (adapterApply == null) {
            // list!! fails unless init has already filled list.
            adapterApply = DegreeApplyAdpter(R.layout.adapter_degree_apply, list!!)
            requireView().findViewById<RecyclerView>(R.id.rvApply).adapter = adapterApply
            requireView().findViewById<RecyclerView>(R.id.rvApply).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
        return adapterApply!!
    }

    private fun load() {
        // Each key is added only when its source exists, and each value is sent as a String.
        val hashMap = HashMap<String, Any>()
        val signBean: SignBean? = BaseApplication.getInstance().signBean
        var userManager: UserManager? = null
        if (signBean != null) {
            hashMap.put("dlId", signBean.dlId.toString() + "")
            userManager = signBean.userManager
        }
        if (applyDegreeBean != null) {
            hashMap.put("degreeApplyId", applyDegreeBean!!.id.toString() + "")
        }
        if (userManager != null) {
            hashMap.put("majorId", userManager?.majorId.toString() + "")
            hashMap.put("courseId", userManager?.courseId.toString() + "")
        }
        // The parameter map is passed through getEncryptionMap before sending, and bindToLifecycle
        // ties the subscription to this fragment's lifecycle.
        RetrofitHelper.getApi()
                .getSubmittedMaterialsInfo(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<SubmittedMaterialsInfoBean> {

                    override fun onComplete() {
                        MyLog.Logd("getGxThesisMaterial  onComplete ")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisMaterial  onSubscribe ")
                    }

                    override fun onNext(materialsInfo: SubmittedMaterialsInfoBean) {
                        MyLog.Logd("getGxThesisMaterial  next is " + Gson().toJson(materialsInfo))

                        try {
                            // The DateUtil.timeCompare result for end against the current time
                            // picks the branch; any exception in this block, including one from
                            // timeCompare on an empty end, falls to the catch below.
                            var timeCompare = DateUtil.timeCompare(end, DateUtil.currentTime())
                            if (timeCompare) {
                                if (materialsInfo.gxStudent != null && !TextUtils.isEmpty(materialsInfo.gxStudent.level)) {
                                    // Either of the two matching levels hides rl_apply and any
                                    // other level shows it; a null or empty level leaves rl_apply
                                    // unchanged.
                                    if (materialsInfo.gxStudent.level == "专科" || materialsInfo.gxStudent.level == "专科衔接") {
                                        requireView().findViewById<RelativeLayout>(R.id.rl_apply).visibility = View.GONE
                                    } else {
                                        requireView().findViewById<RelativeLayout>(R.id.rl_apply).visibility = View.VISIBLE
                                    }
                                }
                                // An existing application record disables the button, greys it and
                                // changes its label.
                                if (materialsInfo.gxDegreeApplyStudent != null) {
                                    click = false
                                    requireView().findViewById<RTextView>(R.id.applyTextView).setBackgroundColorNormal(resources.getColor(R.color.login_gray))
                                    requireView().findViewById<RTextView>(R.id.applyTextView).text = "已申请"
                                } else {
                                    // Resetting to true lets a refresh re-enable the button after
                                    // an earlier response had disabled it.
                                    click = true
                                }
                            } else {
                                if (materialsInfo.gxDegreeApplyStudent != null) {
                                    click = false
                                    requireView().findViewById<RTextView>(R.id.applyTextView).setBackgroundColorNormal(resources.getColor(R.color.login_gray))
                                    requireView().findViewById<RTextView>(R.id.applyTextView).text = "已申请"
                                } else {
                                    // In this branch, with no application record, the button is
                                    // replaced by tvApply, and click keeps its previous value.
                                    requireView().findViewById<RTextView>(R.id.applyTextView).visibility = View.GONE
                                    requireView().findViewById<TextView>(R.id.tvApply).visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure falls back to hiding the button, as in the no-bean case.
                            requireView().findViewById<RTextView>(R.id.applyTextView).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tvApply).visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, so the button and click keep whatever state they
                        // already had.
                        MyLog.Logd("getGxThesisMaterial  onError is " + Gson().toJson(e))
                    }


                })
    }

    override fun onEventBus(eventMessage: EventMessage<*>?) {
        super.onEventBus(eventMessage)
        // Only the "refrush" action triggers another fetch; other actions get just the base class
        // handling.
        if ("refrush" == eventMessage!!.action) {
            load()
        }
    }
}
