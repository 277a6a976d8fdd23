/*
 * Carries the app from a login reply to its first screen. It saves the user record, may send the
 * user through a password change or a face collect/detect popup, and then opens course selection,
 * school selection or the main screen. The object's three private fields hold the state between
 * calls, so the three-argument login must run before the one-argument login, getUserInfo or the
 * sub-course loaders. getUserInfo walks the cached course tree for the entry that matches the user
 * manager's ids. It either opens SelectSchoolActivity or loads sub-courses over RetrofitHelper,
 * caching them in ACacheUtils before MainActivity starts.
 */
package com.lorrinor.eduol.utils

import android.app.Activity
import android.content.Intent

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnClickLinear
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean
import com.lorrinor.eduol.data.model.user.CourseDetailsDataDean
import com.lorrinor.eduol.data.model.user.UserRsBean
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.MainActivity
import com.lorrinor.eduol.feature.user.FaceDetectTipPop
import com.lorrinor.eduol.feature.user.SelectCourseActivity
import com.lorrinor.eduol.feature.user.SelectSchoolActivity
import com.lorrinor.eduol.ui.user.setting.ChangePasswordActivity

import com.baidu.idl.face.platform.ui.face.StartToFaceCollectActivity
import com.baidu.idl.face.platform.ui.face.StartToFaceDetectActivity

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.Serializable

/**
 * A Kotlin object, so its fields are shared by every caller in the process, and each
 * three-argument login overwrites the activity and the finish flag.
 */
object LoginUntils {
    /**
     * The finish flag of the last login(activity, data, finish) call.
     */
    private var isFinsh: Boolean = false
    /**
     * User record from the last three-argument login; login(activity) returns at once while this
     * is still null.
     */
    private var userDatas: UserRsBean.DataBean? = null
    /**
     * Activity that getUserInfo and the network callbacks use to start screens. Only the
     * three-argument login assigns it, and nothing here clears it.
     */
    private var activity: Activity? = null


    /**
     * Builds a fresh UserRsBean with code "1", an empty message and the given data, then caches
     * it. It also sets the session id from tkMsg, saves the phone under USER_ACCOUNT and copies
     * dlId into the application instance.
     */
    fun setuserData(userData: UserRsBean.DataBean) {
        val userRsBean = UserRsBean()
        userRsBean.code = "1"
        userRsBean.message = ""
        userRsBean.data = userData
        ACacheUtils.getInstance().setUserInfo(userRsBean)
        BaseApplication.setSessionId(userData.tkMsg)
        SPUtils.getInstance().put("USER_ACCOUNT", userData.phone)
        BaseApplication.getInstance().dlId = (userData.dlId)
        //设置初始值
        SPUtils.getInstance().put("FRISTAPPAnnouncement", true)
    }

