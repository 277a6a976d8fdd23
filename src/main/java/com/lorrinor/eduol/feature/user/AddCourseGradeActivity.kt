/*
 * Lets a student record one course exam score: the course list is fetched at start, the user picks
 * a course and a date, types a score, uploads a screenshot, then submits. An ExanScoreBean passed
 * in the intent prefills the course, date, course id and screenshot URL. The screenshot goes
 * through press, the system document picker, onActivityResult and upPicture. upPicture copies the
 * image with uriToFileApiQ and posts it with OkHttp, and its response sets examScoreUrl and
 * imgstrlist. getAddCourse refuses to submit until examScoreUrl is non-empty, so an upload or a
 * prefilled URL has to come first.
 */
package com.lorrinor.eduol.feature.user

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.model.user.ExanScoreBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader
import com.lorrinor.eduol.pop.BaseChoicePop
import com.lorrinor.eduol.ui.user.feedback.model.UpPictureDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.PermissionUtils
import com.lorrinor.eduol.utils.showToastOnUiThread
import com.lorrinor.eduol.widget.CustomToolBar
import com.lorrinor.eduol.widget.ImageDialog
import com.lorrinor.eduol.widget.wheelview.widget.DatePicker
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_add_course_grade.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 添加课程成绩
 */
class AddCourseGradeActivity : RxBaseActivity() {
    /**
     * Stays null when the screen is opened without the "exanScoreBean" extra, which leaves every
     * field blank.
     */
    private var exanScoreBean: ExanScoreBean? = null
    /**
     * Sent as subCourseId and set only by the prefill or the course picker; getAddCourse checks
     * the course name text, not this value, so it can still be 0 on submit.
     */
    private var subCourseId = 0
    /**
     * Largest number of digits the grade watcher keeps after the decimal point.
     */
    private val DECIMAL_DIGITS = 1
    public override fun getLayoutId(): Int {
        return R.layout.activity_add_course_grade
    }

