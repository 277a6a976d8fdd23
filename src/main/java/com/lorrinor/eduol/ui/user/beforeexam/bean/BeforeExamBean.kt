/*
 * Holds one exam batch record: application and approval periods as unparsed strings, states and
 * counts as integers.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

/**
 * Java serialization of an instance also serializes subCourseList, so its elements must be
 * serializable too.
 */
data class BeforeExamBean(
    val againExamState: Int,
    val applyEndTime: String,
    val applyStartTime: String,
    val approvalEndTime: String,
    val approvalStartTime: String,
    val buttonState: Int,
    val count1: Int,
    val count2: Int,
    val count3: Int,
    val dlId: Int,
    val examBatchId: Int,
    val examBatchName: String,
    val examDateIds: String,
    val id: Int,
    val recordTime: String,
    val state: Int,
    val subCourseList: List<SubCourse>,
    val totalCount: Int,
    val delayedExamState: Int
) : Serializable
