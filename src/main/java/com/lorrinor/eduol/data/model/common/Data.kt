package com.lorrinor.eduol.data.model.common

/**
 * One directory node of a course, holding its own counts and scores plus nested children,
 * questions and videos. Every property is non-null with no default, so each must be supplied when
 * constructing. As a data class, equality, hashCode and copy cover every field, including the
 * three lists element by element. So two nodes that differ only in one nested question are
 * unequal. orderState uses 1 for purchased and 0 for not purchased.
 */
data class Data(
    val allQuestionNum: Int,                //当前课程总题数
    val chapterTestExamNum: Int,            //章节关卡数
    val checkboxNum: Int,                   //多选题数目
    val childrens: List<Children>,          //子目录列表
    val collectNum: Int,                    //收藏数量
    val colligationScore: Int,              //综合成绩
    val correctRate: Int,                   //正确率
    val courseProperty: String,             //课程标签
    val didQuestionNum: Int,                //已做题目数
    val dlId: Int,                          //目录ID
    val examCount: Int,                     //排名模拟考试数量
    val examDate: String,                   //考试时间
    val examScore: Int,                     //考试成绩
    val examTime: Int,                      //考试时长
    val freeDays: Int,                      //剩余天数
    val iconCls: String,                    //图标
    val iconUrl: String,                    //图片地址
    val id: Int,                            //目录ID
    val judgeNum: Int,                      //判断题题目数
    val level: Int,
    val name: String,                       //目录名称
    val noteNum: Int,                       //笔记数量
    val orderIndex: Int,                    //顺序ID
    val orderState: Int,                    //课程状态 1=购买。0=未购买
    val percent: Int,                       //百分比
    val pid: Int,                           //父id
    val questions: List<QuestionX>,         //章节测试题列表
    val radioNum: Int,                      //单选题数目
    val registEndDate: String,              //报名截止日期
    val requireColligationScore: Int,       //要求综合成绩
    val requireExamNum: Int,                //课程所要求的考试数量
    val requireFaqNum: Int,                 //要求参与答疑数量
    val requireQuestionNum: Int,            //要求题数
    val shortAnswerNum: Int,                //简答题数量
    val shortName: String,                  //短名
    val state: Int,                         //目录状态
    val tag: String,                        //标签
    val uncertaintyNum: Int,                //不定向选择题数目
    val videoPercent: Int,                  //视频综合成绩百分比
    val videoTeachPercent: Int,             //教学视频百分比
    val videoTeachWatchNum: Int,            //教学视频已观看数
    val videoTotalTime: Int,                //教学视频总时长
    val videos: List<VideoX>,               //视频列表
    val weight: Int,                        //权重
    val wrongNum: Int,                      //错误数量
    val wrongQuestionIds: String            //错题id
)
