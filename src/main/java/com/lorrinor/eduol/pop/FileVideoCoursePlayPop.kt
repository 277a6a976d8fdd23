/*
 * Shows a centred popup that plays one video URL in the layout's MyVideoPlayer. onCreate calls
 * initView, which builds the player options, wires the callbacks and the fullscreen button, and
 * then hands the URL to the player. onDismiss releases the player and the orientation listener.
 * The isPlay flag is set by the prepare callback and read by the fullscreen click, so rotation is
 * requested only after the stream is ready. Playback speed comes from the PLAYER_SPEED preference
 * through playSpeed.
 */
package com.lorrinor.eduol.pop

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lxj.xpopup.core.CenterPopupView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.lorrinor.eduol.R
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.feature.common.video.PlayerFragment
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.MyVideoPlayer

class FileVideoCoursePlayPop(
    context: Context,
    var url: String,
    fragmentManager: FragmentManager
) : CenterPopupView(context) {

    /**
     * Set to true by both stop-click callbacks; nothing in this class resets it.
     */
    private var isPause = false
    private var orientationUtils: OrientationUtils? = null
    private var playerFragment: PlayerFragment? = null
    /**
     * Becomes true in onPrepared and is never set back to false here, so fullscreen taps before
     * the first prepare do nothing.
     */
    private var isPlay = false
    var fragmentManager: FragmentManager


    init {
        this.fragmentManager = fragmentManager
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releases the player so playback does not outlive the popup; orientationUtils is accessed
        // with ?. because it is only assigned inside initView.
        findViewById<MyVideoPlayer>(R.id.mvp_player).release()
        orientationUtils?.releaseListener()
    }


    private fun initView() {
        //关闭
        orientationUtils = OrientationUtils(context as Activity, findViewById(R.id.mvp_player))
        // OrientationUtils needs the hosting Activity, so the context must be an Activity or the
        // cast throws; it is disabled so the sensor does not rotate the screen, and rotation
        // happens only through resolveByClick.
        orientationUtils!!.setEnable(false)
        // Auto-rotation and landscape lock are off, touch gestures and caching while playing are
        // on; build at the end of the chain applies all these options and the callback to the
        // player.
        GSYVideoOptionBuilder()
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setIsTouchWiget(true)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    try {
                        // Applies the stored speed once the stream is prepared; any exception is
                        // only printed, so isPlay is still set below.
                        findViewById<MyVideoPlayer>(R.id.mvp_player).setSpeedPlaying(
                            playSpeed(),
                            true
                        );
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    isPlay = true
                }

                override fun onStartPrepared(url: String, vararg objects: Any) {
                    super.onStartPrepared(url, *objects)
                }

                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                }

                // Only logs the error, leaving isPlay unchanged.
                override fun onPlayError(url: String, vararg objects: Any) {
                    MyLog.Logd("播放错误")
                }

                override fun onClickStop(url: String, vararg objects: Any) {
                    MyLog.Logd("点击了播放状态下的开始按键--->停止")
                    isPause = true
                }

                override fun onClickStopFullscreen(url: String, vararg objects: Any) {
                    MyLog.Logd("点击了全屏播放状态下的开始按键--->停止")
                    isPause = true
                }

                override fun onClickResume(url: String, vararg objects: Any) {
                    MyLog.Logd("点击了暂停状态下的开始按键--->播放")
                }

                override fun onClickResumeFullscreen(url: String, vararg objects: Any) {
                }

                override fun onClickStartIcon(url: String, vararg objects: Any) {
                    MyLog.Logd("点击了开始按键播放")
                }
            }).setLockClickListener { view, lock -> }
            .build(findViewById<MyVideoPlayer>(R.id.mvp_player))

        // The back button is hidden, and the fullscreen button is kept visible with its click
        // replaced by the orientationUtils toggle below.
        findViewById<MyVideoPlayer>(R.id.mvp_player).backButton.visibility = View.INVISIBLE
        findViewById<MyVideoPlayer>(R.id.mvp_player).fullscreenButton.visibility = View.VISIBLE
        findViewById<MyVideoPlayer>(R.id.mvp_player).fullscreenButton
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isPlay) {
                        // Switches orientation; the isPlay guard skips this until onPrepared has
                        // run.
                        orientationUtils!!.resolveByClick()
                    }
                }
            })

        //判断资源路径
        if (TextUtils.isEmpty(url)) {
            // With an empty url the player gets no source, so nothing is prepared and isPlay stays
            // false.
            return
        } else {
            // Spaces are percent-encoded, so "a/b c.mp4" becomes "a/b%20c.mp4"; true enables
            // caching while playing and the title is empty.
            findViewById<MyVideoPlayer>(R.id.mvp_player).setUp(url.replace(" ".toRegex(), "%20"), true, "")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_file_video_course_play
    }


    /**
     * 返回播放速度
     */
    fun playSpeed(): Float {
        // Reads the stored index, defaulting to 1 when absent: 0 gives 0.8, 1 gives 1, 2 gives
        // 1.25 and 3 gives 1.5; any other value, such as 4 or -1, falls through to 1f.
        when (SPUtils.getInstance().getInt("PLAYER_SPEED", 1)) {
            0 -> return 0.8f
            1 -> return 1f
            2 -> return 1.25f
            3 -> return 1.5f

        }
        return 1f
    }
}
