/*
 * Shows the user's own courses in a vertical list and, when that list is empty or fails to load, a
 * horizontal list of common courses fetched separately. finishCreateView binds the status view and
 * builds both adapters once. onResume and a course-change event both call initData, which sends an
 * encrypted parameter map and either refills the shared list or switches to the empty state and
 * calls loadCourseLayoutData. The toolbar shows the logo and the selected course name, and its
 * right button opens course selection. initData relies on list and newStudyRecycleViewAdapter, so
 * init must have run before any load.
 */
package com.lorrinor.eduol.feature.study

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.course.HomeCourseBean
import com.lorrinor.eduol.data.model.user.Data
import com.lorrinor.eduol.data.model.user.MyCourseDataBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.study.adapter.NewStudyRecycleViewAdapter
import com.lorrinor.eduol.feature.study.adapter.ZhiBoCourseAdapter
import com.lorrinor.eduol.feature.user.SelectCourseActivity
import com.lorrinor.eduol.pop.PopWarn
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_new_study_layout.*

class NewStudyFragment : RxLazyFragment() {
    // The same instance is handed to newStudyRecycleViewAdapter in init, and initData clears and
    // refills it in place so the adapter sees the change; assigning a new list here would leave
    // the adapter showing the old one.
    lateinit var list: ArrayList<Data>
    lateinit var zhiBoCourseAdapter: ZhiBoCourseAdapter
    lateinit var newStudyRecycleViewAdapter: NewStudyRecycleViewAdapter<Data>

    // initView runs before init so the status view is bound to content_recycler_view before that
    // view gets its adapter and decorations.
    override fun finishCreateView(state: Bundle?) {
        initView()
        init()
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_new_study_layout;
    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every visibility change, not just the first, passing the fixed argument 1.
        EduolGetUtil.switchMenuHttp(1);
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means returning from SelectCourseActivity or a course page
        // refreshes the list without any extra signal.
        initData();
    }

    private fun initView() {
        setStatusView(content_recycler_view)
    }

    // The empty state uses exactly the same toolbar setup as the course state.
    fun showEmptyLayoutToorBar() {
        showCourseLayoutToorBar()
    }

    fun showCourseLayoutToorBar() {
        // Any exception while configuring the toolbar is printed and swallowed, which can leave
        // the toolbar only partly set up.
        try {
            toolbar.setCustomTitle("")
            toolbar.setLeftImg(BaseApplication.getLogoUrl())
            toolbar.setRightText(BaseApplication.getSelectCourseName())
            toolbar.setShow(true, true)
            val drawable = resources.getDrawable(R.mipmap.icon_home_course_qiehuan)
            // Bounds are set to the drawable's own minimum size because a drawable with empty
            // bounds draws nothing.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            toolbar.setTextRightImag(null, null, drawable, null, 8)
            toolbar.setOnRightClickListener(object : CustomToolBar.OnRightClickListener {
                override fun onClick() {
                    // A course picked there reaches this fragment again through onResume or the
                    // SELECT_CORUSE_CHANGE event.
                    startActivity(
                        Intent(activity, SelectCourseActivity::class.java).putExtra(
                            "canBack",
                            true
                        ).putExtra("currentPage", 2)
                    );
                }

            })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun init() {


        // Opens RecordedBroadcastActivity in its TAG_RECORDED mode, with no course data attached.
        resumeSutdyTextView.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    RecordedBroadcastActivity::class.java
                ).putExtra("TAG_VIDEO", RecordedBroadcastActivity.TAG_RECORDED)
            )
        }



