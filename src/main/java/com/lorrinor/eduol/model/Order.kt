/*
 * Holds one order as an immutable value: account and student ids, course and sub-course details,
 * prices, payment number and integer state codes.
 */
package com.lorrinor.eduol.model

/**
 * Being a data class, its equality, hashing and copy cover all 24 non-null properties.
 */
data class Order(
    val account: String,
    val btime: String,
    val collegeId: String,
    val config: String,
    val courseId: Int,
    val disPrice: Int,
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
    val sysUserId: String )
