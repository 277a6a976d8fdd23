/*
 * Holds one immutable record of non-null fields, including a nested StudentMaterial, and supports
 * Java serialization through Serializable.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.model

import java.io.Serializable

/**
 * No parameter has a default, so every field must be given at construction. Serializing an
 * instance also writes studentMaterial, which throws NotSerializableException unless
 * StudentMaterial is itself serializable.
 */
data class PracticeMaterialDataBean(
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
	val payState: Int,
	val payStateName: String,
	val payTime: String,
	val periodId: String,
	val phone: String,
	val qq: String,
	val recordTime: String,
	val regisMethod: Int,
	val score: Int,
	val scoreState: Int,
	val studentMaterial: StudentMaterial,
	val subCourseId: Int,
	val subCourseName: String,
	val subCourseUrl: String
) : Serializable
