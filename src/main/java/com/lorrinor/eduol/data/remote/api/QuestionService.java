/*
 * Declares Retrofit calls that read and submit question-bank data: paper and chapter lists,
 * question lists and analyses, wrong-answer lists, answer and result submissions, and feedback.
 * Each method returns an RxJava Observable that sends its request only when subscribed, and no
 * method depends on state from another. Parameters travel three ways: @QueryMap entries go into
 * the URL even on POST, @FieldMap entries make an url-encoded body, and @PartMap entries become
 * multipart parts. The annotation a method uses decides how the server receives its data.
 */
package com.lorrinor.eduol.data.remote.api;

import com.lorrinor.eduol.data.model.common.CommonNoDataRsBean;
import com.lorrinor.eduol.data.model.question.AppSwitchCourseDataBean;
import com.lorrinor.eduol.data.model.question.ChapterExerciseQuesitionBean;
import com.lorrinor.eduol.data.model.question.ChapterListBySubCourseIdDataBean;
import com.lorrinor.eduol.data.model.question.HighQuesitionBean;
import com.lorrinor.eduol.data.model.question.HightQuesutionVideoBean;
import com.lorrinor.eduol.data.model.question.OnlineExamTimeDataBean;
import com.lorrinor.eduol.data.model.question.PostPaperRsBean;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.data.model.question.QuestionListDataBean;
import com.lorrinor.eduol.data.model.question.QuestionRecodeBean;
import com.lorrinor.eduol.data.model.question.QuestionWrongRsBean;
import com.lorrinor.eduol.data.model.question.SigPracticeDataBean;
import com.lorrinor.eduol.data.model.question.TopicRsBean;
import com.lorrinor.eduol.data.model.question.TopicWrongRsBean;
import com.lorrinor.eduol.data.remote.BaseResult;
import com.lorrinor.eduol.model.QuesitionLiveStudyData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Replies come in different shapes, some wrapped in BaseResult and others in their own beans such
 * as TopicRsBean or QuestionAboutRsBean, so callers cannot treat every reply alike. A null key or
 * value in any map passed here makes Retrofit fail the request with IllegalArgumentException, so
 * absent parameters must be left out of the map rather than set to null.
 */
public interface QuestionService {



    /**
     * 提交用户反馈
     */
    @POST("/gxplatform/front/feedBack/addGxFeedBack.do")
    Observable<CommonNoDataRsBean> addFeedback(@QueryMap Map<String,String> paramsMap);
    /**
     * 提交用户反馈
     */
    @POST("/gxplatform/front/feedBack/addGxFeedBack.do")
    Observable<CommonNoDataRsBean> addFeedbacks(@QueryMap Map<String,String> paramsMap);

    /**
     * @Description 获取用户考试的记录信息
     */
    @GET("/gxplatform/tk/examination/getStudentExamLog.do")
    Observable<BaseResult<List<QuestionRecodeBean>>> getStudentExamLog(@QueryMap Map<String,String> paramsMap);

    /**
     * @Description 获取用户考试的记录信息
     */
    @GET("/gxplatform/tk/examination/getGxStudentExamlog.do")
    Observable<BaseResult<List<QuestionRecodeBean>>> getGxStudentExamlog(@QueryMap Map<String,String> paramsMap);


    /**
     * @Description 获取高频历年真题的视频分析地址与独立密码
     */
    @GET("/gxplatform/tk/examination/getGPExamVideo.do")
    Observable<BaseResult<HightQuesutionVideoBean>> getGPExamVideo(@QueryMap Map<String,String> paramsMap);

    /**
     * @Description 返回用户在非互动直播课程的学习记录
     */
    @GET("/gxplatform/front/videoteach/getVideoTeachLogList.do")
    Observable<BaseResult<List<QuesitionLiveStudyData>>> getVideoTeachLogList(@QueryMap Map<String,String> paramsMap);

    /**
     * POST whose map goes into the URL query string, with no form body, and whose reply parses
     * into AppSwitchCourseDataBean rather than a BaseResult.
     */
    @POST("/gxplatform/app/video/appSwitchCourse.do")
    Observable<AppSwitchCourseDataBean> appSwitchCourse(@QueryMap Map<String,String> paramsMap);

    /**
     * Takes the same parameter type and returns the same bean as appSwitchCourse; only the server
     * path differs.
     */
    @POST("/gxplatform/app/video/appSwitchCourseNoLogin.do")
    Observable<AppSwitchCourseDataBean> appSwitchCourseNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取考前押题列表
     *
     */
    @GET("/gxplatform/front/tk/getChapterListBySubCourseId.do")
    Observable<ChapterListBySubCourseIdDataBean> getChapterListBySubCourseId(@Query("subCourseId") int subCourseId, @Query("type") int type);

