/*
 * A page of news articles. Callers check getCode for "1" and then read getData().getRows(); each
 * row gives the fields one article list item shows. The data and rows fields stay null unless the
 * response fills them, so callers check before iterating.
 */
package com.lorrinor.eduol.data.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news articles: code ("1" is success) and data.rows.
 */
public class NewsCourseBean implements Serializable {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /** One article: thumbnail, title, date, share type (1 newest, else hot) and its page. */
        public static class RowsBean implements Serializable {
            private String thumb;
            private String title;
            /**
             * The date is kept as the string received; nothing here parses it.
             */
            private String recordTime;
            private int dlArticleShareType;
            private String htmlUrl;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public int getDlArticleShareType() {
                return dlArticleShareType;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }
        }
    }
}