    /**
     * Wires the views and listeners first, then starts the course request.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        exanScoreBean =
            intent.getSerializableExtra("exanScoreBean") as ExanScoreBean?
        if (exanScoreBean != null) {
            tvexchangCourse!!.text = exanScoreBean!!.subCourseName
            tvExchangDay!!.text = exanScoreBean!!.examDate
            subCourseId = exanScoreBean!!.subCourseId
            // With no stored URL the upload prompt is shown; otherwise the thumbnail is shown and
            // examScoreUrl is seeded so submitting works without a new upload.
            if (TextUtils.isEmpty(exanScoreBean!!.examScoreUrl)) {
                tvUpPic!!.visibility = View.VISIBLE
                llPic!!.visibility = View.GONE
            } else {
                tvUpPic!!.visibility = View.GONE
                llPic!!.visibility = View.VISIBLE
                examScoreUrl = exanScoreBean!!.examScoreUrl
                GlideImageLoader.loadImage(
                    mContext,
                    exanScoreBean!!.examScoreUrl,
                    ivPicesOne
                )
            }
        }
        // The toolbar's right button submits the form.
        custom_tool_bar.setOnRightClickListener(object : CustomToolBar.OnRightClickListener {
            override fun onClick() {
                getAddCourse()
            }
        })
        tvexchangCourse.setOnClickListener {
            // The list stays empty until initData's onNext fills it, so a tap before the response
            // arrives only shows the "no courses" toast.
            if (dataListCourse != null && dataListCourse.size > 0) {
                val popupView = XPopup.Builder(mContext).asCustom(
                    BaseChoicePop(
                        this@AddCourseGradeActivity,
                        "选择课程",
                        dataListCourse,
                        object : BaseChoicePop.SimpleCallBackWithData<Int> {
                            override fun onCallBack(t: Int) {
                                // The picked index is used in both lists, which works because
                                // onNext appends names and beans in the same order.
                                tvexchangCourse!!.text = dataListCourse[t].toString()
                                subCourseId = listCourse[t].id
                            }
                        }
                    )
                )
                popupView.show()
            } else {
                Toast.makeText(this@AddCourseGradeActivity, "暂无课程", Toast.LENGTH_SHORT).show()
            }
        }
        tvExchangDay.setOnClickListener {
            //时间选择器
            val picker: DatePicker =
                DatePicker(this@AddCourseGradeActivity, "考试时间", object : DatePicker.OnDatePickedListener {
                    override fun onDatePicked(year: Int, month: Int, day: Int) {
                        // 月和日不足两位时补0
                        val monthStr = if (month >= 10) month.toString() else "0$month"
                        val dayStr = if (day >= 10) day.toString() else "0$day"
                        tvExchangDay!!.text = "" + year + "-" + monthStr + "-" + dayStr + ""
                    }
                })
            XPopup.Builder(mContext).asCustom(picker).show()
        }
        // The placeholder text and the thumbnail both start a new image pick.
        tvUpPic.setOnClickListener {
            press()
        }
        llPic.setOnClickListener {
            press()
        }
        ivPicesOne.setOnClickListener {
            // Shows imgstrlist, which a successful upload replaces with the single new URL.
            ImageDialog(
                BaseApplication.getActivity(),
                imgstrlist
            ).showAsDropDown(ivPicesOne)
        }
        etGrade.addTextChangedListener(object : TextWatcher {
            var l = 0
            var location = 0
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                l = s.length
                location = etGrade.selectionStart
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Deleting from the Editable runs this watcher again on the shorter text. For
                // example, "85.67" has its dot at 2 and 5-1-2=2 is more than 1, so it is cut from
                // index 4 to "85.6". A leading ".5" parses to 0.5 and is cleared.
                if (s.toString().contains(".")) {
                    val dot = s.toString().indexOf(".")
                    // 如果小数点后超过1位则删除多余的
                    if (s.length - 1 - dot > DECIMAL_DIGITS) {
                        s.delete(dot + DECIMAL_DIGITS + 1, s.length)
                    }
                    refuseOutOfRange(s.toString().toDoubleOrNull())
                } else {
                    // "00" loses its second zero to become "0", which re-enters the watcher.
                    if (s.length > 1 && s.toString()[0] == '0' && s.toString()[1] == '0') {
                        s.delete(1, 2)
                    } else { //如果首位为0，，第二位不是0，则删除首位。 例如03，05，这种
                        // A leading zero before another digit is dropped, so "05" becomes "5".
                        if (s.length > 1 && s.toString()[0] == '0' && s.toString()[1] != '.') {
                            Log.i("dd", s.toString())
                            s.delete(0, 1)
                        } else {
                            Log.i("dd", s.toString())
                            val pattern = Pattern.compile("^(100|[0-9]\\d|\\d)$")
                            val matcher = pattern.matcher(s.toString())
                            // For any non-empty text this condition is true whatever the pattern
                            // returns, so the range check is left to refuseOutOfRange and only
                            // empty text skips it.
                            if (!matcher.find() || "" != s.toString()) {
                                val str = s.toString()
                                if (str.length != 0) {
                                    // "150" gives 150.0 and is cleared with a toast, "100" is
                                    // kept, and a lone "0" is cleared.
                                    refuseOutOfRange(str.toInt().toDouble())
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /** Clears the grade and says so when it lies outside 1 to 100; null (not a number) passes. */
    private fun refuseOutOfRange(grade: Double?) {
        // Both bounds are inclusive. Clearing the field re-enters the watcher with empty text,
        // which no branch changes.
        if (grade != null && (grade < 1 || grade > 100)) {
            etGrade.setText("")
            Toast.makeText(
                this,
                "请输入1到100之间的数字",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * 课程list
     */
    private var dataListCourse = ArrayList<String>()
    /**
     * Parallel to dataListCourse: index i holds the bean whose name is at index i there.
     */
    private var listCourse = ArrayList<ExanScoreBean>()
    private fun initData() {
        // studentId and dlId are added only when a sign-in bean exists; otherwise the request is
        // sent without them.
        val stringObjectMap: MutableMap<String, Any> = HashMap()
        val mSignBean = BaseApplication.getInstance().signBean
        if (mSignBean != null) {
            stringObjectMap["studentId"] = mSignBean.gxStuId
            stringObjectMap["dlId"] = mSignBean.dlId
        }
        // bindToLifecycle stops the callbacks once the activity's lifecycle ends.
        RetrofitHelper.getUserService()
            .getExamScoreToCourseApp(CommonEncryptionUtils.getEncryptionMap(stringObjectMap))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle<List<ExanScoreBean>>())
            .subscribe(object : Observer<List<ExanScoreBean>?> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<ExanScoreBean>) {
                    // The lists are appended to, not cleared, which is enough because initData
                    // runs once from initViews.
                    if (t.isNotEmpty()) {
                        listCourse.addAll(t);
                        for (bean in t){
                            dataListCourse.add(bean.name);
                        }

                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(
                        mContext,
                        "获取课程失败", Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Checks score, date, course name and screenshot URL in that order, and stops at the first
     * empty one with its own toast.
     */
    private fun getAddCourse() {
        val examScore = etGrade.text.toString().trim()
        val examDate = tvExchangDay.text.toString().trim()
        val subCourseName = tvexchangCourse.text.toString().trim()
        if (TextUtils.isEmpty(examScore)) {
            Toast.makeText(this, "请输入考试成绩", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(examDate)) {
            Toast.makeText(this, "请选择考试时间", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(subCourseName)) {
            Toast.makeText(this, "请选择课程名称", Toast.LENGTH_SHORT).show()
            return
        }
        // Filled either from the prefill bean or from a successful upload in upPicture.
        if (TextUtils.isEmpty(examScoreUrl)) {
            Toast.makeText(this, "请上传成绩截图", Toast.LENGTH_SHORT).show()
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        val mSignBean = BaseApplication.getInstance().signBean
        if (mSignBean != null) {
            map["studentId"] = mSignBean.gxStuId
            map["dlId"] = mSignBean.dlId
        }
        map["subCourseId"] = subCourseId
        map["examDate"] = examDate
        // The score is sent as the trimmed text the watcher left in the field.
        map["examScore"] = examScore
        map["examScoreUrl"] = examScoreUrl
        RetrofitHelper.getUserService().addSelfExamScoreApp(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle<String>())
            .subscribe(object : Observer<String?> {
                override fun onSubscribe(d: Disposable) {}
                // On success the server's message is shown and the screen closes; on error it
                // stays open so the user can retry.
                override fun onNext(t: String) {
                    Toast.makeText(
                        mContext,
                        t, Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(
                        mContext,
                        "保存失败", Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onComplete() {}
            })
    }

    private var examScoreUrl = ""

    /**
     * 跳转去图库
     */
    private fun press() {
        // Asks for both storage permissions under request code 3 and opens the document picker
        // only when they are granted.
        PermissionUtils.requestPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            3,
            "为了上传实践材料，我们需要访问你的存储空间。请授权存储权限：允许我们保存上传的文件以便审核和存档,此权限仅限于当前上传操作.",
            object : PermissionUtils.OnPermissionCallBack {
                override fun onRequestSucc() {
                    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content URI that
                    // openInputStream can read; the result comes back to onActivityResult under
                    // fromAlbum.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    startActivityForResult(
                        intent,
                        fromAlbum
                    )
                }

                override fun onRequestFail() {
                    Toast.makeText(
                        mContext,
                        "您拒绝了存储权限，我们将无法为您提供文件上传的功能,您可以在应用设置-应用权限中打开存储权限！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * Request code that onActivityResult matches to tell the picker's result apart.
     */
    private val fromAlbum = 1001
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fromAlbum) {
            // Cancelling, or a result with no URI, is ignored and leaves the current screenshot as
            // it is.
            if (resultCode == RESULT_OK && data != null) { //用户选择了相册的返回
                val uri = data.data
                if (uri != null) {
                    MyLog.Logd("fromAlbum youl $uri")
                    upPicture(uri)
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param uri
     */
    private fun upPicture(uri: Uri) {
        // The picked image is copied to a cache file and then read fully into memory before
        // upload.
        val bytes: ByteArray
        try {
            // A null file, from an unknown scheme, an empty query or a failed copy, throws here
            // and ends in the "上传失败" toast below.
            val file = uriToFileApiQ(uri)!!
            bytes = file.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this@AddCourseGradeActivity,
                "上传失败",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        //1.创建OkHttpClient对象
        val mOkHttpClient = OkHttpClient()
        //2.创建RequestBody对象，用来携带要上传的文件
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM) //表单类型
            .addFormDataPart("myFile", "zzz.jpg", //传输文件
                bytes.toRequestBody("image/png".toMediaTypeOrNull())
            )
            .build()

        //3.创建Request对象，设置URL地址，将RequestBody作为post方法的参数传入
        val request = Request.Builder()
            .url(System.getProperty("eduol.upload.base", "http://www.upload-host.example/") + "live/oneline/uploadFeedbackNoLogin.do")
            .post(requestBody)
            .build()

        //4.创建一个call对象，参数就是Request请求对象
        val call = mOkHttpClient.newCall(request)
        //5.请求加入调度，重写回调方法
        call.enqueue(object : Callback {
            // OkHttp runs these callbacks on a background thread, so any UI work is posted to the
            // main thread.
            override fun onFailure(call: Call, e: IOException) { //请求失败的方法
                Log.d("lyll", "upload onFailure is $e");
                showToastOnUiThread("上传失败")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) { //请求成功执行的方法，可以取得数据了
                var responseStr: String? = null
                try {
                    // If reading the body fails, responseStr stays null; Gson returns null for it,
                    // and the access to result.S then throws into the outer catch.
                    responseStr = response.body!!.string()
                    Log.d("lyll", "upload onResponse is $responseStr")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val gson = Gson()
                val result: UpPictureDataBean?
                try {
                    result = gson.fromJson(responseStr, UpPictureDataBean::class.java)
                    // Only an S value of "1" counts as success; any other value shows the failure
                    // toast.
                    if ("1" == result.S){
                        examScoreUrl = result.V.bigImageUrl
                        // Keeps just the newest URL so the preview dialog shows one image.
                        if (imgstrlist != null && imgstrlist.size > 0) {
                            imgstrlist.clear()
                        }
                        imgstrlist.add(examScoreUrl)
                        //不能在OnResponse中直接操纵UI必须在UI线程中执行
                        runOnUiThread(Runnable {
                            tvUpPic.visibility = View.GONE
                            llPic.visibility = View.VISIBLE
                            GlideImageLoader.loadImage(
                                mContext,
                                result.V.bigImageUrl,
                                ivPicesOne
                            )
                        })
                    }else{
                        runOnUiThread {
                            Toast.makeText(
                                this@AddCourseGradeActivity,
                                "上传失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(
                            this@AddCourseGradeActivity,
                            "上传失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }
            }
        })
    }

    /**
     * A file URI maps straight to its path, a content URI is copied into externalCacheDir, and any
     * other scheme returns null.
     */
    fun uriToFileApiQ(uri: Uri): File? {
        var file: File? = null
        //android10以上转换
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path)
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver: ContentResolver = getContentResolver()
            // A null cursor throws here, and upPicture's catch turns that into the failure toast.
            val cursor = contentResolver.query(uri, null, null, null, null)!!
            if (cursor.moveToFirst()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        ?.let { File(it).name }
                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    // Math.random() lies in [0,1), so the prefix lands in 1000–2000; for example
                    // 0.25 gives "1250" plus the display name.
                    val cache = File(externalCacheDir!!.absolutePath, Math.round((Math.random() + 1) * 1000).toString() + displayName)
                    val fos = FileOutputStream(cache)
                    var read = 0
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (inputStream!!.read(buffer).also { read = it } != -1) {
                        fos.write(buffer, 0, read)
                    }
                    fos.flush()
                    file = cache
                    fos.close()
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The cursor is closed even when it has no rows.
            cursor.close()
        }
        return file
    }


    /**
     * Handed to ImageDialog for the preview; after an upload it holds one URL.
     */
    private var imgstrlist = ArrayList<String>()
    override fun onDestroy() {
        super.onDestroy()
    }
}
