package com.lorrinor.eduol.ui.user.degree.bean

/**
 * All 47 properties are non-null with no defaults, so building one in Kotlin means passing every
 * field, positionally or by name. equals, hashCode and copy cover every field, including the
 * nested student. Because the properties are var, changing one after the object is stored in a
 * HashSet or used as a map key changes its hash.
 */
data class GxDegreeApplyStudent (

   var  certificateNumber:String,//证书编号
   var    certificateUrl:String,//证书图片
   var    courseAverageGrade:Double,//课程平均成绩
   var    degreeApplyId:Int,//	申请的学位id
   var    degreeConditionId:Int, //申请的学位条件id
   var     dlId:Int,//	层次id
   var     nation:String,//	民族
   var     entranceTime:String,//	入学时间
   var     graduationTime:String,//	毕业时间
   var     headPhotoUrl:String,//	头像地址
   var      id:Int,//	学位申请id
   var     idCardBackImgUrl:String,//	身份证反面
   var    idCardFrontImgUrl:String,//	身份证正面图片地址
   var    learnStyle:Int,//	上课形式
   var    namePinYin:String,//	姓名拼音
   var    opinions:String,//	意见
   var    paperGrade:Double,
   var    postAddress:String,//	奖状收件地址省市区
   var    postName:String,//	奖状收件人姓名
   var    postPhone:String,//	奖状收件人电话
   var    postStreet:String,//	奖状收件地址街道
   var    message:String,//驳回信息
   var    processUserId:String,//处理人id
   var    recordTime:Long,// 时间戳
   var    signUpType:Int,//	申请类型
   var    state:Int,
   // 审批状态
   var    student:GXStudent,
   var    studentId:String,//	学生id
   var    unitOpinions:String, //	单位意见
   var    unitProcessUserId:String,//	单位处理人id
   var    unitState:Int,
   // 单位审批状态
   var    zkGradeBillsUrl:String,

   var    paperTitle:String,//论文题目
   var    paperDirection:String,
   var    paperKeyWords:String,//关键字
   var    paperTeacher:String,//指导老师
   var    paperElectronicName:String,//论文电子版名字
   var    recheckingRateImgUrl:String,//查重报告图片地址
   var    recheckingRateInfo:String,//查重率
   var    paperElectronicUrl:String,
   var    graduationCardImgUrl:String,//毕业证照片
   var    proposalReportName:String,//开题报告名字
   var    proposalReportUrl:String,//开题报告地址
   var    certificateDate:String ,

   var    selfExamRegistrationId:String ,
   var    taskBookName:String ,
   var    taskBookUrl:String

)
