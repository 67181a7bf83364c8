/*
 * Turns page identifiers into three things: fully qualified names, menu-category page names and
 * display titles. A page identifier is a fragment class name, optionally followed by ';'-separated
 * arguments. The code also opens http(s) links in an external browser. getCategoryTitle drives the
 * main path: it normalizes the requested code with qualifyPackageName, then walks the side-menu
 * list held in the static DefaultA.menuCategoryBean, normalizing each entry's URL with
 * mapToMenuCategory and qualifyPackageName so both sides are compared in the same form. When no
 * menu entry matches, getDefaultTitle supplies a fixed resource string for known non-menu pages,
 * or an empty string. The sales-order title also depends on the static
 * SalesOrderFrag.isDownlineSearch flag, so that flag must be set before the title is requested.
 */
package com.zenrenix.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.data.MenuCategory;
import com.zenrenix.model.GetMenuCategoryBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.default_pages.MemberValidateFrag;
import com.zenrenix.ppassas.fast_news.FastNewsDetailFrag;
import com.zenrenix.ppassas.fast_news.FastNewsFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberBonusFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberCheckFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberFirstFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberReceiveFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberSecondFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberSuccessFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberWebFrag;
import com.zenrenix.ppassas.member.CreditCardFrag;
import com.zenrenix.ppassas.member.EventRegistrationAgreementFrag;
import com.zenrenix.ppassas.member.EventRegistrationDetailFrag;
import com.zenrenix.ppassas.member.EventRegistrationFinishFrag;
import com.zenrenix.ppassas.member.EventRegistrationListFrag;
import com.zenrenix.ppassas.member.EventRegistrationSignUpFrag;
import com.zenrenix.ppassas.member.ForgetPasswordFrag;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.member.ModifyPasswordFrag;
import com.zenrenix.ppassas.productBrowse.ProductSearchResultFrag;
import com.zenrenix.ppassas.question.QuestionAskFrag;
import com.zenrenix.ppassas.question.QuestionDetailFrag;
import com.zenrenix.ppassas.question.QuestionListFrag;
import com.zenrenix.ppassas.shoppingCart.QueryAssistOrder;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.shoppingCart.SalesOrderFrag;
import com.zenrenix.ppassas.shoppingCart.SalesOrderInvoiceDetailFrag;
import com.zenrenix.ppassas.system.CreateQRCode;
import com.zenrenix.ppassas.system.FavorFrag;

import tool.common.jtool.LogJ;
import tool.common.jtool.StringProcessing;

/**
 * Declared abstract and has no instance members; every helper is static and is called on the class
 * itself.
 */
public abstract class changeTab {
    /**
     * Prefixes StringProcessing.PackageName unless the name already starts with "com.zenrenix.".
     * Example: "member.MemberTabFrag" becomes PackageName + ".member.MemberTabFrag". A null
     * pageName throws NullPointerException.
     */
    public static String qualifyPackageName(final String pageName, final String packagePattern) {
        String result = pageName;
        // The test uses a fixed literal prefix rather than PackageName, so a name already carrying
        // that prefix is left alone instead of being prefixed a second time.
        if (!result.startsWith("com.zenrenix.")) {
            result = StringProcessing.PackageName + "." + result;
        }
        // replaceAll treats packagePattern as a regular expression, so regex metacharacters in it change
        // what is matched. Every match, not just the first, is replaced by the package name plus a
        // dot.
        result = result.replaceAll(packagePattern, StringProcessing.PackageName + ".");
        return result;
    }

