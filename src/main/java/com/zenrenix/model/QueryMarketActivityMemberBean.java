/*
 * Holds a member's application to a marketing activity on top of BaseResponse, together with a
 * nested questionnaire. The top level carries activity and application identifiers and dates. Each
 * ListsB entry holds one question's content, type and answer, and its ListsC list holds the
 * options offered for that question. All fields are null until set, and the list getters return
 * the stored lists directly.
 */
package com.zenrenix.model;

import java.util.List;

public class QueryMarketActivityMemberBean extends BaseResponse {
    private String ActivityApplyBeginDate;
    private String ActivityApplyEndDate;
    private String ApplyDate;
    private String IsOpen;
    /**
     * The field has the same name as its element type ListsB. Java keeps field and type names in
     * separate namespaces, so this compiles, and a name-based mapper sees the key ListsB.
     */
    private List<ListsB> ListsB;
    private String MarketActivityApplyNo;
    private String MarketActivityName;
    private String MarketActivityNo;
    private String MarketActivityType;
    private String MarketActivityTypeName;

    /**
     * A non-static inner class, so creating one in code needs an enclosing bean, for example
     * bean.new ListsB().
     */
    public class ListsB {
        /**
         * Ans holds the answer as a single string; no code here checks it against the options in
         * ListsC or against QuestionType.
         */
        private String Ans;
        private String Content;
        private String ItemNo;
        /**
         * Each question keeps its own ListsC list, so options belong to one question rather than
         * being shared across the bean.
         */
        private List<ListsC> ListsC;
        private String QuestionType;

        public ListsB() {
        }

        public String getAns() {
            return this.Ans;
        }

        public String getContent() {
            return this.Content;
        }

        public String getItemNo() {
            return this.ItemNo;
        }

        public List<ListsC> getListsC() {
            return this.ListsC;
        }

        public String getQuestionType() {
            return this.QuestionType;
        }

        public void setAns(String ans) {
            this.Ans = ans;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        public void setItemNo(String itemNo) {
            this.ItemNo = itemNo;
        }

        public void setListsC(List<ListsC> listsC) {
            this.ListsC = listsC;
        }

        public void setQuestionType(String questionType) {
            this.QuestionType = questionType;
        }
    }

    /**
     * Also an inner class that needs an enclosing bean. Its ItemNo is separate from the ItemNo of
     * the ListsB that holds it.
     */
    public class ListsC {
        private String ItemNo;
        private String OptionsContent;

        public ListsC() {
        }

        public String getItemNo() {
            return this.ItemNo;
        }

        public String getOptionsContent() {
            return this.OptionsContent;
        }

        public void setItemNo(String itemNo) {
            this.ItemNo = itemNo;
        }

        public void setOptionsContent(String optionsContent) {
            this.OptionsContent = optionsContent;
        }
    }

    public String getActivityApplyBeginDate() {
        return this.ActivityApplyBeginDate;
    }

    public String getActivityApplyEndDate() {
        return this.ActivityApplyEndDate;
    }

    public String getApplyDate() {
        return this.ApplyDate;
    }

    public String getIsOpen() {
        return this.IsOpen;
    }

    /**
     * Returns the stored list itself, or null when none was set, and changes to the returned list
     * change this bean. ProductBean.getProductImages differs here, because it substitutes an empty
     * list.
     */
    public List<ListsB> getListsB() {
        return this.ListsB;
    }

    public String getMarketActivityApplyNo() {
        return this.MarketActivityApplyNo;
    }

    public String getMarketActivityName() {
        return this.MarketActivityName;
    }

    public String getMarketActivityNo() {
        return this.MarketActivityNo;
    }

    public String getMarketActivityType() {
        return this.MarketActivityType;
    }

    public String getMarketActivityTypeName() {
        return this.MarketActivityTypeName;
    }

    public void setActivityApplyBeginDate(String activityApplyBeginDate) {
        this.ActivityApplyBeginDate = activityApplyBeginDate;
    }

    public void setActivityApplyEndDate(String activityApplyEndDate) {
        this.ActivityApplyEndDate = activityApplyEndDate;
    }

    public void setApplyDate(String applyDate) {
        this.ApplyDate = applyDate;
    }

    public void setIsOpen(String isOpen) {
        this.IsOpen = isOpen;
    }

    public void setListsB(List<ListsB> listsB) {
        this.ListsB = listsB;
    }

    public void setMarketActivityApplyNo(String marketActivityApplyNo) {
        this.MarketActivityApplyNo = marketActivityApplyNo;
    }

    public void setMarketActivityName(String marketActivityName) {
        this.MarketActivityName = marketActivityName;
    }

    public void setMarketActivityNo(String marketActivityNo) {
        this.MarketActivityNo = marketActivityNo;
    }

    public void setMarketActivityType(String marketActivityType) {
        this.MarketActivityType = marketActivityType;
    }

    public void setMarketActivityTypeName(String marketActivityTypeName) {
        this.MarketActivityTypeName = marketActivityTypeName;
    }
}