        list = ArrayList()
        newStudyRecycleViewAdapter = NewStudyRecycleViewAdapter(
            activity!!,
            list,
            object : OnItemViewClickListener<Data> {
                // Every route opens RecordedBroadcastActivity with FROM_MY_COURSE, the item and
                // TAG_VIDEO 3; they differ in the state extra and in whether a warning comes
                // first.
                override fun onItemViewClick(position: Int, data: Data) {

                    MyLog.Logd("ContentRecyclerViewAdapter position is $position  data is ${Gson().toJson(data)}")
                    // A validStartTime exactly equal to this string opens the course at once
                    // without a state extra; otherwise validstate 1 opens it with state, and any
                    // other value first shows PopWarn type 2.
                    if ("1900-01-01 00:00:00" == data.validStartTime) {
                        var intent = Intent();
                        intent.setClass(activity!!, RecordedBroadcastActivity().javaClass);
                        intent.putExtra("FROM_MY_COURSE", true);
                        intent.putExtra("data", data)
                        intent.putExtra("TAG_VIDEO", 3)
                        startActivity(intent);
                    } else {
                        if (data.validstate == 1) {

                            var intent = Intent();
                            intent.setClass(activity!!, RecordedBroadcastActivity().javaClass);
                            intent.putExtra("FROM_MY_COURSE", true);
                            intent.putExtra("data", data)
                            intent.putExtra("TAG_VIDEO", 3)
                            intent.putExtra("state", data.validstate)
                            startActivity(intent);
                        } else {
                            XPopup.Builder(context)
                                .asCustom(
                                    PopWarn(
                                        activity!!,
                                        2,
                                        object : PopWarn.OnClickLiser {
                                            // The type argument is ignored, so any callback from
                                            // the popup opens the course with its current
                                            // validstate.
                                            override fun onClickLister(type: Int) {

                                                var intent = Intent();
                                                intent.setClass(
                                                    activity!!,
                                                    RecordedBroadcastActivity().javaClass
                                                );
                                                intent.putExtra(
                                                    "FROM_MY_COURSE",
                                                    true
                                                );
                                                intent.putExtra("data", data)
                                                intent.putExtra(
                                                    "TAG_VIDEO",
                                                    3
                                                )
                                                intent.putExtra("state", data.validstate)
                                                startActivity(intent);

                                            }


                                        }

                                    )
                                ).show();
                        }
                    }


                }

                // The position-only callback does nothing, so only the data variant reacts to
                // clicks.
                override fun onItemViewClick(position: Int) {
                }
            })
        val linearLayoutManager = LinearLayoutManager(activity!!)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        content_recycler_view.adapter = newStudyRecycleViewAdapter
        content_recycler_view.layoutManager = linearLayoutManager

