/*
 * Holds one thesis-apply record as a plain data class with no logic, nesting its student materials
 * as a list of StudentMaterial.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.model

/**
 * Every property is non-null and has no default, so callers must supply all of them. Only
 * needPaperCheck, isGradeEvaluation and applyState are var and can be reassigned after
 * construction. Generated equals, hashCode and copy cover all of these properties, including the
 * materials list.
 */
data class GxThesisApplyDataBean(
    val admissionNo: String,
    val classId: String,
    val collegeId: String,
    val dlId: Int,
    val examMonth: String,
    val expenses: Float,
    val finala: Int,
    val finalaName: String,
    val first: Int,
    val firstName: String,
    val id: String ,
    val majorId: Int,
    val majorName: String,
    val materialUrl: String,
    val name: String,
    val passTime: String,
    val payState: Int,
    val payTime: String,
    val periodId: String,
    val phone: String,
    val qq: String,
    val recordTime: String,
    val regisMethod: Int,
    val report: Int,
    val reportName: String,
    val revision: Int,
    val revisionName: String,
    val score: Int,
    val scoreState: Int,
    val studentId: String,
    val studentMaterials: List<StudentMaterial>,
    val subCourseId: Int,
    val subCourseName: String,
    val subCourseUrl: String,
    val topic: Int,
    val topicName: String,
    val orderNo:String,
    val type:Int,
    val bTime: String,
    val eTime: String,
    val thesisApplyId: String,
    var needPaperCheck: Int,//是否需要提交毕业论文检测证明
    var isGradeEvaluation: Int,//是否需要提交毕业论文指导评语
    var applyState: Int//毕业论文申请状态
)
