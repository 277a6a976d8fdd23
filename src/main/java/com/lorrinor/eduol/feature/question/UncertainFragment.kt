/*
 * Shows one indeterminate multiple-choice question inside ExaminationActivity and lets the user
 * toggle any number of lettered options before posting. finishCreateView drives setup: it applies
 * the font size, then initData reads the question and mode flags from the arguments, builds a row
 * for each non-empty option A–J, restores earlier picks and fills the adapter. choiceMap maps each
 * selected letter to its row position. It is the selection state that the item click listener
 * edits and the post button reads. Results go back through examinationActivity.setAnswerResult,
 * and isAnswered and isCheckAnalysis lock the options once the question is answered or shown in
 * analysis mode.
 */
package com.lorrinor.eduol.feature.question

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorrinor.eduol.R
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.data.local.AnswerChoiceLocalBean
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity
import com.lorrinor.eduol.feature.question.adapter.AnswerChoiceAdapter
import com.lorrinor.eduol.utils.MyUtils
import com.lorrinor.eduol.widget.ImageDialog
import com.lorrinor.eduol.widget.XRichText
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.fragment_multiple_choice.*
import java.util.Arrays

class UncertainFragment : BaseTopicFragment(){

    /**
     * Set in initData by casting the host activity, so any use before initData throws, and the
     * cast fails if the host is not an ExaminationActivity.
     */
    private lateinit var examinationActivity: ExaminationActivity

    private var isAnswered = false // 是否已答完了

    private var isCheckAnalysis = false // 是否是查看解析模式

    /**
     * The question read from the "DATA" argument in initData. It supplies option texts, answers,
     * statistics and video.
     */
    private lateinit var vBean: QuestionAboutRsBean.DataBean.QuestionListBean

    private var answerChoiceAdapter: AnswerChoiceAdapter? = null

    /**
     * Set on post to 1 when the joined selected letters equal obAnswer and to 2 otherwise. It
     * stays 0 until then.
     */
    private var answerResult = 0 // 当前试题的答题结果

    override fun getLayoutResId(): Int {
        return R.layout.fragment_multiple_choice
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Builds the adapter on the first call, wires it to the RecyclerView and returns the same
     * instance afterwards. The first call comes from initFontSize, before any data exists, so the
     * adapter starts empty.
     */
    private fun getAdapter(): AnswerChoiceAdapter {
        if (null == answerChoiceAdapter) {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rv_multiple_choice.layoutManager = linearLayoutManager
            rv_multiple_choice.setHasFixedSize(true)
            rv_multiple_choice.isNestedScrollingEnabled = false
            answerChoiceAdapter = AnswerChoiceAdapter(null)
            answerChoiceAdapter!!.bindToRecyclerView(rv_multiple_choice)
            answerChoiceAdapter!!.isFirstOnly(true)
            // Tapping toggles a row's answerType between 0 and 1 and keeps choiceMap in step.
            // Tapping B at position 1 adds "B"→1, and tapping it again removes it. Taps are
            // ignored once answered or in analysis mode.
            answerChoiceAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                if (!isAnswered && !isCheckAnalysis) {
                    val itme=answerChoiceAdapter!!.data[position]
                    if (itme.answerType==0) {
                        val key = answerChoiceAdapter!!.data[position].option
                        choiceMap[key]=position
                        answerChoiceAdapter!!.data[position].answerType=1
                    } else {
                        val key = answerChoiceAdapter!!.data[position].option
                        choiceMap.remove(key)
                        answerChoiceAdapter!!.data[position].answerType=0
                    }
                    answerChoiceAdapter!!.notifyItemChanged(position)
                }
            }
        }
        return answerChoiceAdapter!!
    }

    /**
     * initFontSize runs first and creates the empty adapter, and setAnalysisVisible runs last so
     * it sees the isCheckAnalysis value read from the arguments.
     */
    override fun finishCreateView(state: Bundle?) {
        // 初始化Rich
        RichText.initCacheDir(activity)
        //初始化字体
        initFontSize()
        initData()
        setAnalysisVisible()
    }

