package com.lorrinor.eduol.data.model.question;

import java.io.Serializable;
import java.util.List;

/**
 * The wrong-question book of a chapter: code ("1" is success) and groups of questions.
 */
public class TopicWrongRsBean implements Serializable {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One group of wrong questions. */
    public static class DataBean implements Serializable {
        private List<QuestionAboutRsBean.DataBean.QuestionListBean> questionLibs;

        public List<QuestionAboutRsBean.DataBean.QuestionListBean> getQuestionLibs() {
            return questionLibs;
        }
    }
}
