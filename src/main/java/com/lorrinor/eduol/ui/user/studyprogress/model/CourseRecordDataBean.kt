/*
 * Holds one page of Row records together with paging fields.
 */
package com.lorrinor.eduol.ui.user.studyprogress.model

import java.util.ArrayList

/**
 * The rows list can be changed in place even though the property itself is read-only.
 */
data class CourseRecordDataBean(val endRow: Int,
                                val pageSize: Int,
                                val rows: ArrayList<Row>,
                                val startRow: Int,
                                val total: Int)
