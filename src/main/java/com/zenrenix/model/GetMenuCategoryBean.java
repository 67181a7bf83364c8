/*
 * Carries a menu category listing: an outcome, its description and a flat list of categories.
 * Categories are not nested; a parent is named only by the ParentCategoryID string, so any
 * hierarchy has to be rebuilt by matching it against CategoryID values in the same list.
 * hasChildren and type have defaults of false and empty and are changed only through their
 * setters, while the other strings, such as MemberLogin, NewPage, UrlInvalid and IsFooter, are
 * stored without interpretation.
 */
package com.zenrenix.model;

import java.util.List;

public class GetMenuCategoryBean {
    private String Result;
    private String ResultDesc;
    /**
     * Null rather than empty when the input has no list.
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

    public static class ListsBean {
        private String CategoryID;
        /**
         * A boxed Boolean, so setHasChildren(null) stores null and getHasChildren then returns
         * null; unboxing that value into a boolean throws a NullPointerException.
         */
        private Boolean hasChildren = false;//判斷此list是否包含超層  <子目錄>
        /**
         * Starts as an empty string, unlike the other string fields here, which start null.
         */
        private String type = "";
        private String CategoryType;
        private String ParentCategoryID;
        private String CategoryShortName;
        private String CategoryPicture;
        /**
         * URL and URL2 are separate strings; the bean never chooses between them or checks them
         * against UrlInvalid.
         */
        private String URL;
        private String URL2;
        private String MemberunLogin;
        private String MemberLogin;
        private String NewPage;
        private String UrlInvalid;
        private String IsFooter;
        private String CategoryDescription;

        public String getCategoryDescription() { return CategoryDescription; }

        public String getCategoryID() {
            return CategoryID;
        }

        public String getCategoryPicture() {
            return CategoryPicture;
        }

        public String getCategoryShortName() {
            return CategoryShortName;
        }

        public String getCategoryType() {
            return CategoryType;
        }

        public String getIsFooter() { return IsFooter; }

        public String getMemberLogin() {
            return MemberLogin;
        }

        public String getMemberunLogin() {
            return MemberunLogin;
        }

        public String getNewPage() {
            return NewPage;
        }

        public String getType() {
            return type;
        }

        public String getUrlInvalid() {
            return UrlInvalid;
        }

        public String getURL() {
            return URL;
        }

        public String getParentCategoryID() {
            return ParentCategoryID;
        }

        public String getURL2() {
            return URL2;
        }

        public Boolean getHasChildren() {
            return hasChildren;
        }

        public void setCategoryDescription(String categoryDescription) { CategoryDescription = categoryDescription; }

        public void setCategoryID(String CategoryID) {
            this.CategoryID = CategoryID;
        }

        public void setCategoryPicture(String CategoryPicture) {
            this.CategoryPicture = CategoryPicture;
        }

        public void setCategoryShortName(String CategoryShortName) {
            this.CategoryShortName = CategoryShortName;
        }

        public void setCategoryType(String CategoryType) {
            this.CategoryType = CategoryType;
        }

        public void setIsFooter(String isFooter) { IsFooter = isFooter; }

        public void setMemberLogin(String MemberLogin) {
            this.MemberLogin = MemberLogin;
        }

        public void setMemberunLogin(String MemberunLogin) {
            this.MemberunLogin = MemberunLogin;
        }

        public void setNewPage(String NewPage) {
            this.NewPage = NewPage;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrlInvalid(String UrlInvalid) {
            this.UrlInvalid = UrlInvalid;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setURL2(String URL2) {
            this.URL2 = URL2;
        }

        /**
         * Stores its argument, named picture, in ParentCategoryID; CategoryPicture changes only
         * through setCategoryPicture.
         */
        public void setParentCategoryID(String picture) {
            this.ParentCategoryID = picture;
        }

        public void setHasChildren(Boolean hasChildren) {
            this.hasChildren = hasChildren;
        }

        @Override
        public String toString() {
            // Prints every field except hasChildren and type. ParentCategoryID is labelled picture
            // and the prefix reads GetMenuCategoryBean even for this nested class, and a null
            // field prints as the word null inside quotes.
            return "GetMenuCategoryBean{" + "CategoryID='" + CategoryID + '\'' + ", CategoryType='" + CategoryType + '\'' + ", picture='" + ParentCategoryID + '\'' + ", CategoryShortName='" + CategoryShortName + '\'' + ", CategoryPicture='" + CategoryPicture + '\'' + ", URL='" + URL + '\''+ ", URL2='" + URL2 + '\'' + ", MemberunLogin='" + MemberunLogin + '\'' + ", MemberLogin='" + MemberLogin + '\'' + ", NewPage='" + NewPage + '\'' + ", UrlInvalid='" + UrlInvalid + '\'' + ", IsFooter='" + IsFooter + '\'' + ", CategoryDescription='" + CategoryDescription + '\'' + '}';
        }
    }
}
