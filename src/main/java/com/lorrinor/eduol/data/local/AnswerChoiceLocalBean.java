package com.lorrinor.eduol.data.local;

import java.io.Serializable;

/**
 * One answer option of a question: its letter, its text and how it is shown (answerType 0 normal,
 * 1 selected or right, 2 wrong).
 */
public class AnswerChoiceLocalBean implements Serializable {
    private String option;
    private String content;
    private int answerType;

    public AnswerChoiceLocalBean(String option, String content, int answerType) {
        this.option = option;
        this.content = content;
        this.answerType = answerType;
    }

    public String getOption() {
        return option;
    }

    public String getContent() {
        return content;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}
