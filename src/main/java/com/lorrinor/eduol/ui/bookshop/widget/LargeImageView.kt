/*
 * Shows a downloaded image scaled to the view's width, drawing only the slice that fits the view's
 * height. setUrl fetches the image bytes, reads their size without decoding pixels, works out the
 * scale and the source rectangle, and builds a BitmapRegionDecoder. onDraw then decodes just that
 * rectangle and draws it with the same scale. Scale and rectangle come from the measured view
 * size, so setUrl gives a meaningful result only after onMeasure has run.
 */
package com.lorrinor.eduol.ui.bookshop.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class LargeImageView(context: Context, attrs: AttributeSet) : View(context, attrs), View.OnTouchListener, GestureDetector.OnGestureListener {

    private var mViewWidth = 0
    private var mViewHeight = 0
    private var mBitmapWidth = 0
    private var mBitmapHeight = 0
    /**
     * Set only after a successful download; onDraw checks isInitialized, so nothing is drawn
     * before then.
     */
    private lateinit var bitmapRegionDecoder: BitmapRegionDecoder
    private lateinit var inputStream: InputStream
    private lateinit var mGestureDetector: GestureDetector
    private lateinit var mScroller: Scroller
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Holds the source region in image pixels, not view pixels; onDraw decodes exactly this area.
     */
    private val rect = Rect()
    private val option = BitmapFactory.Options()
    private lateinit var mBitmap: Bitmap
    /**
     * Holds how many view pixels one image pixel covers, applied to both axes when drawing.
     */
    private var scale = 1f
    private lateinit var url: String

    init {
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        option.inPreferredConfig = Bitmap.Config.RGB_565
        // Close the image stream once the view leaves the window
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onViewAttachedToWindow(v: View) {
            }
        })
        mScroller = Scroller(context)
        mGestureDetector = GestureDetector(context, this)
        setOnTouchListener(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mViewWidth = measuredWidth
        mViewHeight = measuredHeight
    }

    fun setUrl(url: String) {
        this.url = url
        getBitmapInputStream()
    }


    private fun getBitmapInputStream() {
        val url1 = URL(url)
        val con = url1.openConnection() as HttpURLConnection
        con.requestMethod = "GET"
        con.connectTimeout = 15000
        con.readTimeout = 60000
        con.setRequestProperty("Accept", "application/json")

        con.connect()

        // Any status other than 200 leaves the decoder and sizes unset, so the view stays blank.
        if (con.responseCode == 200) {
            inputStream = con.inputStream
            // Buffers the whole body so the same bytes can be read twice: once for the bounds and
            // once by the region decoder.
            val bytes = inputStream.readBytes()
            val onlyBoundsOptions = BitmapFactory.Options()
            onlyBoundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, onlyBoundsOptions)
            mBitmapWidth = onlyBoundsOptions.outWidth
            mBitmapHeight = onlyBoundsOptions.outHeight
            // For example, a 1080 px wide view and a 540 px wide image give a scale of 2.0.
            scale = mViewWidth.toFloat() / mBitmapWidth
            onlyBoundsOptions.inJustDecodeBounds = false
            rect.left = 0
            rect.top = 0
            rect.right = mBitmapWidth
            // Converts the view height into image pixels so the slice fills the view once scaled;
            // with a 1920 px tall view and a scale of 2.0, the slice covers image rows 0 to 960.
            rect.bottom = (mViewHeight / scale).toInt()
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.size, false)!!
        }
        con.disconnect()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (this::bitmapRegionDecoder.isInitialized) {
            if (this::mBitmap.isInitialized) {
                // Passing the previous bitmap as inBitmap lets the decoder write into its memory
                // instead of allocating a new bitmap on every draw.
                option.inBitmap = mBitmap
            }
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            mBitmap = bitmapRegionDecoder.decodeRegion(rect, option)
            // The matrix scales the decoded slice, which has the rectangle's size, and draws it
            // from the view's top-left corner.
            canvas!!.drawBitmap(mBitmap, matrix, null)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }



    override fun onDown(e: MotionEvent): Boolean {
        TODO("Not yet implemented")
    }

    override fun onShowPress(e: MotionEvent) {
        TODO("Not yet implemented")
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        TODO("Not yet implemented")
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        TODO("Not yet implemented")
    }

    override fun onLongPress(e: MotionEvent) {
        TODO("Not yet implemented")
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        TODO("Not yet implemented")
    }
}
