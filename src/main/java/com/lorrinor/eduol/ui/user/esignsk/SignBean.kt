/*
 * Groups account, seal, identity, school and course fields into one Serializable data class value,
 * built entirely through its constructor.
 */
package com.lorrinor.eduol.ui.user.esignsk

import com.lorrinor.eduol.data.model.user.UserRsBean
import java.io.Serializable

/**
 * Java serialization succeeds only if UserManager, GxShowExerciseBean and every element of courses
 * are serializable too. Because dlId has a default but later parameters do not, leaving it out
 * means passing the following arguments by name. The generated equals and hashCode read the var
 * properties, so changing one after storing the object in a hash set breaks lookups.
 */
data class SignBean(
        var companyAccountId: String,
        var companySealId: String,
        var accountId: String,
        var sealId: String,
        var account: String,
        val belongingCollegeName: String,
        val courses: List<Any>,
        val dlId: Int = 0,
        val faceOssUrl: String,
        val fullName: String,
        val gxCollegeId: String,
        val gxPeriodId: String,
        val gxStuId: String,
        val iDCard: String,
        val id: Int,
        val lastLoginTime: String,
        val loginCount: Int,
        val logoutstatus: Int,
        val nickName: String,
        val pasVerifiers: Boolean,
        val password: String,
        val phone: String,
        val registTime: String,
        val showSoftWareDownLoad: Boolean,
        val signAndPayStatus: Int,
        val smalImageUrl: String,
        val state: Int,
        val stuName: String,
        val type: Int,
        val userManager: UserManager,
        var changeProjectId:Int,
        var majorPlanId:String,
        var gxShowExercise: UserRsBean.DataBean.GxShowExerciseBean,
        var exType:Int,
        var defaultCourseId:Int,
        var sex:Int,
        var selfExamState: Int =0
):Serializable{

}
