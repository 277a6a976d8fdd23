/*
 * Draws a ring chart of each item's share with a list of item grades and their total beside it,
 * and reports taps on grade rows and on question-mark markers. setData appends items to dataList
 * and invalidates; onSizeChanged derives every layout size from precentMinRadius. onDraw, once
 * data exists, runs drawRing (which fills each item's angles before realDrawRing paints) and then
 * drawGrade, which rebuilds the tap rectangles. onTouchEvent tests ACTION_UP points against those
 * rectangles, so taps only register after at least one draw with data.
 */
package com.lorrinor.eduol.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.lxj.xpopup.util.XPopupUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.utils.MyLog
import java.math.BigDecimal
import kotlin.math.cos
import kotlin.math.sin

class GradeView : View {
    private val precentList = ArrayList<Int>()
    private val gradeList = ArrayList<Float>()
    private val nameList = ArrayList<String>()
    private val colorList = ArrayList<Int>()

    private val dataList = ArrayList<ItemDataBean>()
    private var viewHight = 0
    private var viewWidth = 0
    /**
     * Inner radius of the ring; the outer radius is twice this, and every x/y offset in both
     * drawing passes is a multiple of it plus fixed pixels.
     */
    private var precentMinRadius = 0f
    private var precentMaxRadius = 0f

    private val precentCenterPoint = Point(0, 0);


    private lateinit var circlePaint: Paint
    private lateinit var precentPaint: Paint
    private lateinit var blackPaint: Paint
    private lateinit var whitePaint: Paint
    private lateinit var bluePaint: Paint
    /**
     * Radius of each row's colour dot, also reused as a horizontal and vertical offset for the row
     * text.
     */
    private var pointRadius = 20f

    /**
     * All constructors chain to the four-argument one, so init runs on every construction path and
     * the lateinit paints exist before any draw.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        precentPaint = Paint()
        with(precentPaint) {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
        blackPaint = Paint()
        with(blackPaint) {
            isAntiAlias = true
            isDither = true
            setARGB(0xFF, 0x33, 0x33, 0x33)
            textSize = resources.getDimension(R.dimen.s12)
            style = Paint.Style.FILL_AND_STROKE
        }
        bluePaint = Paint()
        with(bluePaint) {
            isAntiAlias = true
            isDither = true
            setARGB(0xFF, 0x1f, 0x21, 0x75)
            textSize = resources.getDimension(R.dimen.s13)
            style = Paint.Style.FILL_AND_STROKE
        }
        whitePaint = Paint()
        with(whitePaint) {
            isAntiAlias = true
            isDither = true
            color = Color.WHITE
            textSize = resources.getDimension(R.dimen.s13)
            style = Paint.Style.FILL_AND_STROKE
        }

        //初始化标记问号的circle的颜色
        circlePaint = Paint()
        // Fill colour for the marker circle drawn beside rows whose examLogState is 1.
        with(circlePaint) { color = Color.parseColor("#FFC938")  }


    }

    /**
     * precentList 每一个比例
     * gradeList 每一个成绩
     * nameList   名字
     * colorList  颜色
     */
    private fun generateData() {
        // Demo data: five items with grades i*i (1, 4, 9, 16, 25) and shares that add up to 100.
        for (i in 1..5) {
            nameList.add("index$i")
            gradeList.add(i * i.toFloat())
        }

        precentList.add(10)
        precentList.add(20)
        precentList.add(30)
        precentList.add(10)
        precentList.add(30)
        //测试颜色

        colorList.add(Color.BLUE);
        colorList.add(Color.CYAN);
        colorList.add(Color.DKGRAY);
        colorList.add(Color.GRAY);
        colorList.add(Color.GREEN);

        for (i in 0 until precentList.size) {
            dataList.add(
                ItemDataBean(
                    name = nameList[i],
                    precent = precentList[i],
                    grade = gradeList[i],
                    color = colorList[i]
                )
            )
        }

        invalidate()
    }

    fun setData(
        precentList: ArrayList<Int>,
        gradeList: ArrayList<Float>,
        nameList: ArrayList<String>,
        colorList: ArrayList<Int>,
        examLogStateList: ArrayList<Int>
    ) {
        // Every list is indexed by precentList's size, so each of the others must be at least that
        // long or this throws; items are appended to whatever dataList already holds.
        for (i in 0 until precentList.size) {
            dataList.add(
                ItemDataBean(
                    name = nameList[i],
                    precent = precentList[i],
                    grade = gradeList[i],
                    color = colorList[i],
                    examLogState = examLogStateList[i]
                )
            )
        }

        MyLog.Logd("dataList data is " + Gson().toJson(dataList))

        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout ignores w and h: width is the window width and height a third of the window
        // height, e.g. a 1080 px wide window gives 1080/5*3 = 648 and 648/5 = 129 with integer
        // division, so precentMinRadius is 129.
        var width = XPopupUtils.getWindowWidth(context)
        var height = XPopupUtils.getWindowHeight(context) / 3
        viewWidth = width
        viewHight = height
        precentCenterPoint.apply {
            x = (viewWidth / 5 * 3) / 2
            y = viewHight / 2
        }
        precentMinRadius = (viewWidth / 5 * 3 / 5).toFloat();
        precentMaxRadius = precentMinRadius * 2;

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no items nothing is drawn, not even the total line, and the tap rectangle lists
        // keep their previous contents.
        if (dataList.size == 0) return
        drawRing(canvas);
        // 成绩列表
        drawGrade(canvas)

    }

