/*
 * Declares the Retrofit service that maps client calls onto the backend's "/gxplatform" HTTP
 * endpoints: usage tracking, study plans, major and course changes, exam applications, addresses,
 * the book shop and its orders, payment lookups, degree materials and e-signing. Each method only
 * describes a request. Retrofit generates the implementation and turns @QueryMap entries into URL
 * query parameters, @FieldMap entries into a form-encoded body, and MultipartBody.Part values into
 * multipart sections. Two calling styles are mixed. Observable methods need an RxJava call adapter
 * on the Retrofit instance and send nothing until subscribed. Suspend methods run inside a
 * coroutine and return the decoded body directly or throw. Bodies are decoded into BaseResult or
 * BaseResultString wrappers, or for a few calls into plain beans or strings, by whatever converter
 * that instance carries.
 */
package com.lorrinor.eduol.api

import com.lorrinor.eduol.data.model.common.VersionCodeBean
import com.lorrinor.eduol.data.model.course.NewsCourseBean
import com.lorrinor.eduol.data.model.question.PostPaperRsBean
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean
import com.lorrinor.eduol.data.model.question.SigPracticeData
import com.lorrinor.eduol.data.model.user.CaptchaGetIt
import com.lorrinor.eduol.data.model.user.ConfigPaperCheckBean
import com.lorrinor.eduol.data.model.user.OnLinePaymentBean
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.BaseResultString
import com.lorrinor.eduol.feature.filedownload.AliPayDataBean
import com.lorrinor.eduol.feature.filedownload.WeChatPayDataBean
import com.lorrinor.eduol.model.UserInfoDataBean
import com.lorrinor.eduol.ui.bookshop.model.AddressDataBean
import com.lorrinor.eduol.ui.bookshop.model.AllCategoryDataBean
import com.lorrinor.eduol.ui.bookshop.model.AllSubjectDataBean
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.ui.bookshop.model.BookOrderDataBean
import com.lorrinor.eduol.ui.bookshop.model.CityCodeDataBean
import com.lorrinor.eduol.ui.bookshop.model.PostageInfoDataBean
import com.lorrinor.eduol.ui.course.model.ChangeProjectByMajorIdDataBean
import com.lorrinor.eduol.ui.course.model.ChangeSubCourseByCourseIdDataBean
import com.lorrinor.eduol.ui.course.model.CourseInfoDetail
import com.lorrinor.eduol.ui.course.model.OpenSeniorItemsDataBean
import com.lorrinor.eduol.ui.course.model.SubCourseByProjectIdDataBean
import com.lorrinor.eduol.ui.course.model.ZKOrderDataBean
import com.lorrinor.eduol.ui.question.model.GradeDataBean
import com.lorrinor.eduol.ui.question.model.GradeScoreBean
import com.lorrinor.eduol.ui.question.model.QuestionTypeDataBeann
import com.lorrinor.eduol.ui.user.baokao.model.AppEnterExamSubCourseDataBean
import com.lorrinor.eduol.ui.user.baokao.model.AppRegisterExamDataBean
import com.lorrinor.eduol.ui.user.baokao.model.ExamSubjectsDetailDataBean
import com.lorrinor.eduol.ui.user.baokao.model.StudentOrderDataBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.BeforeExamBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ConfirmDataBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ConfirmDataToTotalMoneyBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ListBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.RecordListBean
import com.lorrinor.eduol.ui.user.degree.bean.GxApplyDegreeBean
import com.lorrinor.eduol.ui.user.degree.bean.SubmiteMaterialsInfoBean
import com.lorrinor.eduol.ui.user.degree.bean.SubmittedMaterialsInfoBean
import com.lorrinor.eduol.ui.user.degree.bean.TimeBean
import com.lorrinor.eduol.ui.user.esignsk.AppFaceRecognitionNoLoginBean
import com.lorrinor.eduol.ui.user.esignsk.CertificationBean
import com.lorrinor.eduol.ui.user.esignsk.CreateSealBean
import com.lorrinor.eduol.ui.user.esignsk.ExecuteUrlBean
import com.lorrinor.eduol.ui.user.esignsk.PersonAccount
import com.lorrinor.eduol.ui.user.esignsk.PersonflowId
import com.lorrinor.eduol.ui.user.esignsk.PlatformSignBean
import com.lorrinor.eduol.ui.user.esignsk.SignBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.ChangeCourseDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.ExaminationMesDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.GxMajorByDlIdDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.GxMajorMajorByDlIdDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.MajorMsmByUserDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.RebuildSubCourseDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyCountDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyInfoDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.SubCourseByExaminationIdDataBean
import com.lorrinor.eduol.ui.user.majorplan.MajorPlanBean
import com.lorrinor.eduol.ui.user.message.model.PersonalNoticeDataBean
import com.lorrinor.eduol.ui.user.order.model.BookDetailDataBean
import com.lorrinor.eduol.ui.user.order.model.OrderListDataBean
import com.lorrinor.eduol.ui.user.payrecord.model.PayRecordDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeApplyToPayDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeManagerDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeNoApplyDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticePayNoDataBean
import com.lorrinor.eduol.ui.user.studyplan.model.GxCourseByMajorIdDataBean
import com.lorrinor.eduol.ui.user.studyplan.model.TeacherPlanNoLoginDataBean
import com.lorrinor.eduol.ui.user.studyprogress.model.CourseRecordDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisApplyDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisApplyToPayDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisMaterialDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisScoreDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisScoreListMajorBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.ThesisPayNoDataBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * The interface holds no state; every call builds its own request from its annotations and
 * arguments. For Observable methods Retrofit keeps the argument map and reads it only when a
 * subscription creates the request. Each later resubscription reads it again. A caller that
 * mutates the map between calling the method and subscribing, or between subscriptions, changes
 * what is sent. Suspend methods read their map immediately because the request runs inside the
 * call.
 */
