/*
 * Holds one sub-course record with order, payment, price, time and state fields, where some ids
 * are Strings and others are Ints.
 */
package com.lorrinor.eduol.ui.course.model

import java.io.Serializable

/**
 * Implements Serializable so instances can go wherever Java serialization is required, and every
 * field is a String or Int, both serializable.
 */
data class ChangeSubCourseByCourseIdDataBean(
        val account: String,
        val btime: String,
        val collegeId: String,
        val config: String,
        val courseId: Int,
        val dlId: Int,
        val etime: String,
        val id: String,
        val itemsId: Int,
        val kcName: String,
        val kcValid: Int,
        val majorPlanId: String,
        val openState: Int,
        val orderId: String,
        val originalMoney: Int,
        val payNo: String,
        val picUrl: String,
        val price: Int,
        val state: Int,
        val studentId: String,
        val subCourseId: Int,
        val subCourseName: String,
        val sysUserId: String
) : Serializable
