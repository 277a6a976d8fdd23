/*
 * Holds one course entry of a study plan, whose courseName and recordTime fill an adapter row.
 */
package com.lorrinor.eduol.ui.user.studyplan.model

import java.io.Serializable

data class Row(
    val courseName: String,
    val details: String,
    val id: String,
    val recordTime: String,
    val teacherPlan: String,
    val htmlUrl:String,
    val creditRecognition:String,
    val processAssessment:String,
    val courseProperty:Int,
    val courseType:Int
) : Serializable