    private fun initData() {
        // The arguments bundle must be present. Its !! throws otherwise.
        val type = arguments!!.getInt("TYPE", 0)
        isCheckAnalysis = arguments!!.getBoolean("IS_ANALYSIS", false)
        val quesitionAnswer=arguments!!.getString("quesitionAnswer")
        tv_multiple_choice_type.text = "【不定项】"
        vBean = arguments!!.getSerializable("DATA") as QuestionAboutRsBean.DataBean.QuestionListBean
        examinationActivity = activity as ExaminationActivity
        // CURRENT_PAGER is zero-based, so 0 shows "1" next to "/PAGER_SIZE".
        tv_multiple_choice_current.text = arguments!!.getInt("CURRENT_PAGER").plus(1).toString()
        tv_multiple_choice_count.text = "/" + arguments!!.getInt("PAGER_SIZE")
        tv_multiple_choice_title.callback(textCallback).text(" <font color=\"#666666\">" +vBean.questionTitle + "</font>")
        tv_examination_analysis_answer.callback(textCallback).text(" <font color=\"#666666\">" +(if (vBean.analyzeWord == null) "暂无" else vBean.analyzeWord+ "</font>") )
        tv_examination_analysis_reference.text = vBean.obAnswer + ""
        // The statistics bar shows when answers are revealed or type is 12 or 13. correctRate is
        // scaled by 100 before formatting, so 0.75 is passed as 75.0.
        if(ExaminationActivity.isShowAnswered|| type==12|| type==13) {
            llbottomNum.visibility= View.VISIBLE
            tvNumber.text = ""+vBean.answerCorrectCount
            tvWrongCount.text = ""+vBean.answerWrongCount
            tvZQL.text = ""+MyUtils.showPices(vBean.correctRate * 100)+"%"
            // The play button appears only when a video exists with a non-empty URL.
            if(vBean.video!=null){
                if(!TextUtils.isEmpty(vBean.video.videoUrl)){
                    llquesitionPlay.visibility= View.VISIBLE
                }else{
                    llquesitionPlay.visibility= View.GONE
                }
            }else{
                llquesitionPlay.visibility= View.GONE
            }
        }else{
            llbottomNum.visibility= View.GONE
        }
        // Opens SimplePlayerActivity with the video's title and URL as extras.
        llquesitionPlay.setOnClickListener {
            val simple=Intent(activity, SimplePlayerActivity::class.java)
            simple.putExtra("VIDEO_TITLE", vBean.video.title)
            simple.putExtra("VIDEO_URL", vBean.video.videoUrl)
            startActivity(simple)
        }
        // A row is added only for non-null, non-empty option text, in letter order, starting
        // unselected (0). Skipped letters shift later positions: with A, B and D filled, D sits at
        // position 2.
        val mapList = ArrayList<AnswerChoiceLocalBean>()
        if(vBean.a!=null){
            if(vBean.a.length>0){
                mapList.add(AnswerChoiceLocalBean("A",vBean.a,0))
            }
        }
        if(vBean.b!=null){
            if(vBean.b.length>0){
                mapList.add(AnswerChoiceLocalBean("B",vBean.b,0))
            }
        }
        if(vBean.c!=null){
            if(vBean.c.length>0){
                mapList.add(AnswerChoiceLocalBean("C",vBean.c,0))
            }
        }
        if(vBean.d!=null){
            if(vBean.d.length>0){
                mapList.add(AnswerChoiceLocalBean("D",vBean.d,0))
            }
        }
        if(vBean.e!=null){
            if(vBean.e.length>0){
                mapList.add(AnswerChoiceLocalBean("E",vBean.e,0))
            }
        }
        if(vBean.f!=null){
            if(vBean.f.length>0){
                mapList.add(AnswerChoiceLocalBean("F",vBean.f,0))
            }
        }
        if(vBean.g!=null){
            if(vBean.g.length>0){
                mapList.add(AnswerChoiceLocalBean("G",vBean.g,0))
            }
        }
        if(vBean.h!=null){
            if(vBean.h.length>0){
                mapList.add(AnswerChoiceLocalBean("H",vBean.h,0))
            }
        }
        if(vBean.i!=null){
            if(vBean.i.length>0){
                mapList.add(AnswerChoiceLocalBean("I",vBean.i,0))
            }
        }
        if(vBean.j!=null){
            if(vBean.j.length>0){
                mapList.add(AnswerChoiceLocalBean("J",vBean.j,0))
            }
        }
        // Restores an earlier answer. Each character of quesitionAnswer is matched against every
        // row, and matches are marked 1 and recorded in choiceMap. "AC" over rows A–D marks
        // positions 0 and 2, then reports result 1 with "AC".
        if(mapList.size>0){
            if(!TextUtils.isEmpty(quesitionAnswer)){
                if(quesitionAnswer!!.length>0){
                    for(i in mapList.indices){
                        if(!TextUtils.isEmpty(quesitionAnswer)){
                            if(quesitionAnswer.length>0){
                                for(j in quesitionAnswer.indices) {
                                    val letter=quesitionAnswer.substring(j,j+1)
                                    if(letter==mapList.get(i).option){
                                        mapList.get(i).answerType=1
                                        choiceMap[mapList.get(i).option]=i
                                    }
                                }
                            }
                        }
                    }
                    examinationActivity.setAnswerResult(1, quesitionAnswer)
                }
            }
        }
        // Rows must be in the adapter before the branches below, which index adapter data by
        // position.
        getAdapter().setNewData(mapList)
        // Returning here when there is no answer also skips attaching the post-button listener.
        if (ExaminationActivity.isGoalFrom) {
            if (vBean.getAnswer() == null) return
            var choicindex=0
            // Each letter maps to the adapter position of the option with that letter, and other
            // characters are skipped. After the loop, choicindex holds the position of the last
            // letter, and that option is the one reported.
            loop@ for (i in 0 until vBean.getAnswer().length) {
                val found = indexOfOption(answerChoiceAdapter!!, vBean.getAnswer().get(i).toString())
                if (found < 0) continue@loop
                choicindex = found
                // A stored result of 2 colours the user's answer red.
                if (vBean.answerResult==2) {
                    tv_examination_analysis_mine.setTextColor(Color.RED)
                }
                tv_examination_analysis_mine.text = vBean.answer
                answerChoiceAdapter!!.data[choicindex].answerType=1
                answerChoiceAdapter!!.notifyItemChanged(choicindex)
            }
            // With no rows, data[0] throws, so the exception is printed and nothing is reported.
            try {
                examinationActivity.setAnswerResult(vBean.answerResult, answerChoiceAdapter!!.data[choicindex].option)
            }catch (e:Exception){
                e.printStackTrace()
            }
        } else if (isCheckAnalysis) {
            // Marks the rows named in examObAnswer and grades by whole-string comparison: obAnswer
            // "AC" against examObAnswer "AC" gives 1, anything else gives 2. A null examObAnswer
            // returns early and skips the post listener.
            val obExamAnswer = vBean.examObAnswer ?: return
            var choicindex=0
            loop@ for (i in 0 until obExamAnswer.length) {
                val found = indexOfOption(answerChoiceAdapter!!, obExamAnswer.get(i).toString())
                if (found < 0) continue@loop
                choicindex = found
                if (vBean.obAnswer!=vBean.examObAnswer) {
                    tv_examination_analysis_mine.setTextColor(Color.RED)
                }
                tv_examination_analysis_mine.text = vBean.answer
                answerChoiceAdapter!!.data[choicindex].answerType=1
                answerChoiceAdapter!!.notifyItemChanged(choicindex)
            }
            examinationActivity.setAnswerResult(if (vBean.obAnswer!=vBean.examObAnswer) 2 else 1, answerChoiceAdapter!!.data[choicindex].option)
        }
        // Ignored in analysis mode or once answered, so a question posts at most once while it
        // stays unlocked.
        rtv_multiple_choice_post.setOnClickListener(View.OnClickListener {
            if (isCheckAnalysis) {
                return@OnClickListener
            }
            if (isAnswered) {
                return@OnClickListener
            }
            var optionStr = ""
            var answerStrUpload = ""
            // Selected letters are joined twice: optionStr with commas and answerStrUpload with no
            // separator. For example, A and C give "A,C," and "AC".
            for (key in choiceMap.keys) {
                optionStr = optionStr + key + ","
                answerStrUpload = answerStrUpload + key
            }
            // With nothing selected, the tap does nothing and no result is reported.
            if (optionStr.length == 0) {
                return@OnClickListener
            }
            if (optionStr.length == 0) {
                return@OnClickListener
            }
            // Drops the trailing comma, so "A,C," becomes "A,C".
            optionStr = optionStr.substring(0, optionStr.length - 1)
            tv_examination_analysis_mine.text = answerStrUpload
            // Grading compares whole strings: letters "AC" against obAnswer "AC" give 1, and "CA"
            // or "A" give 2.
            answerResult = if (vBean.obAnswer == answerStrUpload) 1 else 2
            // With answers revealed, each row whose letter is among the comma-split obAnswer gets
            // answerType 1 and every other row gets 2. obAnswer "A,C" over rows A–D marks A and C
            // as 1 and B and D as 2.
            if (ExaminationActivity.isShowAnswered) {
                setAnalysisVisible()
                val split= vBean.obAnswer.split(",".toRegex()).toTypedArray()
                for (i in getAdapter().getData().indices) {
                    if (Arrays.asList(*split).contains(getAdapter().getData().get(i).option)) {
                        getAdapter().getData().get(i).answerType=1
                    } else {
                        getAdapter().getData().get(i).answerType=2
                    }
                    getAdapter().notifyItemChanged(i)
                }
            }
            // Locks the question through both local flags and the static
            // ExaminationActivity.isCheckAnalysis, then reports the graded result. Without reveal,
            // 1 is reported with the letters and no grading happens here.
            if (ExaminationActivity.isShowAnswered) {
                isAnswered = true
                isCheckAnalysis = true
                ExaminationActivity.isCheckAnalysis=true
                setAnalysisVisible()
                examinationActivity.setAnswerResult(answerResult, answerStrUpload)
            } else {
                examinationActivity.setAnswerResult(1, answerStrUpload)
            }
        })
    }

