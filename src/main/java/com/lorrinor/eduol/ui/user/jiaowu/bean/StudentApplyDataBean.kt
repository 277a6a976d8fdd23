/*
 * Carries one record of nineteen non-null String and Int fields, such as names, ids and a state
 * code.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Only type is a var, and it counts in the generated equals and hashCode, so reassigning it
 * changes the record's hash.
 */
data class StudentApplyDataBean(

        val collegeId: String,
        val courseId: String,
        val courseName: String,
        val dlId: Int,
        val flag: Int,
        val id: Int,
        val majorName: String,
        val mes: String,
        val oldMajorName: String,
        val oldSourceName: String,
        val recordTime: String,
        val serialNumber: String,
        val state: Int,
        val stuName: String,
        val studentId: String,
        val targetId: Int,
        val title: String,
        var type: Int,
        val typeName: String
)
