/*
 * Holds a student's exam scores as nested groups, each course type with a list of per-sub-course
 * score rows. Callers check code, then walk data and each group's sublist; either list stays null
 * when the response lacks it.
 */
package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * Exam scores grouped by course type: code ("1" is success) and the groups.
 */
public class GradeResultRsBean implements Serializable {
    /**
     * A string, so success is tested with "1".equals(code), not with a numeric compare.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One course type with its sub-course scores. */
    public static class DataBean implements Serializable {
        private String courseType;
        private List<SublistBean> sublist;

        public String getCourseType() {
            return courseType;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        /** One sub-course's score. passState 0 is failed. */
        public static class SublistBean implements Serializable {
            private String orderIndex;
            private String subCourseName;
            private String courseProperty;
            /**
             * Scores are strings; compare them only after parsing, since as text "9" sorts after
             * "60".
             */
            private String passScore;
            private String score;
            /**
             * An int, so a row without passState reads as 0, the same as failed.
             */
            private int passState;
            private String examTime;

            public String getOrderIndex() {
                return orderIndex;
            }

            public String getSubCourseName() {
                return subCourseName;
            }

            public String getCourseProperty() {
                return courseProperty;
            }

            public String getPassScore() {
                return passScore;
            }

            public String getScore() {
                return score;
            }

            public int getPassState() {
                return passState;
            }

            public String getExamTime() {
                return examTime;
            }
        }
    }
}