        content_recycler_view.run {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Offsets are in pixels; with three items, position 0 gets top 50 and bottom
                    // 25, position 1 gets 25 and 25, and position 2 gets top 25 and bottom 0. With
                    // one item, position 0 is also itemCount - 1, so the last-item branch wins and
                    // it gets top 25 and bottom 0.
                    val childViewHolder: RecyclerView.ViewHolder =
                        parent.getChildViewHolder(view)
                    val adapterPosition: Int = childViewHolder.adapterPosition
                    val itemCount: Int = parent.adapter!!.itemCount
                    if (adapterPosition == itemCount - 1) {
                        outRect.set(50, 25, 50, 0)
                    } else {
                        if (adapterPosition == 0) {
                            outRect.set(50, 50, 50, 25)
                        } else {
                            outRect.set(50, 25, 50, 25)
                        }
                    }
                }
            })
        }


        // Starts with no data; loadCourseLayoutData fills it.
        zhiBoCourseAdapter = ZhiBoCourseAdapter(
            activity,
            R.layout.item_zhibo_course,
            null
        )
        rv_zhibo_course.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rv_zhibo_course.adapter = zhiBoCourseAdapter
        // Item clicks are accepted but do nothing.
        zhiBoCourseAdapter.setOnItemClickListener { adapter, view, i ->
        }

    }

    private fun initData() {

        val signBean = BaseApplication.getInstance().signBean
        // dlId is always sent, while account, id, gxStuId, defaultCourseId and courseId are added
        // only when signBean is not null; the whole map goes through CommonEncryptionUtilsOB
        // before the request.
        val map: MutableMap<String, Any?> = HashMap()
        map["dlId"] = BaseApplication.getInstance().dlId
        if (signBean != null) {
            map["account"] = signBean.account
            map["id"] = signBean.id
            map["gxStuId"] = signBean.gxStuId
            map["defaultCourseId"] = signBean.defaultCourseId
            map["courseId"] = BaseApplication.getCourseId()
        }
        // Both onNext and onError switch back to the success layout, so a failed load still shows
        // the content area with the empty view in it.
        statusLayoutManager!!.showLoadingLayout()
       RetrofitHelper.getUserService()
            .getAppMyItemList(CommonEncryptionUtilsOB.getEncryptionMap(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : Observer<MyCourseDataBean> {
                override fun onSubscribe(d: Disposable) {}
                // A failure is handled the same way as an empty result: empty view, toolbar and
                // the fallback course request.
                override fun onError(t: Throwable) {
                    statusLayoutManager!!.showSuccessLayout()

                    showEmptyLayoutToorBar()
                    showEmpty()

                    loadCourseLayoutData();
                    MyLog.Logd("courseListscourseLists onError "+ t)
                }

                override fun onComplete() {}

                override fun onNext(data: MyCourseDataBean) {

                    statusLayoutManager!!.showSuccessLayout()

                    MyLog.Logd("courseListscourseLists onNext "+ Gson().toJson(data))

                    // A null data field counts the same as an empty one.
                    if (data.data == null || data.data.isEmpty()) {
                        showEmptyLayoutToorBar()
                        showEmpty()

                         loadCourseLayoutData();

                    } else {
                        hintEmpty()
                        showCourseLayoutToorBar()
                        // Clearing and refilling keeps the instance the adapter holds, and
                        // notifyDataSetChanged redraws every row.
                        list.clear()
                        list.addAll(data.data)
                        newStudyRecycleViewAdapter.notifyDataSetChanged()
                    }

                }
            })

    }

    // Only called when the user's own list is empty or failed to load.
    fun loadCourseLayoutData() {
        val courseId: Int
        val courseAttrId: Int

        // If getIsZGZ is false, courseId is fixed at 491 and the selected course id becomes
        // courseAttrId; for a selected id of 12 that sends courseId 491 and courseAttrId 12, and
        // if getIsZGZ is true it sends courseId 12 and courseAttrId 0.
        if (!BaseApplication.getIsZGZ()) {
            courseId = 491
            courseAttrId = BaseApplication.getCourseId()
        } else {
            courseId = BaseApplication.getCourseId();
            courseAttrId = 0
        }

        val map: MutableMap<String, Any?> =
            HashMap()
        map["courseId"] = courseId
        map["courseAttrId"] = courseAttrId
        // Unlike initData, this map goes through CommonEncryptionUtils rather than
        // CommonEncryptionUtilsOB.
        map["dlId"] = BaseApplication.getInstance().dlId

        // This request is bound to the fragment lifecycle through bindToLifecycle. The course list
        // request in initData is bound the same way.
        RetrofitHelper.getCourseService().getCommonItemNoLogin(
            CommonEncryptionUtils.getEncryptionMap(
                map
            )
        )
            .compose(RetrofitHelper.transformer()).compose(bindToLifecycle())
            .subscribe(object : Observer<List<HomeCourseBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(t: Throwable) {
                    // Both failure and an empty result hide courseLayout; a non-empty result
                    // makes it visible again.
                    courseLayout.visibility = View.INVISIBLE
                    t.printStackTrace()


                }

                override fun onComplete() {}
                override fun onNext(homeCourseData: List<HomeCourseBean>) {
                    MyLog.Logd("getCommonItemNoLogin  onNext "+ Gson().toJson(homeCourseData))
                    if (homeCourseData.isNotEmpty()) {
                        courseLayout.visibility = View.VISIBLE
                        // The adapter's own data list is cleared before addData so repeated loads
                        // replace the items instead of appending them.
                        zhiBoCourseAdapter.data.clear()
                        zhiBoCourseAdapter.addData(homeCourseData)
                        zhiBoCourseAdapter.notifyDataSetChanged()
                    } else {
                        courseLayout.visibility = View.INVISIBLE
                    }
                }
            })
    }

    private fun showEmpty() {
        // Any exception while switching views is printed and swallowed.
        try {
            emptyLayout.visibility = View.VISIBLE
            content_recycler_view.visibility = View.GONE
            // lastVideoLayout is hidden here, and hintEmpty restores it.
            lastVideoLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun hintEmpty() {
        try {
            emptyLayout.visibility = View.GONE
            content_recycler_view.visibility = View.VISIBLE
            lastVideoLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onEventBus(eventMessage: EventMessage<Any>) {
        super.onEventBus(eventMessage)
        // The action must match this exact string, spelling included, for a course change to
        // trigger a reload.
        if ("SELECT_CORUSE_CHANGE" == eventMessage.action) {
            initData()
        }
    }
}
