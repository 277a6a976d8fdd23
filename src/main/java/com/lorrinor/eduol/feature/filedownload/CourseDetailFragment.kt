/*
 * Shows a course item's detail. An event starts a request keyed by the host activity's item id,
 * and the reply is kept in one field and rendered. On success the scroll area shows the title, the
 * body and up to two .jpg images pulled out of the description. On failure only a no-content text
 * is shown. One button opens an order screen with the stored bean, and it does nothing until a
 * reply has arrived.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.CommonWebActivity
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.HashMap

/**
 * 课程介绍内容详情
 */
class CourseDetailFragment : RxLazyFragment() {

    override fun getLayoutResId() = R.layout.fragment_course_detail

    // The detail loads on the host's "courseDetailFragment" event, once it has read ITEMID.
    override fun finishCreateView(state: Bundle?) {
        initView()
    }

    private fun initView() {
        // Passes 4 and a fixed title to the web screen; unlike the second button, this one works
        // before any detail has loaded.
        requireView().findViewById<TextView>(R.id.buyTextView1).setOnClickListener {
          startActivity(CommonWebActivity.getIntent(activity,4, "领取课程"))
        }

        requireView().findViewById<TextView>(R.id.buyTextView2).setOnClickListener {
            if (courseDetailDataBean == null)
                return@setOnClickListener
            startActivity(
              Intent(activity, OrderActivity::class.java)
              .putExtra("data", courseDetailDataBean)
            )
        }
    }

    /**
     * Null until the first successful reply; each later reply replaces it.
     */
    private var courseDetailDataBean: CourseDetailDataBean? = null

    private fun initData() {
        val map = HashMap<String, String>()
        // The host must be a RecordedBroadcastActivity, or this cast throws before any request is
        // made.
        map["itemsId"] = (activity as RecordedBroadcastActivity).itemId.toString()

        RetrofitHelper.getUserService().getCommonItemDesNoLogin(map)
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<CourseDetailDataBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: CourseDetailDataBean) {
                    courseDetailDataBean = t
                    if (courseDetailDataBean != null) {
                        setData()
                    }
                }

                // On failure the error is logged as JSON and the text-only view replaces the
                // scroll area; a bean loaded earlier stays in the field, so the order button still
                // works.
                override fun onError(e: Throwable) {
                    MyLog.Logd("CourseDetailFragment getCommonItemDesNoLogin error " + Gson().toJson(e))
                    setNoContentView()
                }
            })
    }

    /**
     * Failures, such as a fragment that has no view, are printed and ignored, so a late reply
     * cannot crash the screen.
     */
    private fun setNoContentView() {
        try {
            val tv = requireView().findViewById(R.id.noContentTextView) as TextView
            tv.visibility = View.VISIBLE

            val scrollView = requireView().findViewById(R.id.scrollView1) as ScrollView
            scrollView.visibility = View.GONE

        } catch (e: Exception) {
          e.printStackTrace()
        }
    }

    private fun setData() {
        try {
            val tv = requireView().findViewById(R.id.noContentTextView) as TextView
            tv.visibility = View.GONE

            val scrollView = requireView().findViewById(R.id.scrollView1) as ScrollView
            scrollView.visibility = View.VISIBLE

            val titleView = requireView().findViewById(R.id.titleCourseDetailTextView) as TextView
            titleView.text = courseDetailDataBean!!.title.toString()

            val contentView = requireView().findViewById(R.id.contentCourseDetailTextView) as TextView
            contentView.text = courseDetailDataBean!!.body.toString()

            // Collect the .jpg image urls embedded in the description
            var imgUrlStr = courseDetailDataBean!!.description
            val list = ArrayList<String>()
            while (true) {
                // A string starting with http begins with the URL just collected. Cutting to its
                // following "title" moves past it, or the same URL would be found forever; with no
                // "title" after it, it was the last one.
                if (list.isNotEmpty() && imgUrlStr.startsWith("http"))
                    imgUrlStr = imgUrlStr.substring(
                        imgUrlStr.indexOf("title").takeIf { it >= 0 } ?: break
                    )
                try {
                    // Only "http:" is searched for; when none remains, indexOf gives -1 and
                    // substring throws, which ends the loop below.
                    imgUrlStr = imgUrlStr.substring(imgUrlStr.indexOf("http:"))
                    val imgUrl =
                        imgUrlStr.substring(0, imgUrlStr.indexOf(".jpg") + 4)

                    list.add(imgUrl)

                } catch (e: StringIndexOutOfBoundsException) {
                    break
                }
            }

            // Only the first two URLs are shown; with none found, both image views stay as laid
            // out.
            if (list.size > 1) {
                Glide.with(activity!!).load(list[0]).into(requireView().findViewById(R.id.imageView1) as ImageView)
                Glide.with(activity!!).load(list[1]).into(requireView().findViewById(R.id.imageView2) as ImageView)
            } else if (list.size == 1) {
                Glide.with(activity!!).load(list[0]).into(requireView().findViewById(R.id.imageView1) as ImageView)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Each "courseDetailFragment" event starts a new request, so repeated events refetch and
     * redraw.
     */
    override fun onEventBus(eventMessage: EventMessage<Any>) {
        super.onEventBus(eventMessage)
        when (eventMessage.action) {
            "courseDetailFragment" -> {
                initData()
            }
        }
    }
}
