package com.lorrinor.eduol.ui.user.baokao.model

/**
 *  exam_area_id	考试地区id
name	地点名称
province_name	省名称
city_name	市名称
county_name	县区名称
address	详细地址
apply_exam_start_time	考试报名安排开始时间
apply_exam_end_time	考试报名结束时间
exam_cycle	考试周期
lng	经度
lat	纬度
recordTime	记录时间
dlId	代理id
state	状态 0正常 -1删除
addressImg	地图图片
street_name	镇街名称
 */
data class ExamAddress(
    val address: String,
    val addressImg: String,
    val applyExamEndTime: String,
    val applyExamStartTime: String,
    val cityName: String,
    val countyName: String,
    val dlId: Int,
    val examAreaId: Int,
    val examCycle: String,
    val id: Int,
    val lat: String,
    val lng: String,
    val name: String,
    val provinceName: String,
    val recordTime: String,
    val state: Int,
    val streetName: String,
    var distance: Float,
    var examEntryId: Int)
