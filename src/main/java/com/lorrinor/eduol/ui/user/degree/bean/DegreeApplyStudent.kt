/*
 * Holds one student's degree application as a single object: personal details, postal delivery
 * details, study dates and grades, thesis information, and the names and addresses of uploaded
 * documents and images. Grades, dates and the thesis-check flag are kept as plain Strings, so no
 * parsing or validation happens here. Serializable lets the whole object go through Java
 * serialization in one piece.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

/**
 * Every constructor property is a non-null var with no default, so a caller must supply all of
 * them. The generated equals, hashCode and copy cover all of them, so changing a field after using
 * the object as a hash key changes its hash.
 */
data class DegreeApplyStudent(
        /*汉语拼音名*/
        var namePinYin: String,
        /*民族*/
        var nation: String,
        /*邮寄地址-名称*/
        var postName: String,
        /*邮寄地地址-电话*/
        var postPhone: String,
        /*邮寄地地址-地址*/
        var postAddress: String,
        /*邮寄地地址-街道*/
        var postStreet: String,
        /*入学时间*/
        var entranceTime: String,
        /*毕业时间*/
        var graduationTime: String,
        /*课程平均分*/
        var courseAverageGrade: String,
        /*论文分数*/
        var paperGrade: String,
        /*身份证-反*/
        var idCardBackImgUrl: String,
        /*身份证-正*/
        var idCardFrontImgUrl: String,
        /*成绩单*/
        var zkGradeBillsUrl: String,
        /*头像*/
        var headPhotoUrl: String,
        /*毕业证*/
        var certificateUrl: String,
        /*毕业证号*/
        var certificateNumber: String,
        /* 学位申请Id*/
        var degreeConditionId: Int,
        /*论文题目*/
        var paperTitle: String,
        /*论文方向*/
        var paperDirection: String,
        /*论文关键字*/
        var paperKeyWords: String,
        /*论文导师*/
        var paperTeacher: String,
        /*电子版论文名称*/
        var paperElectronicName: String,
        /*查重率信息*/
        var recheckingRateInfo: String,
        /*查重信息地址*/
        var recheckingRateImgUrl: String,
        /*电子版论文地址*/
        var paperElectronicUrl: String,
        /*开题报告名称*/
        var proposalReportName: String,
        /*开题报告地址*/
        var proposalReportUrl: String,
        /*毕业证日期*/
        var certificateDate: String,
        /*毕业证卡图片*/
        var graduationCardImgUrl: String,
        var tvZKHCard: String,
        /*是否需要达到论文重复率要求*/
        var needPaperCheck: String,
        /*任务书名称*/
        var taskBookName: String,
        /*任务书地址*/
        var taskBookUrl: String
) : Serializable