    /**
     * 获取代码练习列表
     *
     */
    @GET("/gxplatform/manager/exercise/getChapterBySubcourse.do")
    Observable<SigPracticeDataBean> getSigPracticeList(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取代码练习 对应章节题目
     *
     */
    @GET("/gxplatform/manager/exercise/getTestQuestions.do")
    Observable<QuestionListDataBean> getSigPracticeTopics(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取历年真题列表
     *
     */
    @GET("/gxplatform/tk/examination/getLNPaperListBySubCourseId.do")
    Observable<QuestionAboutRsBean> getHistoryList(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取历年真题 对应的题目列表
     *
     */
    @GET("/gxplatform/tk/examination/getLNQuestionListByPaperIdNoDlId.do")
    Observable<TopicRsBean> getHistoryTopics(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取试卷题目
     *
     */
    @GET("/gxplatform/tk/examination/getJDQuestionListByPaperIdNoDlId.do")
    Observable<TopicRsBean> getDataTopic(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取模拟试题 列表
     *
     */
    @GET("/gxplatform/tk/examination/getMNPaperListBySubCourseId.do")
    Observable<QuestionAboutRsBean> getSimulationList(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取模拟试题 题目列表
     *
     */
    @GET("/gxplatform/tk/examination/getMNQuestionListByPaperIdNoDlId.do")
    Observable<TopicRsBean> getSimulationTopics(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取综合试 列表
     *
     */
    @GET("/gxplatform/tk/examination/getZHPaperListBySubCourseId.do")
    Observable<QuestionAboutRsBean> getSynthesisList(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取综合试 题目列表
     *
     */
    @GET("/gxplatform/tk/examination/getZHQuestionListByPaperIdNoDlId.do")
    Observable<TopicRsBean> getSynthesisTopics(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取关系习题 列表
     *
     */
    @GET("/gxplatform/tk/examination/getJDPaperListBySubCourseId.do")
    Observable<QuestionAboutRsBean> getQuestionChildList(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取关系习题 题目列表
     *
     */
    @GET("/gxplatform/tk/examination/getJDQuestionListByPaperId.do")
    Observable<TopicRsBean> getQuestionChildTopics(@Query("paperId") String paramePaperId);

    /**
     * 获取章节 题目练习
     */
    @GET("/gxplatform/front/tk/getPaperQuestionByPaperId.do")
    Observable<QuestionListDataBean> getPaperQuestionByPaperId(@QueryMap Map<String,String> paramsMap);

    /**
     * 获取考前押题 题目练习
     */
    @GET("/gxplatform/front/tk/getChapterQuestionByIds.do")
    Observable<QuestionListDataBean> getChapterQuestionByIds(@QueryMap Map<String,String> paramsMap);

    /**
     * Multipart upload. Each map entry becomes one form-data part named by its key, and its
     * RequestBody supplies the content and media type. An empty map leaves OkHttp with no parts,
     * and building the multipart body then fails.
     */
    @POST("/gxplatform/tk/examination/saveNewExamResult.do")
    @Multipart
    Observable<PostPaperRsBean> postPaper(@PartMap Map<String, RequestBody> partMap);

    /**
     * Form-encoded POST. Each map value is turned into a string and url-encoded into the body with
     * its key. A collection value is sent as its single string form, not as repeated fields.
     */
    @POST("/gxplatform/tk/knowledge/submitAnswer.do")
    @FormUrlEncoded
    Observable<PostPaperRsBean> subAnswer(@FieldMap Map<String, Object> stringMap);

    /**
     * Returns TopicRsBean, the same reply type as the question-list methods above, so analysis and
     * questions parse alike.
     */
    @GET("/gxplatform/tk/examination/getPaperAnalysisByPaperIdNoDlId.do")
    Observable<TopicRsBean> getPaperAnalysisByPaperId(@QueryMap Map<String,String> paramsMap);

    /**
     * Reads exam time data into OnlineExamTimeDataBean through a GET with query parameters.
     */
    @GET("/gxplatform/front/tk/getOnlineExamTimeNoLogin.do")
    Observable<OnlineExamTimeDataBean> getOnlineExamTimeNoLogin(@QueryMap Map<String,String> paramsMap);

    //高频考点列表
    @GET("/gxplatform/tk/examination/getFreeGPPaperListBySubCourseId.do")
    Observable<BaseResult<List<HighQuesitionBean>>> getFreeGPPaperListBySubCourseId(@QueryMap Map<String,String> paramsMap);

    //精准章节练习列表
    @GET("/gxplatform/tk/examination/getFreeZJPaperListBySubCourseId.do")
    Observable<BaseResult<List<ChapterExerciseQuesitionBean>>> getFreeZJPaperListBySubCourseId(@QueryMap Map<String,String> paramsMap);

    //精准章节练习列表
    @GET("/gxplatform/tk/examination/getFreeZJPaperListBySubCourseIdToQuestion.do")
    Observable<BaseResult<List<QuestionAboutRsBean.DataBean.QuestionListBean>>> getFreeZJPaperListBySubCourseIdToQuestion(@QueryMap Map<String,String> paramsMap);


    @FormUrlEncoded
    @POST("/gxplatform/tk/examination/saveNewGPExamResult.do")
    Observable<PostPaperRsBean> saveNewGPExamResult(@FieldMap Map<String,Object> paramsMap);


    /**
     * Same encoding and reply type as saveNewGPExamResult. The caller chooses the endpoint only by
     * which of the two methods it calls.
     */
    @FormUrlEncoded
    @POST("/gxplatform/tk/examination/saveNewZJExamResult.do")
    Observable<PostPaperRsBean> saveNewZJExamResult(@FieldMap Map<String,Object> paramsMap);



    /**
     * GET on a wrongreview path, parsed into QuestionWrongRsBean.
     */
    @GET("/gxplatform/tk/wrongreview/getAppChapterWrongReviewsListBySubCourseId.do")
    Observable<QuestionWrongRsBean> getWrongList(@QueryMap Map<String,String> paramsMap);

    /**
     * Same path as getAppZgzWrongListBySubCourseId but parsed into QuestionWrongRsBean. The
     * server's JSON must fit whichever bean the chosen method declares.
     */
    @GET("/gxplatform/tk/wrongreview/getAppZgzWrongListBySubCourseId.do")
    Observable<QuestionWrongRsBean> getZgzWrongListBySubCourseId(@QueryMap Map<String,String> paramsMap);

    /**
     * Replies with TopicWrongRsBean rather than TopicRsBean, so these questions have their own
     * reply type.
     */
    @GET("/gxplatform/tk/wrongreview/getAppWrongQuestionLibList.do")
    Observable<TopicWrongRsBean> getWrongTopics(@QueryMap Map<String,String> paramsMap);

    /**
     * POST that carries only query parameters and replies with CommonNoDataRsBean, the same type
     * addFeedback uses.
     */
    @POST("/gxplatform/tk/wrongreview/delWrongReview.do")
    Observable<CommonNoDataRsBean> removeWrong(@QueryMap Map<String,String> paramsMap);

    /**
     * Unlike subAnswer, this map goes into the URL query string. Each Object value is turned into
     * a string there, so a large answer set makes a long URL.
     */
    @POST("/gxplatform/manager/exercise/appSubmitAnswer.do")
    Observable<PostPaperRsBean> submitAnswer(@QueryMap Map<String,Object> paramsMap);

    /**
     * Multipart like postPaper, with the same empty-map and null-value rules, but posted to a
     * different path.
     */
    @POST("/gxplatform/front/tk/appHandPaper.do")
    @Multipart
    Observable<PostPaperRsBean> zgzPostPaper(@PartMap Map<String, RequestBody> partMap);

    /**
     * Returns the same bean as getChapterListBySubCourseId, but takes all parameters as a map
     * instead of two typed ints.
     */
    @GET("/gxplatform/front/tk/getFreeChapterListBySubCourseIdNoLogin.do")
    Observable<ChapterListBySubCourseIdDataBean> getFreeChapterListBySubCourseIdNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * Same parameter and reply types as getSigPracticeList; only the path differs.
     */
    @GET("/gxplatform/manager/exercise/getFreeChapterBySubcourseNoLogin.do")
    Observable<SigPracticeDataBean> getFreeChapterBySubcourseNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * Its reply shares QuestionAboutRsBean with the paper-list methods above.
     */
    @GET("/gxplatform/front/tk/getFreePaperListBySubCourseIdNoLogin.do")
    Observable<QuestionAboutRsBean> getFreePaperListBySubCourseIdNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * POST with parameters in the query string, answered with PostPaperRsBean like the submit
     * calls.
     */
    @POST("/gxplatform/manager/exercise/judgeLastSingleExercise.do")
    Observable<PostPaperRsBean> judgeLastSingleExercise(@QueryMap Map<String,String> paramsMap);

    /**
     * The method name ends in NoLogin while the path ends in NoDlId. Same types as getHistoryList.
     */
    @GET("/gxplatform/tk/examination/getFreeLNPaperListBySubCourseIdNoDlId.do")
    Observable<QuestionAboutRsBean> getFreeLNPaperListBySubCourseIdNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * Same path as getZgzWrongListBySubCourseId, but parsed as ChapterListBySubCourseIdDataBean
     * instead.
     */
    @GET("/gxplatform/tk/wrongreview/getAppZgzWrongListBySubCourseId.do")
    Observable<ChapterListBySubCourseIdDataBean> getAppZgzWrongListBySubCourseId(@QueryMap Map<String,String> paramsMap);

    /**
     * Same parameter and reply types as getSimulationList, on its own path.
     */
    @GET("/gxplatform/tk/examination/getFreeMNPaperListBySubCourseIdNoDlId.do")
    Observable<QuestionAboutRsBean> getFreeMNPaperListBySubCourseIdNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * Same parameter and reply types as getSynthesisList, on its own path.
     */
    @GET("/gxplatform/tk/examination/getFreeZHPaperListBySubCourseIdNoDlId.do")
    Observable<QuestionAboutRsBean> getFreeZHPaperListBySubCourseIdNoLogin(@QueryMap Map<String,String> paramsMap);

    /**
     * Same parameter and reply types as getQuestionChildList, on its own path.
     */
    @GET("/gxplatform/tk/examination/getFreeJDPaperListBySubCourseIdNoDlId.do")
    Observable<QuestionAboutRsBean> getFreeJDPaperListBySubCourseIdNoLogin(@QueryMap Map<String,String> paramsMap);
}
