/*
 * Collects feedback text, a chosen category and attached pictures or videos, uploads each
 * attachment to its own endpoint, then posts one form carrying the text, the category and the
 * returned attachment URLs. A submit click checks the text and the category, then upLoadPicture
 * reads the list from ShowPictureFragment, drops its first entry and starts one asynchronous
 * upload per remaining entry. Each successful upload callback, under a lock on the activity, adds
 * its returned URL to picPath or videoPath and raises upSize, and the callback that makes upSize
 * equal size calls postFeedback. uriToFileApiQ turns a file or content Uri into a readable File,
 * copying content into the external cache dir first.
 */
package com.lorrinor.eduol.ui.user.feedback

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.feedback.widget.MyRadioGroup
import com.lorrinor.eduol.ui.user.feedback.widget.NoPasteEditText
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.showToastOnUiThread
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import com.lorrinor.eduol.widget.selectPictureOrVideo.ShowPictureFragment
import com.lorrinor.eduol.widget.selectPictureOrVideo.model.PictureOrVideoInfoDataBean
import com.lorrinor.eduol.ui.user.feedback.model.UpPictureDataBean
import com.lorrinor.eduol.ui.user.feedback.model.UpVideoDataBean

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class FeedBackActivity : ViewModelActivity() {

    // The feedback host; the setting eduol.feedback.base points it elsewhere (default unchanged).
    private val feedbackBase = System.getProperty("eduol.feedback.base", "https://www.eduapp.example/")
    /**
     * Count of attachment uploads whose response had S equal to "1"; reset to zero at each submit
     * and changed only inside blocks synchronized on the activity.
     */
    private var upSize = 0
    /**
     * Category chosen in rgOne; -1 means none yet, which both the click handler and postFeedback
     * refuse. It is sent as the "state" form field.
     */
    private var type = -1
    private var pic = ""

    /**
     * Replaced on each submit by the fragment's list, which is then changed in place by
     * removeAt(0).
     */
    private var pictureLists =
        ArrayList<PictureOrVideoInfoDataBean>()
    private var videoPic =
        true
    private var imagePathVideo = ""
    /**
     * URLs returned by the video endpoint, concatenated with no separator into ErrorVideoUrl.
     */
    private var videoPath = ArrayList<String>()
    /**
     * bigImageUrl values from picture uploads, joined with commas into errorIconUrl.
     */
    private var picPath = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun initData() {}

    override fun initView() {
        findViewById<TextView>(R.id.submitTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Empty text, or text made only of spaces, leaves every split piece empty, so the
                // click does nothing and shows no toast.
                if (findViewById<NoPasteEditText>(R.id.feedbackEditText).text.toString().split(" ", "").all { it.isEmpty() }) {
                    return
                } else {
                    try {
                        // A missing category shows a toast and stops before any upload starts.
                        if (type == -1) {
                            showToastOnUiThread("请选择意见类型")
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                     // Reached only with non-blank text and a chosen category.
                     upLoadPicture()
                }
            }
        })
        findViewById<MyRadioGroup>(R.id.rgOne).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // rbSix maps to 0, not 6; any other id leaves type unchanged.
                when (checkedId) {
                    R.id.rbOne ->
                        type = 1
                    R.id.rbTwo ->
                        type = 2
                    R.id.rbThree ->
                        type = 3
                    R.id.rbFour ->
                        type = 4
                    R.id.rbFive ->
                        type = 5
                    R.id.rbSix ->
                        type = 0
                }
            }
        })
    }

    /**
     * Compared against upSize inside the same synchronized blocks that raise upSize; stays -1
     * until a submit with attachments sets it.
     */
    private var size = -1
    /**
     * Starts each submit from zero; upSize counts attachment uploads that succeeded and size holds
     * how many attachments remain after the first list entry is dropped.
     */
    private fun upLoadPicture() {
        upSize = 0
        picPath.clear()
        videoPath.clear()
        // The cast throws if no ShowPictureFragment sits at that id.
        val showPictureFragment =  supportFragmentManager.findFragmentById(R.id.userShowPictureFragment) as ShowPictureFragment
        pictureLists = showPictureFragment.getUploadPictureList()
        if (pictureLists != null && pictureLists.size > 0) {
            // A list with one entry has nothing left to upload and goes straight to postFeedback;
            // an empty list posts nothing. Example: three entries give size 2, and the form is
            // posted after the second success.
            pictureLists.removeAt(0)
            if (pictureLists.size == 0) {
                postFeedback()
                return
            }
            MyLog.Logd("pictureLists is " + Gson().toJson(pictureLists))
            // Picture and video successes both raise upSize; the form is posted when upSize
            // reaches size.
            size = pictureLists.size
            // Uploads are enqueued, so the loop returns before any finishes; an entry with a null
            // uri calls postFeedback at once and does not count toward upSize.
            for (pictureOrVideoInfoDataBean in pictureLists) {
                if (pictureOrVideoInfoDataBean.uri != null) {
                    if (pictureOrVideoInfoDataBean.isPicture) {
                        upPicture(pictureOrVideoInfoDataBean.uri)
                    } else {
                        upVideo(pictureOrVideoInfoDataBean.uri)
                    }
                } else {
                    postFeedback()
                    continue
                }
            }
        }
    }

    /**
     * Builds the final form from the text, type and collected URLs and posts it; a missing
     * category stops it with a toast.
     */
    private fun postFeedback() {
        if (type == -1) {
            showToastOnUiThread("选择其中一个问题")
            return
        }
        // Video URLs are appended with no separator: ["a","b"] gives "ab".
        val videoShowPaths = StringBuffer()
        if (videoPath != null && videoPath.size > 0) {
            for (videoPath in videoPath) {
                videoShowPaths.append(videoPath)
            }
        }

        var picShowPath = ""
        if (picPath != null && picPath.size > 0) {
            for (picPath in picPath) {
                picShowPath += "$picPath,"
            }
            // Drops the trailing comma: ["x","y"] builds "x,y," and becomes "x,y".
            picShowPath = picShowPath.substring(0, picShowPath.length - 1)
        }

        val client = OkHttpClient()
        // Phone and nickName use !!, so missing cached user info throws before the request is
        // sent. versionNumber carries the Android SDK level.
        val body = FormBody.Builder()
            .add("errorType", "2")
            .add("errorContent", findViewById<NoPasteEditText>(R.id.feedbackEditText).text.toString())
            .add("errorIconUrl", picShowPath)
            .add("ErrorVideoUrl",if (videoShowPaths != null) videoShowPaths.toString() else "")
            .add("state", type.toString())
            .add("operatingSystem", "android")
            .add("portType", "1")
            .add("versionNumber", Build.VERSION.SDK_INT.toString())
            .add("source", "11")
            .add("Phone", ACacheUtils.getInstance().userInfo?.data?.phone!!)
            .add("nickName", ACacheUtils.getInstance().userInfo?.data?.nickName!!)
            .add("sourceType", "3")


            .build()
        MyLog.Logd("request is " + Gson().toJson(body))
        // The path is appended to feedbackBase as is, so the base must end with a slash.
        val request: Request = Request.Builder().url(feedbackBase + "live/oneline/recoveryQuestionNoLogin.do")
            .post(body)
            .build()
        client.newCall(request)
            .enqueue(object : Callback {
                // A failed post is only logged; the activity stays open and the user sees no
                // message.
                override fun onFailure(call: Call, e: IOException) {
                    Log.d("MainActivity", "连接失败" + e.localizedMessage)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // The body is read and discarded; any HTTP status, errors included, leads to
                    // the thank-you toast and finish(), called from OkHttp's callback thread.
                    response.body!!.string()
                    showToastOnUiThread("谢谢提交，您的反馈我们会尽快修改！")
                    finish()
                    if (response.body != null) {
                        response.body!!.close()
                    }
                }
            })
    }

    /**
     * Reads the whole image into memory, posts it as the multipart part "myFile" and, on success,
     * records the returned bigImageUrl.
     */
    private fun upPicture(imageUri: Uri) {
        val bytes: ByteArray?
        try {
            val file = uriToFileApiQ(
                imageUri
            )
            // A null file from uriToFileApiQ throws here and is caught; this attachment then never
            // counts toward upSize.
            bytes = file!!.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            showToastOnUiThread("上传失败")
            return
        }
        val client = OkHttpClient()

        // The file name and media type are fixed for every picture, whatever the source file's
        // format.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "myFile",
                "zzz.jpg",
                RequestBody.create("image/png".toMediaTypeOrNull(), bytes)
            )
            .build()
        val request: Request = Request.Builder()
            .url(feedbackBase + "live/oneline/uploadFeedbackNoLogin.do")
            .post(body)
            .build()
        client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.d("lyll", "upload onFailure is $e")
                    showToastOnUiThread("上传失败")
                }

                override fun onResponse(call: Call, response: Response) {
                    var responseData: String? = null
                    try {
                        // If reading fails, responseData stays null; Gson returns null for null
                        // input, so the !! below throws and the catch shows the failure toast.
                        responseData = response.body!!.string()
                        Log.d("lyll", "upload onResponse is $responseData")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val gson = Gson()
                    var upPictureDataBean: UpPictureDataBean? = null
                    try {
                        upPictureDataBean = gson.fromJson(responseData, UpPictureDataBean::class.java)
                        if ("1" == upPictureDataBean!!.S) {
                            val bigImageUrl = upPictureDataBean.V.bigImageUrl
                            // Callbacks of concurrent uploads run on OkHttp threads, so increment,
                            // add and compare happen under one lock and only one callback sees
                            // upSize == size. Example with size 2: first success gives 1 and
                            // false, second gives 2 and true.
                            val allDone = synchronized(this@FeedBackActivity) {
                                upSize++
                                picPath.add(bigImageUrl)
                                upSize == size
                            }
                            // postFeedback runs outside the lock, on the thread of the callback
                            // that finished last.
                            if (allDone) {
                                postFeedback()
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(this@FeedBackActivity, "上传失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        // msg is appended as "null" when parsing failed before the bean was
                        // assigned.
                        val message = "上传失败，" + upPictureDataBean?.msg
                        runOnUiThread {
                            Toast.makeText(
                                this@FeedBackActivity,
                                message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    // 上传文件
    private fun upVideo(videoUri: Uri) {
        // Same flow as upPicture but with part name "file", type video/mp4 and the video endpoint;
        // here V itself is the stored URL string.
        val bytes: ByteArray?
        try {
            val file = uriToFileApiQ(
                videoUri
            )
            bytes = file!!.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            showToastOnUiThread("上传失败")
            return
        }
        val client = OkHttpClient()

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                "zzz.mp4",
                RequestBody.create("video/mp4".toMediaTypeOrNull(), bytes)
            )
            .build()
        val request: Request = Request.Builder()
            .url(feedbackBase + "live/oneline/uploadFeedBackVideo.do")
            .post(body)
            .build()
        client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.d("lyll", "upload onFailure is $e")
                    showToastOnUiThread("上传失败")
                }

                override fun onResponse(call: Call, response: Response) {
                    var responseData: String? = null
                    try {
                        responseData = response.body!!.string()
                        Log.d("lyll", "upload onResponse is $responseData")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val gson = Gson()
                    val upVideoDataBean: UpVideoDataBean
                    try {
                        // A null responseData makes the result null, which throws here and is
                        // caught below.
                        upVideoDataBean = gson.fromJson(responseData, UpVideoDataBean::class.java)
                        if ("1" == upVideoDataBean.S) {
                            // Shares the activity lock and counters with picture uploads, so mixed
                            // picture and video successes reach size together.
                            val allDone = synchronized(this@FeedBackActivity) {
                                upSize++
                                videoPath.add(upVideoDataBean.V)
                                upSize == size
                            }
                            if (allDone) {
                                postFeedback()
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(this@FeedBackActivity, "上传失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        runOnUiThread {
                            Toast.makeText(this@FeedBackActivity, "上传失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
    }

    /**
     * Decodes the whole image through a file descriptor that use closes; returns null if the
     * descriptor cannot be opened or decoding fails.
     */
    private fun getBitmapFromUri(uri: Uri): Bitmap? {
        val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")
        var bitmap: Bitmap? = null
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.use {
                bitmap = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
            }
        }
        return bitmap
    }

    /**
     * A Uri with an authority is resolved through the MediaStore DATA column; one without an
     * authority returns its raw path.
     */
    fun getPath(uri: Uri): String? {
        var path: String? = null
        if (!TextUtils.isEmpty(uri.authority)) {
            val cursor = contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.Media.DATA), null, null, null
            )
            if (null == cursor) {
                MyLog.Logd("111111")
                return null
            }
            cursor.moveToFirst()
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            cursor.close()
            MyLog.Logd("getPath0 $path")
        } else {
            path = uri.path
            MyLog.Logd("getPath1 $path")
        }
        MyLog.Logd("getPath $path")
        return path
    }



    /**
     * A file Uri maps straight to its path with no copy; a content Uri is copied into the external
     * cache dir; any other scheme returns null.
     */
    fun uriToFileApiQ(uri: Uri): File? {
        var file: File? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val path = uri.path
            file = File(path!!)
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver = contentResolver
            val cursor = contentResolver.query(uri, null, null, null, null)
            // A null cursor throws on !!; a cursor with no rows leaves file null.
            if (cursor!!.moveToFirst()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                try {
                    contentResolver.openInputStream(uri).use { `is` ->
                        // keep only the last path segment so the copy stays inside the cache dir
                        val cache =
                            File(externalCacheDir!!.absolutePath, Math.round((Math.random() + 1) * 1000).toString() + displayName?.substringAfterLast('/'))
                        FileOutputStream(cache).use { fos ->
                            val buffer = ByteArray(1024)
                            var read: Int
                            // Copies in 1024-byte chunks until read returns -1.
                            while (`is`!!.read(buffer).also { read = it } != -1) {
                                fos.write(buffer, 0, read)
                            }
                            fos.flush()
                            // Set only after a full copy and flush, so an IOException mid-copy
                            // returns null.
                            file = cache
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return file
    }

}
