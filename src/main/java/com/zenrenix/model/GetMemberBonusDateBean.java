/*
 * Extends BaseResponse with a list of member bonus dates. Each entry holds a bonus date and name
 * plus addText and an int color, which stay null and 0 until their setters are called.
 */
package com.zenrenix.model;

import java.util.List;

//撈出所有獎金日期
public class GetMemberBonusDateBean extends BaseResponse {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<GetMemberBonusDateListBean> GetMemberBonusDateList;

    public List<GetMemberBonusDateListBean> getGetMemberBonusDateList() {
        return GetMemberBonusDateList;
    }

    public void setGetMemberBonusDateList(List<GetMemberBonusDateListBean> GetMemberBonusDateList) {
        this.GetMemberBonusDateList = GetMemberBonusDateList;
    }

    public static class GetMemberBonusDateListBean {

        private String BonusDate;
        private String BonusName;
        private String addText;
        /**
         * A plain int with no range check; it reads as 0 until setColor is called.
         */
        private int color;

        public String getAddText() {
            return addText;
        }

        public void setAddText(String addText) {
            this.addText = addText;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getBonusDate() {
            return BonusDate;
        }

        public void setBonusDate(String BonusDate) {
            this.BonusDate = BonusDate;
        }

        public String getBonusName() {
            return BonusName;
        }

        public void setBonusName(String BonusName) {
            this.BonusName = BonusName;
        }
    }
}
