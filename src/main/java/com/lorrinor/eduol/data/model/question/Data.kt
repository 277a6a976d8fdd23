/*
 * Holds one flat record of integers, strings, a flag and three nested lists as a single mutable
 * data class; every constructor property has a default, so an instance can be built with no
 * arguments and filled in afterwards.
 */
package com.lorrinor.eduol.data.model.question

/**
 * Callers must null-check childrens, questions and videos, which default to null rather than empty
 * lists. Strings default to empty, numbers to zero and writed to true. Every property is a var and
 * feeds the generated equals and hashCode, so changing one after storing the object in a
 * hash-based collection breaks lookups.
 */
data class Data(
        var allQuestionNum: Int=0,
        var chapterTestExamNum: Int=0,
        var checkboxNum: Int=0,
        var childrens: List<Children>?=null,
        var collectNum: Int=0,
        var colligationScore: Int=0,
        var correctRate: Int=0,
        var courseProperty: String="",
        var didQuestionNum: Int=0,
        var dlId: Int=0,
        var examCount: Int=0,
        var examDate: String="",
        var examScore: Int=0,
        var examTime: Int=0,
        var freeDays: Int=0,
        var iconCls: String="",
        var iconUrl: String="",
        var id: Int=0,
        var judgeNum: Int=0,
        var level: Int=0,
        var name: String="",
        var noteNum: Int=0,
        var orderIndex: Int=0,
        var orderState: Int=0,
        var percent: Int=0,
        var pid: Int=0,
        var questions: List<QuestionX>?=null,
        var radioNum: Int=0,
        var registEndDate: String="",
        var requireColligationScore: Int=0,
        var requireExamNum: Int=0,
        var requireFaqNum: Int=0,
        var requireQuestionNum: Int=0,
        var shortAnswerNum: Int=0,
        var shortName: String="",
        var state: Int=0,
        var tag: String="",
        var uncertaintyNum: Int=0,
        var videoPercent: Int=0,
        var videoTeachPercent: Int=0,
        var videoTeachWatchNum: Int=0,
        var videoTotalTime: Int=0,
        var videos: List<VideoX>?=null,
        var weight: Int=0,
        var wrongNum: Int=0,
        var writed: Boolean=true,
        var wrongQuestionIds: String="",//错题默认值
        var isOpen: Int=0
)
