/*
 * Holds one practice application record together with its payment data: fees, pay state, order and
 * prepay numbers, plus the report and thesis-writing limits and deadlines; all of it is supplied
 * through the constructor.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.model

/**
 * Every parameter except isCheck has no default, so each caller must pass all of them. Because
 * this is a data class, equals, hashCode and copy cover every constructor property, so changing
 * isCheck or any var field changes equality. studentMaterials uses the thesiscenter
 * StudentMaterial type, while studentMaterial, with no import, resolves to a StudentMaterial in
 * this same package.
 */
data class PracticeApplyToPayDataBean(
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
        val id: String,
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
        val score: Float,
        val scoreState: Int,
        val studentId: String,
        val studentMaterials: ArrayList<com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial>,
        val subCourseId: Int,
        val subCourseName: String,
        val subCourseUrl: String,
        val topic: Int,
        val topicName: String,
        val type: Int,
        var price:Float,
        var orderNo:String,//订单号
        var payNo:String,//预支付号
        var bTime:String,//开始时间
        var eTime:String,//结束时间
        var thesisApplyId:String,//报送及撰写ID
        var email:String,//报送及撰写邮箱
        var reportDay:Int,//最大报送次数
        var thesisDay:Int,//最大撰写次数
        var reportEtime:String,//最迟报送时间
        var thesisEtime:String,//最迟撰写时间
        var thesisMaterial:Int,//报送及撰写提交材料标记
        var teacherName:String,
    val courseDesignName: String,
    val gxOrderId: String,
    val payStateName: String,
    val studentMaterial: StudentMaterial,
    var isCheck:Boolean=false
)
