/*
 * Fetches the signed-in user's courses from the user service, shows them in a vertical list, and
 * opens RecordedBroadcastActivity when a row is tapped. initViews creates the backing list and the
 * adapter, then calls getdata. getdata sends an encrypted parameter map and, on code "1", appends
 * the results to that same list before redrawing the adapter. The subscription handle from
 * onSubscribe is kept so onDestroy can dispose it. The activity is also the adapter's
 * OnClickLinear, so a row tap arrives in onClick, which either opens the player directly or only
 * after a PopWarn dialog.
 */
package com.lorrinor.eduol.feature.user

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.model.user.Data
import com.lorrinor.eduol.data.model.user.MyCourseDataBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity
import com.lorrinor.eduol.feature.user.adapter.MyCourseActivityAdapter
import com.lorrinor.eduol.pop.PopWarn
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_my_course.*

class MyCourseActivity : RxBaseActivity(), OnClickLinear<Data> {

    // The adapter holds this same instance, and getdata appends to it, so swapping in a new list
    // would leave the adapter showing stale rows.
    private lateinit var list: ArrayList<Data>

    private lateinit var adapter: MyCourseActivityAdapter<Data>

    // Assigned in onSubscribe and disposed in onDestroy, which stops a late response from reaching
    // this activity after it is destroyed.
    private var disposable: Disposable? = null

    override fun initViews(savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // The list must exist before the adapter is built, because the adapter receives it by
        // reference on the next line.
        list = ArrayList()
        adapter = MyCourseActivityAdapter(this, list, this)
        recyclerView.adapter = adapter
        // getdata only appends, so calling it a second time without clearing the list would show
        // every course twice.
        getdata()
    }

    private fun getdata() {
        showProgressBar()
        val signBean = BaseApplication.getInstance().signBean;
        val map = HashMap<String, Any?>()
        map["dlId"] = BaseApplication.getInstance().dlId
        // With no signBean, only dlId is sent and no user or course fields are added.
        if (null != signBean) {
            map["account"] = signBean.account
            map["id"] = signBean.id
            map["gxStuId"] = signBean.gxStuId
            map["defaultCourseId"] = signBean.defaultCourseId
            map["courseId"] = BaseApplication.getCourseId()
        }
        // The map passes through getEncryptionMap before the request, and the request runs on the
        // io scheduler while callbacks arrive on the main thread.
        RetrofitHelper.getUserService().getAppMyItemList(CommonEncryptionUtilsOB.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyCourseDataBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(data: MyCourseDataBean) {
                        // The progress bar is hidden for every code, and a code other than "1"
                        // leaves the list as it was with no message.
                        hideProgressBar()
                        MyLog.Logd("data is ${Gson().toJson(data)}")
                        // The code is compared as a String, so a numeric 1 in another form would
                        // not match.
                        when (data.code) {
                            "1" -> {
                                list.addAll(data.data)
                                adapter.notifyDataSetChanged()
                            }
                            else -> {
                            }
                        }
                    }

                    // A failure hides the progress bar and only logs, and the list stays empty.
                    override fun onError(e: Throwable) {
                        hideProgressBar()

                        MyLog.Logd("courseListscourseLists onError ${e}")
                    }
                })


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_course
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onClick(data: Data) {
        // Each sub-course of the tapped item is set to orderState 1 before the item is put in the
        // intent, so the next screen receives these changed values.
        for (dean in data.subCourseList) {
            dean.orderState = 1
        }
        // When validStartTime is exactly this string, the validstate check is skipped and the
        // player opens at once.
        if ("1900-01-01 00:00:00" == data.validStartTime) {
            Intent().run {
                setClass(this@MyCourseActivity, RecordedBroadcastActivity().javaClass)
                putExtra("FROM_MY_COURSE", true)
                putExtra("data", data)
                putExtra("TAG_VIDEO", 3)
                startActivity(this)
            }
            return
        }


        // When validstate is 1 the player opens directly; any other value shows PopWarn first and
        // opens the player from its callback.
        if (data.validstate == 1) {
            Intent().run {
                setClass(this@MyCourseActivity, RecordedBroadcastActivity().javaClass)
                putExtra("FROM_MY_COURSE", true)
                putExtra("data", data)
                putExtra("TAG_VIDEO", 3)
                startActivity(this)
            }
        } else {
            XPopup.Builder(mContext)
                    .asCustom(PopWarn(mContext, 2, object : PopWarn.OnClickLiser {
                        // The type argument is ignored, so every callback from the popup opens the
                        // player.
                        override fun onClickLister(type: Int) {
                            Intent().run {
                                setClass(this@MyCourseActivity, RecordedBroadcastActivity().javaClass)
                                putExtra("FROM_MY_COURSE", true)
                                putExtra("data", data)
                                putExtra("TAG_VIDEO", 3)
                                startActivity(this)
                            }


                        }
                    })).show()


        }


    }

}
