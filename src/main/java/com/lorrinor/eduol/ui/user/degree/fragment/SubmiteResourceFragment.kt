/*
 * Collects a degree application from text fields, picker values and uploaded files, then posts it
 * in one encrypted request. The "degree" argument supplies the application and its certificate
 * options. Picker listeners are built with this fragment as their target. Each file button clears
 * its group's flags, raises its own flag and opens the system picker. The chosen file is uploaded
 * at once, images through Retrofit and PDFs through a direct OkHttp call. submit checks four
 * required values and sends only the file URLs that were filled.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.ApiConstants
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.degree.bean.ChildrenBean
import com.lorrinor.eduol.ui.user.degree.bean.GxApplyDegreeBean
import com.lorrinor.eduol.ui.user.degree.bean.StartTimeBean
import com.lorrinor.eduol.ui.user.degree.bean.TimeBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.FileSizeUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 提交材料: the degree application form. Pickers fill the nation, certificate and dates (the
 * click listeners in this package); pictures and PDFs are uploaded as soon as they are picked,
 * and the upload callbacks put the returned URLs in the fields below. Submit sends all of it.
 */
class SubmiteResourceFragment : RxLazyFragment() {

    /**
     * Null when no "degree" argument was passed, and submit then omits degreeApplyId.
     */
    var applyDegreeBean: GxApplyDegreeBean? = null
    /** Fixed terms offered when applyDegreeBean.isTiming == 1 (key is written, value shown). */
    var startTime: List<StartTimeBean> = ArrayList()
    /**
     * startTime and endTime are replaced by loadTimes once the server answers. They stay empty
     * until then, or after an error.
     */
    var endTime: List<StartTimeBean> = ArrayList()
    /** Certificate names shown by the picker, in the same order as children. */
    var childList = ArrayList<String>()
    /**
     * Filled in step with childList, one entry per child of every condition, so index i in one
     * list matches index i in the other.
     */
    var children = ArrayList<ChildrenBean>()
    /**
     * 0 means no certificate is chosen, and submit refuses to send while it is 0.
     */
    var childrenId = 0

    // A flag marks the slot waiting for the upload in progress; the String is its uploaded URL.
    var frontIdcard = false
    var frontIdcardUrl: String? = null
    var backIdcard = false
    var backIdcardUrl: String? = null
    var grade = false
    @JvmField
    var gradeUrl: String? = null
    var photo = false
    @JvmField
    var photoUrl: String? = null
    var couserrade = false
    /**
     * Named without the Url suffix, but submit sends it under the key courseGradeUrl.
     */
    var couserGrade: String? = null
    var graduationCard = false
    var graduationCardImgUrl: String? = null
    var recheckingRate = false
    var recheckingRateImgUrl: String? = null
    var paperElectronic = false
    var paperElectronicUrl: String? = null
    var paperOpenElectronic = false
    var paperOpenElectronicUrl: String? = null
    var paperTaskElectronic = false
    var paperTaskElectronicUrl: String? = null

