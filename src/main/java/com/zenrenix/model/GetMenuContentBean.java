/*
 * Carries menu content: an outcome string and description plus a list of content items. Each item
 * holds a picture address, caption, file address and body text as plain strings. No field is
 * validated, so any of them may be null when the source omits it.
 */
package com.zenrenix.model;

import java.util.List;

public class GetMenuContentBean {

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
     * Each item's four strings are independent; an item may have a picture without a file address
     * or the reverse.
     */
    public static class ListsBean {
        //圖片網址
        private String Picture;
        //圖片說明
        private String Caption;
        //檔案網址
        private String FileURL;
        //文章詳細內容
        private String Content;

        public String getCaption() {
            return Caption;
        }

        public String getContent() {
            return Content;
        }

        public String getFileURL() {
            return FileURL;
        }

        public String getPicture() {
            return Picture;
        }

        public void setCaption(String Caption) {
            this.Caption = Caption;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setFileURL(String FileURL) {
            this.FileURL = FileURL;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

    }
}