interface Api {
    @POST("/gxplatform/app/markerPoint/switchMenu.do")
    fun switchMenu(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * Same shape as switchMenu: a POST with query-string parameters and an empty body, answered
     * with a BaseResult carrying a String.
     */
    @POST("/gxplatform/app/markerPoint/entryFeature.do")
    fun entryFeature(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<String>>


    /**
     * Unlike entryFeature and switchMenu this is a GET, so the same kind of parameter map goes out
     * in the query string and no body is sent at all.
     */
    @GET("/gxplatform/app/markerPoint/exitFeature.do")
    fun exitFeature(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * Sends the map as query parameters and decodes the data into a single
     * TeacherPlanNoLoginDataBean rather than a list.
     */
    @GET("/gxplatform/app/teacherPlan/getTeacherPlanNoLogin.do")
    fun getTeacherPlanNoLogin(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<TeacherPlanNoLoginDataBean>>

    /**
     * Takes no arguments, so the request has no query parameters of its own; the result is a list
     * of GxCourseByMajorIdDataBean.
     */
    @GET("/gxplatform/app/teacherPlan/getGxCourseByMajorId.do")
    fun getGxCourseByMajorId(): Observable<BaseResult<ArrayList<GxCourseByMajorIdDataBean>>>


    @Multipart
    @POST("/gxplatform/manager/upload/uploadPhoto.do")
    fun uploadPhoto(
        @Part body: MultipartBody.Part
    ): Observable<BaseResult<String>>

    /**
     * Same multipart pattern as uploadPhoto, but the response is decoded into BaseResultString
     * instead of BaseResult. Results from the two upload calls are therefore read through
     * different wrapper types.
     */
    @Multipart
    @POST("/gxplatform/manager/upload/uploadApplyMaterial.do")
    fun uploadApplyMaterial(
        @Part file: MultipartBody.Part
    ): Observable<BaseResultString<String>>

    /**
     * Suspend style: it returns the decoded BaseResult directly inside a coroutine. A non-2xx
     * status or a conversion failure is thrown from the call rather than delivered as an onError
     * signal. The path is under changeMajor, while getGxCourseMajorByDlId targets a file of the
     * same name under changeCourse.
     */
    @GET("/gxplatform/app/changeMajor/getGxMajorByDlId.do")
    suspend fun getGxMajorMajorByDlId(): BaseResult<ArrayList<GxMajorMajorByDlIdDataBean>>

    @FormUrlEncoded
    @POST("/gxplatform/app/changeMajor/changeMajor.do")
    suspend fun changeMajor(@FieldMap params: MutableMap<String, String>): BaseResult<Int>

    /**
     * Observable GET under the front/changeProject controller returning one
     * OpenSeniorItemsDataBean. The same controller serves the course-enrolment lookups such as
     * getSubCourseByProjectId and getCourseDetail.
     */
    @GET("/gxplatform/front/changeProject/OpenSeniorItems.do")
    fun OpenSeniorItems(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<OpenSeniorItemsDataBean>>

    /**
     * The changeCourse counterpart of getGxMajorMajorByDlId. Unlike that call it takes a query map
     * and returns a single GxMajorByDlIdDataBean instead of a list.
     */
    @GET("/gxplatform/app/changeCourse/getGxMajorByDlId.do")
    suspend fun getGxCourseMajorByDlId(@QueryMap params: MutableMap<String, String>): BaseResult<GxMajorByDlIdDataBean>

    /**
     * Form-encoded POST under the same changeCourse controller as getGxCourseMajorByDlId; the
     * BaseResult carries an Int.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/changeCourse/updateStuCourse.do")
    suspend fun updateStuCourse(@FieldMap params: MutableMap<String, String>): BaseResult<Int>

    /**
     * Suspend GET whose query map selects the entries; returns a list of
     * SubCourseByExaminationIdDataBean.
     */
    @GET("/gxplatform/app/applyExamination/getSubCourseByExaminationId.do")
    suspend fun getSubCourseByExaminationId(@QueryMap params: MutableMap<String, String>): BaseResult<ArrayList<SubCourseByExaminationIdDataBean>>

    /**
     * No parameters; returns a single ExaminationMesDataBean. It shares the applyExamination
     * controller with getSubCourseByExaminationId and backApply.
     */
    @GET("/gxplatform/app/applyExamination/getExaminationMes.do")
    suspend fun getExaminationMes(): BaseResult<ExaminationMesDataBean>

    /**
     * Form-encoded POST under applyExamination. Its values go in the request body, not the URL,
     * and the BaseResult carries an Int.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/applyExamination/backApply.do")
    suspend fun backApply(@FieldMap params: MutableMap<String, String>): BaseResult<Int>

    /**
     * No-argument suspend GET returning one StudentApplyCountDataBean.
     */
    @GET("/gxplatform/app/studentApply/getStudentApplyCount.do")
    suspend fun getStudentApplyCount(): BaseResult<StudentApplyCountDataBean>

    /**
     * Query map decides which records are requested; returns a list of StudentApplyDataBean from
     * the same studentApply controller as the count and info calls.
     */
    @GET("/gxplatform/app/studentApply/getStudentApplyData.do")
    suspend fun getStudentApplyData(@QueryMap params: MutableMap<String, String>): BaseResult<ArrayList<StudentApplyDataBean>>

    /**
     * Returns a single StudentApplyInfoDataBean for the query values supplied.
     */
    @GET("/gxplatform/app/studentApply/getStudentApplyInfo.do")
    suspend fun getStudentApplyInfo(@QueryMap params: MutableMap<String, String>): BaseResult<StudentApplyInfoDataBean>

    /**
     * Served by the changeMajor controller; returns one MajorMsmByUserDataBean.
     */
    @GET("/gxplatform/app/changeMajor/getMajorMsmByUser.do")
    suspend fun getMajorMsmByUser(@QueryMap params: MutableMap<String, String>): BaseResult<MajorMsmByUserDataBean>

    /**
     * Despite its name this path is also under changeMajor, not changeCourse; it returns one
     * ChangeCourseDataBean.
     */
    @GET("/gxplatform/app/changeMajor/getChangeCourse.do")
    suspend fun getChangeCourse(@QueryMap params: MutableMap<String, String>): BaseResult<ChangeCourseDataBean>

    /**
     * No-argument GET returning a RebuildSubCourseDataBean. saveRebuildSubCourse posts to the same
     * rebuildCourse controller.
     */
    @GET("/gxplatform/app/rebuildCourse/getRebuildSubCourse.do")
    suspend fun getRebuildSubCourse(): BaseResult<RebuildSubCourseDataBean>

    /**
     * Form-encoded POST whose BaseResult carries an Int, like the other save and update calls that
     * return counts.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/rebuildCourse/saveRebuildSubCourse.do")
    suspend fun saveRebuildSubCourse(@FieldMap params: MutableMap<String, String>): BaseResult<Int>

    /**
     * The address calls from insertAddress to updateIsDefault all send form-encoded POST bodies
     * and return BaseResult<String>. The exceptions are addressInfo and getAddressList, which
     * return lists.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/address/insertAddress.do")
    suspend fun insertAddress(@FieldMap params: MutableMap<String, String>): BaseResult<String>

    /**
     * Despite the name it decodes to a list of CityCodeDataBean, and its lookup values travel in a
     * form body instead of a query string.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/address/addressInfo.do")
    suspend fun addressInfo(@FieldMap params: MutableMap<String, String>): BaseResult<ArrayList<CityCodeDataBean>>

    /**
     * Lists AddressDataBean through a form POST rather than a GET, so any filter values are placed
     * in the body.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/address/getAddressList.do")
    suspend fun getAddressList(@FieldMap params: MutableMap<String, String>): BaseResult<ArrayList<AddressDataBean>>


    /**
     * Form-encoded POST returning a String payload, alongside insertAddress and deleteAddress.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/address/updateAddress.do")
    suspend fun updateAddress(@FieldMap params: MutableMap<String, String>): BaseResult<String>

    /**
     * Password change lives under front/user rather than app. Its values go in the form body, so
     * they do not appear in the URL query string.
     */
    @FormUrlEncoded
    @POST("/gxplatform/front/user/editPassword.do")
    suspend fun editPwd(@FieldMap params: MutableMap<String, String>): BaseResult<String>

    /**
     * GET whose query values select the order; returns one PostageInfoDataBean.
     */
    @GET("/gxplatform/app/bookOrder/getLogistics.do")
    suspend fun getLogistics(@QueryMap params: MutableMap<String, String>): BaseResult<PostageInfoDataBean>

    /**
     * Observable-based, unlike the neighbouring suspend bookOrder calls. It returns a cold stream
     * that sends the form POST only when subscribed and sends it again for each subscriber.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookOrder/getMyOrderList.do")
    fun getMyOrderList(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<OrderListDataBean>>>

    /**
     * Form-encoded POST returning a String payload.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/address/deleteAddress.do")
    suspend fun deleteAddress(@FieldMap params: MutableMap<String, String>): BaseResult<String>


    /**
     * Form-encoded POST returning a String payload; the same address controller as updateAddress.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/address/updateIsDefault.do")
    suspend fun updateIsDefault(@FieldMap params: MutableMap<String, String>): BaseResult<String>

    /**
     * GET whose query map selects the subjects; returns a list of AllSubjectDataBean.
     */
    @GET("/gxplatform/app/bookShop/getAllSubject.do")
    suspend fun getAllSubject(@QueryMap params: MutableMap<String, String>): BaseResult<ArrayList<AllSubjectDataBean>>

    /**
     * No-argument GET returning a list of AllCategoryDataBean.
     */
    @GET("/gxplatform/app/bookShop/getAllCategory.do")
    suspend fun getAllCategory(): BaseResult<ArrayList<AllCategoryDataBean>>

    /**
     * Form POST returning a list of BookListDataBean. getProductById decodes the same bean type as
     * a single object.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookShop/getShopProductList.do")
    suspend fun getShopProductList(@FieldMap params: MutableMap<String, String>): BaseResult<ArrayList<BookListDataBean>>

    /**
     * Form POST returning one BookListDataBean, the type used for the items of getShopProductList.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookShop/getProductById.do")
    suspend fun getProductById(@FieldMap params: MutableMap<String, String>): BaseResult<BookListDataBean>

    /**
     * The data is typed Any, so its runtime type is whatever the converter produces, and callers
     * must inspect or cast it.
     */
    @GET("/gxplatform/tk/examination/getPayReminder.do")
    fun getPayReminder(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<Any>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path.
     * getMajorPlanOrderMesNoLoginAndroid uses a leading slash, so it resolves from the host root.
     * Both reach the same endpoint only when the base URL's path is just "/".
     */
    @POST("gxplatform/front/tuition/getMajorPlanOrderMesNoLogin.do")
    fun getMajorPlanOrderMesNoLogintuition(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<OnLinePaymentBean>>

    /**
     * Same endpoint file as the previous method, written with a leading slash: a POST with query
     * parameters and an empty body, decoded into OnLinePaymentBean.
     */
    @POST("/gxplatform/front/tuition/getMajorPlanOrderMesNoLogin.do")
    fun getMajorPlanOrderMesNoLoginAndroid(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<OnLinePaymentBean>>

    /**
     * A file of the same name under front/tk rather than front/tuition, sent as a GET. All three
     * variants decode into OnLinePaymentBean.
     */
    @GET("/gxplatform/front/tk/getMajorPlanOrderMesNoLogin.do")
    fun getMajorPlanOrderMesNoLogin(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<OnLinePaymentBean>>

    /**
     * Form-encoded POST returning a BookOrderDataBean.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookOrder/saveBookOrder.do")
    suspend fun saveBookOrder(@FieldMap params: MutableMap<String, String>): BaseResult<BookOrderDataBean>

    @FormUrlEncoded
    @POST("/gxplatform/app/bookOrder/cancelOrder.do")
    suspend fun cancelOrder(@FieldMap params: MutableMap<@JvmSuppressWildcards String, @JvmSuppressWildcards String>): BaseResult<String>

    /**
     * GET carrying its values in the query string; returns a String payload.
     */
    @GET("/gxplatform/app/bookOrder/confirmReceipt.do")
    suspend fun confirmReceipt(@QueryMap params: MutableMap<String, String>): BaseResult<String>

    /**
     * Form-encoded POST returning a String payload.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookOrder/updateBookOrderAddress.do")
    suspend fun updateBookOrderAddress(@FieldMap params: MutableMap<String, String>): BaseResult<String>


    /**
     * Annotated the same way as cancelOrder; a form POST whose result is one BookDetailDataBean.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookOrder/getBookOrderInfo.do")
    suspend fun getBookOrderInfo(@FieldMap params: MutableMap<@JvmSuppressWildcards String, @JvmSuppressWildcards String>): BaseResult<BookDetailDataBean>

    /**
     * Form-encoded POST returning a String payload, annotated like cancelOrder.
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/bookShop/clickUp.do")
    suspend fun clickUp(@FieldMap params: MutableMap<@JvmSuppressWildcards String, @JvmSuppressWildcards String>): BaseResult<String>

    @FormUrlEncoded
    @POST("/gxplatform/app/bookShop/addComment.do")
    suspend fun addComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResult<Any>

    /**
     * Observable GET under front/gx whose BaseResult carries a String.
     */
    @GET("/gxplatform/front/gx/getGxAnnouncement.do")
    fun getGxAnnouncement(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * Same pattern as getGxAnnouncement: query-string GET, String payload.
     */
    @GET("/gxplatform/front/gx/getNoticeContent.do")
    fun getNoticeContent(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * POST with query-string parameters and an empty body; decodes into a UserInfoDataBean.
     */
    @POST("/gxplatform/manager/index/getUserLastMessage.do")
    fun getUserLastMessage(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<UserInfoDataBean>>

    /**
     * The method name differs from the path's UpdateStudentStatus. It is a POST with query
     * parameters and an empty body, answered with a String payload.
     */
    @POST("/gxplatform/front/user/UpdateStudentStatus.do")
    fun UpdateSignAndPayStatus(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<String>>


    /**
     * No arguments. It decodes into BaseResultString holding a TimeBean, unlike the other
     * gxDegreeApply calls, which use BaseResult.
     */
    @GET("/gxplatform/gxDegreeApply/getTimeListNoLogin.do")
    fun getTimeListNoLogin(): Observable<BaseResultString<TimeBean>>

    //检查审核开关
    @GET("/gxplatform/gxDegreeApply/config.do")
    fun config(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<ConfigPaperCheckBean>>


    /**
     * Observable GET under esign/gx returning a CertificationBean inside BaseResult.
     */
    @GET("/gxplatform/esign/gx/certificationNoLogin.do")
    fun certificationNoLogin(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<CertificationBean>>

    /**
     * The method name drops the "app" prefix of the path; a GET returning an
     * AppFaceRecognitionNoLoginBean.
     */
    @GET("/gxplatform/esign/gx/appFaceRecognitionNoLogin.do")
    fun faceRecognitionNoLogin(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<AppFaceRecognitionNoLoginBean>>

    /**
     * GET under gxDegreeApply returning a single GxApplyDegreeBean.
     */
    @GET("/gxplatform/gxDegreeApply/getDegree.do")
    fun getDegree(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<GxApplyDegreeBean>>

    /**
     * Returns one SubmittedMaterialsInfoBean. getSubmittedMaterialsInfoLog returns a list of
     * SubmiteMaterialsInfoBean for the same controller.
     */
    @GET("/gxplatform/gxDegreeApply/getSubmittedMaterialsInfo.do")
    fun getSubmittedMaterialsInfo(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<SubmittedMaterialsInfoBean>>

    /**
     * The list is typed MutableList, so callers receive a collection they can modify in place.
     */
    @GET("/gxplatform/gxDegreeApply/getSubmittedMaterialsInfoLog.do")
    fun getSubmittedMaterialsInfoLog(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<MutableList<SubmiteMaterialsInfoBean>>>


    /**
     * The only write call to gxDegreeApply in this group. Its values are form-encoded into the
     * body, and the result is a String.
     */
    @FormUrlEncoded
    @POST("/gxplatform/gxDegreeApply/addSubmittedMaterialsInfo.do")
    fun addSubmittedMaterialsInfo(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * POST with query-string parameters and an empty body; the BaseResult carries an Int.
     */
    @POST("/gxplatform/front/user/getStudentStatus.do")
    fun getStudentStatus(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<Int>>

    /**
     * Form-encoded POST whose data is typed Any, so callers must inspect the runtime type
     * themselves.
     */
    @FormUrlEncoded
    @POST("/gxplatform/tk/examination/closeOrderNoLogin.do")
    fun closeOrderNoLogin(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<Any>>

    /**
     * GET under front/tuition with query parameters; returns a String payload.
     */
    @GET("/gxplatform/front/tuition/checkPayStatus.do")
    fun checkPayStatus(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<String>>


    /**
     * 获取学员状态
     *
     * @return Observable
     */
    @POST("/gxplatform/front/user/getIdentityList.do")
    fun getIdentityListAndStatus(): Observable<BaseResult<MutableList<SignBean>>>

    /**
     * 平台签合同App
     */
    @GET("/gxplatform/esign/gx/platformSign.do")
    fun platformSign(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<PlatformSignBean>>

    /**
     *计算合同签章位置
     */
    @GET("/gxplatform/esign/gx/getExecuteUrl.do")
    fun getExecuteUrl(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ExecuteUrlBean>>

    /**
     * 开启平台流程
     */
    @GET("/gxplatform/esign/gx/openFlow.do")
    fun openFlow(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<Any>>


    /**
     * 查询合同签栏
     */
    @GET("/gxplatform/esign/gx/signAppContract.do")
    fun signContract(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<PersonflowId>>

    /**
     * 创建个人账户
     */
    @GET("/gxplatform/esign/gx/createPersonAccount.do")
    fun createPersonAccount(
        @QueryMap
        params: MutableMap<String, String>
    ): Observable<BaseResult<PersonAccount>>

    /**
     * 配置印章图片
     */
    @GET("/gxplatform/esign/gx/createSeal.do")
    fun createSeal(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<CreateSealBean>>

    /**
     * 我的订单记录
     */
    @GET("/gxplatform/front/tk/getMyOrder.do")
    fun getMyOrder(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<PayRecordDataBean>>>

    /**
     * 批量报考页面之前判断是否为第二次报名
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/tk/examination/getConfirmByOrderId.do")
    fun getConfirmByOrderId(@QueryMap params:MutableMap<String,String>):Observable<BaseResult<ArrayList<ListBean>>>

    /**
     * 获取验证码
     *
     * @param params :上传参数 主要参数为 id
     * @return Observable
     */
    @POST("/gxplatform/captcha/getNoLogin.do")
    fun getNoLogin(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<CaptchaGetIt>>


    /**
     * 滑动验证
     *
     * @param params :上传参数 主要参数为 id value 传登录账号
     * @return Observable
     */
    @POST("/gxplatform/captcha/checkNoLogin.do")
    fun verifyNoLogin(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<Any>>


    /***
     * 获取新闻
     * @return Observable
     */
    @GET("/gxplatform/app/projectSeparate/getGxNewsNoLogin.do")
    fun getNewsConsult(@QueryMap params: HashMap<String, String>): Observable<NewsCourseBean>

    /**
     * 课程报读
     * 根据专业id获取科目
     *
     * @param params :专业id
     * @return Observable
     */
    @GET("/gxplatform/front/changeProject/getSubCourseByProjectId.do")
    fun getSubCourseByProjectId(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<SubCourseByProjectIdDataBean>>>

    /**
     * 课程报读
     * 根据学习中心Id获取专业列表
     *
     * @return Observable
     */
    @GET("/gxplatform/front/changeProject/getChangeProjectByMajorId.do")
    fun getChangeProjectByMajorId(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<ChangeProjectByMajorIdDataBean>>>


    /**
     * 课程报读
     * 获取课程报读列表
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/front/changeProject/getChangeSubCourseByCourseId.do")
    fun getChangeSubCourseByCourseId(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<ChangeSubCourseByCourseIdDataBean>>>

    /**
     * 课程详情
     *
     * @param params :课程id
     * @return Observable
     */
    @GET("/gxplatform/front/changeProject/getCourseDetail.do")
    fun getCourseDetail(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<CourseInfoDetail>>

    /**
     * 套餐下单
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/front/changeProject/zkOpenItems.do")
    fun zkOpenItems(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ZKOrderDataBean>>


    //-------------------------题库------------------------------

    /**
     * 获取题库分类
     */
    @GET("/gxplatform/tk/examination/getExaminationType.do")
    fun getExaminationType(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<QuestionTypeDataBeann>>>


    /**
     * 在线考试通过课程id查询课程下分类
     *
     * @param params :courseId
     * @return Observable
     */
    @GET("/gxplatform/tk/knowledge/getChapterBySubcourse.do")
    fun getChapterBySubcourse(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<SigPracticeData>>>


    /**
     * 获取题目数据
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/tk/knowledge/getKnowledgeQuestions.do")
    fun getKnowledgeQuestions(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<QuestionAboutRsBean.DataBean.QuestionListBean>>>


    /**
     * 题库提交答案
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("/gxplatform/tk/knowledge/submitAnswer.do")
    fun submitAnswer(@FieldMap params: MutableMap<String, String>): Observable<PostPaperRsBean>


    /**
     * 获取课程成绩设置权重
     *
     * @param params :id是你选择科目的ID
     * @return Observable
     */
    @GET("/gxplatform/tk/resultWeight/getResultWeightBySubCourseId.do")
    fun getResultWeightBySubCourseId(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<GradeDataBean>>


    /**
     * 获取在线成绩
     *
     * @param params :学员id：studentId
     * @return Observable
     */
    @GET("/gxplatform/tk/resultWeight/getScoreOnlineByStudentId.do")
    fun getScoreOnlineByStudentId(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<GradeScoreBean>>

    //-------------------------题库结束----------------------------

    //-------------------------听课记录----------------------------


    /**
     * 获取课程听课记录列表
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/app/leanRate/getLeanRateByCourseId.do")
    fun getLeanRateByCourseId(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<CourseRecordDataBean>>

    /**
     * 获取听课视频记录列表
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/app/leanRate/getLeanRateByVideo.do")
    fun getLeanRateByVideo(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<CourseRecordDataBean>>
    //-------------------------听课记录----------------------------

    //-------------------------线下---------------------------------
    /**
     * 获取未报名的批次，班级
     */
    @GET("/gxplatform/manager/offlineExam/getAppEnterExamBatchList.do")
    suspend fun getAppEnterExamBatchList(): BaseResult<ArrayList<AppRegisterExamDataBean>>


    /**
     * 获取报考课程
     *
     * @param params
     */
    @GET("/gxplatform/manager/offlineExam/getAppEnterExamSubCourseList.do")
    suspend fun getAppEnterExamSubCourseList(@QueryMap params: MutableMap<String, String>): BaseResult<ArrayList<AppEnterExamSubCourseDataBean>>


    /**
     * 获取已报名的班级信息
     */
    @GET("/gxplatform/manager/offlineExam/getAppRegisterExam.do")
    suspend fun getAppRegisterExam(): BaseResult<ArrayList<AppRegisterExamDataBean>>


    /**
     * 获取报考科目详情
     */
    @FormUrlEncoded
    @POST("/gxplatform/manager/offlineExam/getExamSubjectsDetail.do")
    suspend fun getExamSubjectsDetail(@FieldMap params: MutableMap<String, String>): BaseResult<ArrayList<ExamSubjectsDetailDataBean>>


    /**保存 报考信息（线下考试）
     */
    @FormUrlEncoded
    @POST("/gxplatform/front/payExam/saveStudentSignupExam.do")
    suspend fun saveStudentSignupExam(@FieldMap params: MutableMap<String, String>): BaseResult<StudentOrderDataBean>


    //-------------------------线下---------------------------------

    //-------------------------有计划---------------------------------
    /**
     * 获取专业学习计划
     */
    @GET("/gxplatform/app/teacherPlan/getGxTeachPlansList.do")
    fun getGxTeachPlansList(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<MajorPlanBean>>>

    //-------------------------有计划---------------------------------
    //-------------------------预约考试---------------------------------

    /**
     * 获取已经通过审核的考试类型
     */
    @GET("/gxplatform/tk/examination/getConfirmData.do")
    fun getConfirmData(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<MutableList<BeforeExamBean>>>

    /**
     * 审核列表
     */
    @GET("/gxplatform/tk/examination/getApplicationRecord.do")
    fun getApplicationRecord(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<MutableList<RecordListBean>>>


    /**
     * 获取需要预约考试的科目以及费用
     *
     * @param params :
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/tk/examination/getConfirmDataToTotalMoney.do")
    fun getConfirmDataToTotalMoney(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<ConfirmDataToTotalMoneyBean>>


    /**
     * 提交并确认报名信息
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/tk/examination/updateConfirmData2.do")
    fun updateConfirmData2(@FieldMap params: MutableMap<String, String>): Observable<String>

    /**
     * 再次确认报名信息
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/tk/examination/updateConfirmDataAnd2.do")
    fun updateConfirmDataAnd2(@FieldMap params: MutableMap<String, String>): Observable<ConfirmDataBean>


    /**
     * 使用微信支付
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/pay/toAppPayByWXNew.do")
    fun toAppPayByWXNew(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<WeChatPayDataBean>>


    /**
     * 使用支付宝
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST(" /gxplatform/app/pay/toPayByAliNew.do")
    fun toPayWebAliNew(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<AliPayDataBean>>


    //-------------------------预约考试---------------------------------


    //-------------------------专升本---------------------------------

    /**
     * 获取个人通知
     */
    @GET("/gxplatform/manager/gxnotice/getPersonalNotice.do")
    suspend fun getPersonalNotice(): BaseResult<ArrayList<PersonalNoticeDataBean>>

    /**
     * 获取学历证书学习中心
     */
    @GET("/gxplatform/manager/thesisApply/getGxThesisScoreListMajorIds.do")
    fun getGxThesisScoreListMajorIds(): Observable<BaseResult<GxThesisScoreListMajorBean>>


    /**
     * 获取论文申请列表
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/thesisApply/getGxThesisApply.do")
    fun getGxThesisApply(): Observable<BaseResult<ArrayList<GxThesisApplyDataBean>>>


    /**
     * 获取去支付的论文
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/thesisApply/getGxThesisApplyToPay.do")
    fun getGxThesisApplyToPay(): Observable<BaseResult<GxThesisApplyToPayDataBean>>


    /**
     * 获取学历证书学习中心-论文成绩列表
     *
     * @param params
     * @return Observable
     */
    @GET("/gxplatform/manager/thesisApply/getGxThesisScore.do")
    fun getGxThesisScore(@QueryMap params: MutableMap<String, String>): Observable<BaseResult<GxThesisScoreDataBean>>


    /**
     * 获取用户论文资料材料状态
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/thesisApply/getGxThesisMaterial.do")
    fun getGxThesisMaterial(): Observable<BaseResult<GxThesisMaterialDataBean>>


    /**
     * 论文申请报名
     *
     * @param params
     * @return Observable
     */

    @FormUrlEncoded
    @POST("/gxplatform/manager/thesisApply/addGxThesisManager.do")
    fun addGxThesisManager(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<String>>


    /**
     * 检查论文是否需要报名费用
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/payManager/saveThesisPayNo.do")
    fun saveThesisPayNo(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<ThesisPayNoDataBean>>

    /**
     * 获取实践申请列表
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/practiceApply/getGxPracticeApply.do")
    fun getGxPracticeApply(): Observable<BaseResult<ArrayList<PracticeNoApplyDataBean>>>

    /**
     * 获取去支付的实践
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/practiceApply/getGxPracticeApplyToPay.do")
    fun getGxPracticeApplyToPay(): Observable<BaseResult<ArrayList<PracticeApplyToPayDataBean>>>

    /**
     * 获取实践材料
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/practiceApply/getGxPracticeMaterial.do")
    fun getGxPracticeMaterial(): Observable<BaseResult<ArrayList<PracticeGradeDataBean>>>

    /**
     * 获取实践成绩
     *
     * @return Observable
     */
    @GET("/gxplatform/manager/practiceApply/getGxPracticeScore.do")
    fun getGxPracticeScore(): Observable<BaseResult<ArrayList<PracticeGradeDataBean>>>

    /**
     * 实践申请报名
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/manager/practiceApply/addGxPracticeManager.do")
    fun addGxPracticeManager(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * 提交实践申请材料
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/manager/practiceApply/addPracticeApplyMaterial.do")
    fun addPracticeApplyMaterial(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<String>>

    /**
     * 保存实践缴费信息
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/payManager/savePracticeManager.do")
    fun savePracticeManager(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<ArrayList<PracticeManagerDataBean>>>

    /**
     * 保存实践缴费单号
     *
     * @param params
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/payManager/savePracticePayNo.do")
    fun savePracticePayNo(@FieldMap params: MutableMap<String, String>): Observable<BaseResult<PracticePayNoDataBean>>
    //-------------------------专升本---------------------------------

    /**
     * 获取版本信息
     *
     * @return Observable
     */
    @GET("/gxplatform/front/gx/getGxVersion.do")
    fun getGxVersion(): Observable<BaseResult<VersionCodeBean>>

}
