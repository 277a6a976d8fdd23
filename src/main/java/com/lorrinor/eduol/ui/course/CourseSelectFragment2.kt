/*
 * Lists the sub-courses of the current course and lets the user view one or start buying it.
 * finishCreateView runs initView, which sets the empty state from login status and attaches a
 * fresh adapter, then initData, which fetches the list and swaps it into that adapter. Tapping buy
 * in a row asks the server for a pay number through generateCourseNo and then opens the order
 * confirmation screen; tapping view opens the course details screen. dataList, the adapter and the
 * list request's Disposable are shared across these steps. A "SELECT_CORUSE_CHANGE" event reruns
 * the whole setup.
 */
package com.lorrinor.eduol.ui.course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.lorrinor.eduol.feature.user.login.LoginActivity
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.course.adapter.CourseNoBuyRecycleViewAdapter
import com.lorrinor.eduol.ui.course.model.ChangeSubCourseByCourseIdDataBean
import com.lorrinor.eduol.ui.course.model.OpenSeniorItemsDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CourseSelectFragment2 : RxLazyFragment() {


    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_select2_layout
    }

    /**
     * Starts empty and is handed to the adapter in initView; each successful list response
     * replaces this reference and also the adapter's data with the new list.
     */
    private var dataList = arrayListOf<ChangeSubCourseByCourseIdDataBean>()
    private lateinit var courseNoBuyRecycleViewAdapter: CourseNoBuyRecycleViewAdapter
    /**
     * Holds only the sub-course list subscription, so that onDestroyView can dispose it.
     */
    private var courseListDisposable: Disposable? = null

    /**
     * initView must run before initData, because the response handlers write into the adapter that
     * initView creates.
     */
    override fun finishCreateView(state: Bundle?) {
        MyLog.Logd("CourseSelectFragment2 finishCreateView")
        initView()
        initData()
    }


    private fun initView() {
        // Logged-out users see the empty layout, whose tip image leads to login; the list request
        // in initData is still sent.
        if (!BaseApplication.isLogin()) {
            showEmpty()
        } else {
            hintEmpty()
        }
        // The adapter reports a position code rather than a row index: 1 means buy and 2 means
        // view details.
        courseNoBuyRecycleViewAdapter = CourseNoBuyRecycleViewAdapter(activity!!, dataList, object : OnItemViewClickListener<ChangeSubCourseByCourseIdDataBean> {
            override fun onItemViewClick(position: Int, data: ChangeSubCourseByCourseIdDataBean) {
                if (position == 1) {//购买
                    generateCourseNo(data)
                } else if (position == 2) {//查看
                    startActivity(Intent(activity!!, CourseInfoActivity::class.java).putExtra("type", 2).putExtra("data", data))
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = courseNoBuyRecycleViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }


    private fun initData() {
        val map = HashMap<String, Any>()
        // Both keys are read from app-wide state at call time, so the list always follows
        // whichever course is current when this runs.
        map["dlId"] = BaseApplication.getInstance().dlId
        map["courseId"] = BaseApplication.getCourseId()

        RetrofitHelper.getApi().getChangeSubCourseByCourseId(
            CommonEncryptionUtils.getEncryptionMap(map)
        ).compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<ArrayList<ChangeSubCourseByCourseIdDataBean>> {
                override fun onComplete() {
                    MyLog.Logd("getChangeSubCourseByCourseId onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getChangeSubCourseByCourseId onSubscribe")
                    courseListDisposable = d
                }

                override fun onNext(t: ArrayList<ChangeSubCourseByCourseIdDataBean>) {
                    MyLog.Logd("getChangeSubCourseByCourseId onNext is " + Gson().toJson(t))
                    // Any successful response hides the empty layout, even an empty list, since
                    // only onError and the login check call showEmpty.
                    hintEmpty()
                    dataList = t
                    courseNoBuyRecycleViewAdapter.data = dataList
                    courseNoBuyRecycleViewAdapter.notifyDataSetChanged()
                }

                // A failed request shows the empty layout in place of the list.
                override fun onError(e: Throwable) {
                    MyLog.Logd("getChangeSubCourseByCourseId onError is " + Gson().toJson(e))
                    showEmpty()
                }

            })
    }


    private fun generateCourseNo(data: ChangeSubCourseByCourseIdDataBean) {
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["courseId"] = BaseApplication.getCourseId()
        // itemsId is sent as its string form under the key itemIds.
        map["itemIds"] = data.itemsId.toString()
        RetrofitHelper.getApi().OpenSeniorItems(
            CommonEncryptionUtils.getEncryptionMap(map)
        ).compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<OpenSeniorItemsDataBean> {
                override fun onComplete() {
                    MyLog.Logd("OpenSeniorItems onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("OpenSeniorItems onSubscribe")
                }

                override fun onNext(t: OpenSeniorItemsDataBean) {
                    MyLog.Logd("OpenSeniorItems onNext is " + Gson().toJson(t))
                    // The cart holds only the tapped sub-course, so the total equals its price: a
                    // price that prints as 99 gives "￥99" on the line and as allPrice, and "99" as
                    // the pay amount.
                    var shoplist = arrayListOf<PayCourseitemDataBean>();
                    data.apply {
                        shoplist.add(PayCourseitemDataBean(picUrl, subCourseName, "", "￥" + price, "", ""));
                    }
                    var allPrice = "￥" + data.price.toString();
                    // payNo comes from the server's response; the row's own data supplies the
                    // price.
                    var paydata = PayParamDataBean(null, t.payNo, data.price.toString(), 0);
                    CourseConfirmOrderActivity.startActivity(activity!!, shoplist, allPrice, paydata)
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("OpenSeniorItems onError is " + Gson().toJson(e))
                    // Shows the error's message to the user as a short toast.
                    Toast.makeText(activity!!, e.message, Toast.LENGTH_SHORT).show()
                }

            })
    }


    private fun showEmpty() {
        // findViewById returns null when the inflated layout has no emptyLayout; returning early
        // keeps the lookups below from failing.
        if (requireView().findViewById<ConstraintLayout>(R.id.emptyLayout) == null) {
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.emptyLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        // The login click listener is set again each time the empty state is shown.
        requireView().findViewById<ImageView>(R.id.tipImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(activity!!, LoginActivity::class.java))
            }
        })
    }


    private fun hintEmpty() {
        if (requireView().findViewById<ConstraintLayout>(R.id.emptyLayout) == null) {
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.emptyLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
    }


    override fun onDestroyView() {
        // Disposing stops a late list response from reaching views that are being torn down.
        courseListDisposable?.dispose()
        courseListDisposable = null
        super.onDestroyView()
    }


    override fun onEventBus(eventMessage: EventMessage<*>) {
        super.onEventBus(eventMessage)
        MyLog.Logd("CourseSelectFragment2 eventMessage.action is " + eventMessage.action)
        // The adapter is only created in initView, so events that arrive before the first setup
        // are ignored.
        if (!this::courseNoBuyRecycleViewAdapter.isInitialized) {
            return
        }
        // A course change rebuilds the empty state and the adapter, then sends a new list request
        // for the new course id.
        when (eventMessage.action) {
            "SELECT_CORUSE_CHANGE" -> finishCreateView(null)
        }
    }
}
