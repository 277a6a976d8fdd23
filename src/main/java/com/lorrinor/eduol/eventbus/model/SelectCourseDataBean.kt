/*
 * Mutable pair of a numeric course id and its display name.
 */
package com.lorrinor.eduol.eventbus.model

data class SelectCourseDataBean(var id:Int,var name:String)
