/*
 * Holds one student application record; as a data class its equality, hashCode and copy use every
 * constructor field, and Serializable allows Java object serialization.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

data class Student(
    val  applyReason: String,
    val  applyTime: String,
    val  applyType: Int,
    val  confirmExamApplyId: Int,
    val  confirmState: Int,
    val  dlId: Int,
    val  examAfterState: Int,
    val  examType: Int,
    val  id: Int,
    val  opinions: String,
    val  orderId: String,
    val  passState: Int,
    val  processTime: String,
    val  processUserId: String,
    val  recordTime: String,
    val  signUpType: Int,
    val  state: Int,
    val  studentId: String,
    val  studentName: String,
    val  subCourseId: Int,
    val  unitOpinions: String,
    val  unitProcessTime: String,
    val  unitProcessUserId: String,
    val  unitState: Int,
    var  paySum: Int,
    var  affirmState: Int
):Serializable
