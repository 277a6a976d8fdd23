/*
 * Shows a centered XPopup dialog that lists the steps of either a thesis defense or a practice
 * defense as a vertical list. The constructor stores type and grade, and onCreate reads them after
 * the pop_thrsis layout is inflated. It sets the header text and calls one of two builders. Each
 * builder fills a list of NoAppliedProgressDataBean steps, hands it to
 * NoAppliedProgressRecycleViewAdapter inside rvThesis, and binds the close icon to dismiss. type
 * and grade are read only in onCreate, so changing them after the popup is created has no effect.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.NoAppliedProgressRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.NoAppliedProgressDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisApplyDataBean

class ThesisPop : CenterPopupView {
    private var data: GxThesisApplyDataBean? = null

    /**
     * Only the value 1 selects the thesis flow; 0 and any other value fall through to the practice
     * flow.
     */
    var type = 0//0实践答辩，1论文答辩
    /**
     * Read only by the thesis flow, where 1 adds the grading-sheet review step.
     */
    var grade = 0

    /**
     * grade defaults to 0, so a caller passing only type gets the thesis flow without the extra
     * step.
     */
    constructor(context: Context, type: Int, grade: Int = 0) : super(context) {
        this.type = type
        this.grade = grade
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_thrsis
    }

    override fun onCreate() {
        super.onCreate()
        if (type == 1) {
            findViewById<TextView>(R.id.tv).text = "论文答辩流程："
            initProgressThesisRecycleView()
        } else {
            findViewById<TextView>(R.id.tv).text = "实践答辩流程："
            initProgressRecycleView()
        }
    }

    //论文答辩流程
    private fun initProgressThesisRecycleView() {
        val rvThesis = findViewById<RecyclerView>(R.id.rvThesis)
        val list: MutableList<NoAppliedProgressDataBean> = ArrayList()
        // Only the first entry passes true as the third argument and only the last passes true as
        // the fourth, which sets the two ends apart from the middle steps.
        list.add(NoAppliedProgressDataBean("提交申请", R.mipmap.thesis_p1_icon, true))
        list.add(NoAppliedProgressDataBean("系统汇总名单", R.mipmap.thesis_p2_icon))
        list.add(NoAppliedProgressDataBean("学校任命老师", R.mipmap.thesis_p3_icon))
        list.add(NoAppliedProgressDataBean("外部建群练习", R.mipmap.thesis_p4_icon))
        list.add(NoAppliedProgressDataBean("选题-审核", R.mipmap.thesis_p5_icon))
        list.add(NoAppliedProgressDataBean("开题报告-审核", R.mipmap.thesis_p7_icon))
        list.add(NoAppliedProgressDataBean("论文报告-审核", R.mipmap.thesis_p8_icon))
        // With grade 1 the thesis list holds 10 steps, with any other grade 9.
        if (grade == 1) {
            list.add(NoAppliedProgressDataBean("成绩评定表-审核", R.mipmap.thesis_p12_icon_new))
        }
        list.add(NoAppliedProgressDataBean("论文答辩(需准备PPT)", R.mipmap.thesis_p9_icon))
        list.add(NoAppliedProgressDataBean("老师上传成绩", R.mipmap.thesis_p11_icon,false,true))
        val pAdapter = NoAppliedProgressRecycleViewAdapter(context, list)
        rvThesis.adapter = pAdapter
        rvThesis.layoutManager = LinearLayoutManager(rvThesis.context, RecyclerView.VERTICAL, false)
        // The close listener is bound inside each builder, so it exists only after onCreate has
        // run one of them.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    //实践答辩流程
    private fun initProgressRecycleView() {
        // The practice flow always has 8 fixed steps and ignores grade.
        val list: MutableList<NoAppliedProgressDataBean> = ArrayList()
        list.add(NoAppliedProgressDataBean("提交申请", R.mipmap.prectise_p1_icon, true))
        list.add(NoAppliedProgressDataBean("系统汇总名单", R.mipmap.prectise_p2_icon))
        list.add(NoAppliedProgressDataBean("学校任命老师", R.mipmap.prectise_p3_icon))
        list.add(NoAppliedProgressDataBean("外部建群练习", R.mipmap.prectise_p4_icon))
        list.add(NoAppliedProgressDataBean("群内老师发布作业，需按要求完成", R.mipmap.prectise_p5_icon))
        list.add(NoAppliedProgressDataBean("上传电子版", R.mipmap.prectise_p6_icon))
        list.add(NoAppliedProgressDataBean("老师批改汇总成绩", R.mipmap.prectise_p7_icon))
        list.add(NoAppliedProgressDataBean("上传成绩", R.mipmap.prectise_p8_icon,false,true))
        val pAdapter = NoAppliedProgressRecycleViewAdapter(context, list)
        val rvThesis = findViewById<RecyclerView>(R.id.rvThesis)
        rvThesis.adapter = pAdapter
        // Inside run, context resolves to the RecyclerView's own context, matching the thesis
        // builder.
        rvThesis.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
