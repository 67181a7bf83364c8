/*
 * Carries a bonus date listing: an outcome string, its description and a list of entries, each
 * with a bonus date, a name, begin and end dates and a status. All dates are kept as strings
 * exactly as received, so the bean does no parsing, ordering or check that a begin date comes
 * before its end date.
 */
package com.zenrenix.model;

import java.util.List;

/**
 * 取得獎金日期清冊
 */

public class GetBonusDateBean {

    private String Result;
    private String ResultDesc;

    /**
     * Null rather than empty when the input has no list, so callers must check it before
     * iterating.
     */
    private List<ListsBean> Lists;

    public List<ListsBean> getLists() {
        return Lists;
    }

    public String getResult() {
        return Result;
    }

    public String getResultDesc() {
        return ResultDesc;
    }

    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultDesc(String ResultDesc) {
        this.ResultDesc = ResultDesc;
    }

    /**
     * Each field is an independent string; nothing here relates BonusDate to the BonusBeginDate to
     * BonusEndDate range or interprets Status.
     */
    public static class ListsBean {
        private String BonusDate;
        private String BonusName;
        private String BonusBeginDate;
        private String BonusEndDate;
        private String Status;

        public String getBonusBeginDate() {
            return BonusBeginDate;
        }

        public String getBonusDate() {
            return BonusDate;
        }

        public String getBonusEndDate() {
            return BonusEndDate;
        }

        public String getBonusName() {
            return BonusName;
        }

        public String getStatus() {
            return Status;
        }

        public void setBonusBeginDate(String BonusBeginDate) {
            this.BonusBeginDate = BonusBeginDate;
        }

        public void setBonusDate(String BonusDate) {
            this.BonusDate = BonusDate;
        }

        public void setBonusEndDate(String BonusEndDate) {
            this.BonusEndDate = BonusEndDate;
        }

        public void setBonusName(String BonusName) {
            this.BonusName = BonusName;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
