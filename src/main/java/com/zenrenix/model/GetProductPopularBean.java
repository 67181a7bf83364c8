/*
 * Carries a bestseller response grouped two levels deep: a list of main categories, each with its
 * own list of products. Each product has category and product names, a picture address, currency
 * strings and three double amounts. The doubles stay 0.0 unless set, so a missing price and a zero
 * price look the same. Both list levels are null when absent.
 */
package com.zenrenix.model;

import java.util.List;

/**
 * 取得暢銷商品
 * 接收實體
 */

public class GetProductPopularBean {

    private String Result;
    private String ResultDesc;

    /**
     * Null until set; callers must check it, and each category's inner list, before iterating.
     */
    private List<CateListBean> CateList;

    public List<CateListBean> getCateList() {
        return CateList;
    }

    public String getResult() {
        return Result;
    }

    public String getResultDesc() {
        return ResultDesc;
    }

    public void setCateList(List<CateListBean> CateList) {
        this.CateList = CateList;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultDesc(String ResultDesc) {
        this.ResultDesc = ResultDesc;
    }

    public static class CateListBean {
        private String MainCategoryName;
        private String MainCategoryID;

        /**
         * A field may share its name with the type java.util.List because fields and types live in
         * separate namespaces, so List<ListBean> here still means the interface.
         */
        private List<ListBean> List;

        public List<ListBean> getList() {
            return List;
        }

        public String getMainCategoryID() {
            return MainCategoryID;
        }

        public String getMainCategoryName() {
            return MainCategoryName;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public void setMainCategoryID(String MainCategoryID) {
            this.MainCategoryID = MainCategoryID;
        }

        public void setMainCategoryName(String MainCategoryName) {
            this.MainCategoryName = MainCategoryName;
        }

        public static class ListBean {
            private String CategoryID;
            /**
             * A binary double, so decimal amounts are not exact; 0.1 + 0.2 gives
             * 0.30000000000000004, which is why amounts should be rounded or formatted before they
             * are shown or compared.
             */
            private double RetailPrice;
            private String CategoryName;
            private String PicURL;
            private double MemberPrice;
            private String ProductName;
            /**
             * CurrencySign and Currency are separate strings, and the bean never checks that they
             * agree.
             */
            private String CurrencySign;
            private String ProductNo;
            private String Currency;
            /**
             * Same type and rounding behaviour as the two prices; it reads 0.0 until setPV is
             * called.
             */
            private double PV;

            public String getCategoryID() {
                return CategoryID;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public String getCurrency() {
                return Currency;
            }

            public String getCurrencySign() {
                return CurrencySign;
            }

            public double getMemberPrice() {
                return MemberPrice;
            }

            public double getPV() {
                return PV;
            }

            public String getPicURL() {
                return PicURL;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getProductNo() {
                return ProductNo;
            }

            public double getRetailPrice() {
                return RetailPrice;
            }

            public void setCategoryID(String CategoryID) {
                this.CategoryID = CategoryID;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public void setCurrencySign(String CurrencySign) {
                this.CurrencySign = CurrencySign;
            }

            public void setMemberPrice(double MemberPrice) {
                this.MemberPrice = MemberPrice;
            }

            public void setPV(double PV) {
                this.PV = PV;
            }

            public void setPicURL(String PicURL) {
                this.PicURL = PicURL;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public void setProductNo(String ProductNo) {
                this.ProductNo = ProductNo;
            }

            public void setRetailPrice(double RetailPrice) {
                this.RetailPrice = RetailPrice;
            }
        }
    }
}
