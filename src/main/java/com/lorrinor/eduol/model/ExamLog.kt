/*
 * Read-only data class holding one exam record, with equals, hashCode and copy generated over all
 * 23 fields. No field is nullable, so parsed data must supply every value.
 */
package com.lorrinor.eduol.model

data class ExamLog(
    val classId: String,
    val collegeId: String,
    val correctState: Int,
    val dlId: Int,
    val examId: String,
    val examRecord: String,
    val examSubAnswer: String,
    val fileUrl: String,
    val flag: Int,
    val id: String,
    val paperId: Int,
    val paperName: String,
    val periodId: String,
    val questionId: Int,
    val recordScore: Int,
    val recordTime: String,
    val refreshCount: Int,
    val score: Int,
    val state: Int,
    val studentId: String,
    val subCourseId: Int,
    val submitState: Int,
    val type: Int
)
