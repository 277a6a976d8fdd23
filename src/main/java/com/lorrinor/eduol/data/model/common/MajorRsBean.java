package com.lorrinor.eduol.data.model.common;

import java.io.Serializable;

/**
 * Holder of the major bean (VBean) and the sub-course bean (SubCoursesBean) that ACacheUtils
 * caches.
 */
public class MajorRsBean implements Serializable {

    /** One major. */
    public static class VBean implements Serializable {
        private int id;
        private String name;
        private int courseId;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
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
