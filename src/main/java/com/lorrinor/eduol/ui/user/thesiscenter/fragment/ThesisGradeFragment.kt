/*
 * Shows a student's thesis grade screen. When the view is created it requests the score record
 * and, separately, loads the time-range and major options for two drop-down filters. Picking an
 * option in a popup stores bTime/eTime or majorId in fields and re-runs initData, which builds its
 * request map from those fields, so the time and major choices stack. A successful response fills
 * the header, the grade stamp, the contact and deadline texts and a sorted material list whose
 * rows open BasePPTActivity; a failure shows the empty layout with a no-grade message.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.pop.ThesisPop
import com.lorrinor.eduol.ui.user.thesiscenter.BasePPTActivity
import com.lorrinor.eduol.ui.user.thesiscenter.adapter.ChoiceTimeMajorAdapter
import com.lorrinor.eduol.ui.user.thesiscenter.adapter.FinalaAdapter
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisScoreDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisScoreListMajorBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.ListTimesBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.MyScrollView
import com.lorrinor.eduol.widget.RotateTextView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Collections
import java.util.Comparator

/**
 * 毕业论文成绩
 */
class ThesisGradeFragment : RxLazyFragment() {

    /**
     * A value of 0 means no major filter, because initData only sends majorId when it is greater
     * than 0.
     */
    private var majorId: Int = 0
    private var list: List<StudentMaterial>? = mutableListOf()

    /**
     * getTimeMajorData fills these lists with addAll, and showPop receives them on each filter
     * click; until that request's onNext runs, they stay empty.
     */
    private var majorList: ArrayList<ListTimesBean>? = arrayListOf()
    private var timeList: ArrayList<ListTimesBean>? = arrayListOf()

    private var isGradeEvaluation: Int = 0; //收到 GradeShow 事件后为 1

    /**
     * Created lazily by getAdapter and reused after that, so the RecyclerView is bound only once.
     */
    private var adapter: FinalaAdapter? = null

    /**
     * The filter popup now showing; the item-click handler and the background-tap handler dismiss
     * it through this field.
     */
    private var popupWindow: PopupWindow? = null
    private var bTime = ""// 开始时间
    private var eTime = ""// 结束时间

    override fun getLayoutResId(): Int {
        return R.layout.fragment_thesis_grade_layout
    }

    override fun onEventBus(eventMessage: EventMessage<*>?) {
        super.onEventBus(eventMessage)
        // Other actions leave the flag unchanged, and nothing in this fragment sets it back to 0
        // once it is 1.
        if (eventMessage!!.action.equals("GradeShow")) {
            isGradeEvaluation = 1;
        }
    }

    override fun finishCreateView(state: Bundle?) {
        // The first initData runs before any filter is chosen, so its request map is empty and the
        // server gets no filter parameters.
        initData();
        getTimeMajorData();

        view?.findViewById<ImageView>(R.id.iv_xunwen)?.setOnClickListener {
            // ThesisPop reads isGradeEvaluation at click time, so a GradeShow event that arrives
            // later takes effect on the next tap.
            XPopup.Builder(context).asCustom(
                    ThesisPop(
                            context!!,
                            1,
                            isGradeEvaluation
                    )
            ).show()
        }

        //筛选  state 1:时间  2:专业

        view?.findViewById<FrameLayout>(R.id.fl_time)?.setOnClickListener {
            // Resets the major tab's highlight before showPop highlights the time tab, so only one
            // tab looks selected at a time.
            view?.findViewById<FrameLayout>(R.id.fl_major)?.setBackgroundColor(context!!.resources.getColor(R.color.white));
            showPop(view?.findViewById(R.id.fl_time)!!, timeList!!, 1)
        }

        view?.findViewById<FrameLayout>(R.id.fl_major)?.setOnClickListener {
            view?.findViewById<FrameLayout>(R.id.fl_time)?.setBackgroundColor(context!!.resources.getColor(R.color.white));
            showPop(view?.findViewById(R.id.fl_major)!!, majorList!!, 2)
        }

    }

    private fun showPop(fl: View, list: List<ListTimesBean>, state: Int) {
        if (popupWindow != null) {
            popupWindow = null;
        }
        // The anchor tab keeps this highlight until the popup background is tapped or the other
        // tab is clicked; choosing an item does not reset it.
        fl?.setBackgroundColor(context!!.resources.getColor(R.color.bg_F4F1F2));
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.pop_choice_major_time_layout, null);

