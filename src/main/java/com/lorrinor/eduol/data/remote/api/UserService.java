/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. Each method returns an RxJava Observable that sends its request only when
 * subscribed, so callers choose threads with subscribeOn and observeOn. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries. Parameters travel three ways: @QueryMap and @Query put them in the URL query string
 * even on POST, @FieldMap with @FormUrlEncoded puts them in a form body, and @Multipart sends file
 * parts. Replies come either wrapped in BaseResult or as a dedicated response bean.
 */
package com.lorrinor.eduol.data.remote.api;

import com.lorrinor.eduol.data.model.common.CommonNoDataRsBean;
import com.lorrinor.eduol.data.model.common.CourseListDataBean;
import com.lorrinor.eduol.data.model.question.ZGZQuestionItemDataBean;
import com.lorrinor.eduol.data.model.user.AccuracyDataBean;
import com.lorrinor.eduol.data.model.user.AppTokenNoLoginDataBean;
import com.lorrinor.eduol.data.model.user.ExanScoreBean;
import com.lorrinor.eduol.data.model.user.GradeResultRsBean;
import com.lorrinor.eduol.data.model.user.GxCollegeNoLoginDataBean;
import com.lorrinor.eduol.data.model.user.LiveScheduleRsBean;
import com.lorrinor.eduol.data.model.user.MessageAboutRsBean;
import com.lorrinor.eduol.data.model.user.MyCourseDataBean;
import com.lorrinor.eduol.data.model.user.RecordedScheduleRsBean;
import com.lorrinor.eduol.data.model.user.StuScoreOnlineDataBean;
import com.lorrinor.eduol.data.model.user.StudyScheduleRsBean;
import com.lorrinor.eduol.data.model.user.TokenRsBean;
import com.lorrinor.eduol.data.model.user.UserInfoRsBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.BaseResult;
import com.lorrinor.eduol.feature.filedownload.AliPayDataBean;
import com.lorrinor.eduol.feature.filedownload.CourseDetailDataBean;
import com.lorrinor.eduol.feature.filedownload.WeChatPayDataBean;
import com.lorrinor.eduol.model.KeFuData;
import com.lorrinor.eduol.ui.course.model.PayOrderStatusDataBean;
import com.lorrinor.eduol.ui.user.baokao.model.HtmlToPdf;
import com.lorrinor.eduol.ui.user.grade.GxScoreBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {

    /**
     * Parameters ride in the query string of a POST with no body, and the payload is typed Object,
     * so no specific data shape is expected back.
     */
    @POST("/gxplatform/front/user/resetPassword.do")
    Observable<BaseResult<Object>> resetPassword(@QueryMap Map<String, String> params);

    @POST("/gxplatform/front/user/sendCode.do")
    Observable<BaseResult<Object>> sendCode(@QueryMap Map<String, String> params);

    @POST("/user/weChatRegistLogin.do")
    Observable<UserRsBean> loginByWx(@Query("code") String code, @Query("registrationId") String registrationId);

    /**
     * These login calls return the whole UserRsBean, while appCheckCodeLogin and
     * flashRegistLoginNoLogin return only its DataBean inside BaseResult, so callers unwrap a
     * different envelope depending on the login path.
     */
    @POST("/gxplatform/app/user/applogin.do")
    Observable<UserRsBean> loginByPwd(@QueryMap Map<String, String> map);

    @POST("/user/flashRegistLogin.do")
    Observable<UserRsBean> flashLogin(@QueryMap Map<String, String> map);

    @POST("/gxplatform/app/user/apploginout.do")
    Observable<CommonNoDataRsBean> apploginout(@QueryMap Map<String, String> map);

    @POST("/gxplatform/app/user/appCheckCodeNoLogin.do")
    Observable<BaseResult<UserRsBean.DataBean>> appCheckCodeLogin(@QueryMap Map<String, String> map);

    @POST("/gxplatform/app/user/flashRegistLoginNoLogin.do")
    Observable<BaseResult<UserRsBean.DataBean>> flashRegistLoginNoLogin(@QueryMap Map<String, String> map);

    /**
     * 注销用户
     */
    @POST("/gxplatform/app/user/cancellationRegistUser.do")
    Observable<BaseResult<String>> cancellationRegistUser();

    @POST("/gxplatform/app/user/sendAppCheckCodeNoLogin.do")
    Observable<BaseResult<String>> sendAppCheckCodeNoLogin(@QueryMap Map<String, String> map);

    /**
     * 第三方支付宝支付
     *
     * @param requestMap 参数
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/pay/toPayByAli.do")
    Observable<BaseResult<AliPayDataBean>> toPayByAli(@FieldMap Map<String, String> requestMap);

    /**
     * 第三方微信支付
     */
    @FormUrlEncoded
    @POST("/gxplatform/app/pay/toPayByWX.do")
    Observable<BaseResult<WeChatPayDataBean>> toPayByWX(@FieldMap Map<String, String> map);

    @GET("/gxplatform/manager/gxstudent/getAppStudentInfo.do")
    Observable<UserInfoRsBean> getUserInfo(@QueryMap Map<String, String> requestMap);

    /**
     * Takes Map<String, Object>: Retrofit turns each value into text through the converter's
     * string conversion, toString by default, so callers may put numbers in without converting
     * them first.
     */
    @GET("/gxplatform/front/tk/getAppMyItemList.do")
    Observable<MyCourseDataBean> getAppMyItemList(@QueryMap Map<String, Object> requestMap);

    /**
     * Sends no parameters of its own and returns the same MyCourseDataBean shape as
     * getAppMyItemList.
     */
    @GET("/gxplatform/front/tk/getMyItemList.do")
    Observable<MyCourseDataBean> getCourseLists();

    @GET("/gxplatform/app/leanRate/getLeanRateByBegin.do")
    Observable<StudyScheduleRsBean> getScheduleList(@QueryMap Map<String, String> requestMap);

    @POST("/gxplatform/app/course/getAppCourseList.do")
    Observable<CourseListDataBean> getCourseList();

    /**
     * Both token calls take no arguments but return different types: TokenRsBean here,
     * BaseResult<AppTokenNoLoginDataBean> from getAppTokenNoLogin.
     */
    @POST("/sms/getTokenNoLogin.do")
    Observable<TokenRsBean> getToken();

    /**
     * 成绩查询
     */
    @GET("/gxplatform/manager/gxscore/getStuScore.do")
    Observable<GradeResultRsBean> getGradeResult(@QueryMap Map<String, Object> requestMap);

    /**
     * Parameters go in the query string of a POST, and the reply is parsed straight into HtmlToPdf
     * rather than inside BaseResult.
     */
    @POST("/gxplatform/manager/offlineExam/htmlToPdfAppNoLogin.do")
    Observable<HtmlToPdf> htmlToPdfAppNoLogin(@QueryMap Map<String, String> requestMap);

    /**
     * 发送消息
     */
    @POST("/gxplatform/manager/gxnotice/addNotice.do")
    Observable<CommonNoDataRsBean> sendMessage(@QueryMap(encoded = true) Map<String, String> requestMap);
    /**
     * 系统消息查询
     */
    @POST("/gxplatform/manager/gxnotice/selectNotice.do")
    Observable<MessageAboutRsBean> queryMessage(@QueryMap(encoded = true) Map<String, String> requestMap);


    /**
     * 消息是否已读
     */
    @POST("/gxplatform/manager/gxnotice/setIsRead.do")
    Observable<CommonNoDataRsBean> setRead(@QueryMap Map<String, String> requestMap);

    /**
     * 消息删除
     */
    @POST("/gxplatform/manager/gxnotice/deleteNoticeReceive.do")
    Observable<CommonNoDataRsBean> deleteMessage(@QueryMap Map<String, String> requestMap);

    /**
     * 修改密码接口
     */
    @POST("/gxplatform/front/user/editPassword.do")
    Observable<CommonNoDataRsBean> editPwd(@QueryMap Map<String, String> requestMap);

    /**
     * 课程的直播列表查询
     */
    @POST("/gxplatform/front/learning/getAllLivesBySubCourseId.do")
    Observable<LiveScheduleRsBean> getLiveScheduleList(@QueryMap Map<String, String> map);

    /**
     * 课程的录播列表查询
     */
    @POST("/gxplatform/front/learning/getAllChapterVideosBySubCourseId.do")
    Observable<RecordedScheduleRsBean> getRecordedScheduleList(@QueryMap Map<String, String> map);

    @POST("/gxplatform/app/pay/returnByAliNoLogin.do")
    Observable<BaseResult<String>> returnByAliNoLogin(@QueryMap Map<String, String> requestMap);

    @Multipart
    @POST("/gxplatform/app/face/sendVideoToOss.do")
    Observable<ZGZQuestionItemDataBean> sendVideoToOss(@Part MultipartBody.Part part,
                                                       @Query("videoId") int videoId,
                                                       @Query("flag") int flag,
                                                       @Query("type") int type);

    /**
     * 获取实验成绩 1
     */
    @GET("/gxplatform/manager/examInfo/getExamScoreToCourseApp.do")
    Observable<BaseResult<List<ExanScoreBean>>> getExamScoreToCourseApp(@QueryMap Map<String, String> requestMap);


    /**
     * 获取学习时间与正确率
     */
    @GET("/gxplatform/manager/gxstudent/getLearnTimeAndCorrect.do")
    Observable<BaseResult<AccuracyDataBean>> getLearnTimeAndCorrect(@QueryMap Map<String, String> map);

    /**
     * Form-encoded POST: the map becomes the body as key=value pairs joined by &, with Retrofit
     * encoding each key and value; an empty map sends an empty body.
     */
    @FormUrlEncoded
    @POST("/gxplatform/front/payExam/checkPayOrderStatus.do")
    Observable<BaseResult<PayOrderStatusDataBean>> checkPayOrderStatus(@FieldMap Map<String, String> map);

    /**
     * Returns the same BaseResult<List<ExanScoreBean>> shape as getExamScoreToCourseApp,
     * courseScoreRecordApp and selfExamScoreLogApp.
     */
    @GET("/gxplatform/manager/examInfo/examScoreEntryListApp.do")
    Observable<BaseResult<List<ExanScoreBean>>> examScoreEntryListApp(@QueryMap Map<String, String> requestMap);

    /**
     * 获取实验成绩 2
     */
    @GET("/gxplatform/manager/examInfo/courseScoreRecordApp.do")
    Observable<BaseResult<List<ExanScoreBean>>> courseScoreRecordApp(@QueryMap Map<String, String> requestMap);

    /**
     * 自考详情查询成绩
     */
    @GET("/gxplatform/manager/gxscore/getGxScorefinal.do")
    Observable<BaseResult<List<GxScoreBean>>> getGxScorefinal(@QueryMap Map<String, Object> map);

    /**
     * 自考详情查询选考课程
     */
    @GET("/gxplatform/app/projectSeparate/getGxCourseNoLogin.do")
    Observable<BaseResult<List<UserRsBean.DataBean.CoursesBean>>> getGxCourseNoLogin(@QueryMap Map<String, String> requestMap);

    /**
     * 自考详情查询学院名称
     */
    @GET("/gxplatform/app/projectSeparate/getGxCollegeNoLogin.do")
    Observable<BaseResult<List<GxCollegeNoLoginDataBean>>> getGxCollegeNoLogin();

    @POST("/gxplatform/app/interface/getCommonItemDesNoLogin.do")
    Observable<BaseResult<CourseDetailDataBean>> getCommonItemDesNoLogin(@QueryMap Map<String, String> requestMap);

    /**
     * Takes no input and returns a single KeFuData inside BaseResult.
     */
    @GET("/gxplatform/tk/resultWeight/getQqGroupNoLogin.do")
    Observable<BaseResult<KeFuData>> getQqGroupNoLogin();

    @GET("/gxplatform/app/sms/getAppTokenNoLogin.do")
    Observable<BaseResult<AppTokenNoLoginDataBean>> getAppTokenNoLogin();

    /**
     * Takes no parameters and returns StuScoreOnlineDataBean directly rather than inside
     * BaseResult.
     */
    @GET("/gxplatform/manager/gxscore/getStuScoreOnline.do")
    Observable<StuScoreOnlineDataBean> getStuScoreOnline();

    /**
     * 自考报名 提交 学生的自行考试成绩
     */
    @POST("/gxplatform/manager/examInfo/addSelfExamScoreApp.do")
    Observable<BaseResult<String>> addSelfExamScoreApp(@QueryMap Map<String, String> requestMap);

    /**
     * 自考报名 获取 学生的自行考试成绩
     */
    @GET("/gxplatform/manager/examInfo/selfExamScoreLogApp.do")
    Observable<BaseResult<List<ExanScoreBean>>> selfExamScoreLogApp(@QueryMap Map<String, String> requestMap);
}