    /**
     * finish decides whether the calling activity finishes after navigating. It is kept in isFinsh
     * and read again by getUserInfo and login(activity).
     */
    fun login(activity: Activity, data: UserRsBean.DataBean, finish: Boolean) {
        // Both fields are set before the branch, so the password path and the face path leave
        // state for the later login(activity) and getUserInfo calls.
        LoginUntils.activity = activity
        LoginUntils.isFinsh = finish
        // On the password-check path userDatas is kept here, and a later login(activity) continues
        // with it.
        if (data.isPasVerifiers) {
            userDatas = data
            // 验证用户密码等级
            checkPSD(activity)
            // Nothing is cached or cleared on this path; setuserData runs only when
            // login(activity) later takes its non-face branch.
            return
        } else {
            // On every other path storage is wiped first, so the setuserData that follows writes
            // onto stores that keep only IS_AGREE_PROTECT.
            loginout()
        }
        userDatas = data
        // Caching happens before the face check, so the session id and user record exist even
        // while a face popup is showing.
        setuserData(data)
        // the session token is masked before the user data goes to the log
        val tkMsg = data.tkMsg
        // Example: with tkMsg "abc", every "abc" in the JSON becomes "***"; a null or empty token
        // leaves the JSON unchanged.
        MyLog.Logd("jiguang denglu is " + Gson().toJson(data).let { if (tkMsg.isNullOrEmpty()) it else it.replace(tkMsg, "***") })
        // Face recognition flag 1 shows a popup that cannot be dismissed by touching outside. An
        // iscollect of 0 picks popup type 1 and the collect screen; any other value picks type 2
        // and the detect screen. Both launch with request code 2 and pass tkMsg as sessionId.
        if (data.gxShowExercise.getFaceRecognition() == 1) {
            if (data.gxShowExercise.getIscollect() == 0) {
                //采集人脸图片
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(
                        FaceDetectTipPop(activity, 1, OnClickLinear<Any> { aa ->
                            activity.startActivityForResult(Intent(activity, StartToFaceCollectActivity::class.java)
                                    .putExtra("sessionId", data.tkMsg), 2)
                        })
                ).show()
            } else {
                //人脸检测
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(
                        FaceDetectTipPop(activity, 2, OnClickLinear<Any> { aa ->
                            activity.startActivityForResult(Intent(activity, StartToFaceDetectActivity::class.java)
                                    .putExtra("sessionId", data.tkMsg), 2)
                        })
                ).show()
            }
        } else {
            setuserData(data)
            // Without face recognition, SelectCourseActivity opens with the dlid extra.
            activity.startActivity(Intent(activity, SelectCourseActivity::class.java)
                    .putExtra("dlid", data.dlId))
            // Only this branch can finish the caller; the face branches leave it open.
            if (isFinsh) {
                activity.finish()
            }
        }

    }

    /**
     * Reads the cached record back and copies the user manager's dlId, name and logo into
     * BaseApplication. It expects data and userManager to be present, which login(activity) checks
     * just before calling.
     */
    fun getUserData() {
        val mUserInfo = ACacheUtils.getInstance().userInfo
        MyLog.Logd("getUserManager data is" + Gson().toJson(mUserInfo.getData().getUserManager()))
        BaseApplication.getInstance().dlId = (mUserInfo.getData().getUserManager().getDlId())
        BaseApplication.setSelectCourseName(mUserInfo.getData().getUserManager().getName())
        // A null logo is stored as the fixed string "wutupian", the same value getUserInfo uses
        // for children without a logo.
        if (mUserInfo.getData().getUserManager().getLogo() == null) {
            BaseApplication.setLogoUrl("wutupian")
        } else {
            BaseApplication.setLogoUrl(mUserInfo.getData().getUserManager().getLogo())
        }

    }