        val rv = inflate.findViewById<RecyclerView>(R.id.rv_major_time)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = getAdapterTimeMajor(fl, list, state);
        // The popup is full width, 90% of the window height and focusable; for example, a window
        // height of 2000 px gives 1800 px.
        popupWindow = PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (XPopupUtils.getWindowHeight(context) * 0.9).toInt(), true)
        popupWindow!!.showAsDropDown(fl);

        // A tap on the popup root outside the list items resets both tab backgrounds to white and
        // closes the popup.
        inflate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view?.findViewById<FrameLayout>(R.id.fl_time)?.setBackgroundColor(context!!.resources.getColor(R.color.white));
                view?.findViewById<FrameLayout>(R.id.fl_major)?.setBackgroundColor(context!!.resources.getColor(R.color.white));
                if (popupWindow != null) {
                    popupWindow!!.dismiss();
                }
            }
        });
    }

    private fun getAdapterTimeMajor(views: View, list: List<ListTimesBean>, state: Int): ChoiceTimeMajorAdapter {
        val choiceTimeMajorAdapter = ChoiceTimeMajorAdapter(context, R.layout.item_choice_time_major, list, state);
        choiceTimeMajorAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, p: Int) {
                // Any state other than 1 takes the major branch, so only the value 1 from the
                // fl_time click sets the time range.
                when (state) {
                    1 -> {
                        eTime = list!![p].eTime
                        bTime = list!![p].bTime;
                        // The label joins the two values with a hyphen; for example, bTime "A" and
                        // eTime "B" show "A-B".
                        showText(view?.findViewById(R.id.tv_time)!!, bTime + "-" + eTime!!)
                    }

                    else -> {
                        majorId = list!![p].majorId!!
                        showText(view?.findViewById(R.id.tv_major_name)!!, list!![p].majorName.toString())
                    }
                }

                // Reloads with every stored filter, so choosing a major keeps the time range
                // chosen before, and the other way round.
                initData();
                if (popupWindow != null)
                    popupWindow!!.dismiss();
            }
        })
        return choiceTimeMajorAdapter;
    }

    /**
     * 筛选条件
     */
    private fun showText(view: TextView, conet: String) {
        val drawable = resources.getDrawable(R.mipmap.icon_no_thesis_submit)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Removes all four compound drawables from the label before it shows the chosen text.
        view.setCompoundDrawables(null, null, null, null)
        view.text = conet.toString();
    }

    private fun initData() {
        // Gives llRoot to the base class's status handling before each request; onNext and onError
        // later switch statusLayoutManager to the success or the empty layout.
        setStatusView(view?.findViewById<MyScrollView>(R.id.llRoot))
        val map = hashMapOf<String, String>()

        // A key is added only when its filter is set; with no filters the map stays empty and the
        // request is unfiltered.
        if (!TextUtils.isEmpty(bTime)) {
            map["bTime"] = bTime.toString()
        }
        if (!TextUtils.isEmpty(eTime)) {
            map["eTime"] = eTime.toString()
        }
        if (majorId > 0) {
            map["majorId"] = majorId.toString()
        }
        RetrofitHelper.getApi()
                .getGxThesisScore(map)
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribe(object : Observer<GxThesisScoreDataBean> {
                    override fun onComplete() {
                        MyLog.Logd("getGxThesisScore onSubscribe ")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisScore onSubscribe ")
                    }

                    override fun onNext(t: GxThesisScoreDataBean) {
                        MyLog.Logd("getGxThesisScore onNext is ${Gson().toJson(t)}")
                        // Switches to the success layout before setData fills the views.
                        statusLayoutManager!!.showSuccessLayout();
                        list = t.studentMaterials
                        setData(t)
                    }


                    // Any failure, network or parsing, ends here: the empty layout is shown, then
                    // showEmpty sets its icon and text.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxThesisScore onError is ${Gson().toJson(e)}")
                        statusLayoutManager!!.showEmptyLayout();
                        showEmpty()
                    }
                })
    }

    private fun getTimeMajorData() {
        RetrofitHelper.getApi()
                .getGxThesisScoreListMajorIds()
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribe(object : Observer<GxThesisScoreListMajorBean> {
                    override fun onComplete() {
                        MyLog.Logd("getGxThesisScore onSubscribe ")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisScore onSubscribe ")
                    }

                    override fun onNext(t: GxThesisScoreListMajorBean) {
                        MyLog.Logd("getGxThesisScore onNext is ${Gson().toJson(t)}")
                        // A null or empty option list is ignored. addAll appends to the existing
                        // lists, and finishCreateView is the only caller, so the options load once
                        // per view creation.
                        if (t.scoreListTimes != null && t.scoreListTimes!!.size > 0) {
                            timeList?.addAll(t.scoreListTimes!!)
                        }
                        if (t.scoreListMajors != null && t.scoreListMajors!!.size > 0) {
                            majorList?.addAll(t.scoreListMajors!!)
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxThesisScore onError is ${Gson().toJson(e)}")
                    }
                })
    }

    private fun showEmpty() {
        // Puts the no-grade icon above the empty-layout text by passing it as the top compound
        // drawable.
        val drawable = resources.getDrawable(R.mipmap.icon_no_grade)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        (statusLayoutManager!!.getEmptyLayout().findViewById<View>(emptyClickViewID) as TextView).setCompoundDrawables(null, drawable, null, null)
        (statusLayoutManager!!.getEmptyLayout().findViewById<View>(emptyClickViewID) as TextView).text = "暂无论文成绩"
    }

    private fun setData(t: GxThesisScoreDataBean) {
        Glide.with(activity!!)
                .load(t.subCourseUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(view!!.findViewById<ImageView>(R.id.imageView))


        view!!.findViewById<TextView>(R.id.nameTextView!!).text = t.majorName
        // passState 1 shows the numeric score. Otherwise a positive score shows "未通过" (not passed)
        // and a score of 0 or less shows "待评分" (awaiting grading); for example, passState 0 with
        // score 55 shows "未通过".
        if (t.passState == 1) {
            view!!.findViewById<RotateTextView>(R.id.gradeTextView).text = t.score.toString()
        } else {
            if (t.score > 0) {
                view!!.findViewById<RotateTextView>(R.id.gradeTextView).text = "未通过"
            } else {
                view!!.findViewById<RotateTextView>(R.id.gradeTextView).text = "待评分"
            }
        }
        // Tilts the grade stamp by 340 degrees.
        view!!.findViewById<RotateTextView>(R.id.gradeTextView!!).setDegrees(340)
        view!!.findViewById<TextView>(R.id.tvEmail).text = t.email
        view!!.findViewById<TextView>(R.id.tvQQGROUP).text = t.qq


        // Builds three lines: the report duration in days with its end time, the thesis duration
        // with its end time, and the teacher's name.
        view!!.findViewById<TextView>(R.id.tvMessageTimes).text = "开题报告时间：" + t.reportDay + "天   (" + t.reportEtime + ")" + "\n论文报告时间：" + t.thesisDay + "天   (" + t.thesisEtime + ")" + "\n负责老师：" + t.teacherName

        // The exchange text is cleared first; when there are no materials, the list is emptied.
        view!!.findViewById<TextView>(R.id.tvexchangContent).text = ""
        if (t.studentMaterials != null && t.studentMaterials!!.size > 0) {
            val mList = mutableListOf<StudentMaterial>()

            t.studentMaterials!!.forEach {

                // Only types 2, 6 and 7 go into the list. A type-1 material sets the exchange
                // text, and if several exist the last one wins. Every other type is dropped.
                if (it.type == 2 || it.type == 6 || it.type == 7) {
                    mList.add(it)
                } else if (it.type == 1) {
                    view!!.findViewById<TextView>(R.id.tvexchangContent).text = it.materialUrl.toString()

                }
            }

            // Sorts by descending type; for example, types [2, 7, 6] become [7, 6, 2].
            Collections.sort(mList, Comparator<StudentMaterial> { o1, o2 -> o2.type - o1.type })
            getAdapter().setNewData(mList)
        } else {
            getAdapter().setNewData(mutableListOf<StudentMaterial>())
        }

        // A fee above 1 adds the fee and payment time; a fee of 0 or 1 shows only the application
        // time and a trailing newline.
        if (t.expenses > 1) {
            view!!.findViewById<TextView>(R.id.infoTextView).text = "申请时间：" + t.recordTime + "\n报名费用：" + t.expenses + "\n提交时间：" + t.payTime
        } else {
            view!!.findViewById<TextView>(R.id.infoTextView).text = "申请时间：" + t.recordTime + "\n"
        }
    }

    /**
     * Builds the material adapter on first use. It attaches the adapter and a vertical layout
     * manager to rvfinala and registers the row-click handler; later calls return the same
     * instance.
     */
    private fun getAdapter(): FinalaAdapter {
        if (adapter == null) {
            // Starts with no data; setData later supplies the rows through setNewData.
            adapter = FinalaAdapter(activity!!, R.layout.item_finala_adapter, null)
            view!!.findViewById<RecyclerView>(R.id.rvfinala).adapter = adapter
            view!!.findViewById<RecyclerView>(R.id.rvfinala).layoutManager =
                    LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // the adapter holds the filtered, sorted materials
                    val material = adapter?.getItem(position) as? StudentMaterial ?: return
                    // Type-1 rows open nothing; only the other types start the viewer.
                    if (material.type == 1)
                        return
                    // Opens BasePPTActivity with the material's URL passed as the "url" extra.
                    var intent = Intent(this@ThesisGradeFragment.activity, BasePPTActivity::class.java)
                    intent.putExtra("url", material.materialUrl)
                    this@ThesisGradeFragment.startActivity(intent)
                }

            });
        }
        return adapter!!
    }


}
