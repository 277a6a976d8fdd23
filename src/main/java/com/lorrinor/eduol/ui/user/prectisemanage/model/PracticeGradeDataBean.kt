/*
 * Holds one practice-grade record as a plain value. It implements Serializable, so whole records
 * can go through Java object serialization.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover every constructor property. That includes the mutable
 * passState, teacherName, email and price, so changing one alters equality and the hash.
 * Serializing an instance also requires studentMaterial to be serializable, or a
 * NotSerializableException is thrown.
 */
data class PracticeGradeDataBean(
	val admissionNo: String,
	val classId: String,
	val collegeId: String,
	val courseDesign: Int,
	val courseDesignName: String,
	val dlId: Int,
	val examMonth: String,
	val expenses: Float,
	val gxOrderId: String,
	val id: String,
	val majorId: Int,
	val majorName: String,
	val materialUrl: String,
	val name: String,
	val passTime: String,
	var passState: Int,
	val payState: Int,
	val payStateName: String,
	val payTime: String,
			  val periodId: String,
			  val phone: String,
			  val qq: String,
			  val recordTime: String,
			  val regisMethod: Int,
			  val score: Float,
			  val scoreState: Int,
			  val studentMaterial: StudentMaterial,
			  val subCourseId: Int,
			  val subCourseName: String,
			  val subCourseUrl: String,
	var teacherName: String,
	var email: String,
	var price: Float,
	val applyMonth: String,
	val orderNo: String,
	val payNo: String,
	val practiceApplyId: String,
	val practicePlaceId: Int) : Serializable