    /**
     * Rewrites a menu URL or page code into the page name used by MenuCategory. The first matching
     * test wins, and input matching none is returned unchanged. Most tests are substring searches,
     * but the MemberCenter and shoppingCart groups require the name to start with that word. A
     * null pageName throws NullPointerException.
     */
    public static String mapToMenuCategory(String pageName) {
        if (pageName.indexOf("location.LocationFrag") >= 0) {
            pageName = MenuCategory.getLocationMapPage();
        } else if (pageName.indexOf("member.LoginTabFrag") >= 0) {
            pageName = MenuCategory.getLoginPage();
        } else if (pageName.indexOf("payment.paymentFrag") >= 0) {
            pageName = MenuCategory.getCheckOutPage();
        } else if (pageName.indexOf("menuContent;") >= 0) {
            // split drops trailing empty strings, so "menuContent;" with nothing after the
            // semicolon gives a one-element array and index 1 throws
            // ArrayIndexOutOfBoundsException. "menuContent;12;x" keeps only "12".
            String categoryCode = pageName.split(";")[1];
            pageName = MenuCategory.getMenuContentPage() + ";" + categoryCode;
        } else if (pageName.indexOf("WebPageType") >= 0) {
            // Only the text between the first and second semicolon survives: "WebPageType;abc;def"
            // becomes the member web page plus ";abc". Without a semicolon index 1 throws, which
            // getCategoryTitle catches and logs for that one menu entry.
            String webPageType = pageName.split(";")[1];
            pageName = MenuCategory.MemberCenter.getMemberWebPage() + ";" + webPageType;
        } else if (pageName.startsWith("MemberCenter")) {
            if (pageName.indexOf("PushNotification") >= 0) {
                pageName = MenuCategory.MemberCenter.getPushMsgList();
            } else if (pageName.indexOf("ModifyPassword") >= 0) {
                pageName = MenuCategory.MemberCenter.getModifyPassword();
            } else if (pageName.indexOf("ModifyMemberInfo") >= 0) {
                pageName = MenuCategory.MemberCenter.getModifyMemberInfo();
            } else if (pageName.indexOf("QueryBonus") >= 0) {
                pageName = MenuCategory.MemberCenter.getMemberBonus();
            } else if (pageName.indexOf("QRCode") >= 0) {
                pageName = MenuCategory.MemberCenter.getCreateQRCode();
            } else if (pageName.indexOf("Benifit") >= 0) {
                pageName = MenuCategory.MemberCenter.getMemberBenefits();
            } else if (pageName.indexOf("QueryWillingSurve") >= 0) {
                pageName = MenuCategory.MemberCenter.getWillingSurvey();
            } else if (pageName.contains("EventRegistration")) {
                pageName = MenuCategory.MemberCenter.getEventRegistrationSearch();
            }else if (pageName.contains("CreditCard")) {
                pageName = MenuCategory.MemberCenter.getCreditCard();
            }
        } else if (pageName.startsWith("shoppingCart")) {
            if (pageName.indexOf("ProductQuickOrderFrag") >= 0) {
                pageName = MenuCategory.shoppingCart.getProductQuickOrder();
            } else if (pageName.indexOf("QueryOrder") >= 0) {
                pageName = MenuCategory.shoppingCart.getQueryOrder();
            } else if (pageName.indexOf("QueryAssistOrder") >= 0) {
                pageName = MenuCategory.shoppingCart.getQueryAssistOrder();
            }
        } else if (pageName.contains("QueryWillingSurve;")) {

            pageName = MenuCategory.getWillingSurveyPage();
        }

        return pageName;
    }

    public static boolean openExternalUrl(String url, Context context) {
        boolean result = false;
        if (url.startsWith("https://") || url.startsWith("http://")) {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(launchBrowser);
            result = true;
        }

        return result;
    }

