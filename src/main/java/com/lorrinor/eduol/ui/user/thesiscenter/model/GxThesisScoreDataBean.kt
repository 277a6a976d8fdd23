package com.lorrinor.eduol.ui.user.thesiscenter.model

/**
 * 论文成绩
 */
data class GxThesisScoreDataBean(
        val admissionNo: String, //录取编号
        val classId: String, // 班级编号
        val collegeId: String, // 学院C编号
        val dlId: Int, //  	面授编码
        val examMonth: String, // 考试月份
        val expenses: Float, // 每科收费价格
        val finala: Int, // 终稿（终审）成绩
        val finalaName: String,
        val first: Int, // 初稿成绩
        val firstName: String,
        val id: String, // 主键
        val majorId: Int, // 专业编码
        val majorName: String, // 专业名称
        val materialUrl: String,
        val name: String, // 姓名
        val passTime: String, // 通过时间
        var passState: Int, // 论文通过状态0
        val payState: Int, //  	收费状态 0 未交费
        val payTime: String, //  	交费时间
        val periodId: String, // 周期C编号
        val phone: String, //  	联系电话
        val qq: String, // QQ号
        val recordTime: String, //  	记录时间
        val regisMethod: Int, // 报名方式 2网报1手报
        val report: Int, // 报告成绩
        val reportName: String,
        val revision: Int, // 修订稿成绩
        val revisionName: String,
        val score: Float, // 最终成绩
        val scoreState: Int, // 成绩发布状态0 未发布
        val studentId: String, // 学号
        val studentMaterials: List<StudentMaterial>,
        val subCourseId: Int, // 面授编码
        val subCourseName: String, // 面授名称(校本 论文
        val subCourseUrl: String, // 面授封面
        val topic: Int, // 选题成绩
        val topicName: String,
        val type: Int, // 面授类型1视频2无视频
        var price: Float,
        var orderNo: String,
        var payNo: String,
        var bTime: String,
        var eTime: String,
        var thesisApplyId: String,
        var email: String,
        var reportDay: Int,
        var thesisDay: Int,
        var reportEtime: String,
        var thesisEtime: String,
        var thesisMaterial: Int,
        var teacherName: String
)
