/*
 * Wraps a response: status code, message and a list of Data.
 */
package com.lorrinor.eduol.data.model.question

data class ChapterListBySubCourseIdDataBean (

	val code : String,
	val `data` : List<Data>,
	val message : String
)