    /**
     * Analysis mode hides the post button and shows the analysis panel. Otherwise the reverse
     * holds. Called at setup and after posting.
     */
    override fun setAnalysisVisible() {
        if (isCheckAnalysis) {
            rtv_multiple_choice_post.visibility = View.GONE
            ll_examination_analysis.visibility = View.VISIBLE
        } else {
            rtv_multiple_choice_post.visibility = View.VISIBLE
            ll_examination_analysis.visibility = View.GONE
        }
    }

    // 图片点击回调
    var textCallback: XRichText.Callback = object : XRichText.Callback {
        override fun onImageClick(urlList: List<String>, position: Int) {
            val urllist = ArrayList<String>()
            urllist.add(urlList[position])
            ImageDialog(activity, urllist).showAsDropDown(parentView)
        }

        override fun onLinkClick(url: String): Boolean {
            return false
        }

        override fun onFix(holder: XRichText.ImageHolder) {
            holder.setStyle(XRichText.Style.LEFT)
        }
    }

    /**
     * Clears RichText's cache for the activity before the base teardown.
     */
    override fun onDestroy() {
        RichText.clear(activity)
        super.onDestroy()
    }

    /**
     * Reapplies the font size when an "UPDATE_FONT_SIZE" event arrives.
     */
    override fun onEventBus(eventMessage: EventMessage<*>) {
        when (eventMessage.action) {
            "UPDATE_FONT_SIZE" -> initFontSize()
        }
    }

    /**
     * 设置字体大小
     */
    private fun initFontSize() {
        // FONT_TYPE 0 gives 15sp, 1 gives 18sp and 2 gives 20sp, and any other value keeps 15. The
        // same size goes to every text view, then the adapter updates and redraws all rows.
        val fontType = SPUtils.getInstance().getInt("FONT_TYPE", 0)
        // 0-小号 1-中号 2-大号
        var size = 15
        when (fontType) {
            0 -> size = 15
            1 -> size = 18
            2 -> size = 20
            else -> {
            }
        }
        tv_multiple_choice_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_multiple_choice_current.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_multiple_choice_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_multiple_choice_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_examination_analysis_reference.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_examination_analysis_reference_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_examination_analysis_mine.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_examination_analysis_mine_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_examination_analysis_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        tv_examination_analysis_answer_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        getAdapter().updateFontSize()
        getAdapter().notifyDataSetChanged()
    }

    /**
     * Maps letter to row position. Being a HashMap, it is iterated at post in hash order, not tap
     * order. It is declared last but initialised during construction, before any callback reads
     * it.
     */
    private val choiceMap = HashMap<String, Int>()
}
