/*
 * Displays one practice grade record passed in the "data" extra: the course image, dates, teacher,
 * contact details, fees and the score. If the record has student material of type 0 with pass
 * equal to 1, it also shows the file's name with a Word or PDF icon. In that case the download
 * text opens BasePPTActivity with the material URL. The question icon opens a ThesisPop popup
 * built with the argument 2.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.pop.ThesisPop
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.BasePPTActivity

import kotlinx.android.synthetic.main.activity_prectise_grade.*

class PrectiseGradeActivity : RxBaseActivity() {


    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        // Hard cast: the activity throws if it is started without a PracticeGradeDataBean under
        // "data", which PrectiseGradeFragment supplies.
        var data: PracticeGradeDataBean =
            intent.getSerializableExtra("data") as PracticeGradeDataBean;
        initView(data);
        iv_xunwen.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(ThesisPop(this, 2))
                .show()
        }

    }


    override fun getLayoutId(): Int {

        return R.layout.activity_prectise_grade;
    }

    @SuppressLint("SetTextI18n")
    private fun initView(data: PracticeGradeDataBean) {

        Glide.with(applicationContext).load(data.subCourseUrl).into(imageView);
        tvMajor.text ="实践材料：${BaseApplication.getSelectCourseName()}";
        // A null teacherName shows a placeholder meaning "to be assigned" instead of the text
        // "null".
        tvMessageTimes.text = "报名时间：" + data.recordTime +
                "   \n考试时间：" + data.examMonth + "   \n负责老师：" + if (data.teacherName == null) "待分配" else data.teacherName;
        tvQQGROUP.text = "群：" + data.qq;
        tvEmail.text = data.email;
        infoTextView.text =
            "申请时间：" + data.recordTime + "\n报名费用：" + data.expenses + "\n缴费时间：" + data.payTime;
        nameTextView.text = data.subCourseName;
        // Only scores above 1 are shown as numbers; a score of 0 or 1 shows the pending text at
        // the smaller 15sp size.
        if (data.score > 1) {
            gradeTextView.text = data.score.toString();
        } else {
            gradeTextView.text = "待评分";
            gradeTextView.textSize = 15F;

        }
        gradeTextView.setDegrees(340);//设置文字显示角度
        // The null check comes first, so the && short-circuits before studentMaterial.type is
        // read.
        if (data.studentMaterial != null && data.studentMaterial.type == 0) {
            if (data.studentMaterial.pass == 1) {
                var drawable: Drawable? = null;
                // Names ending in .docx or .doc get the Word icon and .pdf gets the PDF icon; any
                // other ending leaves drawable null, so no icon appears beside the name.
                if (data.studentMaterial.materialUrl.endsWith(".docx") || data.studentMaterial.materialUrl.endsWith(
                        ".doc"
                    )
                ) {
                    drawable = resources.getDrawable(R.mipmap.icon_word);//设置图片
                    // Bounds are required because setCompoundDrawables draws with the drawable's
                    // own bounds, which start empty; without them the icon would have zero size.
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    );
                } else if (data.studentMaterial.materialUrl.endsWith(".pdf")) {
                    drawable = resources.getDrawable(R.mipmap.icon_pdf);//设置图片
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    );
                }


                // The name runs from after the last '/' up to the first '_' after it. For
                // example, "files/report_1.pdf" gives "report". If no '_' follows the last '/',
                // the name runs to the end of the URL.
                if (data.studentMaterial.materialUrl != null) {
                    val url = data.studentMaterial.materialUrl
                    // With no '/' in the URL, lastIndexOf gives -1, so start is 0 and the name
                    // begins at the first character.
                    val start = url.lastIndexOf("/") + 1
                    val end = url.indexOf("_", start)
                    tv_pdf_name.setText(
                        url.substring(
                            start,
                            if (end < 0) url.length else end
                        )
                    )
                }
                // A null drawable here clears any left icon.
                tv_pdf_name.setCompoundDrawables(drawable, null, null, null);
                // The download listener is attached only when the material has passed, so in every
                // other case tapping the text does nothing.
                tvDownLoad.setOnClickListener {


                    var intent = Intent(this, BasePPTActivity::class.java);
                    intent.putExtra("url", data.studentMaterial.materialUrl)
                    startActivity(intent);
                }
            }
        }

    }


}
