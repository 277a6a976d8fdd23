/*
 * Lists the signed-in user's course items in a vertical RecyclerView and reloads them from the
 * user service on every resume and whenever a course-change event arrives. initView builds the
 * adapter over one shared ArrayList, and initData later clears and refills that list in place, so
 * initView must run before the first load. Tapping an item opens RecordedBroadcastActivity, either
 * directly or after a warning popup, depending on the item's start time and valid state. Request
 * subscriptions are gathered in one CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package com.lorrinor.eduol.ui.course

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
import com.lorrinor.eduol.data.model.user.Data
import com.lorrinor.eduol.data.model.user.MyCourseDataBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity
import com.lorrinor.eduol.feature.study.adapter.NewStudyRecycleViewAdapter
import com.lorrinor.eduol.pop.PopWarn
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.course_my_course_fragment_layout.*


class MyCourseFragment : RxLazyFragment() {

    // Backing list handed to the adapter; initData mutates it in place and calls
    // notifyDataSetChanged, so the adapter and this field always share the same instance.
    lateinit var list: ArrayList<Data>
    lateinit var newStudyRecycleViewAdapter: NewStudyRecycleViewAdapter<Data>
    // clear() in onDestroyView disposes pending requests but keeps the container usable, so a
    // recreated view can add new subscriptions to it.
    private val courseListDisposables = CompositeDisposable()


    override fun getLayoutResId(): Int {
        return R.layout.course_my_course_fragment_layout
    }

    // entryFeature(5) here is paired with exitFeature(5) in onDestroyView.
    override fun finishCreateView(state: Bundle?) {
        initView()
        EduolGetUtil.entryFeature(5)
    }

    // Reloading on every resume refreshes the list after returning from another screen, and also
    // after the first creation.
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        setStatusView(recyclerView)
        list = ArrayList()
        newStudyRecycleViewAdapter = NewStudyRecycleViewAdapter(activity!!, list, object : OnItemViewClickListener<Data> {
            override fun onItemViewClick(position: Int) {
            }

            override fun onItemViewClick(position: Int, data: Data) {
                MyLog.Logd("ContentRecyclerViewAdapter position is $position  data is ${Gson().toJson(data)}")
                // An item whose validStartTime equals exactly this string opens the player without
                // VIDEO_ID or state extras, and its validstate is never checked.
                if ("1900-01-01 00:00:00" == data.validStartTime) {
                    val intent = Intent()
                    intent.setClass(activity!!, RecordedBroadcastActivity().javaClass)
                    intent.putExtra("FROM_MY_COURSE", true)
                    intent.putExtra("data", data)
                    intent.putExtra("TAG_VIDEO", 3)
                    startActivity(intent)
                    return
                }
                // Only validstate 1 opens the player directly; any other value, including 0 or
                // negatives, goes through the PopWarn confirmation first.
                if (data.validstate == 1) {
                    val intent = Intent()
                    intent.setClass(activity!!, RecordedBroadcastActivity().javaClass)
                    intent.putExtra("FROM_MY_COURSE", true)
                    intent.putExtra("data", data)
                    intent.putExtra("VIDEO_ID", data.videoId)
                    intent.putExtra("TAG_VIDEO", 3)
                    intent.putExtra("state", data.validstate)
                    startActivity(intent)
                } else {
                    val popup = XPopup.Builder(context)
                    popup
                            .asCustom(PopWarn(activity!!, 2, object : PopWarn.OnClickLiser {
                                override fun onClickLister(type: Int) {
                                    val intent = Intent()
                                    intent.setClass(activity!!, RecordedBroadcastActivity().javaClass)
                                    intent.putExtra("FROM_MY_COURSE", true)
                                    intent.putExtra("data", data)
                                    intent.putExtra("VIDEO_ID", data.videoId)
                                    intent.putExtra("TAG_VIDEO", 3)
                                    intent.putExtra("state", data.validstate)
                                    startActivity(intent)
                                }
                            }))
                            .show()
                }
            }
        })
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.adapter = newStudyRecycleViewAdapter
        recyclerView.layoutManager = linearLayoutManager
        // Pixel offsets: 50 on both sides; the first item gets top 50 and bottom 25, middle items
        // 25 and 25, and the last item 25 and 0. With a single item, position 0 is also itemCount
        // - 1, so the last-item branch wins and it gets top 25, bottom 0.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val childViewHolder = parent.getChildViewHolder(view)
                // During layout changes this can be NO_POSITION (-1), which matches neither check
                // and falls to the middle spacing.
                val adapterPosition = childViewHolder.adapterPosition
                if (adapterPosition == parent.adapter!!.itemCount - 1) {
                    outRect.set(50, 25, 50, 0)
                } else if (adapterPosition == 0) {
                    outRect.set(50, 50, 50, 25)
                } else {
                    outRect.set(50, 25, 50, 25)
                }
            }
        })
    }

    private fun initData() {
        // Both onNext and onError switch back to the success layout, so loading never stays on
        // screen after a response or failure.
        statusLayoutManager.showLoadingLayout()
        val signBean = BaseApplication.getInstance().signBean
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        // Without a signBean, only dlId is sent.
        if (signBean != null) {
            map["account"] = signBean.account
            map["id"] = signBean.id
            map["gxStuId"] = signBean.gxStuId
            map["defaultCourseId"] = signBean.defaultCourseId
            map["courseId"] = BaseApplication.getCourseId()
        }
        // The parameters are passed through getEncryptionMap before sending. The request runs on
        // the io scheduler, and results are observed on the main thread because the callbacks
        // touch views.
        RetrofitHelper.getUserService().getAppMyItemList(CommonEncryptionUtilsOB.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyCourseDataBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        courseListDisposables.add(d)
                    }

                    override fun onNext(t: MyCourseDataBean) {
                        statusLayoutManager.showSuccessLayout()
                        MyLog.Logd("courseListscourseLists onNext ${Gson().toJson(t)}")
                        // A null or empty result shows the empty layout but leaves the previous
                        // items in the list, hidden behind it.
                        if (t.data != null && t.data.isNotEmpty()) {
                            hintEmpty()
                            list.clear()
                            list.addAll(t.data)
                            newStudyRecycleViewAdapter.notifyDataSetChanged()
                        } else {
                            showEmpty()
                        }
                    }

                    // A failure is shown the same way as an empty result.
                    override fun onError(e: Throwable) {
                        statusLayoutManager.showSuccessLayout()
                        showEmpty()
                        MyLog.Logd("courseListscourseLists onError ${Gson().toJson(e)}")
                    }
                })
    }

    private fun showEmpty() {
        // Skips the change when the inflated layout has no emptyLayout, where the synthetic
        // emptyLayout access below would otherwise fail.
        if (requireView().findViewById<View>(R.id.emptyLayout) == null) {
            return
        }
        emptyLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun hintEmpty() {
        if (requireView().findViewById<View>(R.id.emptyLayout) == null) {
            return
        }
        emptyLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun onEventBus(eventMessage: EventMessage<Any>) {
        super.onEventBus(eventMessage)
        // Only SELECT_CORUSE_CHANGE triggers a reload; other actions are left to the base class.
        when (eventMessage.action) {
            "SELECT_CORUSE_CHANGE" -> {
                initData()
            }
        }
    }

    override fun onDestroyView() {
        // Disposing before the view is torn down stops a late response from updating recyclerView
        // or emptyLayout after they are gone.
        courseListDisposables.clear()
        super.onDestroyView()
        EduolGetUtil.exitFeature(5)
    }
}
