/*
 * Holds one page of study-plan Row entries, with its paging bounds and total count.
 */
package com.lorrinor.eduol.ui.user.studyplan.model

import java.io.Serializable

data class TeacherPlanNoLoginDataBean(
    val endRow: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val rows: ArrayList<Row>,
    val startRow: Int,
    val total: Int
):Serializable
