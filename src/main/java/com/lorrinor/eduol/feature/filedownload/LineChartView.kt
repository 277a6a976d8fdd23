/*
 * Draws a horizontally scrollable line chart of dated values in a custom Android View. setData
 * stores the items and a label suffix, then offsets the chart so the last point sits one
 * pointInterval from the right edge; onSizeChanged recomputes that offset and the vertical scale
 * from the new size. onDraw places item i at offsetStart + movedX + i * pointInterval and scales
 * its height against pointMaxGrade. It joins the points with lines, labels values and dates, and
 * marks the last point with a bubble image. onTouchEvent keeps the drag in movedX, clamps it, and
 * on release folds it into offsetStart, snapped to whole intervals.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.lorrinor.eduol.R

/**
 * 自定义View
 */
class LineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var lineChartViewWidth: Int = 0
    private var lineChartViewHeightt: Int = 0
    lateinit private var paint: Paint
    lateinit private var paintData: Paint//数值
    lateinit private var paintDate: Paint  //时间
    /**
     * White, because the last value is drawn onto the bubble image rather than onto the chart
     * background.
     */
    lateinit private var paintLastData: Paint//最后一个数值
    lateinit private var paintLastDate: Paint //最后一个日期
    lateinit private var paintPoint: Paint //点
    //数据焦点
    private var pointRadius = 10f  //点圆半径
    private var pointInnRadius = 6f //内部小园半径
    //颜色
    private var color = Color.parseColor("#ff3415b0")  //点·线颜色
    private var colorDate = Color.parseColor("#ff666666") //日期颜色
    private var colorWhite = Color.parseColor("#FFFFFFFF") //白色

    //数据(默认)
    private var pointInterval = 100  //数据间隔
    private var textSize = 30
    private var dataList: ArrayList<DateLineChartDataBean> = arrayListOf()
    //最大坐标
    private var pointMaxHight = 300 //最大像素

    /**
     * A value equal to this plots at the top (y = intervalTop), and 0 plots at pointMaxHight +
     * intervalTop.
     */
    private var pointMaxGrade = 100   //最大坐标
    /**
     * Top margin, one tenth of the plot height; onSizeChanged recomputes it after pointMaxHight
     * changes.
     */
    private var intervalTop = pointMaxHight / 10
    private var intervalGradeToPoint = 25 //字与点间距离
    //滑动操作
    private var offsetStart = 0f  //左右偏移量（可滑动）
    private var downX = 0f //按下时的X坐标
    /**
     * Drag distance of the current gesture, kept apart from offsetStart until ACTION_UP so onDraw
     * can add both.
     */
    private var movedX = 0f //滑动距离
    /**
     * Left scroll limit: the offset that puts the last point one interval from the right edge. For
     * example, width 1080, 20 items, interval 100 gives -2000 + 1080 = -920.
     */
    private var maxOffsetStart = 0f //最大偏移
    private var canScoll: Boolean = true //滑动
    /**
     * Suffix appended to every value label and to the bubble text.
     */
    private var tail = ""

    //初始化操作
    init {
        init()
    }

    /**
     * 初始化资源
     */
    private fun init() {
        Log.d("lyll", "init start")
        paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 5f
        paint.textSize = textSize.toFloat()
        paint.typeface = Typeface.DEFAULT_BOLD
        //数值
        paintData = Paint()
        paintData.color = color
        paintData.style = Paint.Style.FILL
        paintData.textSize = textSize.toFloat()
        paintData.typeface = Typeface.DEFAULT_BOLD
        //时间
        paintDate = Paint()
        paintDate.color = colorDate
        paintDate.style = Paint.Style.FILL
        paintDate.textSize = textSize.toFloat()
        paintDate.typeface = Typeface.DEFAULT_BOLD
        //最后一个数值
        paintLastData = Paint()
        paintLastData.color = colorWhite
        paintLastData.style = Paint.Style.FILL
        paintLastData.textSize = textSize.toFloat()
        paintLastData.typeface = Typeface.DEFAULT_BOLD
        //最后一个日期
        paintLastDate = Paint()
        paintLastDate.color = color
        paintLastDate.style = Paint.Style.FILL
        paintLastDate.textSize = textSize.toFloat()
        paintLastDate.typeface = Typeface.DEFAULT_BOLD
        //点
        paintPoint = Paint()
        paintPoint.color = color
        paintPoint.style = Paint.Style.FILL
        paintPoint.textSize = textSize.toFloat()
        paintPoint.typeface = Typeface.DEFAULT_BOLD
        // An empty list makes onDraw return early until setData supplies items.
        dataList = arrayListOf()
    }

    //-----数据--------------------------------------------------------------//

    /**
     * 折线数据
     * @param dataList
     * @param tail
     */
    public fun setData(dataList: ArrayList<DateLineChartDataBean>, tail: String) {
        this.dataList = dataList
        this.tail = tail
        // Places the last item (index size - 1) at width - pointInterval, since offsetStart +
        // (size - 1) * pointInterval = width - pointInterval.
        this.offsetStart = -pointInterval.toFloat() * dataList.size + width
        this.maxOffsetStart = -pointInterval.toFloat() * dataList.size + width
        postInvalidate()
    }

    /**
     * 折线数据
     * @param dataList
     * @param tail
     * @param canScoll
     */
    public fun setData(
        dataList: ArrayList<DateLineChartDataBean>, tail: String, canScoll: Boolean
    ) {
        this.dataList = dataList
        this.tail = tail
        // When false, onTouchEvent consumes touches without scrolling.
        this.canScoll = canScoll
        this.offsetStart = -pointInterval.toFloat() * dataList.size + width
        this.maxOffsetStart = -pointInterval.toFloat() * dataList.size + width
        postInvalidate()
    }

    /**
     * 尺寸变化
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)
        lineChartViewHeightt = h
        lineChartViewWidth = w
        // Recomputed because the offset depends on the view width, which is only known once the
        // view has a size.
        offsetStart = -pointInterval.toFloat() * dataList.size + width
        // The plot takes 80% of the height; the rest holds the top margin and the date row, drawn
        // at 1.1 times the plot bottom.
        pointMaxHight = (height * 0.8).toInt()
        maxOffsetStart = -pointInterval.toFloat() * dataList.size + width
        intervalTop = pointMaxHight / 10
        Log.d("lyll", "offsetStart is  " + offsetStart)
    }

    /**
     * 画画
     */
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        if (dataList.size == 0) {
            return
        }
        for (i in 0 until dataList.size) {
            //画此坐标
            val startX = offsetStart + movedX + pointInterval * i
            // With height 500, pointMaxHight is 400 and intervalTop is 40: a value of 100 plots at
            // y 40, and 0 plots at y 440.
            val startY =
                pointMaxHight - pointMaxHight * (dataList[i].content / pointMaxGrade) +
                        intervalTop

            // The last point's circle is drawn by the previous iteration as nextX, so a
            // single-item list shows only its date and bubble.
            if (i == dataList.size - 1) { //最后一个点 画文字
                // Unlike the other dates, this one starts at startX instead of being centred on
                // the point.
                canvas.drawText(
                    dataList[i].date,
                    startX,
                    ((pointMaxHight + intervalTop) * 1.1).toFloat(), paintLastDate
                )

                //画气泡图
                var bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.aaa, null)
                // Canvas needs a mutable bitmap, so the decoded resource is copied before text is
                // drawn onto it; this decode and copy happens on every draw.
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true)
                val bmp_canvas = Canvas(bmp)
                // Measured so the value can be centred horizontally inside the bubble.
                val tVWidth = paintLastData.measureText(dataList[i].content.toString() + tail)
                bmp_canvas.drawText(
                    dataList[i].content.toString() + tail,
                    ((bmp.width - tVWidth) / 2),
                    (bmp.height / 2f),
                    paintLastData
                )
                bmp_canvas.save()
                val src = Rect(0, 0, bmp.width, bmp.height)
                // Centres the bubble over the point, with its bottom edge pointRadius above the
                // point's centre.
                val dst = Rect(
                    (startX - bmp.width / 2).toInt(),
                    (startY - bmp.height - pointRadius).toInt(),
                    ((startX - bmp.width / 2).toInt()) + bmp.width,
                    (startY - bmp.height - pointRadius).toInt() + bmp.height
                )
                canvas.drawBitmap(bmp, src, dst, paint)
            } else { //画线
                // Each segment is drawn once, from item i to item i + 1, so the last item needs no
                // line of its own.
                val nextX = offsetStart + movedX + pointInterval * (i + 1)
                val nextY =
                    pointMaxHight - pointMaxHight * (dataList[i + 1].content / pointMaxGrade) +
                            intervalTop
                canvas.drawLine(startX, startY, nextX, nextY, paint)
                //画圆点
                //画外圆
                paintPoint.color = color
                // Circles are drawn after the line so they cover its ends; the next iteration
                // redraws them over the line that starts there.
                canvas.drawCircle(startX, startY, pointRadius, paintPoint)
                canvas.drawCircle(nextX, nextY, pointRadius, paintPoint)
                //画内部白色圆点
                paintPoint.color = colorWhite
                canvas.drawCircle(startX, startY, pointInnRadius, paintPoint)
                canvas.drawCircle(nextX, nextY, pointInnRadius, paintPoint)

                //画数值
                canvas.drawText(
                    dataList[i].content.toString() + tail,
                    startX - paintData.measureText(dataList[i].content.toString() + tail) / 2,
                    startY - intervalGradeToPoint, paintData
                )
                //画时间
                canvas.drawText(
                    dataList[i].date, (startX - paintDate.measureText(dataList[i].date) / 2),
                    ((pointMaxHight + intervalTop) * 1.1).toFloat(), paintDate
                )
            }

        }
    }

    /**
     * 滑动
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Still returns true so the gesture is consumed even though nothing moves.
        if (!canScoll) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                movedX = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured from the ACTION_DOWN position, not from the previous move event.
                movedX = event.x - downX
                // A positive total would move the first point right of its starting position, so
                // the offset is pinned at 0.
                if (offsetStart + movedX > 0) {
                    movedX = 0f
                    offsetStart = 0f
                } else if (offsetStart + movedX < -dataList.size * pointInterval) {
                    offsetStart = maxOffsetStart
                    movedX = 0f
                } else if (offsetStart + movedX < maxOffsetStart) {
                    offsetStart = maxOffsetStart
                    movedX = 0f
                }
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Inside the range the drag is committed and snapped; toInt truncates toward zero.
                // For example, -920 + 175 = -745 becomes -7 * 100 = -700.
                if (offsetStart + movedX <= 0 && offsetStart + movedX >= -dataList.size * pointInterval) {
                    offsetStart += movedX
                    movedX = 0f
                    offsetStart = ((offsetStart / pointInterval).toInt() * pointInterval).toFloat()
                } else if (offsetStart + movedX > 0) {
                    movedX = 0f
                    offsetStart = 0f
                } else {
                    // Below the range, the offset goes to -size * pointInterval, which puts the
                    // last point one interval left of the view's left edge.
                    offsetStart = -(dataList.size * pointInterval).toFloat()
                    movedX = 0f
                }
                postInvalidate()
            }
        }
        // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming to this view.
        return true
    }
}
