/*
 * Shows a centred confirmation dialog whose wording and button row depend on a type code, then
 * reports a confirmation that carries no data. In onCreate, types 1 and 3 show the plain confirm
 * row and type 2 shows the pay row. Any other type leaves the layout's default visibility and text
 * untouched. Three separate close controls only dismiss, without calling back. On confirm, the
 * constructor callback fires first, followed by the listener set through setOnClickLiser when one
 * is present.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class BeforeExamPop2(context: Context,var type:Int,var click:OnClickLiser) : CenterPopupView(context) {
    private var onclick: OnClickLiser? = null
    override fun onCreate() {
        super.onCreate()
        // Type 1 asks the user to reconfirm attendance, type 2 asks them to reconfirm by
        // continuing to payment, and type 3 asks them to confirm a deferral request.
        when(type){
            1->{
             findViewById<LinearLayout>(R.id.ll_commite).visibility= View.VISIBLE
             findViewById<LinearLayout>(R.id.ll_pay).visibility= View.GONE
             findViewById<TextView>(R.id.tv_content).text="请再次确认参加本考试，确认后请准时参与考试，不确认参考和未去参加考试的学员视为缺考"
            }
            2->{
                findViewById<LinearLayout>(R.id.ll_commite).visibility= View.GONE
                findViewById<LinearLayout>(R.id.ll_pay).visibility= View.VISIBLE
                findViewById<TextView>(R.id.tv_content).text="请再次确认参加本次考试。若确认参考，请点击“继续支付”，并准时参与考试。支付成功后即表示你已确认本次考试申请"
            }
            3->{
                findViewById<LinearLayout>(R.id.ll_commite).visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_pay).visibility= View.GONE
                findViewById<TextView>(R.id.tv_content).text="请再次确认参加是否参加缓考，审核通过后，将不参与本次考试且只有一次补考机会"
            }
        }
        findViewById<RTextView>(R.id.tv_close_like).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.tv_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // The confirm and pay buttons have identical handlers, so a caller cannot tell which one
        // was pressed; only the type it passed in distinguishes the two flows.
        findViewById<RTextView>(R.id.tv_commite).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (click!=null){
                    click.onClickLister()
                }
                // Skipped when no listener was set through setOnClickLiser.
                onclick?.onClickLister()
                // Dismissal comes after both callbacks, so they run while the dialog is still
                // attached.
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.tv_commite_pay).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (click!=null){
                    click.onClickLister()
                }
                onclick?.onClickLister()
                dismiss()
            }
        })

    }

    fun setOnClickLiser(onclick: OnClickLiser) {
        this.onclick = onclick
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_before_exam2
    }

    /**
     * Caps the dialog at 90% of the window width, the same as the other centred exam dialogs.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()
    }
    interface OnClickLiser {
        fun onClickLister()
    }
}
