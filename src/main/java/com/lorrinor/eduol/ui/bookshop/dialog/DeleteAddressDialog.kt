/*
 * Shows a centered popup whose title, message, buttons and background depend on the DialogType
 * passed at construction. The XPopup base class inflates the layout named by getImplLayoutId, then
 * calls initPopupContent, which runs initView and then initData. initView picks one branch per
 * type and overwrites the views in the shared layout. In every branch the confirm button reports 1
 * to the listener before dismissing, while cancel, where shown, only dismisses.
 */
package com.lorrinor.eduol.ui.bookshop.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener

/**
 * The listener is star-projected, so callers may pass a listener of any item type; this class only
 * ever hands it the value 1.
 */
class DeleteAddressDialog(context: Context, dialogType: DialogType, private val mOnItemViewClickListener: OnItemViewClickListener<*>) : CenterPopupView(context) {
    var mContext: Context = context
    /**
     * Has no initializer, so Kotlin requires the init block below to assign it before initView
     * reads it.
     */
    var mDialogType: DialogType
    override fun getImplLayoutId(): Int {
        return R.layout.delete_address_diaog
    }

    /**
     * Runs after the layout is inflated, so the findViewById calls in initView resolve ids from
     * delete_address_diaog; super is called first so the base popup sets up its content before the
     * views are changed.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initData()
    }

    private fun initView() {
        // Each branch sets the title, content and button texts itself; views that a branch does
        // not touch keep their values from the layout.
        when (mDialogType) {
            DialogType.DELETE_ADDRESS -> {
                var titleTextView = findViewById<TextView>(R.id.titleTextView)
                titleTextView.text = "删除收货地址"
                var contentTextView = findViewById<TextView>(R.id.contentTextView)
                contentTextView.text = "是否删除此条收货地址";
                var cancelTextView = findViewById<RTextView>(R.id.cancelTextView)
                cancelTextView.visibility = View.VISIBLE;
                cancelTextView.setOnClickListener { dismiss() }
                var comfirmTextView = findViewById<RTextView>(R.id.comfirmTextView)
                comfirmTextView.visibility = View.VISIBLE
                comfirmTextView.text = "确定"
                comfirmTextView.setOnClickListener {
                    mOnItemViewClickListener.onItemViewClick(1)
                    dismiss()
                }
            }
            DialogType.CONFIRM_RECEIPT -> {
                var titleTextView = findViewById<TextView>(R.id.titleTextView)
                titleTextView.text = "确认收货"
                var contentTextView = findViewById<TextView>(R.id.contentTextView)
                contentTextView.text = "请确认订单商品已由本人进行签收";
                var constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout)
                // Only CONFIRM_RECEIPT replaces the container background; the other types keep the
                // layout's background.
                constraintLayout.setBackgroundResource(R.mipmap.book_receiver_bg)
                var cancelTextView = findViewById<RTextView>(R.id.cancelTextView)
                cancelTextView.visibility = View.VISIBLE;
                cancelTextView.setOnClickListener { dismiss() }
                var comfirmTextView = findViewById<RTextView>(R.id.comfirmTextView)
                comfirmTextView.visibility = View.VISIBLE
                comfirmTextView.text = "确定"
                comfirmTextView.setOnClickListener {
                    mOnItemViewClickListener.onItemViewClick(1)
                    dismiss()
                }
            }
            // The title is blanked and cancel is GONE, leaving a single confirm button that is
            // widened to 223 dp.
            DialogType.ADDRESS_LOSS -> {
                var titleTextView = findViewById<TextView>(R.id.titleTextView)
                titleTextView.text = ""
                var contentTextView = findViewById<TextView>(R.id.contentTextView)
                contentTextView.text = "收货信息未填写完成，请填写完\n成后再进行保存操作";
                var cancelTextView = findViewById<RTextView>(R.id.cancelTextView)
                cancelTextView.visibility = View.GONE;
                var comfirmTextView = findViewById<RTextView>(R.id.comfirmTextView)
                // The params object is changed in place and then set back on the view, which makes
                // the view request a new layout with the new width.
                var layoutParams = comfirmTextView.layoutParams
                layoutParams.width = dp2px(223F)
                var comfirmTextView1 = findViewById<RTextView>(R.id.comfirmTextView)
                comfirmTextView1.visibility = View.VISIBLE
                comfirmTextView1.text = "去填写"
                comfirmTextView1.layoutParams = layoutParams
                comfirmTextView1.setOnClickListener {
                    mOnItemViewClickListener.onItemViewClick(1)
                    dismiss()
                }
            }
            DialogType.NEW_ADDRESS -> {
                var titleTextView = findViewById<TextView>(R.id.titleTextView)
                titleTextView.text = ""
                var contentTextView = findViewById<TextView>(R.id.contentTextView)
                contentTextView.text = "您还没有收货地址哦，快去\n设置一个吧";
                var cancelTextView = findViewById<RTextView>(R.id.cancelTextView)
                cancelTextView.visibility = View.VISIBLE;
                cancelTextView.setOnClickListener { dismiss() }
                var comfirmTextView = findViewById<RTextView>(R.id.comfirmTextView)
                comfirmTextView.visibility = View.VISIBLE
                comfirmTextView.text = "去设置"
                comfirmTextView.setOnClickListener {
                    mOnItemViewClickListener.onItemViewClick(1)
                    dismiss()
                }
            }
        }

    }

    /**
     * Converts dp to pixels using screen density and rounds to the nearest pixel by adding 0.5
     * before truncation. For example, 223 dp at density 1.5 gives 334.5 + 0.5 = 335.
     */
    private fun dp2px(dp: Float): Int {
        val scale = mContext.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
    private fun initData() {

    }

    /**
     * Property initializers and init blocks run in declaration order, so mContext already holds
     * context here and is simply assigned the same value again.
     */
    init {
        mContext = context
        mDialogType = dialogType
    }
}