    /**
     * Fetches the courses for the current dlId without login, sending dlId as a string through the
     * encrypted parameter map.
     */
    private fun initData() {
        val hashMap = HashMap<String, Any>()
        hashMap.put("dlId", BaseApplication.getInstance().dlId.toString())
        RetrofitHelper.getUserService()
                .getGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<List<UserRsBean.DataBean.CoursesBean>> {
                    // Errors are only logged; nothing is cached and no screen opens.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxCourseNoLogin onError is " + Gson().toJson(e))
                    }

                    override fun onSubscribe(d: Disposable) {

                    }


                    override fun onNext(coursesBeans: List<UserRsBean.DataBean.CoursesBean>) {
                        MyLog.Logd("getGxCourseNoLogin onNext " + Gson().toJson(coursesBeans))
                        // An empty list does nothing. A non-empty one is cached through the list
                        // overload of setUserInfo, and then getUserInfo rereads the cache.
                        if (coursesBeans.size != 0) {
                            ACacheUtils.getInstance().setUserInfo(coursesBeans)
                            getUserInfo()
                        }
                    }

                    override fun onComplete() {


                    }
                })
    }

    //根本获取到的信息判断下一步去什么地方
    internal fun getUserInfo() {
        // The record is read from the cache on every call, so it reflects whatever setuserData or
        // initData stored last.
        val userRsBean = ACacheUtils.getInstance().userInfo
        // the session token is masked before the user data goes to the log
        val tkMsg = userRsBean?.data?.tkMsg
        MyLog.Logd("login activity getUserInfo userRsBean is " + Gson().toJson(userRsBean).let { if (tkMsg.isNullOrEmpty()) it else it.replace(tkMsg, "***") })
        MyLog.Logd("userRsBean.getData().getUserManager().getCourseId() is " + userRsBean.getData().getUserManager().getCourseId())
        // A loginState of 0 searches the course tree; any other value skips the search and loads
        // sub-courses straight from the user manager's ids.
        if (userRsBean.getData().getUserManager().getLoginState() == 0) {
            // Nested walk over every course and its children. When the user's courseId is 491 a
            // child matches on majorId, otherwise on courseId. Example: courseId 12 matches a
            // child with id 12, while courseId 491 with majorId 30 matches a child with id 30. If
            // nothing matches, no screen opens.
            for (coursesBean in userRsBean.getData().getCourses()) {
                for (childrenBean in coursesBean.getChildrens()) {
                    if (userRsBean.getData().getUserManager().getCourseId() == 491 && childrenBean.getId() == userRsBean.getData().getUserManager().getMajorId()) {
                        // A child with a college result opens SelectSchoolActivity and returns, so
                        // later children are never examined.
                        if (childrenBean.getGxCollegeResult() != null) {
                            BaseApplication.setSelectCourseName(childrenBean.getName())
                            BaseApplication.setCourseId(childrenBean.getId())
                            // The courseId extra falls back to the child's own id when the child's
                            // courseId is 0. Example: id 30 with courseId 0 sends 30; id 30 with
                            // courseId 7 sends 7.
                            if (childrenBean.getCourseId() == 0) {
                                // activity is the one stored by login(activity, data, finish).
                                // Reaching this before that call makes the !! throw.
                                activity!!.startActivity(Intent(activity, SelectSchoolActivity::class.java)
                                        .putExtra("GxCollegeResultBean", childrenBean.getGxCollegeResult() as Serializable)
                                        .putExtra("id", childrenBean.getId())
                                        .putExtra("courseId", childrenBean.getId()))
                            } else {
                                activity!!.startActivity(Intent(activity, SelectSchoolActivity::class.java)
                                        .putExtra("GxCollegeResultBean", childrenBean.getGxCollegeResult() as Serializable)
                                        .putExtra("id", childrenBean.getId())
                                        .putExtra("courseId", childrenBean.getCourseId()))
                            }
                            if (isFinsh) {
                                activity!!.finish()
                            }
                            return
                        } else {
                            // Without a college result the child becomes the selected course. No
                            // return follows, so the loop goes on to later children after the
                            // request starts.
                            BaseApplication.setSelectCourseName(childrenBean.getName())
                            BaseApplication.setCourseId(childrenBean.getId())
                            BaseApplication.getInstance().dlId = (childrenBean.getDlId())
                            if (childrenBean.getLogo() == null) {
                                BaseApplication.setLogoUrl("wutupian")
                            } else {
                                BaseApplication.setLogoUrl(childrenBean.getLogo())
                            }
                            // The child's id is passed as both subCourseId and majorId, and its
                            // dlId is passed as the request's dlId.
                            getZKCourse(childrenBean.getName(), childrenBean.getId(), childrenBean.getId(), childrenBean.getDlId())
                        }
                    } else if (userRsBean.getData().getUserManager().getCourseId() != 491 && childrenBean.getId() == userRsBean.getData().getUserManager().getCourseId()) {

                        // Same handling as the 491 branch, except that the fallback load calls
                        // getZGZCourse.
                        if (childrenBean.getGxCollegeResult() != null) {
                            BaseApplication.setSelectCourseName(childrenBean.getName())
                            BaseApplication.setCourseId(childrenBean.getId())
                            if (childrenBean.getCourseId() == 0) {
                                activity!!.startActivity(Intent(activity, SelectSchoolActivity::class.java)
                                        .putExtra("GxCollegeResultBean", childrenBean.getGxCollegeResult() as Serializable)
                                        .putExtra("id", childrenBean.getId())
                                        .putExtra("courseId", childrenBean.getId()))
                            } else {
                                activity!!.startActivity(Intent(activity, SelectSchoolActivity::class.java)
                                        .putExtra("GxCollegeResultBean", childrenBean.getGxCollegeResult() as Serializable)
                                        .putExtra("id", childrenBean.getId())
                                        .putExtra("courseId", childrenBean.getCourseId()))
                            }
                            if (isFinsh) {
                                activity!!.finish()
                            }
                            return
                        } else {
                            BaseApplication.setSelectCourseName(childrenBean.getName())
                            BaseApplication.setCourseId(childrenBean.getId())
                            BaseApplication.getInstance().dlId = (childrenBean.getDlId())
                            if (childrenBean.getLogo() == null) {
                                BaseApplication.setLogoUrl("wutupian")
                            } else {
                                BaseApplication.setLogoUrl(childrenBean.getLogo())
                            }
                            // The child's courseId, not its id, is passed both as the selected
                            // sub-course id and as the request id.
                            getZGZCourse(childrenBean.getName(), childrenBean.getCourseId(), childrenBean.getCourseId())
                        }
                    }


                }

            }

        } else {


            // For a nonzero loginState, 491 picks getZKCourse with majorId for both ids plus the
            // user manager's dlId; any other courseId goes to getZGZCourse with courseId for both.
            if (userRsBean.getData().getUserManager().getCourseId() == 491) {
                getZKCourse(userRsBean.getData().getUserManager().getName(),
                        userRsBean.getData().getUserManager().getMajorId(),
                        userRsBean.getData().getUserManager().getMajorId(), userRsBean.getData().getUserManager().getDlId())
            } else {
                getZGZCourse(userRsBean.getData().getUserManager().getName(),
                        userRsBean.getData().getUserManager().getCourseId(),
                        userRsBean.getData().getUserManager().getCourseId())
            }
        }

    }


    /**
     * Loads the sub-courses of majorId under dlId. Every outcome that navigates caches a
     * sub-course list and a one-item default selection, sets a CoursesBean with the given name and
     * id as current, and starts MainActivity from the stored activity.
     */
    private fun getZKCourse(subCourseName: String, subCourseId: Int, majorId: Int, dlId: Int) {
        // The event goes out before the request, so listeners hear of the change even when the
        // request later fails.
        EventBusUtils.sendEvent(EventMessage<String>("SELECT_CORUSE_CHANGE"))
        val hashMap = HashMap<String, Any>()
        hashMap.put("dlId", dlId)
        hashMap.put("majorId", majorId)
        RetrofitHelper.getStudyService()
                .getThreeGxCourseByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())

                .subscribe(object : Observer<List<CourseDetailsDataDean>> {
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onError  " + Gson().toJson(e))
                        // Only a ServiceError with errorCode 0 is handled, the same way as an
                        // empty reply; any other error is only logged, and no screen opens.
                        if (e is ErrorHandle.ServiceError) {
                            if (e.errorCode == 0) {
                                val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                                // Placeholder entry with id -1 and single-space text, so that the
                                // cached list and the default selection each hold one item.
                                subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                                ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                                val currentCollection = ArrayList<SubCourseLocalBean>()
                                currentCollection.add(subCourseLocalBeans[0])
                                ACacheUtils.getInstance().setDefaultSubCourseCollection(currentCollection)
                                val coursesBean = UserRsBean.DataBean.CoursesBean()
                                coursesBean.setName(subCourseName)
                                coursesBean.setId(subCourseId)
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                                MyLog.Logd("onNext moren data is " + Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                                MyLog.Logd("onNext quanbu data is " + Gson().toJson(ACacheUtils.getInstance().subCourseList))
                                activity!!.startActivity(Intent(activity, MainActivity::class.java))
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }


                    override fun onNext(courseDetailsDataDeen: List<CourseDetailsDataDean>) {
                        MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onNext " + Gson().toJson(courseDetailsDataDeen))
                        // Each reply item becomes a SubCourseLocalBean with name, id,
                        // courseProperty and openCourseState, in reply order. Example: a reply of
                        // A then B caches [A, B] with default [A].
                        if (courseDetailsDataDeen.size != 0) {
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            for (threeGxCourseByMajorIdBean in courseDetailsDataDeen) {
                                subCourseLocalBeans.add(SubCourseLocalBean(threeGxCourseByMajorIdBean.name,
                                        threeGxCourseByMajorIdBean.id, threeGxCourseByMajorIdBean.courseProperty, threeGxCourseByMajorIdBean.openCourseState))
                            }
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val currentCollection = ArrayList<SubCourseLocalBean>()
                            // Index 0 exists here because the size check above ruled out an empty
                            // reply.
                            currentCollection.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(currentCollection)
                            val coursesBean = UserRsBean.DataBean.CoursesBean()
                            coursesBean.setName(subCourseName)
                            coursesBean.setId(subCourseId)
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            MyLog.Logd("onNext moren data is " + Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                            MyLog.Logd("onNext quanbu data is " + Gson().toJson(ACacheUtils.getInstance().subCourseList))
                            activity!!.startActivity(Intent(activity, MainActivity::class.java))

                        } else {
                            // An empty reply caches the same single placeholder as the errorCode 0
                            // path, so MainActivity still opens.
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val currentCollection = ArrayList<SubCourseLocalBean>()
                            currentCollection.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(currentCollection)
                            val coursesBean = UserRsBean.DataBean.CoursesBean()
                            coursesBean.setName(subCourseName)
                            coursesBean.setId(subCourseId)
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            MyLog.Logd("onNext moren data is " + Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                            MyLog.Logd("onNext quanbu data is " + Gson().toJson(ACacheUtils.getInstance().subCourseList))
                            activity!!.startActivity(Intent(activity, MainActivity::class.java))
                        }
                    }

                    override fun onComplete() {

                    }
                })
    }


    //资格证考试
    private fun getZGZCourse(subCourseName: String, subCourseId: Int, id: Int) {
        // Same flow as getZKCourse, but the request sends only id and calls
        // getThreeGxCourseNoLogin. The subCourseId and id parameters are separate, though every
        // call in getUserInfo passes the same value to both.
        EventBusUtils.sendEvent(EventMessage<String>("SELECT_CORUSE_CHANGE"))
        val hashMap = HashMap<String, Any>()

        hashMap.put("id", id)
        RetrofitHelper.getStudyService()
                .getThreeGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<List<CourseDetailsDataDean>> {
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getThreeGxCourseNoLogin onError  " + Gson().toJson(e))
                        // As in getZKCourse, only errorCode 0 leads on to MainActivity. Unlike
                        // getZKCourse, this path does not log the cached lists.
                        if (e is ErrorHandle.ServiceError) {
                            if (e.errorCode == 0) {
                                val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                                subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                                ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                                val currentCollection = ArrayList<SubCourseLocalBean>()
                                currentCollection.add(subCourseLocalBeans[0])
                                ACacheUtils.getInstance().setDefaultSubCourseCollection(currentCollection)
                                val coursesBean = UserRsBean.DataBean.CoursesBean()
                                coursesBean.setName(subCourseName)
                                coursesBean.setId(subCourseId)
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                                activity!!.startActivity(Intent(activity, MainActivity::class.java))
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }


                    override fun onNext(courseDetailsDataDeen: List<CourseDetailsDataDean>) {
                        MyLog.Logd("getThreeGxCourseNoLogin onNext " + Gson().toJson(courseDetailsDataDeen))
                        if (courseDetailsDataDeen.size != 0) {
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            for (threeGxCourseByMajorIdBean in courseDetailsDataDeen) {
                                // courseProperty is stored as an empty string here, whereas
                                // getZKCourse copies it from the reply.
                                subCourseLocalBeans.add(SubCourseLocalBean(threeGxCourseByMajorIdBean.name,
                                        threeGxCourseByMajorIdBean.id, "", threeGxCourseByMajorIdBean.openCourseState))
                            }
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val currentCollection = ArrayList<SubCourseLocalBean>()
                            currentCollection.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(currentCollection)
                            val coursesBean = UserRsBean.DataBean.CoursesBean()

                            coursesBean.setName(subCourseName)
                            coursesBean.setId(subCourseId)
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            activity!!.startActivity(Intent(activity, MainActivity::class.java))
                        } else {
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            // Empty reply: one placeholder with id -1, cached as both the list and
                            // the default selection before MainActivity opens.
                            subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val currentCollection = ArrayList<SubCourseLocalBean>()
                            currentCollection.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(currentCollection)
                            val coursesBean = UserRsBean.DataBean.CoursesBean()

                            coursesBean.setName(subCourseName)
                            coursesBean.setId(subCourseId)
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            activity!!.startActivity(Intent(activity, MainActivity::class.java))
                        }
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Clears both SPUtils and ACacheUtils, puts IS_AGREE_PROTECT back as true after the clear, and
     * calls reLogin on the application.
     */
    private fun loginout() {
        SPUtils.getInstance().clear()
        ACacheUtils.getInstance().clear()
        SPUtils.getInstance().put("IS_AGREE_PROTECT", true)
        BaseApplication.getInstance().reLogin()
    }

    /**
     * Opens ChangePasswordActivity for a result with request code 10086 and isFromLogin true.
     * Nothing in this object waits for that result; the flow resumes only when login(activity) is
     * called.
     */
    private fun checkPSD(activity: Activity) {
        activity.startActivityForResult(Intent(activity, ChangePasswordActivity::class.java)
                .putExtra("isFromLogin", true), 10086)
    }

    /**
     * Continues with the data kept by the three-argument login. Unlike that overload, this one
     * does not clear storage or update the stored activity, and it reuses the earlier finish flag.
     */
    fun login(activity: Activity) {
        // Returns without any effect when no three-argument login has stored a user yet.
        userDatas ?: return
        // The face popups match the other overload. The click handler reads userDatas when tapped,
        // so a three-argument login made in between changes the token that is sent.
        if (userDatas!!.gxShowExercise.getFaceRecognition() == 1) {
            if (userDatas!!.gxShowExercise.getIscollect() == 0) {
                //采集人脸图片
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(
                        FaceDetectTipPop(activity, 1, OnClickLinear<Any> { aa -> activity.startActivityForResult(Intent(activity, StartToFaceCollectActivity::class.java).putExtra("sessionId", userDatas!!.tkMsg), 2) })
                ).show()
            } else {
                //人脸检测
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(
                        FaceDetectTipPop(activity, 2, OnClickLinear<Any> { aa -> activity.startActivityForResult(Intent(activity, StartToFaceDetectActivity::class.java).putExtra("sessionId", userDatas!!.tkMsg), 2) })
                ).show()
            }
        } else {
            // Caching happens here because the password path of the three-argument login skipped
            // it.
            setuserData(userDatas!!)
            // With a user manager, its fields go into BaseApplication, and getUserInfo routes
            // using the stored activity rather than this parameter. Without one,
            // SelectCourseActivity opens with no dlid extra.
            if (userDatas!!.userManager != null) {
                getUserData()
                getUserInfo()
            } else {
                activity.startActivity(Intent(activity, SelectCourseActivity::class.java))
            }
            // Only the non-face branch can finish the activity; the popup branches leave it open.
            if (isFinsh) {
                activity.finish()
            }
        }
    }
}