    private fun drawRing(canvas: Canvas) {
        var startAngle = 0f
        var precentSum = 0f
        dataList.forEach {
            precentSum += it.precent;
        }
        for (i in 0 until dataList.size) {
            // Shares are normalised by their sum, so they need not add to 100: shares 10, 20, 30,
            // 10, 30 sum to 100 and the first becomes 0.1, sweeping 36 degrees from 0, the second
            // starts at 36. endAngle holds the sweep, which is what drawArc expects, not an
            // absolute end angle.
            dataList[i].realPrecent = (dataList[i].precent / precentSum);
            dataList[i].startAngle = startAngle;
            dataList[i].endAngle = dataList[i].realPrecent * 360;
            startAngle += dataList[i].endAngle;
        }
        realDrawRing(canvas);
    }

    private fun realDrawRing(canvas: Canvas) {
        // Bounds of a circle of radius 2r centred at 2.5r on both axes (r = precentMinRadius);
        // with r = 129 the centre is 322.5.
        var oval = RectF(
            precentMinRadius / 2,
            precentMinRadius / 2,
            precentMinRadius / 2 + precentMinRadius * 4,
            precentMinRadius / 2 + precentMinRadius * 4
        )
        // Halfway between the inner radius r and the outer radius 2r, so percentage labels sit in
        // the middle of the ring band.
        var labelRadius = precentMinRadius / 2 * 3
        val fontMetricsInt: Paint.FontMetricsInt = whitePaint.fontMetricsInt
        // inv() is bitwise not (-x - 1), so this reduces to -ascent - 1 - (bottom - descent); half
        // of it is added to the label y to roughly centre the text vertically on its anchor point.
        val baseline = fontMetricsInt.top.inv() - (fontMetricsInt.top.inv() - fontMetricsInt.ascent.inv()) - (fontMetricsInt.bottom - fontMetricsInt.descent)

        dataList.forEach {
            precentPaint.color = it.color
            canvas.drawArc(oval, it.startAngle, it.endAngle, true, precentPaint)

            var percentLabel = it.precent.toString() + "%"
            val measureText = whitePaint.measureText(percentLabel);
            // Label anchor is the slice's middle angle converted from degrees to radians, e.g. the
            // 0..36 slice uses 18 degrees, projected at labelRadius from the ring centre, shifted
            // left by half the text width and right by 50 px.
            canvas.drawText(
                percentLabel,
                precentMinRadius / 2 + precentMinRadius * 2 + (labelRadius * cos((it.startAngle + (it.endAngle) / 2) * Math.PI / 180)).toFloat() - (measureText / 2) + 50,
                precentMinRadius / 2 + precentMinRadius * 2 + (labelRadius * sin((it.startAngle + (it.endAngle) / 2) * Math.PI / 180)).toFloat() + (baseline / 2),
                whitePaint
            )
        }
        //先画一个白色的圆 然后写些东西
        precentPaint.color = Color.WHITE
        // Filling the inner disc white after all slices turns the pie wedges into a ring of width
        // r.
        canvas.drawCircle(
            precentMinRadius / 2 + precentMinRadius * 2,
            precentMinRadius / 2 + precentMinRadius * 2,
            precentMinRadius,
            precentPaint
        )

        // Caption is centred on the ring's x centre with its baseline at 5r, half a radius below
        // the ring's bottom edge at 4.5r.
        val measureText = blackPaint.measureText("过程性成绩占比");
        canvas.drawText(
            "过程性成绩占比",
            precentMinRadius / 2 + precentMinRadius * 2 - measureText / 2,
            precentMinRadius*5,
            blackPaint
        )

    }

