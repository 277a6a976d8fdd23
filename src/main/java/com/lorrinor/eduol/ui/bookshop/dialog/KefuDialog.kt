/*
 * Shows a popup with a group number, group name and QR image fetched from the user service once
 * the popup content is initialized. initView wires cancel, confirm and close to dismiss, and wires
 * the copy label to the clipboard. initData starts the request, and onNext stores the group number
 * in number, the field the copy handler reads. Until a response arrives, or if the request fails,
 * number stays empty and tapping copy only shows a toast.
 */
package com.lorrinor.eduol.ui.bookshop.dialog

import android.content.Context
import android.text.ClipboardManager
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader
import com.lorrinor.eduol.model.KeFuData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class KefuDialog(context: Context, private val mOnItemViewClickListener: OnItemViewClickListener<*>) : CenterPopupView(context) {
    var mContext: Context = context
    /**
     * Stays empty until onNext runs, so it tells the copy handler whether a group number has
     * arrived.
     */
    var number = ""
    override fun getImplLayoutId(): Int {
        return R.layout.kefu_dialog
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initData()
    }

    private fun initView() {

        var cancelTextView = findViewById<RTextView>(R.id.cancelTextView)
        cancelTextView.setOnClickListener { dismiss() }
        var comfirmTextView = findViewById<RTextView>(R.id.comfirmTextView)
        comfirmTextView.setOnClickListener { dismiss() }
        var textView = findViewById<TextView>(R.id.tvCopy)
        textView.setOnClickListener {
            // TextUtils.isEmpty is true for both null and empty strings, so nothing is written to
            // the clipboard before the data loads.
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showShort("没有群号，请联系老师")
                return@setOnClickListener
            }
            // Casts to android.text.ClipboardManager, whose text property writes plain text to the
            // clipboard.
            val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = number
            ToastUtils.showShort("复制成功")
        }

        var ivClose =findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener { dismiss() }
    }

    private fun initData() {

        // The returned Disposable from onSubscribe is not kept, so the request is not tied to the
        // popup's dismissal.
        RetrofitHelper.getUserService()
            .qqGroupNoLogin
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<KeFuData> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: KeFuData) {
                    number = data.groupNumber
                    // The view lookups run inside onNext, after the popup content exists, and the
                    // number is shown with a fixed label prefix.
                    findViewById<TextView>(R.id.tvNumber).text="群号:"+number
                    findViewById<TextView>(R.id.tvName).text=data.name
                    // The QR code value from the response is loaded into ivGroup through the app's
                    // Glide loader.
                    GlideImageLoader.loadImage(context,data.qrCode,findViewById<ImageView>(R.id.ivGroup))
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {}
            })
    }

    private fun dp2px(dp: Float): Int {
        val scale = mContext.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
    init {
        mContext = context
    }
}
