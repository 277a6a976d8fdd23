/*
 * Carries one student's profile: exam period, major, college, student number and personal details
 * sit in data behind a code and message. Only getters are exposed, so callers read the values as
 * delivered and must handle a null data.
 */
package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;

/**
 * The student's exam period and major: code ("1" is success), message and data.
 */
public class UserInfoRsBean implements Serializable {
    /**
     * Success is the text "1"; message carries the server's text alongside it.
     */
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
        private String periodName;
        private String majorName;
        /**
         * The birthday is kept as an unparsed string.
         */
        private String birthday;
        private String politicalOutlook;
        private String provinceName;
        private String collegeName;
        private String studentNo;
        /**
         * judgeState and sex are ints, so when the response lacks them they read as 0; their other
         * values are not interpreted here.
         */
        private int judgeState;
        private String courseName;
        private String directionLevelName;
        /**
         * A string, so leading zeros and a plus sign survive.
         */
        private String phone;
        private int sex;

        public String getPeriodName() {
            return periodName;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPoliticalOutlook() {
            return politicalOutlook;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public String getStudentNo() {
            return studentNo;
        }

        public int getJudgeState() {
            return judgeState;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getDirectionLevelName() {
            return directionLevelName;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }
    }
}
