/*
 * Shows a list of projects for the current major and lets the user pick one. On open, initViews
 * builds the list first, then requests the data. The request sends dlId and majorId, plus
 * majorPlanId and phone when sign data has them. Each server response replaces the whole list.
 * Tapping a row posts the chosen id and name as an event and closes the screen.
 */
package com.lorrinor.eduol.ui.course

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.api.Api
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.eventbus.model.SelectCourseDataBean
import com.lorrinor.eduol.ui.course.adapter.CourseSelectCenterRecycleViewAdapter
import com.lorrinor.eduol.ui.course.model.ChangeProjectByMajorIdDataBean
import com.lorrinor.eduol.ui.user.esignsk.SignBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EventBusUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CourseSelectCenterActivity : RxBaseActivity() {
    /**
     * Starts empty so the adapter can be built before the server answers; onNext swaps in a new
     * list object rather than filling this one.
     */
    private var dataList: ArrayList<ChangeProjectByMajorIdDataBean> = ArrayList()
    private lateinit var courseSelectCenterRecycleViewAdapter: CourseSelectCenterRecycleViewAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_course_select_center
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // initView must run before initData, because onNext writes to the lateinit adapter, which
        // initView creates.
        initView()
        initData()

    }

    private fun initData() {
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["majorId"] = BaseApplication.getCourseId()
        // majorPlanId and phone are optional: each is added only when sign data exists and the
        // value is not empty. If reading them throws, the stack trace is printed and the request
        // still goes out with just dlId and majorId.
        try {
            val signBean: SignBean? = BaseApplication.getInstance().signBean
            if (signBean != null) {
                if (!TextUtils.isEmpty(signBean.majorPlanId)) {
                    map["majorPlanId"] = signBean.majorPlanId
                }
            }
            if (signBean != null && !TextUtils.isEmpty(signBean.phone)) {
                map["phone"] = signBean.phone
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val api: Api = RetrofitHelper.getApi()
        // The parameter map goes through CommonEncryptionUtils.getEncryptionMap before the call,
        // and RetrofitHelper.transformer is applied before subscribing.
        api.getChangeProjectByMajorId(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<ChangeProjectByMajorIdDataBean>> {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(changeProjectByMajorIdDataBeans: ArrayList<ChangeProjectByMajorIdDataBean>) {

                        // Each emission replaces the adapter's data and redraws every row, so a
                        // second response fully overwrites the first.
                        dataList = changeProjectByMajorIdDataBeans
                        //刷新数据重新赋值
                        courseSelectCenterRecycleViewAdapter.data = dataList
                        courseSelectCenterRecycleViewAdapter.notifyDataSetChanged()

                    }
                })

    }

    private fun initView() {
        courseSelectCenterRecycleViewAdapter = CourseSelectCenterRecycleViewAdapter(this, dataList, object : OnItemViewClickListener<ChangeProjectByMajorIdDataBean> {
            override fun onItemViewClick(position: Int, data: ChangeProjectByMajorIdDataBean) {
                //点击 方法被执行
                val selectCourseDataBean = SelectCourseDataBean(data.id, data.name)
                // Receivers must match the "UPDATA" tag string. finish closes this screen right
                // after the event is posted.
                EventBusUtils.sendEvent(EventMessage("UPDATA", selectCourseDataBean))
                finish()
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView);
        recyclerView.adapter = courseSelectCenterRecycleViewAdapter
        val layoutManager: LinearLayoutManager? = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //设置布局管理器
        recyclerView.layoutManager = layoutManager

    }

}
