/*
 * Holds one immutable record of ten non-null fields, with value equality and copy generated by the
 * data class.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.model

data class PracticeManagerDataBean(

	val dlId: Int,
	val dlName: String,
	val expenses: Float,
	val id: String,
	val idCard: String,
	val majorName: String,
	val name: String,
	val payNo: String,
	val phone: String,
	val subCourseName: String
)
