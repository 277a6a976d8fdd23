/*
 * Shows a list of downloaded course videos and plays the one the user taps in a player fragment
 * held in a 16:9 frame at the top of the screen. The list arrives as the serializable intent extra
 * "data" and fills videoList, which is the same list object the adapter shows. Each VideoInfo's id
 * field marks whether that row is playing: 1 means playing and 0 means not. currentPlayerPosition
 * records which row holds the 1. Two tabs switch between the video list and a courseware panel.
 * The player callbacks only log their names.
 */
package com.lorrinor.eduol.feature.filedownload

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratatia.filedownload.model.VideoInfo
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.feature.common.video.PlayerFragment
import com.lorrinor.eduol.utils.MyLog

class CourseVideoActivity : AppCompatActivity() ,PlayerFragment.OnPlayerListener, GSYVideoProgressListener {

    //课件链接
    var coursewareUrl = ""

    /**
     * Filled from the intent in initData. Its items are the same objects added to videoList, so
     * setting an id on one also changes the other.
     */
    var cacheDataList = ArrayList<VideoInfo>()

    private val SCHEME = "http://tk.videohost.example"
    private val SCHEME_CHANGE = "http://s1.v.videohost.example"


    /**
     * The adapter receives this instance, so refilling it in initData changes what the list shows
     * once the adapter is notified.
     */
    private var videoList = ArrayList<VideoInfo>()
    private var playerFragment: PlayerFragment? = null
    private lateinit var courseVideoRecycleViewAdapter: CourseVideoRecycleViewAdapter
    /**
     * -1 until the first tap; afterwards it is the index of the row whose id is 1.
     */
    private var currentPlayerPosition = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_video)
        // initView must run before initData, because initData uses the lateinit adapter that
        // initView creates.
        initView()
        initData()
    }

    /**
     * 初始化页面
     */
    private fun initView() {


        initPlayerFragment()

        // The click handler switches the playing mark to the tapped row and starts that row's
        // video.
        val onItemViewClickListener: OnItemViewClickListener<VideoInfo> = object : OnItemViewClickListener<VideoInfo> {
            override fun onItemViewClick(position: Int) {

            }

            // A tap on a row whose id is already 1 does nothing, so the current video does not
            // restart.
            override fun onItemViewClick(position: Int, data: VideoInfo) {
                // id 为 1 表示当前正在播放
                if (data.id == 0){
                    data.id = 1

                    // Clears the mark on the previously playing row and redraws that row, so only
                    // one row shows the playing icon; the -1 check skips this on the first tap.
                    if (currentPlayerPosition != -1){
                        courseVideoRecycleViewAdapter.data[currentPlayerPosition].id = 0
                        courseVideoRecycleViewAdapter.notifyItemChanged(currentPlayerPosition)
                    }
                    currentPlayerPosition = position
                    courseVideoRecycleViewAdapter.notifyItemChanged(position)
                    playSelect(position,data)
                }
            }
        }

        courseVideoRecycleViewAdapter = CourseVideoRecycleViewAdapter(this@CourseVideoActivity, videoList,onItemViewClickListener)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = courseVideoRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this@CourseVideoActivity, RecyclerView.VERTICAL, false)

        // The catalogue tab starts selected: blue label, underline shown, list visible and
        // courseware panel hidden.
        initShow()
    }

    private fun initShow() {
        findViewById<TextView>(R.id.catalogTextView).setTextColor(resources.getColor(R.color.blue))
        findViewById<View>(R.id.catalogView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.pptTextView).setTextColor(resources.getColor(R.color.black))
        findViewById<View>(R.id.pptView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<View>(R.id.pptFragment).visibility = View.GONE


        findViewById<LinearLayout>(R.id.catalogLinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.catalogTextView).setTextColor(resources.getColor(R.color.blue))
                findViewById<View>(R.id.catalogView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pptTextView).setTextColor(resources.getColor(R.color.black))
                findViewById<View>(R.id.pptView).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                findViewById<View>(R.id.pptFragment).visibility = View.GONE


            }
        })

        // The courseware tab sets each view to the opposite of the catalogue tab's state.
        findViewById<LinearLayout>(R.id.pptLinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                findViewById<TextView>(R.id.catalogTextView).setTextColor(resources.getColor(R.color.black))
                findViewById<View>(R.id.catalogView).visibility = View.GONE
                findViewById<TextView>(R.id.pptTextView).setTextColor(resources.getColor(R.color.blue))
                findViewById<View>(R.id.pptView).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                findViewById<View>(R.id.pptFragment).visibility = View.VISIBLE


            }
        })
    }

    private fun initData() {
        //获取到缓存文件的

        cacheDataList  = intent.getSerializableExtra("data") as ArrayList<VideoInfo>
        MyLog.Logd("cacheDataList is "+Gson().toJson(cacheDataList))
        // If the list is empty, the title and the list stay as they were.
        if (cacheDataList.size > 0){
            findViewById<TextView>(R.id.tv_course_video_credit).text = cacheDataList.get(0).classsName
            videoList.clear()
            for (videoInfo in cacheDataList){
                // Resets every incoming item to not playing, so no row starts with the playing
                // icon whatever id it carried in the extra.
                videoInfo.id = 0
                videoList.add(videoInfo)
            }
            MyLog.Logd("videoList is "+Gson().toJson(videoList))

            // Assigns the same list again and calls notifyDataSetChanged so the rows are drawn
            // from the refilled data.
            courseVideoRecycleViewAdapter.data = videoList
            courseVideoRecycleViewAdapter.notifyDataSetChanged()
        }

    }

    /**
     * 初始化播放器
     */
    private fun initPlayerFragment() {
        val videoPlayerFragmentFrameLayout = findViewById<FrameLayout>(R.id.videoPlayerFrameLayout)
        // Integer division runs before the multiplication: a width of 1080 gives 1080 / 16 = 67,
        // then 67 * 9 = 603 pixels, slightly under the exact 607.5.
        videoPlayerFragmentFrameLayout.layoutParams.height = getScreenWidth() / 16 * 9
        // 重绘
        findViewById<FrameLayout>(R.id.videoPlayerFrameLayout).requestLayout()

        playerFragment = PlayerFragment(2,this)
        // Registers this activity for the fragment's player callbacks, which are the logging
        // overrides below.
        playerFragment!!.setOnPlayerListener(this)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.videoPlayerFrameLayout, playerFragment!!).commit()


    }


    /**
     * Plays the item at currentPlayerPosition from its local path, with its name as the title.
     */
    private fun playNext() {
        if (currentPlayerPosition > videoList.size){
            return
        }
        val videoUrl = videoList.get(currentPlayerPosition).videoLocatePath
        playerFragment!!.play(videoUrl,videoList.get(currentPlayerPosition).videoName)
    }

    /**
     * Plays the tapped item from its local path; the position check only accepts indices from 0 to
     * the list size.
     */
    private fun playSelect(position:Int,data:VideoInfo) {
        if (position >= 0 && position <= videoList.size){
            playerFragment!!.play(data.videoLocatePath,data.videoName)
        }
    }

    // 获取屏幕宽度
    fun getScreenWidth(): Int {
        val wm: WindowManager = this.getSystemService(WINDOW_SERVICE) as WindowManager
        val size = Point()

        // API 17 及以上的方式获取 (包含了导航栏)
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            wm.defaultDisplay.getRealSize(size)
        }
        // 低版本获取 (不含导航栏)
        else {
            wm.defaultDisplay.getSize(size)
        }
        // Only the width is used, as the base for the player frame's height.
        return size.x
    }

    /**
     * This override and the ones below only write their own name to the log.
     */
    override fun onClickStop(url: String?, vararg objects: Any?) {
        MyLog.Logd("onClickStop")
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        MyLog.Logd("onClickResumeFullscreen")
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        MyLog.Logd("onClickResume")
    }

    override fun onComplete() {
        MyLog.Logd("onComplete")
    }

    override fun onProgress(progress: Int, secProgress: Int, currentPosition: Int, duration: Int) {
        MyLog.Logd("onProgress")
    }

    override fun onPrepared() {
        MyLog.Logd("onPrepared")
    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
        MyLog.Logd("onPlayError")
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
        MyLog.Logd("onClickStartIcon")
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        MyLog.Logd("onClickStopFullscreen")
    }

    override fun playerFragmentRealStartPlayBrfore() {
        MyLog.Logd("playerFragmentRealStartPlayBrfore")
    }


}
