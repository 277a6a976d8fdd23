/*
 * Holds one submitted set of degree-application materials as an immutable value: grades, dates,
 * certificate and ID-card image URLs, mailing details and review states. Every property is a
 * non-null val, so any data mapped into it must supply each field. Serializable lets the whole
 * object go through Java serialization.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

/**
 * Equality, hashCode and copy come from the data class and cover all 29 constructor properties.
 * recordTime is a Long, while the other dates are kept as strings.
 */
data class SubmiteMaterialsInfoBean(
        val certificateNumber: String,
        val certificateUrl: String,
        val courseAverageGrade: Double,
        val degreeApplyId: Int,
        val degreeConditionId: Int,
        val dlId: Int,
        val entranceTime: String,
        val graduationTime: String,
        val headPhotoUrl: String,
        val id: Int,
        val idCardBackImgUrl: String,
        val idCardFrontImgUrl: String,
        val learnStyle: Int,
        val namePinYin: String,
        val opinions: String,
        val paperGrade: Double,
        val postAddress: String,
        val postName: String,
        val postPhone: String,
        val postStreet: String,
        val processUserId: String,
        val recordTime: Long,
        val signUpType: Int,
        val state: Int,
        val studentId: String,
        val unitOpinions: String,
        val unitProcessUserId: String,
        val unitState: Int,
        val zkGradeBillsUrl: String
) : Serializable {
    /**
     * Prints every property as name=value in declaration order, so a property added to the
     * constructor must also be added here to appear.
     */
    override fun toString(): String {
        return "SubmiteMaterialsInfoBean(certificateNumber=$certificateNumber, certificateUrl=$certificateUrl, courseAverageGrade=$courseAverageGrade, degreeApplyId=$degreeApplyId, degreeConditionId=$degreeConditionId, dlId=$dlId, entranceTime=$entranceTime, graduationTime=$graduationTime, headPhotoUrl=$headPhotoUrl, id=$id, idCardBackImgUrl=$idCardBackImgUrl, idCardFrontImgUrl=$idCardFrontImgUrl, learnStyle=$learnStyle, namePinYin=$namePinYin, opinions=$opinions, paperGrade=$paperGrade, postAddress=$postAddress, postName=$postName, postPhone=$postPhone, postStreet=$postStreet, processUserId=$processUserId, recordTime=$recordTime, signUpType=$signUpType, state=$state, studentId=$studentId, unitOpinions=$unitOpinions, unitProcessUserId=$unitProcessUserId, unitState=$unitState, zkGradeBillsUrl=$zkGradeBillsUrl)"
    }

}
