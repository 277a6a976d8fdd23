/*
 * Declares Retrofit calls for home-page and course data: banners, course categories, course lists,
 * and news lists and details. Each method returns an RxJava Observable. A request goes out only
 * when the Observable is subscribed, and each subscription sends its own request. The methods
 * share no state and need no call order.
 */
package com.lorrinor.eduol.data.remote.api;

import com.lorrinor.eduol.data.model.course.HomeBannerBean;
import com.lorrinor.eduol.data.model.course.HomeCourseBean;
import com.lorrinor.eduol.data.model.course.HomeProjectTypeBean;
import com.lorrinor.eduol.data.model.course.NewsCourseBean;
import com.lorrinor.eduol.data.remote.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has. Most replies are wrapped in BaseResult, but the two news-list
 * methods parse straight into NewsCourseBean. The two POST methods carry their parameters in the
 * URL query string, not in a form body.
 */
public interface CourseService {

    /**
     * 顶部banner
     */
    @GET("/gxplatform/app/projectSeparate/getGxAdimageNoLogin.do")
    Observable<BaseResult<List<HomeBannerBean>>> getBanner(@QueryMap Map<String, String> params);

    /**
     * 课程分类
     */
    @GET("/gxplatform/app/projectSeparate/getGxCourseIndexNoLogin.do")
    Observable<BaseResult<List<HomeProjectTypeBean>>> getGxCourseIndexNoLogin();


    /**
     * 获取在线课程推荐三条
     */
    @POST("/gxplatform/app/interface/getCommonItemNoLogin.do")
    Observable<BaseResult<List<HomeCourseBean>>> getCommonItemNoLogin(@QueryMap Map<String, String> params);

    /**
     * 获取更多课程
     */
    @POST("/gxplatform/app/interface/getMoreCommonItemNoLogin.do")
    Observable<BaseResult<List<HomeCourseBean>>> getMoreCommonItemNoLogin(@QueryMap Map<String, String> params);

    /**
     * 获取推荐的最新资讯
     */
    @GET("/gxplatform/app/projectSeparate/getGxNewsNoLogin.do")
    Observable<NewsCourseBean> getNewsConsult(
            @Query("courseId") int courseId,
            @Query("dlId") int majorId,
            @Query("page") int page,
            @Query("rows") int rows);

    /**
     * 获取最新资讯
     */
    @GET("/gxplatform/app/projectSeparate/getGxNewsNewModelNoLogin.do")
    Observable<NewsCourseBean> getGxNewsNewModelNoLogin(@QueryMap Map<String, Object> map);

    /**
     * 获取资讯详情
     */
    @GET("/gxplatform/app/projectSeparate/getGxNewsByIdNoLogin.do")
    Observable<BaseResult<String>> getGxNewsByIdNoLogin(@QueryMap Map<String, String> map);
}
