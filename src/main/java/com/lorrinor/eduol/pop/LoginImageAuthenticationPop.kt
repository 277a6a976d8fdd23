/*
 * Runs a local slide puzzle with no network calls. ImageAuthenticationView gets its background,
 * shade and piece drawables from resources, and a SeekBar moves the piece sideways. Releasing the
 * bar calls testPuzzle. A failure resets both the bar and the view, while success does nothing
 * here.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.widget.SeekBar

import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.utils.ImageAuthenticationView

class LoginImageAuthenticationPop(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {

        return R.layout.pop_login_image_authentication
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageAuthenticationView>(R.id.imageAuthentication).setImageDrawable(
                resources.getDrawable(R.mipmap.banner))

        findViewById<ImageAuthenticationView>(R.id.imageAuthentication).setShadeBp(
                resources.getDrawable(R.mipmap.puzzle_shade1))

        findViewById<ImageAuthenticationView>(R.id.imageAuthentication).setShowBp(
                resources.getDrawable(R.mipmap.puzzle_show1))

        findViewById<ImageAuthenticationView>(R.id.imageAuthentication).setPuzzleListener(object : ImageAuthenticationView.OnPuzzleListener {
            override fun onSuccess() {
            }

            override fun onFail() {
                // The bar goes back to 0 before reSet, so the thumb and the piece restart
                // together; setting progress also fires onProgressChanged with 0.
                findViewById<SeekBar>(R.id.sb).progress = 0
                findViewById<ImageAuthenticationView>(R.id.imageAuthentication).reSet()
            }
        })

        findViewById<SeekBar>(R.id.sb).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The offset is the per-step distance for the bar's max times the progress. For
                // example, with max 100 and progress 40, the piece moves 40 steps of
                // getAverageDistance(100).
                findViewById<ImageAuthenticationView>(R.id.imageAuthentication).setUnitMoveDistance(
                        findViewById<ImageAuthenticationView>(R.id.imageAuthentication).getAverageDistance(seekBar!!.max) * progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The puzzle is checked only when the thumb is released, not on each progress
                // change.
                findViewById<ImageAuthenticationView>(R.id.imageAuthentication).testPuzzle()
            }
        })
    }
}
