/*
 * Shows a small popup attached to an anchor view with a fixed notice about scoring and attempt
 * limits, chosen by a numeric type. onCreate picks the background colour and message for types 1
 * to 8, and other values leave the layout defaults. Type 5 is the only case that shows
 * caller-supplied text, so setCotent must be called before the popup is created. getMaxWidth
 * narrows the popup for every type except 1.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.widget.LinearLayout
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.widget.XRichText

class CountPop(context: Context, var type:Int): AttachPopupView(context) {
    override fun onCreate() {
        super.onCreate()
       // Types 1 and 7 use the dark background and all others the yellow one. Types 1, 3 and 4
       // state a limit of 3 attempts and types 6 and 7 a limit of 5; these counts are literals
       // inside the string templates.
       when(type){
           1->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_333333)
               findViewById<XRichText>(R.id.tvContent).text="标红的做题记录显示该试卷已超过${3}次有效做题次数，做题后不加分。"
           }
           2->{
               findViewById<XRichText>(R.id.tvContent).text="当前科目不在有效学习时间范围内，观看不加分哦"
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_FFC938)
           }
           3->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_FFC938)
               findViewById<XRichText>(R.id.tvContent).text="我们只记录试卷前${3}次答题的最高成绩为有效成绩，如果超过${3}次做答成绩无效。"
           }
           4->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_FFC938)
               findViewById<XRichText>(R.id.tvContent).text="该试卷已超过${3}次有效评分，实际得分为0分。"
           }
           5->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_FFC938)
               // contentStr is read once at creation, so a later setCotent call does not change
               // the shown text, and an unset value shows an empty message.
               findViewById<XRichText>(R.id.tvContent).text=contentStr
           }
           6->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_FFC938)
               findViewById<XRichText>(R.id.tvContent).text="该试卷已超过${5}次有效评分，实际得分为0分。"
           }
           7->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_333333)
               findViewById<XRichText>(R.id.tvContent).text="标红的做题记录显示该试卷已超过${5}次有效做题次数，做题后不加分。"
           }
           8->{
               findViewById<LinearLayout>(R.id.llBg).setBackgroundResource(R.color.text_FFC938)
               findViewById<XRichText>(R.id.tvContent).text="当前成绩正在批改中,批改完成后显示最终成绩"
           }
       }
    }

    private var number=0

    fun setNumber(num:Int){
        this.number=num
    }
    /**
     * Stays empty unless setCotent is called before the popup is created.
     */
    private var contentStr=""

    fun setCotent(str: String){
        this.contentStr=str
    }

    override fun getImplLayoutId(): Int {
       return R.layout.pop_count_layout
    }

    override fun getMaxWidth(): Int {
        // Types 2 through 8 get half the window width and anything else, including type 1, gets
        // 86%. On a 1080 px window that is 540 px versus 928 px, since 928.8 is truncated by
        // toInt.
        return if (type==2||type==4||type==3||type==5||type==6||type==7||type==8){
            (XPopupUtils.getWindowWidth(context) * 0.5f).toInt()
        }else{
            (XPopupUtils.getWindowWidth(context) * 0.86f).toInt()
        }
    }
}
