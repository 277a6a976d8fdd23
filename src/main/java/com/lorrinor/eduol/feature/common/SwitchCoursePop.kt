/*
 * Full-screen popup that fetches the course list, shows it as a three-column grid and reports the
 * tapped course to the caller. onCreate must run initView before initdata, because the request
 * uses the loading view and the list that initView sets up. The list object is shared with
 * SwitchCoursePopAdapter, so refilling it and calling notifyDataSetChanged refreshes the grid. A
 * tap arrives through onItemViewClick, which passes the matching Data to onClickLinear and then
 * dismisses the popup.
 */
package com.lorrinor.eduol.feature.common

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.sahasbhop.apngview.ApngImageLoader
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.OnItemViewClickLinear
import com.lorrinor.eduol.data.model.common.CourseListDataBean
import com.lorrinor.eduol.data.model.common.Data
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.data.remote.api.UserService
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SwitchCoursePop(val activity: Activity, private val onClickLinear: OnClickLinear<Data>) : FullScreenPopupView(activity),
    OnItemViewClickLinear {

    /**
     * Same instance the adapter reads; it is filled in place rather than replaced so that the
     * adapter keeps seeing the current items.
     */
    private lateinit var lists: ArrayList<Data>
    private lateinit var adapter: SwitchCoursePopAdapter
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var loadingView: RelativeLayout
    private lateinit var ivLoading: ImageView
    private lateinit var tvLoadingContent: TextView

    override fun onCreate() {
        super.onCreate()
        initView()
        initdata()
    }

    private fun initView() {

        // Any click the toolbar reports closes the popup without selecting a course.
        findViewById<CustomToolBar>(R.id.toolbar).setOnClickListener(object : OnClickLinear<String> {
            override fun onClick(data: String) {
                dismiss()
            }
        })

        findViewById<CustomToolBar>(R.id.toolbar).setShow(true, false)
        lists = ArrayList()

        adapter = SwitchCoursePopAdapter(context, lists, this)
        layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        loadingView = findViewById(R.id.layout_loading)
        ivLoading = loadingView.findViewById(R.id.iv_loading)
        tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content)

        ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading, ApngImageLoader.ApngConfig(999999, true))

    }

    private fun initdata() {
        // The loading overlay stays visible until onNext, onError or onComplete hides it.
        showProgressBar()

        val userService: UserService = RetrofitHelper.getUserService()
        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // they need because they change views.
        userService.courseList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CourseListDataBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: CourseListDataBean) {
                    hideProgressBar()
                    // A code of "1" marks success and replaces the grid contents; any other code
                    // shows the empty view and the server's message.
                    if ("1" == t.code) {
                        lists.clear()
                        lists.addAll(t.data)
                        adapter.notifyDataSetChanged()
                    } else {

                        findViewById<ViewStub>(R.id.empty_view_stub).inflate()
                        Toast.makeText(context,t.message,Toast.LENGTH_SHORT).show()

                    }

                }

                // Any failure of the request shows the error view and a generic toast, and the
                // error is logged.
                override fun onError(e: Throwable) {

                    hideProgressBar()
                    findViewById<ViewStub>(R.id.error_view_stub).inflate()
                    Toast.makeText(activity,"网络错误,请稍后再试" ,Toast.LENGTH_SHORT).show()

                    MyLog.Logd("getcourseList error $e")
                }

                override fun onComplete() {
                    hideProgressBar()
                }
            })

    }

    override fun onItemViewClick(position: Int) {
        // position is an index into lists, so it must match the data the adapter was last bound
        // with.
        onClickLinear.onClick(lists[position])
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_switch_course
    }

    public fun showProgressBar() {
        loadingView.visibility = View.VISIBLE
    }

    public fun hideProgressBar() {
        loadingView.visibility = View.GONE
    }
}
