/*
 * Holds one flat record of student, payment, schedule and material fields, with no logic of its
 * own beyond what a Kotlin data class and Java serialization provide.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property, including the var ones, so changing price, orderNo or any other var after placing an
 * instance in a hash-based set or map changes its hash and can make it unfindable there. The five
 * String parameters with empty-string defaults sit between parameters that have none, so a caller
 * can omit them only by passing the later arguments by name. Java serialization of an instance
 * succeeds only if every StudentMaterial in studentMaterials is itself serializable. Every
 * property has a non-null type, so a plain Kotlin constructor call cannot pass null for any of
 * them.
 */
data class GxThesisMaterialDataBean(val admissionNo: String,
                                    val classId: String,
                                    val collegeId: String,
                                    val dlId: Int,
                                    val examMonth: String,
                                    val expenses: Float,
                                    val finala: Int,
                                    val finalaName: String,
                                    val first: Int,
                                    val firstName: String,
                                    val id: String,
                                    val majorId: Int,
                                    val majorName: String,
                                    val materialUrl: String,
                                    val name: String,
                                    val passTime: String,
                                    val payState: Int,
                                    val payTime: String,
                                    val periodId: String,
                                    val phone: String,
                                    val qq: String,
                                    val recordTime: String,
                                    val regisMethod: Int,
                                    val report: Int,
                                    val reportName: String,
                                    val revision: Int,
                                    val revisionName: String,
                                    val score: Float,
                                    val scoreState: Int,
                                    val studentId: String,
                                    val studentMaterials: ArrayList<StudentMaterial>,
                                    val subCourseId: Int,
                                    val subCourseName: String,
                                    val subCourseUrl: String,
                                    val topic: Int,
                                    val topicName: String,
                                    val type: Int,
                                    var price:Float,
                                    var orderNo:String,
                                    var payNo :String,
                                    var bTime :String = "",
                                    var eTime :String = "",
                                    var thesisApplyId: String,
                                    var email : String = "",
                                    var reportDay: Int,
                                    var thesisDay: Int,
                                    var reportEtime : String = "",
                                    var thesisEtime : String = "",
                                    var thesisMaterial: Int,
                                    var teacherName: String,
                                    var gradeEvaluation: Int): Serializable
