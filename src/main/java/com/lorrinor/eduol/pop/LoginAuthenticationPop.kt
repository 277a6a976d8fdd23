/*
 * Shows a slide-puzzle captcha in a centered popup and reports the verified result to a listener.
 * On creation it uses the images, token and secret key from the CaptchaGetIt passed in;
 * loadCaptcha fetches a new set when the refresh button is tapped or a check fails. The
 * DragImageView starts with a placeholder image and a disabled slider. Releasing the slider calls
 * checkCaptcha, which sends the AES-encoded offset and the token for verification. The token and
 * key fields are shared state: loadCaptcha overwrites them and checkCaptcha reads them, so a check
 * only works after a puzzle has been loaded.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.user.CaptchaGetIt
import com.lorrinor.eduol.data.model.user.Point
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.AESUtil
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.ImageUtil
import com.lorrinor.eduol.widget.DragImageView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * 滑动验证码
 * <p>
 * 使用方法
 * mPopBlockPuzzle= new XPopup.Builder(this).borderRadius(20)
 * .hasShadowBg(false)
 * .asCustom(new LoginAuthenticationPop(this, phone, type, captchaGetIt));
 * mPopBlockPuzzle.setOnResultsListener((result) -> {
 * <p>
 * });
 * mPopBlockPuzzle.show();
 */
class LoginAuthenticationPop(var mContext: Context, var phone: String, var type: Int, var cap: CaptchaGetIt) : CenterPopupView(mContext) {
    /**
     * Null until setOnResultsListener is called; while null, a successful check still animates and
     * dismisses but reports nothing.
     */
    private var mOnResultsListener: OnResultsListener? = null

    /**
     * Each load replaces these four values together, so a check always uses the token and key of
     * the puzzle on screen.
     */
    private var baseImageBase64: String? = null
    private var slideImageBase64: String? = null
    private var token: String? = null
    private var key //秘钥key
            : String? = null

    override fun onCreate() {
        super.onCreate()
        // initView runs first so the placeholder, the disabled slider and the drag listener are in
        // place before the real images arrive.
        initView()
        if (cap == null) {
            loadCaptcha()
        } else {
            // Seeded from the captcha given to the constructor, so the first puzzle needs no
            // request of its own.
            baseImageBase64 = cap.originalImageBase64
            slideImageBase64 = cap.jigsawImageBase64
            token = cap.token
            key = cap.secretKey
            findViewById<DragImageView>(R.id.dragView).setUp(ImageUtil.base64ToBitmap(baseImageBase64), ImageUtil.base64ToBitmap(slideImageBase64))
            // setSliderEnabled(true) is set only after real puzzle images are in place. The placeholder
            // and a failed load set it to false.
            findViewById<DragImageView>(R.id.dragView).setSliderEnabled(true)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            this.dismiss()
        }
        findViewById<ImageView>(R.id.tv_refresh).setOnClickListener {
            this.loadCaptcha()
        }
        // The same placeholder fills both layers, and the disabled slider keeps any drag from
        // reaching checkCaptcha before a token and key exist.
        val bitmap = ImageUtil.getBitmap(context, R.drawable.bg_default)
        findViewById<DragImageView>(R.id.dragView).setUp(bitmap, bitmap)
        findViewById<DragImageView>(R.id.dragView).setSliderEnabled(false)

        // The listener receives the slider's horizontal offset as a Double and passes it straight
        // to checkCaptcha.
        findViewById<DragImageView>(R.id.dragView).setDragListenner { position -> checkCaptcha(position) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_block_puzzle
    }

    fun loadCaptcha() {
        // Phone and type go through CommonEncryptionUtils.getEncryptionMap before sending;
        // verification sends the same phone and type again.
        val map: MutableMap<String, Any> = HashMap()
        map["phone"] = phone
        map["type"] = type
        RetrofitHelper.getApi().getNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(object : Observer<CaptchaGetIt> {
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {
                        Log.d("", e.message + "")
                        // On failure the current images stay visible but cannot be dragged; the
                        // refresh button is the way to retry.
                        findViewById<DragImageView>(R.id.dragView).setSliderEnabled(false)
                    }

                    override fun onNext(data: CaptchaGetIt) {
                        baseImageBase64 = data.originalImageBase64
                        slideImageBase64 = data.jigsawImageBase64
                        token = data.token
                        key = data.secretKey

                        findViewById<DragImageView>(R.id.dragView).setUp(ImageUtil.base64ToBitmap(
                                baseImageBase64), ImageUtil.base64ToBitmap(slideImageBase64))

                        findViewById<DragImageView>(R.id.dragView).setSliderEnabled(true)
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    private fun checkCaptcha(sliderXMoved: Double) {
        // The point has x set to the slider offset and y fixed at 5.0. For example, an offset of
        // 123.5 is serialized by Gson with x 123.5 and y 5.0, then AES-encoded with the current
        // key.
        val point = Point()
        point.setY(5.0)
        point.setX(sliderXMoved)
        val pointStr = Gson().toJson(point)
        val map: MutableMap<String, Any> = HashMap()
        // token!! throws if no puzzle was loaded; the disabled slider prevents reaching this
        // before then.
        map["token"] = token!!
        map["pointJson"] = AESUtil.encode(pointStr, key)
        map["phone"] = phone
        map["type"] = type
        RetrofitHelper.getApi().verifyNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(object : Observer<Any> {
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {
                        Log.d("", e.message + "")
                        // Error code -1 closes the popup and then shows the server message as a
                        // toast. Any other code plays the fail state and loads a new puzzle, which
                        // replaces the token and key.
                        if ((e as ErrorHandle.ServiceError).errorCode == -1) {
                            dismissWith { Toast.makeText(mContext, e.message.toString(), Toast.LENGTH_SHORT).show() }
                        } else {
                            findViewById<DragImageView>(R.id.dragView).fail()
                            loadCaptcha()
                        }
                    }

                    override fun onNext(data: Any) {
                        findViewById<DragImageView>(R.id.dragView).ok()
                        // The listener is called at once, while the popup stays open for 1500 ms
                        // after ok() before it is dismissed through the view's handler.
                        handler.postDelayed({ dismiss() }, 1500)
                        if (mOnResultsListener != null) {
                            // The result is the token, three dashes and the same point JSON,
                            // AES-encoded with the current key.
                            var s = "$token---$pointStr"
                            mOnResultsListener!!.onResultsClick(AESUtil.encode(s, key))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    fun setOnResultsListener(mOnResultsListener: OnResultsListener?) {
        // Read only when a check succeeds, so it can be set before or after show().
        this.mOnResultsListener = mOnResultsListener
    }

    interface OnResultsListener {
        fun onResultsClick(result: String?)
    }
}
