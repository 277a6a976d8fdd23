/*
 * Shows one practice-material application and lets the student upload a PDF or Word file for it.
 * initViews reads the application bean from the intent, and initView fills the header and picks
 * one of three status layouts from studentMaterial.pass, which also sets state. Uploading runs as
 * a chain: the upload icon checks state, requestStoragePermission asks for storage access,
 * getDataFile opens the document picker, onActivityResult checks extension and size, upLoad posts
 * the file with OkHttp, and on success submit registers the returned path through the Retrofit
 * API. fileUpPath carries the uploaded path from upLoad to submit.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.BaseResultString
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.pop.SuggestPop
import com.lorrinor.eduol.pop.ThesisPop
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.BasePPTActivity
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.FileSizeUtil
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.PermissionUtils
import com.lorrinor.eduol.utils.showToastOnUiThread
import com.lorrinor.eduol.utils.URLEncodeing

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_prectise_submit.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class PrectiseSubmitMaterialActivity : RxBaseActivity() {
    /**
     * Copy of studentMaterial.pass: 0 rejected, 1 passed, -1 shown as not submitted. It stays 0
     * when there is no material of type 0, so uploading is still allowed then.
     */
    private var state: Int = 0
    /**
     * Set in initViews before anything else runs; submit later reads bean.id as the managerId.
     */
    private lateinit var bean: PracticeGradeDataBean
    override fun getLayoutId(): Int {
        return R.layout.activity_prectise_submit
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The launching intent must carry "data" as a PracticeGradeDataBean; otherwise this cast
        // throws.
        bean = intent.getSerializableExtra("data") as PracticeGradeDataBean
        initView(bean)
        iv_xunwen .setOnClickListener {
            XPopup.Builder(this@PrectiseSubmitMaterialActivity).asCustom(ThesisPop(this@PrectiseSubmitMaterialActivity, 2)).show()
        }
    }

    private fun initView(bean: PracticeGradeDataBean?) {
        Glide.with(applicationContext).load(bean!!.subCourseUrl).into(iv_pic)
        tvMajor.text = "实践材料：${bean.majorName}"
        bean.applyMonth?.apply {
            // applyMonth must contain a comma: "A,B" shows as "A 至 B". Without a comma,
            // lastIndexOf gives -1 and substring(0, -1) throws.
            tvMessageTime.text = "报名时间：${this.substring(0, this.lastIndexOf(","))} 至 ${this.substring(this.lastIndexOf(",") + 1)}   " +
                    "\n考试时间：：${bean.examMonth}   \n负责老师：${bean.teacherName?:"待分配"}"
        }
        qqGroup.text = "群：${bean.qq}"
        tvEeail.text = bean.email
        tvreplyTime.text = "申请时间：${bean.recordTime}\n报名费用：${bean.expenses}\n缴费时间：${bean.payTime ?: ""}"
        tv_title.text = bean.subCourseName
        // Only a material of type 0 drives the status area, which matches the type 0 that submit
        // sends.
        if (bean.studentMaterial?.type == 0) {
            val studentMaterial = bean.studentMaterial
            state = studentMaterial.pass
            when (studentMaterial.pass) {
                0 -> {
                    uploadOpenState.setText("审核未通过")
                    uploadOpenState.setTextColor(applicationContext.resources.getColor(R.color.text_EF1010))
                    tvPassOpen.visibility = View.VISIBLE
                    // Kept so the tvPassOpen popup can show the reviewer's proposal; it stays
                    // empty for every other status.
                    prop = studentMaterial.proposal
                    rl.visibility = View.VISIBLE
                    clOpenPdfP.visibility =View.GONE
                }
                1 -> {
                    rl.visibility = View.GONE
                    rlUpload.visibility = View.GONE
                    clOpen.visibility = View.VISIBLE
                    // The shown name is the text between the last "/" and the first "_" after
                    // it, so ".../report_1699.pdf" shows as "report".
                    tv_pdf_name.text = studentMaterial.materialUrl.substringAfterLast("/").substringBefore("_")
                    uploadState.text = "通过"
                    uploadState.setTextColor(resources.getColor(R.color.text_28C445))
                    var drawable: Drawable? = null
                    // Only .docx, .doc and .pdf get an icon. For any other ending, drawable stays
                    // null and the name shows without one.
                    if (studentMaterial.materialUrl.endsWith(".docx") || studentMaterial.materialUrl.endsWith(".doc")) {
                        drawable = resources.getDrawable(R.mipmap.icon_word)
                        // setCompoundDrawables draws nothing unless bounds are set, so the
                        // intrinsic size is applied first.
                        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    } else if (studentMaterial.materialUrl.endsWith(".pdf")) {
                        drawable = resources.getDrawable(R.mipmap.icon_pdf)
                        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    }
                    tv_pdf_name.setCompoundDrawables(drawable, null, null, null)
                    tvDownLoad.setOnClickListener {
                        startActivity(Intent(this@PrectiseSubmitMaterialActivity, BasePPTActivity::class.java)
                                .putExtra("url", bean.studentMaterial.materialUrl))
                    }
                }
                -1 -> {
                    uploadOpenState.setText("未提交")
                    uploadOpenState.setTextColor(applicationContext.resources.getColor(R.color.text_333333))
                    rl.visibility = View.GONE
                    clOpenPdfP.visibility = View.VISIBLE
                    // Shows the stored material for this status through the same name and icon
                    // rules as the passed layout.
                    showPdf(studentMaterial.materialUrl, tv_pdf_nameP, tvDownLoadP)
                }

            }
        }
        tvPassOpen.setOnClickListener({
            XPopup.Builder(this@PrectiseSubmitMaterialActivity).asCustom(SuggestPop(this@PrectiseSubmitMaterialActivity, prop)).show();
        })
        iv_uploadPic.setOnClickListener({
            // A passed material (1) blocks new uploads. A rejected one (0) or one with no status
            // (-1) may be replaced.
            if (state == 0 || state == -1) {
                requestStoragePermission()
            }
            return@setOnClickListener
        })
    }

    /**
     * Review proposal shown by SuggestPop; only assigned when pass is 0.
     */
    private var prop: String = ""
    private fun showPdf(pdf: String?, pdfContent: TextView, download: TextView) {
        var drawable: Drawable? = null
        if (pdf!!.endsWith(".docx") || pdf.endsWith(".doc")) {
            drawable = resources.getDrawable(R.mipmap.icon_word)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        } else if (pdf.endsWith(".pdf")) {
            drawable = resources.getDrawable(R.mipmap.icon_pdf)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        // The label is cut the same way as in initView: the text after the last "/" and before the
        // first "_".
        pdfContent.text = pdf?.substringAfterLast("/")?.substringBefore("_")
        pdfContent.setCompoundDrawables(drawable, null, null, null)
        download.setOnClickListener {
            startActivity(Intent(this@PrectiseSubmitMaterialActivity, BasePPTActivity::class.java)
                    .putExtra("url", pdf))
        }
    }

    private fun requestStoragePermission() {
        // Asks for both storage permissions with request code 3, showing the rationale text. Only
        // onRequestSucc continues to the file picker.
        PermissionUtils.requestPermission(this@PrectiseSubmitMaterialActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, 3,
                "为了上传实践材料，我们需要访问你的存储空间。请授权存储权限：允许我们保存上传的文件以便审核和存档,此权限仅限于当前上传操作.",
                object : PermissionUtils.OnPermissionCallBack {
                    override fun onRequestSucc() {
                        getDataFile()
                    }

                    override fun onRequestFail() {
                        Toast.makeText(mContext, "您拒绝了存储权限，我们将无法为您提供文件上传的功能,您可以在应用设置-应用权限中打开存储权限！", Toast.LENGTH_SHORT).show()
                    }


                }
        )
    }

    private fun getDataFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("application/*")
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    data.data?.let {
                        // Only .pdf, .docx and .doc are accepted, judged by the document's display name.
                        val name = FileSizeUtil.displayName(this@PrectiseSubmitMaterialActivity, it) ?: it.path.orEmpty()
                        // endsWith is case-sensitive, so "report.PDF" is rejected.
                        if (name.endsWith(".pdf") || name.endsWith(".docx") || name.endsWith(".doc")) {
                            val pickedFile = FileSizeUtil.uriToFileApiQ(this@PrectiseSubmitMaterialActivity, it)
                            // 10485760 is 10 × 1024 × 1024 bytes: a file of exactly that size
                            // passes, one byte more is refused. The converted file is assumed
                            // non-null here.
                            if (FileSizeUtil.getFileSize(pickedFile!!) > 10485760) {
                                ToastUtils.showShort("上传文件大于10MB")
                            } else {
                                MyLog.Logd("fromAlbum youl " + pickedFile.name)
                                // The Uri is passed on, not the file, so upLoad converts it again.
                                upLoad(it)
                            }
                        } else {
                            ToastUtils.showShort("请上传doc、docx、压缩包格式文件上传文件")
                        }
                    }
                }
            }

        }

    }


    /**
     * Value returned by the upload server. It must be set before submit runs, because submit sends
     * it as materialUrl.
     */
    private var fileUpPath: String = ""
    fun upLoad(uri: Uri) {
        var file: File? = null
        try {
            file = FileSizeUtil.uriToFileApiQ(this@PrectiseSubmitMaterialActivity, uri);
            // Reads the whole copy once so that a missing or unreadable file stops here. Any
            // exception returns without a message to the user.
            file!!.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val okHttpClient = OkHttpClient()
        val name: String = file!!.path.substring(file.path.lastIndexOf("/") + 1)
        val filename: String = URLEncoder.encode(name, "UTF-8")
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "1")
                .addFormDataPart("file", URLEncodeing.toURLEncoded(file.name),
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file!!))
                .build()
        // The session cookie ties the upload to the logged-in user.
        val jsessionid = BaseApplication.getSessionId();
        var request=Request.Builder()
                .header("Cookie", "JSESSIONID=" +jsessionid)
                .url(System.getProperty("eduol.upload.base", "https://upload.example//") + "gxplatform/manager/upload/uploadApplyMaterial.do")
                .post(requestBody)
                .build()
        val call: Call = okHttpClient.newCall(request);
        // enqueue is asynchronous, and both callbacks run on an OkHttp thread. This is why the
        // toasts go through showToastOnUiThread or runOnUiThread.
        call.enqueue(object : Callback {
            // A network failure is logged and shown with the failure toast.
            override fun onFailure(call: Call, e: IOException) {
                //失败回调
                Log.d("lyll", "upload onFailure is $e")
                showToastOnUiThread("上传失败")
            }

            override fun onResponse(call: Call, response: Response) {
                var res: String? = null
                try {
                    // If reading the body fails, res stays null. Gson then returns null, and the
                    // access to s below throws into the catch.
                    res = response.body!!.string()
                    Log.d("lyll", "upload onResponse is $res")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val gson = Gson()
                try {
                    val baseResultData = gson.fromJson(res, BaseResultString::class.java)
                    // s must be numeric; "1" means the file was stored and v holds its path. Any
                    // other number shows the failure toast, and a non-numeric s throws
                    // NumberFormatException into the catch.
                    if (1 == baseResultData.s.toInt()) {
                        fileUpPath = baseResultData.v.toString()
                        // Called from the OkHttp callback thread, only after fileUpPath has been
                        // assigned.
                        submit()
                    }else{
                        // The callback runs on a worker thread; toasts need the main thread
                        runOnUiThread {
                            Toast.makeText(this@PrectiseSubmitMaterialActivity, "上传失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    // Covers an unreadable or malformed response as well as a null parse result.
                    runOnUiThread {
                        Toast.makeText(this@PrectiseSubmitMaterialActivity, "上传失败", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        })

    }

    private fun submit() {
        //上传接口
        var hashMap = HashMap<String, Any>()
        hashMap.put("materialUrl", fileUpPath)
        hashMap.put("dlId", BaseApplication.getInstance().dlId)
        // Links the material to this application through the bean read in initViews.
        hashMap.put("managerId", bean.id)
        // Type 0 is the material type that initView reads back for the status area. The upload
        // form's own "type" field is "1".
        hashMap.put("type", 0)

        // The map is passed through CommonEncryptionUtils.getEncryptionMap before the request, and
        // the stream goes through RetrofitHelper.transformer before subscribing.
        RetrofitHelper.getApi().addPracticeApplyMaterial(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer<String>())
                .subscribe(object : Observer<String> {
                    override fun onNext(s: String) {
                        Toast.makeText(this@PrectiseSubmitMaterialActivity, s, Toast.LENGTH_SHORT).show()
                        // Only the label changes to pending review; state keeps its old value, so
                        // the upload icon stays active.
                        uploadOpenState.text="待审核"
                        // Broadcasts "PrectiseSubmit" over EventBus for any subscriber that reacts
                        // to a new submission.
                        EventBusUtils.sendEvent(EventMessage("PrectiseSubmit"))
                    }

                    // An error only shows its message: the material was not registered.
                    override fun onError(e: Throwable) {
                        Toast.makeText(this@PrectiseSubmitMaterialActivity, e.message, Toast.LENGTH_SHORT).show()
                    }

                    // Nothing to do here, because onNext already updated the screen.
                    override fun onComplete() {

                    }

                    // The Disposable is not kept, so nothing here cancels the request.
                    override fun onSubscribe(d: Disposable) {

                    }

                })
    }

}
