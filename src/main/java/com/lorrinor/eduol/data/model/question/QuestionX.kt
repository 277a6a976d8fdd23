package com.lorrinor.eduol.data.model.question

/**
 * Every property is non-null with no default, so all 45 values must be supplied. The generated
 * equals compares every field, so two instances with the same id differ once a count or rate
 * changes. chapterIds elements are untyped.
 */
data class QuestionX(
    val a: String,//A
    val analyzeVideoUrl: String,//分析视频地址
    val analyzeWord: String,//分析文字
    val answeredCount: Int,//被做过的个数
    val ascription: String,// 从属类型
    val ascriptionName: String,// 从属类型名称
    val b: String,//B
    val c: String,//C
    val chapterId: Int,//所属章节
    val chapterIds: List<Any>,//所属章节id集合
    val chapterName: String,//所属章节名称
    val collectionCount: Int,//被收藏的个数
    val correctRate: Int,//正确率
    val d: String,//D
    val difficulty: Int,//难度级别
    val dlId: Int, //关联知识点
    val e: String, //E
    val error: String, //错误信息
    val errorMsg: String, // 错误信息
    val examObAnswer: String,//考试答案
    val f: String,//F
    val flag: Int,
    val flags: String,
    val g: String,//G
    val id: Int,// 题目id
    val ids: String,
    val isPublic: Int,// 是否公开
    val isSituation: Int,//是否情景题
    val materiaProper: String,
    val obAnswer: String,// 普通答案
    val orderIndex: Int,
    val paperId: Int,//所在试卷id
    val paperQuestionId: Int,
    val paperQuestionOrderIndex: Int,
    val questionTitle: String,// 题目标题内容
    val questionTypeId: Int,//所属题目类型
    val questionTypeName: String,//所属题目类型名称
    val recordTime: String,
    val same: String,
    val score: Int,//所占分数
    val situationDataContent: String,
    val situationDataId: Int,//所属情景材料
    val state: Int,
    val subAnswer: String,// 主观答案
    val subCourseId: Int//科目id
)
