/*
 * A WebView that notices changes in its page content height and reports them through
 * OnContentChangeListener. Each onDraw compares contentHeight with the height stored at the last
 * change. When they differ, it posts a message to its own Handler, which calls the listener later
 * on the handler's looper rather than inside the draw pass. Size changes and each draw are only
 * logged.
 */
package com.lorrinor.eduol.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView

class CustomWebView : WebView {
    private var lastContentHeight: Int = 0
    var onContentChangeListener: OnContentChangeListener? = null
     val MSG_CONTENT_CHANGE = 1
    /**
     * Because no looper is passed, this handler dispatches on the looper of the thread that
     * constructs the view.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_CONTENT_CHANGE)
                onContentChangeListener?.onContentChange()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

       fun getFixedContext(context: Context): Context {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        //在3.x-5.x的机器上，通过createConfigurationContext重新为res赋值
            context.createConfigurationContext(Configuration())
        else
            context
    }
    override  fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)

        Log.d("TAG", "onSizeChanged: $h")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // lastContentHeight starts at 0, so the first draw with content sends one notification.
        // Later draws notify only when the height differs, for example when it grows from 800 to
        // 1200.
        if (contentHeight != lastContentHeight) {
            handler.sendEmptyMessage(MSG_CONTENT_CHANGE)
            lastContentHeight = contentHeight
        }

        Log.i("www", "contentChange height=" + contentHeight)
    }

    /**
     * 内容改变
     */
    interface OnContentChangeListener {
        fun onContentChange()
    }

    fun setActivity(activity: Int?) {

    }
}