    // 成绩列表
    private fun drawGrade(canvas: Canvas) {
        // Grades are summed through their string form so the total prints like the row values,
        // e.g. 1.0 + 4.0 + 9.0 + 16.0 + 25.0 gives 55.0.
        var allGradeSum = BigDecimal(0)
        // Both hit lists are rebuilt on each draw so they always match the rows last painted.
        textBoundList.clear()
        textCircleList.clear()
        if (dataList != null && dataList.size > 0) {
            dataList.forEachIndexed { index, item ->
                //画圆点
                precentPaint.color = item.color
                // Rows are spread over 5r in n + 2 equal steps, row index taking step index + 1;
                // with r = 129 and five items the step is 645/7 ≈ 92.1, so the first dot is at y ≈
                // 112.1.
                canvas.drawCircle(
                    precentMinRadius * 5 + 50,
                    precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20,
                    pointRadius,
                    precentPaint
                )
                //右侧的成绩
                canvas.drawText(
                    "${item.name}:${item.grade}分",
                    precentMinRadius * 5 + 60 + pointRadius * 2,
                    precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2,
                    blackPaint
                )

                val textRight = "${item.name}:${item.grade}分"
                // The marker x assumes about 25 px per character of the row text; only rows with
                // examLogState 1 get a marker and a circle hit rectangle.
                if (item.examLogState == 1) {
                    //画一个黄色圆圈和问号
                    canvas.drawCircle(
                        precentMinRadius * 5 + 60 + pointRadius * 2 + (textRight.length) * 25,
                        precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2-40,
                        13f,
                        circlePaint
                    )
                    kotlin.run {
                        val textPaint = TextPaint()
                        textPaint.textSize = 20f
                        textPaint.isAntiAlias = true
                        textPaint.style = Paint.Style.FILL
                        //画一个问号
                        textPaint.color = Color.WHITE
                        canvas.drawText(
                            "？",
                            precentMinRadius * 5 + 60 + pointRadius * 2 + (textRight.length) * 25 - 5,
                            precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2 - 33,
                            textPaint
                        )
                    }
                    //记录问号圆圈的点击区域
                    val rectF = RectF(
                        precentMinRadius * 5 + 60 + pointRadius * 2 + (textRight.length) * 25,
                        precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2-40,
                        precentMinRadius * 5 + 60 + pointRadius * 2 + (textRight.length) * 25+25,
                        precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2-40+30

                    )
                    // Index in this list counts flagged rows only, so it equals the dataList index
                    // only when every earlier row is flagged as well.
                    textCircleList.add(rectF)
                }


                //用矩形包裹文本
                val rectF = RectF(
                    precentMinRadius * 5 + 60 + pointRadius * 2,
                    precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2 - 25,
                    precentMinRadius * 5 + 60 + pointRadius * 2 + (textRight.length) * 23,
                    precentMinRadius * 5 / (dataList.size + 2) * (index + 1) + 20 + pointRadius / 2 + 10
                )
                // Row hit rectangle width is estimated as 23 px per character rather than measured
                // with the paint.
                textBoundList.add(rectF)

                allGradeSum = allGradeSum.add(BigDecimal(item.grade.toString()))
            }
        }
        //过程性成绩：
        canvas.drawText(
            "过程性成绩：" + allGradeSum + "分",
            precentMinRadius * 5 + 50 - pointRadius,
            precentMinRadius * 5 / (dataList.size + 2) * (dataList.size + 1) + 20 + 50,
            bluePaint
        )
    }

    //装有文本区的矩形列表
    private val textBoundList = ArrayList<RectF>();
    private val textCircleList = ArrayList<RectF>();

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claiming ACTION_DOWN is required for the view to receive the later ACTION_UP of
                // the same gesture.
                return true;
            }
            MotionEvent.ACTION_MOVE -> {

            }
            MotionEvent.ACTION_UP -> {
                var x = event.x;
                var y = event.y;
                // A point inside several rectangles fires the listener once for each of them; the
                // row callback passes true, the marker callback passes the tap coordinates.
                if (textBoundList != null && textBoundList.size > 0) {
                    for (i in 0 until textBoundList.size) {
                        if (textBoundList[i].contains(event.x, event.y)) {
                            clickViewListener?.onClickViewListener(i, true)
                        }
                    }
                }

                if (textCircleList != null && textCircleList.size > 0) {
                    for (i in 0 until textCircleList.size) {
                        if (textCircleList[i].contains(event.x, event.y)) {
                            clickViewListener?.onClickViewListener(i, x, y)
                        }
                    }
                }
                // ACTION_UP always reports unhandled, whether or not a rectangle was hit; other
                // actions such as MOVE fall through to the base View handling.
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnClickViewListener {
        fun onClickViewListener(position: Int, booleanText: Boolean)
        fun onClickViewListener(position: Int, touchX: Float, touchY: Float)
    }

    private var clickViewListener: OnClickViewListener? = null

    fun setClickViewListener(click: OnClickViewListener) {
        clickViewListener = click;
    }

    /**
     * name, precent, grade, color and examLogState come from setData; realPrecent, startAngle and
     * endAngle are overwritten by drawRing on every draw.
     */
    data class ItemDataBean(
        var name: String,//阶段名
        var precent: Int = 0,//占比
        var realPrecent: Float = 0f,//实际占比
        var startAngle: Float = 0f,
        var endAngle: Float = 0f,
        var grade: Float = 0f,//成绩
        var color: Int = Color.BLUE,//颜色
        var examLogState: Int = 0  //考试状态
    ) {

    }
}
