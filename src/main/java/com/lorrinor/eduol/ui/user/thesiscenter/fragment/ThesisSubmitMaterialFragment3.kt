/*
 * Shows a student's thesis-material progress (topic, opening report, thesis, grade evaluation) and
 * lets them submit a topic title or upload Word files for each stage. initData fetches a
 * GxThesisMaterialDataBean, and showData uses the first studentMaterials entry's type and pass to
 * choose which section, status text and colour appear; show fills the list of passed materials. An
 * upload runs in order: a button sets type, requestStoragePermission, getDataFile opens the
 * picker, onActivityResult checks suffix and size, upLoad posts the file, and its success calls
 * submit, which registers the result and reloads through initData. The fields type, state,
 * managerId, fileUpPath, suggestContent and isGradeEvaluation carry state between these steps and
 * must be set before the step that reads them.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.BaseResultString
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.pop.SuggestPop
import com.lorrinor.eduol.pop.ThesisPop
import com.lorrinor.eduol.ui.user.thesiscenter.BasePPTActivity
import com.lorrinor.eduol.ui.user.thesiscenter.adapter.FinalaAdapter
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisMaterialDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.FileSizeUtil
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.PermissionUtils
import com.lorrinor.eduol.utils.showToastOnUiThread
import com.lorrinor.eduol.utils.URLEncodeing
import com.lorrinor.eduol.widget.MyScrollView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class ThesisSubmitMaterialFragment3 : RxLazyFragment() {
    /**
     * Copy of the first material's pass value, set only in showData when materials exist. The
     * click handlers read it: topic submit needs 0, and uploads need 0 or 1. It starts at 0, so a
     * student with no materials can use every action.
     */
    private var state = 0
    /**
     * Material type sent by submit: 1 for the topic title, 2, 6 or 7 for the upload buttons. Each
     * button sets it before the permission request, because submit only reads it after the
     * asynchronous upload finishes.
     */
    private var type = 0
    /**
     * Taken from bean.id in showData and sent as managerId by submit; it stays empty until a load
     * succeeds.
     */
    private var managerId: String = ""
    /**
     * Server path returned by a successful upload (the v field). submit sends it as materialUrl
     * for every type except 1.
     */
    private var fileUpPath: String = ""
    /**
     * Replaced with the studentMaterials of each successful load in initData's onNext.
     */
    private var list: List<StudentMaterial> = ArrayList()
    /**
     * The first material's proposal text. Any of the four rejection labels shows it in a
     * SuggestPop.
     */
    private var suggestContent = ""
    /**
     * Created on first use by getAdapter; null until show receives a non-empty list.
     */
    private var adapter: FinalaAdapter? = null
    /**
     * 0 until a "GradeShow" event sets it to 1. showData reads it to decide whether the grade
     * section follows a passed thesis, and it is also passed to ThesisPop.
     */
    private var isGradeEvaluation = 0
    /**
     * The status layout wraps llBg. Listeners are bound in initView before initData starts the
     * asynchronous load, so the buttons exist before any data arrives.
     */
    override fun finishCreateView(state: Bundle?) {
        setStatusView(view!!.findViewById<MyScrollView>(R.id.llBg))
        initView()
        initData()
    }

    /**
     * Tapping the empty layout after a failed load retries the request.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    override fun onVisible() {
        super.onVisible()
    }

    /**
     * Builds the adapter once and attaches it to resourcesRV with a vertical LinearLayoutManager;
     * later calls return the same instance. Tapping an item of type 1 does nothing; other types
     * open BasePPTActivity with the item's materialUrl under "url".
     */
    private fun getAdapter(): FinalaAdapter {
        if (adapter == null) {
            adapter = FinalaAdapter(getApplicationContext(), R.layout.item_finala_adapter, null)
            view!!.findViewById<RecyclerView>(R.id.resourcesRV).adapter = adapter
            view!!.findViewById<RecyclerView>(R.id.resourcesRV).layoutManager = LinearLayoutManager(getApplicationContext(), OrientationHelper.VERTICAL, false)
            adapter!!.setOnClick(object : FinalaAdapter.OnItemClickListener {
                override fun onItemListener(mater: StudentMaterial) {
                    if (mater.type == 1){
                    }else{
                        val intent = Intent(activity, BasePPTActivity::class.java)
                        intent.putExtra("url", mater.materialUrl)
                        startActivity(intent)
                    }

                }

            })
        }
        return adapter!!
    }

    override fun getLayoutResId(): Int = R.layout.fragment_thesis_submit_material_layout3

    /**
     * Shows the loading layout and then fetches the material record. bindToLifecycle ties the
     * subscription to the fragment's lifecycle. onNext switches to the success layout and draws
     * the data; onError switches to the empty layout and restyles it with showEmpty.
     */
    private fun initData() {
        getStatusLayoutManager().showLoadingLayout()
        RetrofitHelper.getApi().getGxThesisMaterial()
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<GxThesisMaterialDataBean> {
                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisMaterial  onSubscribe ")
                    }

                    override fun onError(e: Throwable) {
                        // The throwable is serialized with Gson only for the log line.
                        MyLog.Logd("getGxThesisMaterial  onError is " + Gson().toJson(e))
                        getStatusLayoutManager().showEmptyLayout()
                        showEmpty()

                    }

                    override fun onComplete() {
                        MyLog.Logd("getGxThesisMaterial  onComplete ")
                    }

                    override fun onNext(t: GxThesisMaterialDataBean) {
                        MyLog.Logd("getGxThesisMaterial  next is " + Gson().toJson(t))
                        getStatusLayoutManager().showSuccessLayout()
                        list = t.studentMaterials
                        showData(t)
                    }

                })

    }
    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to its
     * intrinsic minimum size first. The empty text is "暂无可提交的论文".
     */
    private fun showEmpty(){
        var drawable = resources
                .getDrawable(R.mipmap.icon_no_thesis_submit)
        drawable?.setBounds(0, 0, drawable.minimumWidth,

                drawable.minimumHeight)
        getStatusLayoutManager().emptyLayout.findViewById<TextView>(`getEmptyClickViewID`()).setCompoundDrawables(null,
                drawable, null, null)
        getStatusLayoutManager().emptyLayout.findViewById<TextView>(`getEmptyClickViewID`()).text = "暂无可提交的论文"
    }
    /**
     * Fills the header texts, then picks the visible sections. A null teacherName shows "待分配". A
     * regisMethod of 0 adds fee and payment-time lines to the application time.
     */
    private fun showData(bean: GxThesisMaterialDataBean) {
        managerId = bean.id
        view!!.findViewById<TextView>(R.id.tvMessageTime).text = "开题报告时间：" + bean.reportDay + "天   (" + bean.reportEtime + ")\n论文报告时间：" + bean.thesisDay + "天   (" + bean.thesisEtime + ")\n负责老师：" + (if (bean.teacherName == null) "待分配" else bean.teacherName)
        view!!.findViewById<TextView>(R.id.qqGroup).text = "群：" + bean.qq
        view!!.findViewById<TextView>(R.id.tvEeail).text = bean.email
        if (bean.regisMethod == 0) {//报名
            view!!.findViewById<TextView>(R.id.tvreplyTime).text = "申请时间：" + bean.recordTime + "\n报名费用：" + bean.expenses + "\n缴费时间：" + bean.payTime
        } else {
            view!!.findViewById<TextView>(R.id.tvreplyTime).text = "申请时间：" + bean.recordTime
        }
        view!!.findViewById<TextView>(R.id.tv_title).text = bean.majorName
        Glide.with(getApplicationContext()).load(bean.subCourseUrl).into(view!!.findViewById<ImageView>(R.id.iv_pic))
        // Only element 0 decides the screen. All four sections are hidden and the button greyed
        // first, then the branch for that element's type (1, 2, 6 or 7) reopens what applies. With
        // a null or empty list only the submit button is enabled, and the sections keep their
        // layout defaults.
        if (bean.studentMaterials != null && bean.studentMaterials.size > 0) {
            showButton(false)
            view!!.findViewById<ConstraintLayout>(R.id.rlUpload).visibility = View.GONE//上传论文层
            view!!.findViewById<RelativeLayout>(R.id.rlEdUp).visibility = View.GONE//修改论文
            view!!.findViewById<ConstraintLayout>(R.id.rlOpenUpload).visibility = View.GONE//开题报告
            view!!.findViewById<ConstraintLayout>(R.id.rlGradeUpload).visibility = View.GONE//成绩
            // For a type 1 record, materialUrl holds the topic title that submit sent, so the
            // field is prefilled with it.
            view!!.findViewById<EditText>(R.id.thesisNmaeEditText).setText(bean.studentMaterials.get(0).materialUrl)//论文题目
            suggestContent = bean.studentMaterials.get(0).proposal
            state = bean.studentMaterials.get(0).pass
            // Topic stage. pass -1 shows "待审核" and locks the title field. pass 0 reads bean.topic:
            // 1 means under review with a grey button, 2 means rejected, which shows the
            // noPassState link and re-enables the button and input. pass 1 moves on to the
            // opening-report section and the passed list. Other topic values leave the section as
            // set above.
            if (bean.studentMaterials.get(0).type == 1) {//论文/修改论文选题（上传题目）
                view!!.findViewById<RelativeLayout>(R.id.rlEdUp).visibility = View.VISIBLE
                when (bean.studentMaterials.get(0).pass) {
                    -1 -> {
                        view!!.findViewById<TextView>(R.id.tvState).text = "待审核"
                        inPut(false)
                    }
                    0 -> when (bean.topic) {
                        1 -> {
                            view!!.findViewById<TextView>(R.id.noPassState).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.tvState).text = "审核中"
                            view!!.findViewById<TextView>(R.id.tvState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                            showButton(false)
                        }
                        2 -> {
                            view!!.findViewById<TextView>(R.id.noPassState).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.tvState).text = "审核未通过"
                            view!!.findViewById<TextView>(R.id.tvState).setTextColor(getApplicationContext().resources.getColor(R.color.text_EF1010))
                            showButton(true)
                            inPut(true)
                        }
                    }
                    1 -> {
                        view!!.findViewById<ConstraintLayout>(R.id.rlOpenUpload).visibility = View.VISIBLE
                        view!!.findViewById<RecyclerView>(R.id.resourcesRV).visibility = View.VISIBLE
                        view!!.findViewById<RelativeLayout>(R.id.rlEdUp).visibility = View.GONE
                        show(bean.studentMaterials)

                    }
                }

            } else if (bean.studentMaterials.get(0).type == 2) {//开题报告，提交成功，显示PDF
                view!!.findViewById<RecyclerView>(R.id.resourcesRV).visibility = View.VISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.rlOpenUpload).visibility = View.VISIBLE
                show(bean.studentMaterials)
                when (bean.studentMaterials.get(0).pass) {
                    -1 -> {
                        view!!.findViewById<TextView>(R.id.uploadOpenState).text = "待审核"
                        view!!.findViewById<TextView>(R.id.uploadOpenState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                        view!!.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                        view!!.findViewById<ConstraintLayout>(R.id.clOpenPdf).visibility = View.VISIBLE
                        showPdf(bean.studentMaterials.get(0).materialUrl, view!!.findViewById<TextView>(R.id.tv_pdf_name), view!!.findViewById<TextView>(R.id.tvDownLoad))
                    }
                    0 -> when (bean.report) {
                        0 -> {
                            view!!.findViewById<TextView>(R.id.uploadOpenState).text = "待审核"
                        }
                        1 -> {
                            view!!.findViewById<TextView>(R.id.tvPassOpen).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.uploadOpenState).text = "审核中"
                            view!!.findViewById<TextView>(R.id.uploadOpenState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                            view!!.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.clOpenPdf).visibility = View.VISIBLE
                            showPdf(bean.studentMaterials.get(0).materialUrl, view!!.findViewById<TextView>(R.id.tv_pdf_name), view!!.findViewById(R.id.tvDownLoad))
                        }
                        2 -> {
                            view!!.findViewById<TextView>(R.id.uploadOpenState).text = "审核未通过"
                            view!!.findViewById<TextView>(R.id.uploadOpenState).setTextColor(getApplicationContext().resources.getColor(R.color.text_EF1010))
                            view!!.findViewById<TextView>(R.id.tvPassOpen).visibility = View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.clOpenPdf).visibility = View.GONE
                        }
                    }
                    1 -> {
                        view!!.findViewById<TextView>(R.id.uploadOpenState).text = "审核已通过"
                        view!!.findViewById<TextView>(R.id.uploadOpenState).setTextColor(getApplicationContext().resources.getColor(R.color.text_28C445))
                        view!!.findViewById<ConstraintLayout>(R.id.rlOpenUpload).visibility = View.GONE//开题报告
                        view!!.findViewById<RelativeLayout>(R.id.rlEdUp).visibility = View.GONE//修改论文
                        view!!.findViewById<ConstraintLayout>(R.id.rlUpload).visibility = View.VISIBLE//上传论文
                    }
                }
            } else if (bean.studentMaterials.get(0).type == 6) {//论文，提交成功，显示PDF
                view!!.findViewById<ConstraintLayout>(R.id.rlUpload).visibility = View.VISIBLE//上传论文层
                view!!.findViewById<RecyclerView>(R.id.resourcesRV).visibility = View.VISIBLE
                show(bean.studentMaterials)
                when (bean.studentMaterials.get(0).pass) {
                    -1 -> {
                        view!!.findViewById<TextView>(R.id.uploadState).text = "待审核"
                        view!!.findViewById<TextView>(R.id.uploadState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                        view!!.findViewById<ConstraintLayout>(R.id.cl).visibility = View.GONE
                        view!!.findViewById<ConstraintLayout>(R.id.clPdf).visibility = View.VISIBLE
                        showPdf(bean.studentMaterials.get(0).materialUrl, view!!.findViewById<TextView>(R.id.tv_pdf_nameOne), view!!.findViewById(R.id.tvDownLoadOne))
                    }
                    0 -> when (bean.thesisMaterial) {
                        0 -> {
                            view!!.findViewById<TextView>(R.id.uploadState).text = "未提交"
                        }
                        1 -> {
                            view!!.findViewById<TextView>(R.id.tvPass).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.uploadState).text = "审核中"
                            view!!.findViewById<TextView>(R.id.uploadState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                            view!!.findViewById<ConstraintLayout>(R.id.cl).visibility = View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.clPdf).visibility = View.VISIBLE
                            showPdf(bean.studentMaterials.get(0).materialUrl, view!!.findViewById<TextView>(R.id.tv_pdf_nameOne), view!!.findViewById(R.id.tvDownLoadOne))
                        }
                        2 -> {
                            view!!.findViewById<TextView>(R.id.uploadState).text = "审核未通过"
                            view!!.findViewById<TextView>(R.id.uploadState).setTextColor(getApplicationContext().resources.getColor(R.color.text_EF1010))
                            view!!.findViewById<TextView>(R.id.tvPass).visibility = View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.cl).visibility = View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.clPdf).visibility = View.GONE
                        }
                    }
                    1 -> {
                        view!!.findViewById<TextView>(R.id.uploadState).text = "审核已通过"
                        view!!.findViewById<TextView>(R.id.uploadState).setTextColor(getApplicationContext().resources.getColor(R.color.text_28C445))
                        view!!.findViewById<ConstraintLayout>(R.id.rlOpenUpload).visibility = View.GONE//开题报告
                        view!!.findViewById<RelativeLayout>(R.id.rlEdUp).visibility = View.GONE//修改论文
                        view!!.findViewById<ConstraintLayout>(R.id.rlUpload).visibility = View.GONE//上传论文
                        if(isGradeEvaluation==1){
                            view!!.findViewById<ConstraintLayout>(R.id.rlGradeUpload).visibility = View.VISIBLE
                        }

                    }
                }
            }else if (bean.studentMaterials.get(0).type == 7) {//成绩评估，提交成功，显示PDF
                view!!.findViewById<ConstraintLayout>(R.id.rlGradeUpload).visibility = View.VISIBLE//成绩
                view!!.findViewById<RecyclerView>(R.id.resourcesRV).visibility = View.VISIBLE
                show(bean.studentMaterials)
                when (bean.studentMaterials.get(0).pass) {
                    -1 -> {
                        view!!.findViewById<TextView>(R.id.uploadGradeState).text = "待审核"
                        view!!.findViewById<TextView>(R.id.uploadGradeState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                        view!!.findViewById<ConstraintLayout>(R.id.clGrade).visibility = View.GONE
                        view!!.findViewById<ConstraintLayout>(R.id.clGradePdf).visibility = View.VISIBLE
                        showPdf(bean.studentMaterials.get(0).materialUrl, view!!.findViewById<TextView>(R.id.tv_pdf_name_grade), view!!.findViewById(R.id.tvDownLoad_grade))
                    }
                    0 -> when (bean.gradeEvaluation) {
                        0 -> {
                            view!!.findViewById<TextView>(R.id.uploadGradeState).text = "未提交"
                        }
                        1 -> {
                            view!!.findViewById<TextView>(R.id.tvPassGrade).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.uploadGradeState).text = "审核中"
                            view!!.findViewById<TextView>(R.id.uploadGradeState).setTextColor(getApplicationContext().resources.getColor(R.color.text_FFC938))
                            view!!.findViewById<ConstraintLayout>(R.id.clGrade).visibility = View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.clGradePdf).visibility = View.VISIBLE
                            showPdf(bean.studentMaterials.get(0).materialUrl, view!!.findViewById<TextView>(R.id.tv_pdf_name_grade), view!!.findViewById(R.id.tvDownLoad_grade))
                        }
                        2 -> {
                            view!!.findViewById<TextView>(R.id.uploadGradeState).text = "审核未通过"
                            view!!.findViewById<TextView>(R.id.uploadGradeState).setTextColor(getApplicationContext().resources.getColor(R.color.text_EF1010))
                            view!!.findViewById<TextView>(R.id.tvPassGrade).visibility = View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.clGrade).visibility = View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.clGradePdf).visibility = View.GONE
                        }
                    }
                    1 -> {
                        view!!.findViewById<TextView>(R.id.uploadGradeState).text = "审核已通过"
                        view!!.findViewById<TextView>(R.id.uploadGradeState).setTextColor(getApplicationContext().resources.getColor(R.color.text_28C445))
                        view!!.findViewById<ConstraintLayout>(R.id.rlOpenUpload).visibility = View.GONE//开题报告
                        view!!.findViewById<RelativeLayout>(R.id.rlEdUp).visibility = View.GONE//修改论文
                        view!!.findViewById<ConstraintLayout>(R.id.rlUpload).visibility = View.GONE//上传论文
                        view!!.findViewById<ConstraintLayout>(R.id.rlGradeUpload).visibility = View.GONE//上传成绩
                    }
                }
            }
        } else {
            showButton(true)
        }
    }

    /**
     * Chooses the row icon by suffix: .doc or .docx gets the Word icon, .pdf the PDF icon, and any
     * other suffix leaves the drawable null, so no icon is drawn. The download label opens the
     * same path in BasePPTActivity.
     */
    private fun showPdf(pdf: String, pdfContent: TextView, download: TextView) {
        var drawable: Drawable? = null
        if (pdf.endsWith(".docx") || pdf.endsWith(".doc")) {
            drawable = resources.getDrawable(R.mipmap.icon_word)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        } else if (pdf.endsWith(".pdf")) {
            drawable = resources.getDrawable(R.mipmap.icon_pdf)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        if (pdf != null) {
            // The display name runs from after the last "/" to the first "_" after it: for
            // "/files/report_1699.docx" it is "report". With no such "_", the whole file name shows.
            pdfContent.text = pdf.substringAfterLast("/").substringBefore("_")
        }
        pdfContent.setCompoundDrawables(drawable, null, null, null)
        download.setOnClickListener {
            val intent = Intent(activity, BasePPTActivity::class.java)
            intent.putExtra("url", pdf)
            startActivity(intent)
        }
    }

    /**
     * Keeps only passed materials (pass 1) of types 1, 2, 6 or 7. For example, [type 1 pass 1,
     * type 2 pass -1] shows just the first. A null or empty input returns before getAdapter, so
     * the list is neither created nor cleared.
     */
    private fun show(bean: List<StudentMaterial>?) {
        var list = ArrayList<StudentMaterial>()
        if (bean != null && bean.size > 0) {
            for (studentMaterial in bean) {
                if (studentMaterial.pass==1&&(studentMaterial.type==1||studentMaterial.type==2||studentMaterial.type==6||studentMaterial.type==7)){
                    list.add(studentMaterial)
                }
            }
            getAdapter().setNewData(list)
        }
    }

    /**
     * TYPE_CLASS_TEXT restores normal single-line text entry for the title.
     */
    private fun inPut(input: Boolean) {
        if (input) {
            view!!.findViewById<EditText>(R.id.thesisNmaeEditText).inputType = InputType.TYPE_CLASS_TEXT
        } else {
            // With InputType.TYPE_NULL the title field takes no keyboard input while it awaits
            // review.
            view!!.findViewById<EditText>(R.id.thesisNmaeEditText).inputType = InputType.TYPE_NULL
        }
    }

    /**
     * The submit button sends the typed title as type 1 only while state is 0. The three upload
     * buttons need state 0 or 1, so a pending (-1) first material blocks them. Each sets type to
     * its own stage before asking for storage permission.
     */
    private fun initView() {
        view!!.findViewById<RTextView>(R.id.submitTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (state == 0) {
                    type = 1
                    submit()
                }
            }
        })
        view!!.findViewById<RTextView>(R.id.iv_uploadOpenPic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (state == 0 || state == 1) {
                    type = 2
                    requestStoragePermission()
                }
            }
        })
        view!!.findViewById<RTextView>(R.id.iv_uploadPic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (state == 0 || state == 1) {
                    type = 6
                    requestStoragePermission()
                }
            }
        })
        view!!.findViewById<RTextView>(R.id.iv_uploadGradePic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (state == 0 || state == 1) {
                    type = 7
                    requestStoragePermission()
                }
            }
        })
        // The help icon opens ThesisPop with the current isGradeEvaluation flag.
        view!!.findViewById<ImageView>(R.id.ivXunwen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(context).asCustom(ThesisPop(context!!, 1,isGradeEvaluation)).show()
            }
        })
        // The four rejection labels (report, thesis, topic, grade) all show the same
        // suggestContent.
        view!!.findViewById<TextView>(R.id.tvPassOpen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(context).asCustom(SuggestPop(context!!, suggestContent)).show()
            }
        })
        view!!.findViewById<TextView>(R.id.tvPass).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(context).asCustom(SuggestPop(context!!, suggestContent)).show()
            }
        })
        view!!.findViewById<TextView>(R.id.noPassState).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(context).asCustom(SuggestPop(context!!, suggestContent)).show()
            }
        })
        view!!.findViewById<TextView>(R.id.tvPassGrade).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(context).asCustom(SuggestPop(context!!, suggestContent)).show()
            }
        })
    }

    /**
     * Builds the request map. For type 1 the materialUrl is the title text, and an empty title
     * returns without any request or message. Other types send fileUpPath from the finished
     * upload. dlId, managerId and type complete the map, which is passed through
     * CommonEncryptionUtils.getEncryptionMap before sending.
     */
    private fun submit() {
        val map = HashMap<String, Any>()
        if (type == 1) {
            if (view!!.findViewById<EditText>(R.id.thesisNmaeEditText).text.toString().isEmpty()){
                return
            }else{
                map.put("materialUrl", view!!.findViewById<EditText>(R.id.thesisNmaeEditText).text.toString())//论文题目

            }
        } else {
            map.put("materialUrl", fileUpPath)
        }
        map.put("dlId", BaseApplication.getInstance().dlId)
        map.put("managerId", managerId)
        map.put("type", type)
        RetrofitHelper.getApi().addPracticeApplyMaterial(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        // Both outcomes show the message as a toast and reload, so the screen
                        // reflects the server's record either way.
                        Toast.makeText(activity!!, e.message, Toast.LENGTH_SHORT).show()
                        initData()
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: String) {
                        Toast.makeText(activity!!, t, Toast.LENGTH_SHORT).show()
                        initData()
                    }

                })
    }

    /**
     * true gives the theme colour with "提交"; false gives grey with "审核中" and white text. The text
     * colour is only set in the false branch.
     */
    private fun showButton(show: Boolean) {
        if (show) {
            view!!.findViewById<RTextView>(R.id.submitTextView).setBackgroundColorNormal(resources.getColor(R.color.themeColor))
            view!!.findViewById<RTextView>(R.id.submitTextView).text = "提交"
        } else {
            view!!.findViewById<RTextView>(R.id.submitTextView).setBackgroundColorNormal(resources.getColor(R.color.text_AAAAAA))
            view!!.findViewById<RTextView>(R.id.submitTextView).text = "审核中"
            view!!.findViewById<RTextView>(R.id.submitTextView).setTextColor(resources.getColor(R.color.text_FFFFFF))
        }
    }

    private fun requestStoragePermission() {
        // Asks for external storage read and write with request code 3 and a rationale text. On
        // grant it opens the file picker; on refusal it explains where to enable the permission.
        PermissionUtils.requestPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, 3, "为了上传实践材料，我们需要访问你的存储空间。请授权存储权限：允许我们保存上传的文件以便审核和存档,此权限仅限于当前上传操作.", object : PermissionUtils.OnPermissionCallBack {
            override fun onRequestSucc() {
                getDataFile()
            }

            override fun onRequestFail() {
                Toast.makeText(context, "您拒绝了存储权限，我们将无法为您提供文件上传的功能,您可以在应用设置-应用权限中打开存储权限！", Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun getDataFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/*"
        startActivityForResult(intent, 1)
    }

    /**
     * Acts only on request code 1 with RESULT_OK and a non-null URI. The file is copied through
     * uriToFileApiQ to measure it. The limit is strictly greater than 10*1024*1024 = 10485760
     * bytes, so a file of exactly 10485760 bytes is accepted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    data?.run {
                        val uri = data.data;
                        uri?.run {
                            // Only .doc and .docx pass, judged by the suffix of the document's display name.
                            val name = FileSizeUtil.displayName(activity!!, uri) ?: uri.path.orEmpty()
                            // Any other suffix, including .pdf, is rejected with a toast and never
                            // uploaded.
                            if (name.endsWith(".docx")||name.endsWith(".doc")) {
                                val file = FileSizeUtil.uriToFileApiQ(activity!!, uri)
                                if ((FileSizeUtil.getFileSize(file!!))>10*1024*1024){
                                    ToastUtils.showShort("上传文件大于10MB")
                                }else{
                                    MyLog.Logd("fromAlbum youl ${file.name}")
                                    upLoad(uri)
                                }
                            } else {
                                ToastUtils.showShort("请上传doc、docx格式文件上传文件")
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Copies the picked document to a local file. If that copy or read throws, the method returns
     * after printing the stack trace, with no toast. Sends a multipart form with a fixed type
     * field of "1" and the file under "file", using its URL-encoded name. The stage type chosen by
     * the button is sent only by the later submit.
     */
    fun upLoad(uri: Uri) {
        var file: File
        try {
            file = FileSizeUtil.uriToFileApiQ(activity!!, uri)!!
            file.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val client = OkHttpClient()
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "1")
                .addFormDataPart(
                        "file",
                        URLEncodeing.toURLEncoded(file.name),
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                )
                .build()
        // The session id is sent as a JSESSIONID cookie so the upload joins the app's logged-in
        // session.
        var sessionId = BaseApplication.getSessionId()
        val request: Request = Request.Builder().header("Cookie", "JSESSIONID=$sessionId")
                .url(System.getProperty("eduol.upload.base", "https://platform.example//") + "gxplatform/manager/upload/uploadApplyMaterial.do")
                .post(requestBody)
                .build() //创建 Request对象

        // enqueue runs the call asynchronously; both callbacks run on an OkHttp worker thread, not
        // the UI thread.
        client.newCall(request).enqueue(object : Callback {
            // A network failure is logged and shown with the failure toast.
            override fun onFailure(call: Call, e: IOException) {
                Log.d("lyll", "upload onFailure is $e")
                showToastOnUiThread("上传失败")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // If reading the body fails, json stays null. Gson.fromJson on null returns null,
                // so the field access below throws and the catch shows the failure toast.
                var json: String? = null
                try {
                    json = response!!.body!!.string()
                    Log.d("lyll", "upload onResponse is $json")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val gson = Gson()
                try {
                    val baseBean = gson.fromJson(json, BaseResultString::class.java)
                    // A status s of 1 means accepted. v holds the stored path, which submit then
                    // registers with the type set by the button.
                    if (1 == baseBean.s.toInt()) {
                        fileUpPath = baseBean.v.toString()
                        submit()
                    } else {
                        // OkHttp callbacks run off the main thread; toasts need the UI thread
                        activity?.runOnUiThread { Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show() }
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread { Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show() }
                }
            }
        })
    }

    /**
     * "ThesisSubmit" reloads the whole record. "GradeShow" only sets the flag without redrawing,
     * so the grade section appears at the next showData.
     */
    override fun onEventBus(eventMessage: EventMessage<*>) {
        super.onEventBus(eventMessage)
        if (eventMessage.getAction().equals("ThesisSubmit")) {
            initData()
        } else if (eventMessage.getAction().equals("GradeShow")) {
            isGradeEvaluation = 1
        }
    }
}
