/*
 * Declares Retrofit calls for video and live-lesson study: chapter and live lists, recommended
 * courses, latest viewing logs, and several POST calls that save records. Each method returns an
 * RxJava Observable that sends its request only when subscribed. Every parameter travels in the
 * URL query string, even on POST, because no method here uses a body annotation.
 */
package com.lorrinor.eduol.data.remote.api;

import com.lorrinor.eduol.data.model.common.CommonNoDataRsBean;
import com.lorrinor.eduol.data.model.question.ZGZQuestionItemDataBean;
import com.lorrinor.eduol.data.model.study.LatestAllVideoLogDataBean;
import com.lorrinor.eduol.data.model.study.LatestVideoLogByStudentIdDataBean;
import com.lorrinor.eduol.data.model.study.LiveListRsBean;
import com.lorrinor.eduol.data.model.study.LiveRecordRsBean;
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean;
import com.lorrinor.eduol.data.model.study.VideoReviewRsBean;
import com.lorrinor.eduol.data.model.user.CourseDetailsDataDean;
import com.lorrinor.eduol.data.model.user.SaveUserDataBean;
import com.lorrinor.eduol.data.remote.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * A null key or value in any map makes Retrofit fail the request with IllegalArgumentException, so
 * absent parameters must be left out of the map.
 */
public interface StudyService {

    /**
     * 获取章节视频
     */
    @GET("/gxplatform/front/video/getChapterVideosBySubCourseId.do")
    Observable<RecordedBroadcastRsBean> getRecordedBroadcastList(@QueryMap Map<String, String> paramsMap);

    /**
     * Same reply type as getRecordedBroadcastList, so switching between the two paths needs no
     * change in parsing.
     */
    @GET("/gxplatform/front/video/getNewChapterVideosBySubCourseIdNoLogin.do")
    Observable<RecordedBroadcastRsBean> getNewChapterVideosBySubCourseIdNoLogin(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取直播课原API
     */
    @GET("/gxplatform/front/videoteach/getVideoTeachList.do")
    Observable<LiveListRsBean> getLiveList(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取直播课新API
     */
    @GET("/gxplatform/front/videoteach/getTenVideoTeach.do")
    Observable<LiveListRsBean> getTenVideoTeach(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取知识视频
     */
    @GET("/gxplatform/front/video/getVideosBySubCourseIdNoLogin.do")
    Observable<VideoReviewRsBean> getVideoReviewList(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取三个推荐课程
     */
    @GET("/gxplatform/app/projectSeparate/getThreeGxCourseByMajorIdNoLogin.do")
    Observable<BaseResult<List<CourseDetailsDataDean>>> getThreeGxCourseByMajorIdNoLogin(@QueryMap Map<String, String> paramsMap);

    /**
     * Map values are Object here. Retrofit turns each one into a string for the query, so numbers
     * need no manual formatting.
     */
    @POST("/gxplatform/front/learning/updateVideoLearningProgress.do")
    Observable<CommonNoDataRsBean> saveStudyRecord(@QueryMap Map<String, Object> paramsMap);

    /**
     * Replies with LiveRecordRsBean rather than the CommonNoDataRsBean that saveStudyRecord
     * returns.
     */
    @POST("/gxplatform/front/learning/updateLiveLearningProgress.do")
    Observable<LiveRecordRsBean> saveLiveRecord(@QueryMap Map<String, String> paramsMap);


    /**
     * Parses into its own bean, whereas getLatestAllVideoLog below wraps its data in BaseResult.
     */
    @GET("/gxplatform/front/video/getLatestVideoLogByStudentId.do")
    Observable<LatestVideoLogByStudentIdDataBean> getLatestVideoLogByStudentId(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取基础课程
     */
    @GET("/gxplatform/app/projectSeparate/getThreeGxCourseNoLogin.do")
    Observable<BaseResult<List<CourseDetailsDataDean>>> getThreeGxCourseNoLogin(@QueryMap Map<String, String> paramsMap);

    /**
     * Same reply type as getLatestAllVideoLogByCouserId; only the path differs.
     */
    @GET("/gxplatform/front/video/getLatestAllVideoLog.do")
    Observable<BaseResult<LatestAllVideoLogDataBean>> getLatestAllVideoLog(@QueryMap Map<String, String> paramsMap);

    /**
     * POST with query parameters whose reply data is typed as SaveUserDataBean inside BaseResult.
     */
    @POST("/gxplatform/app/projectSeparate/saveUserManager.do")
    Observable<BaseResult<SaveUserDataBean>> saveUserManager(@QueryMap Map<String, String> paramsMap);

    /**
     * BaseResult<Object> leaves the reply data untyped, so its content is whatever the converter
     * makes of untyped JSON.
     */
    @POST("/gxplatform/front/videoteach/saveVideoTeachUserApp.do")
    Observable<BaseResult<Object>> saveVideoTeachUserApp(@QueryMap Map<String, String> paramsMap);

    /**
     * Replies with ZGZQuestionItemDataBean, a bean from the question model package.
     */
    @POST("/gxplatform/front/learning/saveStartTimeBeforePlay.do")
    Observable<ZGZQuestionItemDataBean> saveStartTimeBeforePlay(@QueryMap Map<String, String> paramsMap);

    /**
     * Returns a list of the nested LiveListRsBean.DataBean inside BaseResult, whereas getLiveList
     * and getTenVideoTeach return the whole LiveListRsBean.
     */
    @GET("/gxplatform/front/videoteach/getZkTenVideoTeachNoLogin.do")
    Observable<BaseResult<List<LiveListRsBean.DataBean>>> getZkTenVideoTeachNoLogin(@QueryMap Map<String, String> paramsMap);

    /**
     * The spelling CouserId is part of the server path and must stay as written.
     */
    @GET("/gxplatform/front/video/getLatestAllVideoLogByCouserId.do")
    Observable<BaseResult<LatestAllVideoLogDataBean>> getLatestAllVideoLogByCouserId(@QueryMap Map<String, String> paramsMap);
}
