/*
 * Wraps a single LatestVideoLogByStudentIdData record with a code and a message string.
 */
package com.lorrinor.eduol.data.model.study

data class LatestVideoLogByStudentIdDataBean(
        val code: String,
        val data: LatestVideoLogByStudentIdData,
        val message: String)
