/*
 * Wraps a response made of a status string S, a message msg and a payload V of type VBean. VBean
 * holds eight int counters with their own getters and setters. Nothing here checks S before V is
 * read, and V stays null until setV is called, so a caller reading counters must handle a missing
 * payload.
 */
package com.lorrinor.eduol.data.model.question;

public class MyQuestionInfoRsBean {

    private VBean V;
    private String S;
    private String msg;

    public VBean getV() {
        return V;
    }

    /**
     * The parameter is lowercase v and the field is capital V, so the assignment reaches the field
     * through this.
     */
    public void setV(VBean v) {
        this.V = v;
    }

    public String getS() {
        return S;
    }

    public void setS(String s) {
        this.S = s;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so a VBean can be created without an outer MyQuestionInfoRsBean
     * instance.
     */
    public static class VBean {

        /**
         * zts and zzts carry no comment, and no code here relates them to each other or to the
         * counters below.
         */
        private int zts;
        private int zzts;
        //平均分
        private int pj;
        //错题题目总数
        private int ctb;
        //历年真题做题题目总数
        private int lnstzs;
        //模拟试卷做题试卷总数
        private int mnsjzs;
        //历年真题做题试卷总数
        private int lnsjzs;
        //模拟试卷做题题目总数
        private int mnstzs;

        public int getZts() {
            return zts;
        }

        public void setZts(int zts) {
            this.zts = zts;
        }

        public int getMnstzs() {
            return mnstzs;
        }

        public void setMnstzs(int mnstzs) {
            this.mnstzs = mnstzs;
        }

        public int getZzts() {
            return zzts;
        }

        public void setZzts(int zzts) {
            this.zzts = zzts;
        }

        public int getMnsjzs() {
            return mnsjzs;
        }

        public void setMnsjzs(int mnsjzs) {
            this.mnsjzs = mnsjzs;
        }

        public int getLnstzs() {
            return lnstzs;
        }

        public void setLnstzs(int lnstzs) {
            this.lnstzs = lnstzs;
        }

        public int getCtb() {
            return ctb;
        }

        public void setCtb(int ctb) {
            this.ctb = ctb;
        }

        public int getLnsjzs() {
            return lnsjzs;
        }

        public void setLnsjzs(int lnsjzs) {
            this.lnsjzs = lnsjzs;
        }

        /**
         * Being an int, this value holds whole numbers only, so any fraction must be dropped
         * before setPj is called.
         */
        public int getPj() {
            return pj;
        }

        public void setPj(int pj) {
            this.pj = pj;

        }
    }
}
