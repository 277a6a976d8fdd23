/*
 * Shows a centered warning popup whose message and button label depend on type. Types 1 to 5 each
 * set their own text, and any other type keeps the layout defaults. num, cont and contentStr are
 * read only in onCreate, so their setters must be called before the popup is first shown. The
 * continue button reports type to a listener and dismisses; statusTextView only dismisses.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lorrinor.eduol.R

import kotlinx.android.synthetic.main.pop_warn.view.*

class PopWarn(context: Context, var type: Int, var onclicks: OnClickLiser) : CenterPopupView(context) {
    // The defaults are 0 valid attempts, a limit of 3 and an empty message for type 5.
    private  var num= 0
    private  var cont= 3
    private var onclick: OnClickLiser? = null
    private var contentStr="";
    override fun getMinimumHeight(): Int {
        // For example, a 1920 px tall window gives a minimum height of 960 px.
        return (XPopupUtils.getWindowHeight(context) * .5f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        when (type) {
            5->{
                content.text=contentStr
                tv_count.text = "当前有效做题次数:${num}次"
                tv_count.visibility = View.VISIBLE
                question_contiue.text="继续做题"
            }
            1->{
                content.text="当前试卷你有3次有效作答机会,选择前3次成绩中最高的一次为最终成绩,超过3次作答后可以继续答题但不记录有效成绩" +
                        "\n\n当前有效做题次数:${num}次"
                question_contiue.text="继续做题"
            }
            2->{
                content.text="当前科目不在有效学习时间范围内，观看不加分哦"
                question_contiue.text="继续学习"
            }
            3 -> {
                // cont defaults to 3 unless setCount was called before creation.
                content.text="当前题目已超过${cont}次有效答题\n次数,继续做题后将不会增加分数"
                question_contiue.text="继续做题"
            }
            4 -> {
                content.text="当前科目已不在有效学习时间内，可以继续答题但不记录有效成绩"
                question_contiue.text="继续做题"
            }
            else -> {
            }
        }
        statusTextView.setOnClickListener {
            dismiss()
        }
        question_contiue.setOnClickListener {
            (onclick ?: onclicks).onClickLister(type)
            dismiss()
        }
    }
    fun setNum(numbers:Int){
         this.num=numbers;
    }
    fun setCount(count:Int){
        this.cont=count;
    }
    fun setCotent(content:String){
        this.contentStr=content;
    }
    fun setOnClickLiser(onclick: OnClickLiser) {
        this.onclick = onclick
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_warn
    }

    interface OnClickLiser {
        fun onClickLister(type: Int)
    }
}
