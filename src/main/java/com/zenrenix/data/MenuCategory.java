/*
 * Maps app pages to their class names so that code can refer to a page by a string instead of
 * importing the page class. Each private field is set to Class.getName() of one fragment or page
 * class when its enclosing class is first loaded, and a matching getter returns it. Top-level
 * getters cover login, location map, checkout, menu content and the survey page. The nested
 * holders group shopping-cart and member-centre pages in the same way. The outer willingSurveyPage
 * and MemberCenter.willingSurvey both come from QueryWillingsurveFrag, so the two getters return
 * equal strings. None of these classes is meant to be instantiated.
 */
package com.zenrenix.data;

import com.zenrenix.ppassas.checkout.CheckOutFrag;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.location.LocationMapFrag;
import com.zenrenix.ppassas.member.CreditCardFrag;
import com.zenrenix.ppassas.member.EventRegistrationSearchFrag;
import com.zenrenix.ppassas.member.MemberBenefitsFrag;
import com.zenrenix.ppassas.member.MemberBonus;
import com.zenrenix.ppassas.member.MemberWebPageFrag;
import com.zenrenix.ppassas.member.MenuContentFrag;
import com.zenrenix.ppassas.member.ModifyMemberInfoFrag;
import com.zenrenix.ppassas.member.ModifyPasswordFrag;
import com.zenrenix.ppassas.member.PushMsgListFrag;
import com.zenrenix.ppassas.member.QueryWillingsurveFrag;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.shoppingCart.QueryAssistOrder;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.system.CreateQRCode;

public abstract class MenuCategory {

    /**
     * Holds the class's binary name, which includes the package, for example
     * "com.zenrenix.ppassas.default_pages.LoginPage". It is fixed once the class is initialised,
     * because no shown code reassigns it.
     */
    private static String loginPage = LoginPage.class.getName();
    private static String locationMapPage = LocationMapFrag.class.getName();
    private static String checkOutPage = CheckOutFrag.class.getName();
    private static String menuContentPage = MenuContentFrag.class.getName();
    private static String willingSurveyPage = QueryWillingsurveFrag.class.getName();

    public static String getCheckOutPage() {
        return checkOutPage;
    }

    public static String getLocationMapPage() {
        return locationMapPage;
    }

    public static String getLoginPage() {
        return loginPage;
    }

    public static String getMenuContentPage() {
        return menuContentPage;
    }

    public static String getWillingSurveyPage() {
        return willingSurveyPage;
    }

    /**
     * An abstract holder with only static members. Its three names are resolved when the nested
     * class first loads, separately from the outer class.
     */
    public static abstract class shoppingCart {

        private static String productQuickOrder = ProductQuickOrderFrag.class.getName();
        private static String queryOrder = QueryOrder.class.getName();
        private static String queryAssistOrder = QueryAssistOrder.class.getName();

        public static String getProductQuickOrder() {
            return productQuickOrder;
        }

        public static String getQueryAssistOrder() {
            return queryAssistOrder;
        }

        public static String getQueryOrder() {
            return queryOrder;
        }
    }

    /**
     * Groups ten member-centre page names. Each getter returns a value computed once at class
     * load, so renaming or moving a page class changes the string callers receive.
     */
    public static abstract class MemberCenter {

        private static String pushMsgList = PushMsgListFrag.class.getName();
        private static String modifyPassword = ModifyPasswordFrag.class.getName();
        private static String modifyMemberInfo = ModifyMemberInfoFrag.class.getName();
        private static String memberBonus = MemberBonus.class.getName();
        private static String createQRCode = CreateQRCode.class.getName();
        private static String memberWebPage = MemberWebPageFrag.class.getName();
        private static String memberBenefits = MemberBenefitsFrag.class.getName();
        /**
         * Same class as the outer willingSurveyPage, so both getters return the same name.
         */
        private static String willingSurvey = QueryWillingsurveFrag.class.getName();
        private static String eventRegistrationSearch = EventRegistrationSearchFrag.class.getName();
        private static String creditCard = CreditCardFrag.class.getName();

        public static String getMemberBenefits() {
            return memberBenefits;
        }

        public static String getCreditCard() {
            return creditCard;
        }

        public static String getEventRegistrationSearch() {
            return eventRegistrationSearch;
        }

        public static String getModifyMemberInfo() {
            return modifyMemberInfo;
        }

        public static String getModifyPassword() {
            return modifyPassword;
        }

        public static String getPushMsgList() {
            return pushMsgList;
        }

        public static String getCreateQRCode() {
            return createQRCode;
        }

        public static String getMemberBonus() {
            return memberBonus;
        }

        public static String getWillingSurvey() {
            return willingSurvey;
        }

        public static String getMemberWebPage() {
            return memberWebPage;
        }
    }
}
