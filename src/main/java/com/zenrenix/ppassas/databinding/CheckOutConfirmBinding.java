/*
 * Holds typed references to the views of the check_out_confirm layout, so a checkout confirmation
 * screen can use fields instead of repeated findViewById calls. inflate builds the layout from its
 * resource and passes the new tree to bind. bind looks up each required child by id in a fixed
 * order and, once all of them are found, passes them to the private constructor. Each binding
 * keeps only the views of the tree it was bound to, and getRoot returns that tree's top
 * LinearLayout for setContentView or a fragment's onCreateView. If an id is missing, binding stops
 * with an exception that names that id.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.CustomWebView;
import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * bind never passes a null view; every field below is therefore non-null.
 */
public final class CheckOutConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.AddressOrder. Fields ending in Text come from the matching txt-prefixed id, so
   * addressOrderText comes from R.id.txtAddressOrder and is a separate TextView from this one.
   */
  @NonNull
  public final TextView addressOrder;

  @NonNull
  public final TextView addressReceiver;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final SAutoBgButton backStepButton;

  @NonNull
  public final LinearLayout checkoutBar;

  @NonNull
  public final TextView addressOrderText;

  @NonNull
  public final TextView addressReceiverText;

  @NonNull
  public final TextView bonusDate;

  /**
   * Bound from R.id.txtCheckout1.
   */
  @NonNull
  public final TextView checkoutText1;

  /**
   * Bound from R.id.txtCompanyGUI2.
   */
  @NonNull
  public final TextView companyGuiText;

  /**
   * Bound from R.id.scrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emailAddressOrder;

  @NonNull
  public final TextView emailAddressOrderText;

  /**
   * Bound from R.id.MemberIDOrder, whose casing differs from the field name, so search the layout
   * for MemberIDOrder when renaming.
   */
  @NonNull
  public final TextView memberIdOrder;

  @NonNull
  public final TextView memberIdOrderText;

  @NonNull
  public final TextView memberNameOrder;

  @NonNull
  public final TextView memberNameOrderText;

  @NonNull
  public final TextView memberNameReceiver;

  @NonNull
  public final TextView memberNameReceiverText;

  @NonNull
  public final TextView mobileOrder;

  @NonNull
  public final TextView mobileOrderText;

  @NonNull
  public final TextView mobileReceiver;

  @NonNull
  public final TextView mobileReceiverText;

  /**
   * Bound from R.id.webview and typed CustomWebView2, while regulationWebView below comes from
   * R.id.wvRegulation and is a CustomWebView; the two fields hold different classes.
   */
  @NonNull
  public final CustomWebView2 webView;

  @NonNull
  public final TextView orderData;

  @NonNull
  public final TextView orderMethod;

  @NonNull
  public final TextView orgPhoneOrder;

  @NonNull
  public final TextView orgPhoneOrderText;

  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final TextView promotionNotice;

  @NonNull
  public final TextView promotionText;

  /**
   * Bound from R.id.Phone_Order, the only order id here with an underscore; phoneOrderText comes
   * from R.id.txtPhoneOrder.
   */
  @NonNull
  public final TextView phoneOrder;

  @NonNull
  public final TextView phoneOrderText;

  /**
   * Bound from R.id.rvLoading and typed RelativeLayout, not RecyclerView; loadingProgress below
   * comes from R.id.pbLoading.
   */
  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Bound from R.id.ll_Receiver.
   */
  @NonNull
  public final LinearLayout receiverLayout;

  @NonNull
  public final TextView phoneReceiver;

  @NonNull
  public final TextView phoneReceiverText;

  @NonNull
  public final TextView receiveMethod;

  @NonNull
  public final TextView receiverData;

  @NonNull
  public final LinearLayout regulationLayout;

  @NonNull
  public final CustomWebView regulationWebView;

  @NonNull
  public final TextView regulationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SAutoBgButton nextStepButton;

  /**
   * Bound from R.id.rvPaymentType; shopCartList below comes from R.id.rvShopCart.
   */
  @NonNull
  public final RecyclerView paymentTypeList;

  @NonNull
  public final RecyclerView shopCartList;

  /**
   * Stores each argument in the field of the same name. Many neighbouring parameters share the
   * TextView type, so swapping two arguments in the call at the end of bind would still compile
   * but would put the wrong view in a field.
   */
  private CheckOutConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView addressOrder,
      @NonNull TextView addressReceiver, @NonNull CheckBox agreeCheckBox,
      @NonNull SAutoBgButton backStepButton, @NonNull LinearLayout checkoutBar,
      @NonNull TextView addressOrderText, @NonNull TextView addressReceiverText,
      @NonNull TextView bonusDate, @NonNull TextView checkoutText1,
      @NonNull TextView companyGuiText, @NonNull NestedScrollView scrollView,
      @NonNull TextView emailAddressOrder, @NonNull TextView emailAddressOrderText,
      @NonNull TextView memberIdOrder, @NonNull TextView memberIdOrderText,
      @NonNull TextView memberNameOrder, @NonNull TextView memberNameOrderText,
      @NonNull TextView memberNameReceiver, @NonNull TextView memberNameReceiverText,
      @NonNull TextView mobileOrder, @NonNull TextView mobileOrderText,
      @NonNull TextView mobileReceiver, @NonNull TextView mobileReceiverText,
      @NonNull CustomWebView2 webView, @NonNull TextView orderData, @NonNull TextView orderMethod,
      @NonNull TextView orgPhoneOrder, @NonNull TextView orgPhoneOrderText,
      @NonNull LinearLayout promotionLayout, @NonNull TextView promotionNotice,
      @NonNull TextView promotionText, @NonNull TextView phoneOrder,
      @NonNull TextView phoneOrderText, @NonNull RelativeLayout loadingView,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout receiverLayout,
      @NonNull TextView phoneReceiver, @NonNull TextView phoneReceiverText,
      @NonNull TextView receiveMethod, @NonNull TextView receiverData,
      @NonNull LinearLayout regulationLayout, @NonNull CustomWebView regulationWebView,
      @NonNull TextView regulationText, @NonNull TextView titleText,
      @NonNull SAutoBgButton nextStepButton, @NonNull RecyclerView paymentTypeList,
      @NonNull RecyclerView shopCartList) {
    this.rootView = rootView;
    this.addressOrder = addressOrder;
    this.addressReceiver = addressReceiver;
    this.agreeCheckBox = agreeCheckBox;
    this.backStepButton = backStepButton;
    this.checkoutBar = checkoutBar;
    this.addressOrderText = addressOrderText;
    this.addressReceiverText = addressReceiverText;
    this.bonusDate = bonusDate;
    this.checkoutText1 = checkoutText1;
    this.companyGuiText = companyGuiText;
    this.scrollView = scrollView;
    this.emailAddressOrder = emailAddressOrder;
    this.emailAddressOrderText = emailAddressOrderText;
    this.memberIdOrder = memberIdOrder;
    this.memberIdOrderText = memberIdOrderText;
    this.memberNameOrder = memberNameOrder;
    this.memberNameOrderText = memberNameOrderText;
    this.memberNameReceiver = memberNameReceiver;
    this.memberNameReceiverText = memberNameReceiverText;
    this.mobileOrder = mobileOrder;
    this.mobileOrderText = mobileOrderText;
    this.mobileReceiver = mobileReceiver;
    this.mobileReceiverText = mobileReceiverText;
    this.webView = webView;
    this.orderData = orderData;
    this.orderMethod = orderMethod;
    this.orgPhoneOrder = orgPhoneOrder;
    this.orgPhoneOrderText = orgPhoneOrderText;
    this.promotionLayout = promotionLayout;
    this.promotionNotice = promotionNotice;
    this.promotionText = promotionText;
    this.phoneOrder = phoneOrder;
    this.phoneOrderText = phoneOrderText;
    this.loadingView = loadingView;
    this.loadingProgress = loadingProgress;
    this.receiverLayout = receiverLayout;
    this.phoneReceiver = phoneReceiver;
    this.phoneReceiverText = phoneReceiverText;
    this.receiveMethod = receiveMethod;
    this.receiverData = receiverData;
    this.regulationLayout = regulationLayout;
    this.regulationWebView = regulationWebView;
    this.regulationText = regulationText;
    this.titleText = titleText;
    this.nextStepButton = nextStepButton;
    this.paymentTypeList = paymentTypeList;
    this.shopCartList = shopCartList;
  }

  /**
   * Returns the same LinearLayout that bind received. The return type is narrower than View, so
   * callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested: the parent, if given,
    // only supplies layout params for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.check_out_confirm, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true the returned views are already in
    // the parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only one from inflate.
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself.
   */
  @NonNull
  public static CheckOutConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any break jumps past the return to the exception at the end, so the constructor runs only
    // when all 47 lookups succeed.
    missingId: {
      // id is set before each lookup. If AddressOrder is found but AddressReceiver is not, id
      // equals R.id.AddressReceiver at the break, and that is the name reported.
      id = R.id.AddressOrder;
      TextView addressOrder = ViewBindings.findChildViewById(rootView, id);
      if (addressOrder == null) {
        break missingId;
      }

      id = R.id.AddressReceiver;
      TextView addressReceiver = ViewBindings.findChildViewById(rootView, id);
      if (addressReceiver == null) {
        break missingId;
      }

      id = R.id.EmailAddressOrder;
      TextView emailAddressOrder = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressOrder == null) {
        break missingId;
      }

      id = R.id.MemberIDOrder;
      TextView memberIdOrder = ViewBindings.findChildViewById(rootView, id);
      if (memberIdOrder == null) {
        break missingId;
      }

      id = R.id.MemberNameOrder;
      TextView memberNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (memberNameOrder == null) {
        break missingId;
      }

      id = R.id.MemberNameReceiver;
      TextView memberNameReceiver = ViewBindings.findChildViewById(rootView, id);
      if (memberNameReceiver == null) {
        break missingId;
      }

      id = R.id.MobileOrder;
      TextView mobileOrder = ViewBindings.findChildViewById(rootView, id);
      if (mobileOrder == null) {
        break missingId;
      }

      id = R.id.MobileReceiver;
      TextView mobileReceiver = ViewBindings.findChildViewById(rootView, id);
      if (mobileReceiver == null) {
        break missingId;
      }

      id = R.id.OrgPhoneOrder;
      TextView orgPhoneOrder = ViewBindings.findChildViewById(rootView, id);
      if (orgPhoneOrder == null) {
        break missingId;
      }

      id = R.id.Phone_Order;
      TextView phoneOrder = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrder == null) {
        break missingId;
      }

      id = R.id.PhoneReceiver;
      TextView phoneReceiver = ViewBindings.findChildViewById(rootView, id);
      if (phoneReceiver == null) {
        break missingId;
      }

      // The lookup order differs from the field and constructor order. It only decides which id is
      // reported when several are missing: the earliest one in this sequence.
      id = R.id.cbAgree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.llCheckoutBar;
      LinearLayout checkoutBar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBar == null) {
        break missingId;
      }

      id = R.id.llPromotion;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.ll_Receiver;
      LinearLayout receiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverLayout == null) {
        break missingId;
      }

      id = R.id.llRegulation;
      LinearLayout regulationLayout = ViewBindings.findChildViewById(rootView, id);
      if (regulationLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The result is assigned to a RelativeLayout. If the layout gives rvLoading another view
      // type, this line throws ClassCastException instead of reaching the missing-id path; the
      // same holds for every typed lookup here.
      id = R.id.rvLoading;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvPaymentType;
      RecyclerView paymentTypeList = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeList == null) {
        break missingId;
      }

      id = R.id.rvShopCart;
      RecyclerView shopCartList = ViewBindings.findChildViewById(rootView, id);
      if (shopCartList == null) {
        break missingId;
      }

      id = R.id.sBtnBackStep;
      SAutoBgButton backStepButton = ViewBindings.findChildViewById(rootView, id);
      if (backStepButton == null) {
        break missingId;
      }

      id = R.id.sBtnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtAddressOrder;
      TextView addressOrderText = ViewBindings.findChildViewById(rootView, id);
      if (addressOrderText == null) {
        break missingId;
      }

      id = R.id.txtAddressReceiver;
      TextView addressReceiverText = ViewBindings.findChildViewById(rootView, id);
      if (addressReceiverText == null) {
        break missingId;
      }

      id = R.id.txtBonusDate;
      TextView bonusDate = ViewBindings.findChildViewById(rootView, id);
      if (bonusDate == null) {
        break missingId;
      }

      id = R.id.txtCheckout1;
      TextView checkoutText1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutText1 == null) {
        break missingId;
      }

      id = R.id.txtCompanyGUI2;
      TextView companyGuiText = ViewBindings.findChildViewById(rootView, id);
      if (companyGuiText == null) {
        break missingId;
      }

      id = R.id.txtEmailAddressOrder;
      TextView emailAddressOrderText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressOrderText == null) {
        break missingId;
      }

      id = R.id.txtMemberIDOrder;
      TextView memberIdOrderText = ViewBindings.findChildViewById(rootView, id);
      if (memberIdOrderText == null) {
        break missingId;
      }

      id = R.id.txtMemberNameOrder;
      TextView memberNameOrderText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameOrderText == null) {
        break missingId;
      }

      id = R.id.txtMemberNameReceiver;
      TextView memberNameReceiverText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameReceiverText == null) {
        break missingId;
      }

      id = R.id.txtMobileOrder;
      TextView mobileOrderText = ViewBindings.findChildViewById(rootView, id);
      if (mobileOrderText == null) {
        break missingId;
      }

      id = R.id.txtMobileReceiver;
      TextView mobileReceiverText = ViewBindings.findChildViewById(rootView, id);
      if (mobileReceiverText == null) {
        break missingId;
      }

      id = R.id.txtOrderData;
      TextView orderData = ViewBindings.findChildViewById(rootView, id);
      if (orderData == null) {
        break missingId;
      }

      id = R.id.txtOrderMethod;
      TextView orderMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderMethod == null) {
        break missingId;
      }

      id = R.id.txtOrgPhoneOrder;
      TextView orgPhoneOrderText = ViewBindings.findChildViewById(rootView, id);
      if (orgPhoneOrderText == null) {
        break missingId;
      }

      id = R.id.txtPhoneOrder;
      TextView phoneOrderText = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrderText == null) {
        break missingId;
      }

      id = R.id.txtPhoneReceiver;
      TextView phoneReceiverText = ViewBindings.findChildViewById(rootView, id);
      if (phoneReceiverText == null) {
        break missingId;
      }

      id = R.id.txtPromotion;
      TextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      id = R.id.txtPromotionNotice;
      TextView promotionNotice = ViewBindings.findChildViewById(rootView, id);
      if (promotionNotice == null) {
        break missingId;
      }

      id = R.id.txtReceiveMethod;
      TextView receiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (receiveMethod == null) {
        break missingId;
      }

      id = R.id.txtReceiverData;
      TextView receiverData = ViewBindings.findChildViewById(rootView, id);
      if (receiverData == null) {
        break missingId;
      }

      id = R.id.txtRegulation;
      TextView regulationText = ViewBindings.findChildViewById(rootView, id);
      if (regulationText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebView2 webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wvRegulation;
      CustomWebView regulationWebView = ViewBindings.findChildViewById(rootView, id);
      if (regulationWebView == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, after every lookup has passed, so a root of
      // another type fails late with ClassCastException.
      return new CheckOutConfirmBinding((LinearLayout) rootView, addressOrder, addressReceiver,
          agreeCheckBox, backStepButton, checkoutBar, addressOrderText, addressReceiverText,
          bonusDate, checkoutText1, companyGuiText, scrollView, emailAddressOrder,
          emailAddressOrderText, memberIdOrder, memberIdOrderText, memberNameOrder,
          memberNameOrderText, memberNameReceiver, memberNameReceiverText, mobileOrder,
          mobileOrderText, mobileReceiver, mobileReceiverText, webView, orderData, orderMethod,
          orgPhoneOrder, orgPhoneOrderText, promotionLayout, promotionNotice, promotionText,
          phoneOrder, phoneOrderText, loadingView, loadingProgress, receiverLayout, phoneReceiver,
          phoneReceiverText, receiveMethod, receiverData, regulationLayout, regulationWebView,
          regulationText, titleText, nextStepButton, paymentTypeList, shopCartList);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name; for example, it ends in id/cbAgree when the checkbox is absent. It
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's name, so the failure points at the layout entry rather than at
    // a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
