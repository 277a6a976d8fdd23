/*
 * Holds a result made of a status string S, a message and a list of VBean records. Each record
 * carries ids, a record time, a report title, a used time and a paper name. Unlike
 * QuestionAboutRsBean, these classes do not implement Serializable, and every getter returns its
 * field as stored, with no cleanup and no derived values.
 */
package com.lorrinor.eduol.data.model.question;

import java.util.List;

public class QuestionRecordRsBean {

    private String S;
    private String msg;
    /**
     * Null until setV is called; getV returns this same list, so edits by a caller change it.
     */
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<VBean> getV() {
        return V;
    }

    public void setV(List<VBean> list) {
        V = list;
    }

    /**
     * recordTime is kept as a string and usedTime as an int; neither is parsed or checked, and
     * this class sets no unit for them.
     */
    public static class VBean {

        private String paperName;

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        private int didRecordId;
        private int doTypeId;
        private int id;
        private int paperId;
        private String recordTime;
        private String reportTitle;
        private int usedTime;

        public int getDidRecordId() {
            return didRecordId;
        }

        public void setDidRecordId(int didRecordId) {
            this.didRecordId = didRecordId;
        }

        public int getDoTypeId() {
            return doTypeId;
        }

        public void setDoTypeId(int doTypeId) {
            this.doTypeId = doTypeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public void setReportTitle(String reportTitle) {
            this.reportTitle = reportTitle;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(int usedTime) {
            this.usedTime = usedTime;
        }
    }
}
