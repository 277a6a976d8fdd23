/*
 * Shows a question with a collapsible answer: setData inflates the poll_layout rows into this
 * vertical layout and hides the answer. All touches are intercepted, so each finger lift toggles
 * the answer by starting or reversing one shared 500 ms linear animator that drives the answer's
 * alpha. The animator's start callback shows or hides the answer based on isPoll, and its end
 * callback flips isPoll, so the flag changes only once an animation completes. setData must run
 * before any touch reaches the layout, because the animator callbacks use the lateinit answer
 * view.
 */
package com.lorrinor.eduol.ui.user.feedback

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrinor.eduol.R

class PollLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    //是否是展开状态
    private var isPoll = false
    private lateinit var questionTextView: TextView
    private lateinit var answerTextView: TextView
    private lateinit var view: View
    private var mValueAnimator: ValueAnimator = ValueAnimator.ofFloat(1f)

    init {
        orientation = VERTICAL
        mValueAnimator.interpolator = LinearInterpolator()
        mValueAnimator.addUpdateListener { animation -> //更新透明度
            answerTextView.alpha = animation.animatedValue as Float
            invalidate()
        }
        mValueAnimator.duration = 500
        mValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (isPoll) {
                    answerTextView!!.visibility = GONE
                } else {
                    answerTextView!!.visibility = VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Flipped only here, so a lift during a running animation still sees the old
                // state.
                isPoll = !isPoll
            }

            override fun onAnimationCancel(animation: Animator) {
                TODO("Not yet implemented")
            }

            override fun onAnimationRepeat(animation: Animator) {
                TODO("Not yet implemented")
            }
        })
    }

    fun  setData(question: String, answer: String) {
        view = inflate(context, R.layout.poll_layout, this)
        questionTextView = view.findViewById(R.id.questionTextView)
        answerTextView = view.findViewById(R.id.answerTextView)
        answerTextView.visibility = GONE
        questionTextView.text = question
        answerTextView.text = answer
    }

    //事件的分发
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends every touch, including those on the child text views, to
        // onTouchEvent below.
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_UP) {
            if (isPoll) {
                mValueAnimator.reverse()
            } else {
                mValueAnimator.start()
            }
        }
        return true
    }
}
