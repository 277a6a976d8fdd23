/*
 * Holds one degree application's settings: time window strings, the list of conditions,
 * submitted-materials info, ids, and a set of Int settings. QQ group entries are nested as QQBean.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

/**
 * Only the var fields can be changed after construction, and all times stay raw strings. Java
 * serialization throws at runtime unless every nested type is also Serializable.
 */
data class GxApplyDegreeBean(
        val applyEndTime: String,
        val applyStartTime: String,
        var approvalEndTime: String,
        val degreeApplyConditions: List<DegreeApplyCondition>,
        val submittedMaterialsInfo: SubmiteMaterialsInfoBean,
        val dlId: Int,
        val id: Int,
        val majorId: Int,
        var majorName: String,
        val memo: String,
        val needHeadPhoto: Int,
        val needIdCardImg: Int, //身份证
        val needZkGradeBills: Int,
        val recordTime: String,
        val title: String,
        val qqGroupJson: List<QQBean>,
        val needProposalReport:Int,//开题报告
        val isEmailAddress: Int,//邮箱
        val isTiming: Int,
        val isQqGroup: Int,
        var isSelfExamRegistrationId: Int,//准考证
        var needPaperCheck: Int,//论文
        var needTask: Int,
        var isNamingFormat: Int
) : Serializable  {
}