    /**
     * Resolves the title for a page code, preferring the side-menu short name and falling back to
     * getDefaultTitle; an empty string means neither knows the page. After qualification, a code
     * "X;7" gives ss[0] "X;" and categoryCode "X;7;". A menu entry therefore matches either by
     * page name alone or by page name with the same arguments.
     */
    public static String getCategoryTitle(String categoryCode, Context context) {
        String title = "";
        categoryCode = qualifyPackageName(categoryCode, AppDefine.packageNamePattern);
        // The trailing ';' gives the code the same shape as the normalized menu codes below; split
        // then discards the empty tail, so "X;7" becomes "X;7;" and splits into ["X", "7"].
        if (!categoryCode.endsWith(";")) categoryCode += ";";
        String[] ss = categoryCode.split(";");
        // the fallback title is looked up with the page name as it was before the replacement below
        String defaultCode = ss[0] + ";";
        ss[0] = ss[0].replace(AppDefine.authToken, AppDefine.password);


        // The news detail page is looked up under FastNewsFrag's name, so it shows the list page's
        // menu title; the fallback still uses defaultCode.
        if (ss[0].indexOf(FastNewsDetailFrag.class.getName())>=0){
            ss[0]=FastNewsFrag.class.getName();
        }
        ss[0] += ";";
        // When the menu list has not been loaded, the loop is skipped and only getDefaultTitle can
        // supply a title.
        if (DefaultA.menuCategoryBean != null) {
            for (int i = 0; i < DefaultA.menuCategoryBean.getLists().size(); i++) {
                // Each entry is handled in its own try block, so an entry whose URL makes
                // mapToMenuCategory throw is logged and skipped while the search continues with
                // the next one.
                try {
                    GetMenuCategoryBean.ListsBean bean = DefaultA.menuCategoryBean.getLists().get(i);
                    String menuCode = mapToMenuCategory(bean.getURL());
                    menuCode = qualifyPackageName(menuCode, AppDefine.packageNamePattern);
                    if (!menuCode.endsWith(";")) menuCode += ";";
                    // Sales order pages share the title of one of two query menu entries, selected
                    // by the static SalesOrderFrag.isDownlineSearch flag. The localized "result"
                    // suffix is appended to that title.
                    if (ss[0].contains("SalesOrderFrag")) {
                        // Only the page part of the menu code, before the first ';', is compared
                        // with the two query page class names. If neither matches, the title stays
                        // empty and getDefaultTitle decides.
                        if (menuCode.split(";")[0].equals(QueryAssistOrder.class.getName()) && SalesOrderFrag.isDownlineSearch) {
                            title = bean.getCategoryShortName() + context.getResources().getString(R.string.QueryOrder_Result);
                            break;
                        }
                        if (menuCode.split(";")[0].equals(QueryOrder.class.getName()) && !SalesOrderFrag.isDownlineSearch) {
                            title = bean.getCategoryShortName() + context.getResources().getString(R.string.QueryOrder_Result);
                            break;
                        }
                    } else {
                        // The first match in list order wins. ss[0] matches an entry by page name
                        // alone, while categoryCode matches an entry carrying the same arguments,
                        // such as a menuContent entry for one category number.
                        if (menuCode.equals(ss[0])) {
                            title = bean.getCategoryShortName();
                            break;
                        } else if (menuCode.equals(categoryCode)) {
                            title = bean.getCategoryShortName();
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogJ.e(e);
                }
            }
        }
        // An empty title comes either from no match or from a matching entry whose short name is
        // empty; both cases use the fallback.
        if (title.isEmpty()) {
            title = getDefaultTitle(defaultCode, context);
        }

        return title;
    }

    /**
     * 取得側邊選單以外的頁面標題
     */
    private static String getDefaultTitle(String categoryCode, Context context) {
        // Matches only an exact class name followed by ';'. getCategoryTitle passes defaultCode,
        // which has any arguments already stripped. Several pages share a title: every JoinMember
        // step uses JoinMember_Button, the question list and detail pages share QA_MyQuestion, and
        // the event agreement and sign-up pages share event_confirmPageTitle.
        String title;

        if (categoryCode.equals(CreateQRCode.class.getName() + ";")) {
            title = context.getResources().getString(R.string.QR_create_QRCode);
        } else if (categoryCode.equals(ProductSearchResultFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.Search_Result);
        } else if (categoryCode.equals(MemberTabFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.Distributor_Zone);
        } else if (categoryCode.equals(LoginPage.class.getName() + ";")) {
            title = context.getResources().getString(R.string.Member_Login_Title);
        } else if (categoryCode.equals(MemberValidateFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.Email_Certification);
        } else if (categoryCode.equals(ModifyPasswordFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.ResetPassword);
        } else if (categoryCode.equals(ForgetPasswordFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.ForgetPassword_Title);
        } else if (categoryCode.equals(QuestionAskFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.QA_AskQuestion);
        } else if (categoryCode.equals(QuestionListFrag.class.getName() + ";") || categoryCode.equals(QuestionDetailFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.QA_MyQuestion);
        } else if (categoryCode.equals(FavorFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.TabBar_Favor);
        } else if (categoryCode.equals(SalesOrderInvoiceDetailFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.QueryOrder_InvoiceTitle);
        } else if (categoryCode.equals(JoinMemberFirstFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(JoinMemberSecondFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(JoinMemberReceiveFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(JoinMemberBonusFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(JoinMemberCheckFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(JoinMemberWebFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(JoinMemberSuccessFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.JoinMember_Button);
        } else if (categoryCode.equals(EventRegistrationListFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.event_listTitle);
        } else if (categoryCode.equals(EventRegistrationDetailFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.event_detailTitle);
        } else if (categoryCode.equals(EventRegistrationAgreementFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.event_confirmPageTitle);
        } else if (categoryCode.equals(EventRegistrationSignUpFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.event_confirmPageTitle);
        } else if (categoryCode.equals(EventRegistrationFinishFrag.class.getName() + ";")) {
            title = context.getResources().getString(R.string.event_finishTitle);
        } else if (categoryCode.equals(CreditCardFrag.class.getName() + ";")) {
            title = context.getString(R.string.信用卡管理);
        } else  {
            // Unknown pages get an empty title, which getCategoryTitle returns as is.
            title = "";
        }

        return title;
    }
}
