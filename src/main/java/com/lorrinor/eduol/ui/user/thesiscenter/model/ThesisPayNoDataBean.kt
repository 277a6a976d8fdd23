package com.lorrinor.eduol.ui.user.thesiscenter.model

/**
 * Payment and progress of one student's thesis order. Each stage (topic, first, finala, report,
 * revision) pairs an Int code with a Name text. expenses is Int but price is Float, so convert
 * before comparing. Equality covers every field, studentMaterials included.
 */
data class ThesisPayNoDataBean(
    val admissionNo: String,//学号
    val classId: String,//班级id
    val collegeId: String,//院校id
    val dlId: Int,//层次id
    val dlName: String,//层次名称
    val examMonth: String,
    val expenses: Int,//原支付金额
    val finala: Int,//终稿
    val finalaName: String,//终稿描述
    val first: Int,//初稿
    val firstName: String,//初稿描述
    val id: String,//主键id
    val majorId: Int,//专业id
    val majorName: String,//专业名称
    val materialUrl: String,//学生上传论文原稿url
    val name: String,//学生名称
    val orderNo: String,//订单号
    val passTime: String,
    val payNo: String,//支付单号
    val payState: Int,//付款状态
    val payTime: String,//付款时间
    val periodId: String,
    val phone: String,//电话
    val price: Float,//实付金额
    val qq: String,
    val recordTime: String,//记录创建时间
    val regisMethod: Int,//报名方式
    val report: Int,//查重情况
    val reportName: String,//查重情况描述
    val revision: Int,//修改状态
    val revisionName: String,//修改状态描述
    val score: Int,//成绩
    val scoreState: Int,
    val studentId: String,//学生id
    val studentMaterials: List<StudentMaterial>,
    val subCourseId: Int,//学位英语id
    val subCourseName: String,//学位英语描述
    val subCourseUrl: String,//学位英语url
    val topic: Int,//定题
    val topicName: String,//定题描述
    val type: Int//修改标识
)
