/*
 * Wraps one page of messages for a list screen. Only getters are exposed, so the rows are read as
 * delivered; data or rows stays null when the response lacks them.
 */
package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages or notices: code ("1" is success) and data.rows.
 */
public class MessageAboutRsBean implements Serializable {
    /**
     * Compared as text with "1", unlike the int code of BaseResult.
     */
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

        /**
         * One message. isRead 0 is unread. replyId "-1" marks a message that is not a reply.
         * A reply goes to noticeId, addressed to fromType / fromSysUserId.
         */
        public static class RowsBean implements Serializable {
            private int id;
            /**
             * An int, so a row without noticeId gets 0.
             */
            private int noticeId;
            /**
             * A string, so the not-a-reply check is "-1".equals(replyId), which is also false when
             * replyId is null.
             */
            private String replyId;
            /**
             * Missing from the response, it defaults to 0, so such a message shows as unread.
             */
            private int isRead;
            private String content;
            private String recordTime;
            private String fromSysUserName;
            private String fromSysUserId;
            private String fromType;

            public int getId() {
                return id;
            }

            public int getNoticeId() {
                return noticeId;
            }

            public String getReplyId() {
                return replyId;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getContent() {
                return content;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public String getFromSysUserName() {
                return fromSysUserName;
            }

            public String getFromSysUserId() {
                return fromSysUserId;
            }

            public String getFromType() {
                return fromType;
            }
        }
    }
}
