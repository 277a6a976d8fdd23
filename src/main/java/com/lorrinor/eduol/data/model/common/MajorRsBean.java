package com.lorrinor.eduol.data.model.common;

import java.io.Serializable;
import java.util.List;

/**
 * The major list response (s/v/msg form). ACacheUtils caches the majors (VBean) and the chosen
 * sub-course (SubCoursesBean).
 */
public class MajorRsBean implements Serializable {
    private String s;
    private String msg;
    private List<VBean> v;

    public String getS() {
        return s;
    }

    public String getMsg() {
        return msg;
    }

    public List<VBean> getV() {
        return v;
    }

    /** One major. */
    public static class VBean implements Serializable {
        private int id;
        private String name;
        private int courseId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        /** One sub-course of a major. */
        public static class SubCoursesBean implements Serializable {
            private int subCourseId;

            public int getSubCourseId() {
                return subCourseId;
            }
        }
    }
}
