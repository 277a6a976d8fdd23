/*
 * Acts as a verification-code countdown button. startCount builds a MyCountDownTimer that ticks
 * each second, shows the whole seconds left and disables clicks. onFinish then restores the idle
 * label and clickability. cancel stops the timer and runs onFinish directly, so the view returns
 * to its idle state at once.
 */
package com.lorrinor.eduol.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class CountDownTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context!!, attrs, defStyleAttr) {

    private lateinit var myCountDownTimer: MyCountDownTimer
    private var intervalTime = 60

    init {
        init()
    }

    private fun init() {
        text = "获取验证码"
    }


    fun setIntervalTime(intervalTime: Int) {
        this.intervalTime = intervalTime
    }


    fun startCount() {
        // Seconds become milliseconds, so the default 60 gives 60000 ms with one tick per 1000 ms.
        myCountDownTimer = MyCountDownTimer((intervalTime * 1000).toLong(), 1000, this)
        myCountDownTimer.start()
    }


    fun startCount(intervalTime: Int) {
        myCountDownTimer = MyCountDownTimer((intervalTime * 1000).toLong(), 1000, this)
        myCountDownTimer.start()
    }

     fun cancel() {
        // This check stops cancel from throwing on the lateinit timer when it runs before any
        // startCount.
        if (!::myCountDownTimer.isInitialized) return
        myCountDownTimer.cancel()
        myCountDownTimer.onFinish()
    }

    class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var text: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(l: Long) {
            text.setClickable(false)
            // l is the milliseconds left, so integer division turns 59400 into 59.
            text.setText((l / 1000).toString() + "秒")
        }

        override fun onFinish() {
            text.setText("获取验证码")
            text.setClickable(true)
        }
    }


}
