/*
 * Holds one student's record as an immutable value. Every one of its 41 properties is a read-only,
 * non-nullable constructor parameter with no default, so each must be given a value when an
 * instance is built.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * As a data class it gets equals, hashCode, toString and copy over all 41 properties; use copy to
 * get a changed record. Ids mix Int and String types, for example cityId against classId, so match
 * the declared type when comparing.
 */
data class Student(
        val address: String,
        val admissionNo: String,
        val birthday: String,
        val checkState: Int,
        val cityId: Int,
        val classId: String,
        val collegeId: String,
        val collegeName: String,
        val courseId: Int,
        val credit: Int,
        val directionLevelId: Int,
        val dlId: Int,
        val examCollegeId: Int,
        val hasAccount: Boolean,
        val health: String,
        val id: String,
        val idCard: String,
        val idCardAddress: String,
        val isApply: Int,
        val isMarry: Int,
        val judgeState: Int,
        val level: String,
        val majorPlanId: String,
        val majorPlanName: String,
        val memo: String,
        val name: String,
        val nation: String,
        val periodId: String,
        val phone: String,
        val politicalOutlook: String,
        val politicalTime: String,
        val postalCode: String,
        val provinceId: Int,
        val recordTime: String,
        val sex: Int,
        val state: Int,
        val studentNo: String,
        val studentStatus: Int,
        val userId: Int,
        val majorName: String,
        val className: String
)
