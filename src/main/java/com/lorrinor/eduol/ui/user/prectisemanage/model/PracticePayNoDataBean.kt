/*
 * Holds one practice payment record as immutable properties: ids, names, payment and score state
 * codes with their display names, price, times, contact fields and a nested StudentMaterial.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.model

/**
 * Every property is a non-null val with no default, so each constructor call must supply all
 * values; equals, hashCode, toString and copy compare and copy all of them.
 */
data class PracticePayNoDataBean (
    val admissionNo: String,
    val classId: String,
    val collegeId: String,
    val courseDesign: Int,
    val courseDesignName: String,
    val dlId: Int,
    val dlName: String,
    val examMonth: String,
    val expenses: Int,
    val gxOrderId: String,
    val id: String,
    val majorId: Int,
    val majorName: String,
    val materialUrl: String,
    val name: String,
    val orderNo: String,
    val passTime: String,
    val payNo: String,
    val payState: Int,
    val payStateName: String,
    val payTime: String,
    val periodId: String,
    val phone: String,
    val price: Float,
    val qq: String,
    val recordTime: String,
    val regisMethod: Int,
    val score: Int,
    val scoreState: Int,
    val studentMaterial: StudentMaterial,
    val subCourseId: Int,
    val subCourseName: String,
    val subCourseUrl: String

)
