package com.lorrinor.eduol.data.model.question;

import java.io.Serializable;

/**
 * The result of handing in a paper: code ("1" is success), message and the scores in data.
 * GoalActivity receives it as the "DATA" extra.
 */
public class PostPaperRsBean implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int allQuestionCount;
        private int correctQuestionCount;
        private int didQuestionCount;
        private int score;
        /** The score after the valid-attempt rule (ruleId 1 or 2) is applied. */
        private int reScore;
        private int ruleId;
        /** How many times this paper has been done. */
        private int count;
        private String expertAdvice;

        public int getAllQuestionCount() {
            return allQuestionCount;
        }

        public int getCorrectQuestionCount() {
            return correctQuestionCount;
        }

        public int getDidQuestionCount() {
            return didQuestionCount;
        }

        public int getScore() {
            return score;
        }

        public int getReScore() {
            return reScore;
        }

        public int getRuleId() {
            return ruleId;
        }

        public int getCount() {
            return count;
        }

        public String getExpertAdvice() {
            return expertAdvice;
        }
    }
}