    /**
     * The Ref holder, not the list itself, is handed to NationClickListener, so reassigning
     * element changes what that holder returns.
     */
    private val nations = Ref.ObjectRef<List<String>>().apply { element = NATIONS }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_submite_resource
    }

    override fun finishCreateView(state: Bundle?) {
        // The cast target is nullable, so a missing argument gives null instead of throwing.
        applyDegreeBean = arguments?.getSerializable("degree") as GxApplyDegreeBean?
        applyDegreeBean?.degreeApplyConditions?.forEach { condition ->
            condition.children?.forEach {
                children.add(it)
                childList.add(it.name)
            }
        }
        val root = requireView()
        root.findViewById<View>(R.id.tvNation).setOnClickListener(NationClickListener(this, nations))
        root.findViewById<View>(R.id.edCoserName).setOnClickListener(CoserNameClickListener(this))
        root.findViewById<View>(R.id.edcertificateDate).setOnClickListener(CertificateDateClickListener(this))
        root.findViewById<View>(R.id.edEntranceTime).setOnClickListener(EntranceTimeClickListener(this))
        root.findViewById<View>(R.id.deGraduateTime).setOnClickListener(GraduateTimeClickListener(this))

        // Tapping the back ID card, for example, clears all seven image flags and sets backIdcard,
        // so only that slot waits for the next image. Any raised PDF flag is left as it is.
        root.findViewById<View>(R.id.ivFrontIdcard).setOnClickListener { clearImageFlags(); frontIdcard = true; pick("image/*", REQUEST_IMAGE) }
        root.findViewById<View>(R.id.ivIdCard).setOnClickListener { clearImageFlags(); backIdcard = true; pick("image/*", REQUEST_IMAGE) }
        root.findViewById<View>(R.id.ivgrade).setOnClickListener { clearImageFlags(); grade = true; pick("image/*", REQUEST_IMAGE) }
        root.findViewById<View>(R.id.ivPhoto).setOnClickListener { clearImageFlags(); photo = true; pick("image/*", REQUEST_IMAGE) }
        root.findViewById<View>(R.id.ivCouserrade).setOnClickListener { clearImageFlags(); couserrade = true; pick("image/*", REQUEST_IMAGE) }
        root.findViewById<View>(R.id.ivGraduationCardImgUrl).setOnClickListener { clearImageFlags(); graduationCard = true; pick("image/*", REQUEST_IMAGE) }
        root.findViewById<View>(R.id.ivRecheckingRateImgUrl).setOnClickListener { clearImageFlags(); recheckingRate = true; pick("image/*", REQUEST_IMAGE) }

        // PDF buttons clear only the three PDF flags, so one image slot and one PDF slot can wait
        // at the same time.
        root.findViewById<View>(R.id.ivPaperElectronicUrl).setOnClickListener { clearPdfFlags(); paperElectronic = true; pick("application/pdf", REQUEST_PDF) }
        root.findViewById<View>(R.id.ivPaperOpenElectronicUrl).setOnClickListener { clearPdfFlags(); paperOpenElectronic = true; pick("application/pdf", REQUEST_PDF) }
        root.findViewById<View>(R.id.ivPaperTaskElectronicUrl).setOnClickListener { clearPdfFlags(); paperTaskElectronic = true; pick("application/pdf", REQUEST_PDF) }

        root.findViewById<View>(R.id.tvSubmit).setOnClickListener { submit() }
        // The term lists are requested each time the view is created.
        loadTimes()
    }

    /** Shows an uploaded file's name; the download label opens it. */
    fun showPdf(url: String, nameView: TextView, downloadView: TextView) {
        // The label shows the last path segment, so a URL ending in /files/thesis.pdf shows
        // thesis.pdf. A URL with no segment is shown whole.
        nameView.text = Uri.parse(url).lastPathSegment ?: url
        downloadView.setOnClickListener {
            // The remote URL is handed to any app that handles ACTION_VIEW. If none is installed,
            // startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun clearImageFlags() {
        frontIdcard = false
        backIdcard = false
        grade = false
        photo = false
        couserrade = false
        graduationCard = false
        recheckingRate = false
    }

    private fun clearPdfFlags() {
        paperElectronic = false
        paperOpenElectronic = false
        paperTaskElectronic = false
    }

    private fun pick(type: String, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // CATEGORY_OPENABLE restricts the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = type
        // The request code, not the MIME type, decides which upload runs in onActivityResult.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled or empty pick returns here and leaves the raised flag set until a button
        // clears it.
        if (resultCode != Activity.RESULT_OK || uri == null) return
        // Any other request code falls through and is ignored.
        when (requestCode) {
            REQUEST_IMAGE -> uploadImage(uri)
            REQUEST_PDF -> uploadPdf(uri)
        }
    }

    private fun uploadImage(uri: Uri) {
        // A URI that cannot be turned into a file ends the upload silently.
        val file = FileSizeUtil.uriToFileApiQ(requireContext(), uri) ?: return
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        RetrofitHelper.getApi().uploadPhoto(part)
                .compose(RetrofitHelper.transformer())
                .subscribe(UploadObserver(this, uri))
    }

    private fun uploadPdf(uri: Uri) {
        val file = FileSizeUtil.uriToFileApiQ(requireContext(), uri) ?: return
        // The form sends the field type=1 together with the file.
        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "1")
                .addFormDataPart("file", file.name, file.asRequestBody("application/pdf".toMediaTypeOrNull()))
                .build()
        val request = Request.Builder()
                .header("Cookie", "JSESSIONID=" + BaseApplication.getSessionId())
                .url(ApiConstants.API_BASE_URL + "gxplatform/manager/upload/uploadApplyMaterial.do")
                .post(body)
                .build()
        // OkHttp runs enqueue callbacks on its own background thread, not on the main thread.
        OkHttpClient().newCall(request).enqueue(PdfUploadCallback(this))
    }

    private fun loadTimes() {
        RetrofitHelper.getApi().getTimeListNoLogin()
                .compose(RetrofitHelper.transformers())
                .subscribe(object : Observer<TimeBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: TimeBean) {
                        // Null lists from the server become empty lists, so readers of startTime
                        // and endTime never see null.
                        startTime = t.startTime ?: ArrayList()
                        endTime = t.endTime ?: ArrayList()
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, and both lists keep their previous values.
                        e.printStackTrace()
                    }

                    override fun onComplete() {}
                })
    }

    private fun textOf(id: Int): String {
        // The text is trimmed, so a field holding only spaces counts as empty in submit.
        return requireView().findViewById<TextView>(id).text.toString().trim()
    }

    private fun submit() {
        val name = textOf(R.id.edCompellation)
        // The required values are the name, a chosen certificate, and the entrance and graduation
        // times. The other text fields may be blank and are then sent as empty strings.
        if (TextUtils.isEmpty(name) || childrenId == 0 || TextUtils.isEmpty(textOf(R.id.edEntranceTime))
                || TextUtils.isEmpty(textOf(R.id.deGraduateTime))) {
            Toast.makeText(context, "请完善申请信息", Toast.LENGTH_SHORT).show()
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["dlId"] = BaseApplication.getInstance().dlId
        applyDegreeBean?.let { map["degreeApplyId"] = it.id }
        map["degreeConditionId"] = childrenId
        map["name"] = name
        map["namePinYin"] = textOf(R.id.edCompellationName)
        map["nation"] = textOf(R.id.tvNation)
        map["certificateTime"] = textOf(R.id.edcertificateDate)
        map["entranceTime"] = textOf(R.id.edEntranceTime)
        map["graduationTime"] = textOf(R.id.deGraduateTime)
        map["postAddress"] = textOf(R.id.edAddresseeDetail)
        // The keys are the request's field names, so photoUrl, for example, is sent as
        // certificateUrl.
        val files = mapOf(
                "idCardFrontImgUrl" to frontIdcardUrl,
                "idCardBackImgUrl" to backIdcardUrl,
                "zkGradeBillsUrl" to gradeUrl,
                "certificateUrl" to photoUrl,
                "courseGradeUrl" to couserGrade,
                "graduationCardImgUrl" to graduationCardImgUrl,
                "recheckingRateImgUrl" to recheckingRateImgUrl,
                "paperElectronicUrl" to paperElectronicUrl,
                "paperOpenElectronicUrl" to paperOpenElectronicUrl,
                "paperTaskElectronicUrl" to paperTaskElectronicUrl)
        // Only uploaded files are sent: a null or empty URL leaves its key out of the map, and !!
        // is reached only after that check.
        files.forEach { (key, value) -> if (!TextUtils.isEmpty(value)) map[key] = value!! }
        RetrofitHelper.getApi().addSubmittedMaterialsInfo(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: String) {
                        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show()
                        // The record and apply tabs reload on this action.
                        EventBusUtils.sendEvent(EventMessage<Any>("refrush"))
                    }

                    override fun onError(e: Throwable) {
                        // Falls back to 提交失败 when the error carries no message.
                        Toast.makeText(context, e.message ?: "提交失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {}
                })
    }

    companion object {
        /**
         * Only the difference between the two codes matters; onActivityResult uses it to tell
         * image picks from PDF picks.
         */
        private const val REQUEST_IMAGE = 11
        private const val REQUEST_PDF = 12

        /**
         * The initial list placed in the nations holder.
         */
        private val NATIONS = listOf("汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族",
                "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族",
                "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族",
                "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族",
                "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族",
                "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族")
    }
}
