/*
 * Binds the check-out info layout to typed fields, so callers work with direct view references
 * instead of repeated findViewById lookups. A caller uses inflate to build the layout from
 * R.layout.check_out_info, or bind to wrap a view tree that already exists. bind looks up each
 * required child by ID in a fixed order. It stops at the first one that is absent and throws. If
 * every view is found, it passes them all to the private constructor, which stores each one in a
 * final public field. getRoot then hands back the outer LinearLayout that the whole screen hangs
 * from.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;

import tool.common.jtool.CustomTextView;
import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

/**
 * Instances hold only view references and no other state. Two bindings made from two different
 * view trees share nothing.
 */
public final class CheckOutInfoBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. bind casts the view it receives to LinearLayout
   * before storing it, so the layout's outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both AddressOrder and txtAddressOrder exist as separate TextViews with different resource IDs
   * (AddressOrder and txtAddress_Order). When editing, check which of the pair the code reads or
   * writes. The same pairing holds for the email, member ID, member name, mobile, org phone and
   * phone views that follow.
   */
  @NonNull
  public final TextView AddressOrder;

  @NonNull
  public final TextView EmailAddressOrder;

  @NonNull
  public final TextView MemberIDOrder;

  @NonNull
  public final TextView MemberNameOrder;

  @NonNull
  public final TextView MobileOrder;

  @NonNull
  public final TextView OrgPhoneOrder;

  @NonNull
  public final TextView PhoneOrder;

  /**
   * These four CheckBoxes are bound to the IDs cbEInvoiceAddCom, cb_OrderAddCom, cb_UseEInvoiceCom
   * and cb_UseOrderCom. Only the first one has no underscore in the layout, so search the XML by
   * those IDs, not by the field names.
   */
  @NonNull
  public final CheckBox cbEInvoiceAddCom;

  @NonNull
  public final CheckBox cbOrderAddCom;

  @NonNull
  public final CheckBox cbUseEInvoiceCom;

  @NonNull
  public final CheckBox cbUseOrderCom;

  @NonNull
  public final LinearLayout cityBg;

  /**
   * Bound to R.id.et_Address. Like most fields here, its name drops the underscores of the layout
   * ID.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCarrier;

  @NonNull
  public final EditText etCarrierName;

  @NonNull
  public final EditText etCurZipCode;

  @NonNull
  public final EditText etDonation;

  @NonNull
  public final EditText etDonationName;

  @NonNull
  public final EditText etMemberName;

  /**
   * The mobile number is entered in two EditTexts and the phone number in three (et_PhoneFirst,
   * et_PhoneSecond, et_PhoneThird). Any code that reads a full number must join the parts itself,
   * because this class does no combining.
   */
  @NonNull
  public final EditText etMobileNoFirst;

  @NonNull
  public final EditText etMobileNoSecond;

  @NonNull
  public final EditText etPhoneFirst;

  @NonNull
  public final EditText etPhoneSecond;

  @NonNull
  public final EditText etPhoneThird;

  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final LinearLayout llCarrierMemo;

  @NonNull
  public final LinearLayout llCheckOutBar;

  @NonNull
  public final LinearLayout llDonation;

  @NonNull
  public final LinearLayout llDonationRb2;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInvoiceInfo;

  @NonNull
  public final LinearLayout llPickUpAddress;

  @NonNull
  public final LinearLayout llQuickFilled;

  @NonNull
  public final LinearLayout llReceiveAddress;

  @NonNull
  public final LinearLayout llReceiveData;

  /**
   * Two RecyclerViews, bound from lv_EInvoiceCom and lv_OrderCom. This class attaches no adapter
   * or layout manager to them, so the caller must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView lvEInvoiceCom;

  @NonNull
  public final RecyclerView lvOrderCom;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView pickUpNotice;

  /**
   * Typed as FlexRadioGroup from the flextools library, not as the platform RadioGroup. Code
   * written against RadioGroup listeners will not compile against this field or against
   * rGpOrderChk.
   */
  @NonNull
  public final FlexRadioGroup rGpBonusDate;

  @NonNull
  public final RadioGroup rGpDeliveryTime;

  @NonNull
  public final RadioGroup rGpDonation;

  @NonNull
  public final RadioGroup rGpEInvoiceType;

  @NonNull
  public final RadioGroup rGpIsWithBag;

  /**
   * The second FlexRadioGroup. All other groups in this binding are plain RadioGroup instances.
   */
  @NonNull
  public final FlexRadioGroup rGpOrderChk;

  @NonNull
  public final RadioGroup rGpOrderMethod;

  @NonNull
  public final RadioGroup rGpReceiveMethod;

  /**
   * Kept as separate fields, apart from any group. This class does not record which RadioGroup
   * each button sits in, so check the layout for that.
   */
  @NonNull
  public final RadioButton rbDonation1;

  @NonNull
  public final RadioButton rbDonation2;

  @NonNull
  public final RadioButton rbdOther;

  @NonNull
  public final RadioButton rbdSelf;

  @NonNull
  public final LinearLayout roadBg;

  /**
   * Despite its prefix, this is a RelativeLayout, not a RecyclerView. It is bound from
   * R.id.rvLoading and is distinct from the ProgressBar pbLoading.
   */
  @NonNull
  public final RelativeLayout rvLoading;

  @NonNull
  public final SAutoBgButton sBtnSearchSubMember;

  @NonNull
  public final SAutoBgButton sbtnBackStep;

  @NonNull
  public final SAutoBgButton sbtnNextStep;

  @NonNull
  public final NestedScrollView scrollView1;

  /**
   * spCarrierType and spRoad are typed as the app's NDSpinner. Every other spinner here is a plain
   * android.widget.Spinner, so NDSpinner-specific calls work only on these two.
   */
  @NonNull
  public final NDSpinner spCarrierType;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Spinner spCountry;

  @NonNull
  public final Spinner spNPOBAN;

  @NonNull
  public final Spinner spPickUpAddress;

  @NonNull
  public final NDSpinner spRoad;

  @NonNull
  public final Spinner spTown;

  @NonNull
  public final TextView textCarrierMobileHint;

  @NonNull
  public final LinearLayout townBg;

  @NonNull
  public final TextView txtAddressOrder;

  @NonNull
  public final TextView txtCheckOut1;

  @NonNull
  public final TextView txtEmailAddressOrder;

  @NonNull
  public final TextView txtMaintainMessage;

  @NonNull
  public final TextView txtMemberIDOrder;

  @NonNull
  public final TextView txtMemberNameOrder;

  @NonNull
  public final TextView txtMobileOrder;

  @NonNull
  public final TextView txtOrderData;

  @NonNull
  public final TextView txtOrderMethod;

  @NonNull
  public final TextView txtOrgPhoneOrder;

  @NonNull
  public final TextView txtPhoneOrder;

  /**
   * txtPickupNotice and txtReceiveNotice use CustomTextView from tool.common.jtool. The similarly
   * named pickUpNotice is a plain TextView with its own ID, so the two are not the same view.
   */
  @NonNull
  public final CustomTextView txtPickupNotice;

  @NonNull
  public final TextView txtReceiveMethod;

  @NonNull
  public final CustomTextView txtReceiveNotice;

  @NonNull
  public final TextView txtSubMemberName;

  @NonNull
  public final TextView txtTitle;

  /**
   * A CustomWebView2 bound from R.id.webview. It is the last view that bind looks up, so it is
   * checked only after every other ID has been found.
   */
  @NonNull
  public final CustomWebView2 webview;

  private CheckOutInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView AddressOrder,
      @NonNull TextView EmailAddressOrder, @NonNull TextView MemberIDOrder,
      @NonNull TextView MemberNameOrder, @NonNull TextView MobileOrder,
      @NonNull TextView OrgPhoneOrder, @NonNull TextView PhoneOrder,
      @NonNull CheckBox cbEInvoiceAddCom, @NonNull CheckBox cbOrderAddCom,
      @NonNull CheckBox cbUseEInvoiceCom, @NonNull CheckBox cbUseOrderCom,
      @NonNull LinearLayout cityBg, @NonNull EditText etAddress, @NonNull EditText etCarrier,
      @NonNull EditText etCarrierName, @NonNull EditText etCurZipCode, @NonNull EditText etDonation,
      @NonNull EditText etDonationName, @NonNull EditText etMemberName,
      @NonNull EditText etMobileNoFirst, @NonNull EditText etMobileNoSecond,
      @NonNull EditText etPhoneFirst, @NonNull EditText etPhoneSecond,
      @NonNull EditText etPhoneThird, @NonNull LinearLayout llCarrier,
      @NonNull LinearLayout llCarrierMemo, @NonNull LinearLayout llCheckOutBar,
      @NonNull LinearLayout llDonation, @NonNull LinearLayout llDonationRb2,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llInvoiceInfo,
      @NonNull LinearLayout llPickUpAddress, @NonNull LinearLayout llQuickFilled,
      @NonNull LinearLayout llReceiveAddress, @NonNull LinearLayout llReceiveData,
      @NonNull RecyclerView lvEInvoiceCom, @NonNull RecyclerView lvOrderCom,
      @NonNull ProgressBar pbLoading, @NonNull TextView pickUpNotice,
      @NonNull FlexRadioGroup rGpBonusDate, @NonNull RadioGroup rGpDeliveryTime,
      @NonNull RadioGroup rGpDonation, @NonNull RadioGroup rGpEInvoiceType,
      @NonNull RadioGroup rGpIsWithBag, @NonNull FlexRadioGroup rGpOrderChk,
      @NonNull RadioGroup rGpOrderMethod, @NonNull RadioGroup rGpReceiveMethod,
      @NonNull RadioButton rbDonation1, @NonNull RadioButton rbDonation2,
      @NonNull RadioButton rbdOther, @NonNull RadioButton rbdSelf, @NonNull LinearLayout roadBg,
      @NonNull RelativeLayout rvLoading, @NonNull SAutoBgButton sBtnSearchSubMember,
      @NonNull SAutoBgButton sbtnBackStep, @NonNull SAutoBgButton sbtnNextStep,
      @NonNull NestedScrollView scrollView1, @NonNull NDSpinner spCarrierType,
      @NonNull Spinner spCity, @NonNull Spinner spCountry, @NonNull Spinner spNPOBAN,
      @NonNull Spinner spPickUpAddress, @NonNull NDSpinner spRoad, @NonNull Spinner spTown,
      @NonNull TextView textCarrierMobileHint, @NonNull LinearLayout townBg,
      @NonNull TextView txtAddressOrder, @NonNull TextView txtCheckOut1,
      @NonNull TextView txtEmailAddressOrder, @NonNull TextView txtMaintainMessage,
      @NonNull TextView txtMemberIDOrder, @NonNull TextView txtMemberNameOrder,
      @NonNull TextView txtMobileOrder, @NonNull TextView txtOrderData,
      @NonNull TextView txtOrderMethod, @NonNull TextView txtOrgPhoneOrder,
      @NonNull TextView txtPhoneOrder, @NonNull CustomTextView txtPickupNotice,
      @NonNull TextView txtReceiveMethod, @NonNull CustomTextView txtReceiveNotice,
      @NonNull TextView txtSubMemberName, @NonNull TextView txtTitle,
      @NonNull CustomWebView2 webview) {
    // Plain field stores with no checks. The order of assignment has no effect, because no field
    // is read here.
    this.rootView = rootView;
    this.AddressOrder = AddressOrder;
    this.EmailAddressOrder = EmailAddressOrder;
    this.MemberIDOrder = MemberIDOrder;
    this.MemberNameOrder = MemberNameOrder;
    this.MobileOrder = MobileOrder;
    this.OrgPhoneOrder = OrgPhoneOrder;
    this.PhoneOrder = PhoneOrder;
    this.cbEInvoiceAddCom = cbEInvoiceAddCom;
    this.cbOrderAddCom = cbOrderAddCom;
    this.cbUseEInvoiceCom = cbUseEInvoiceCom;
    this.cbUseOrderCom = cbUseOrderCom;
    this.cityBg = cityBg;
    this.etAddress = etAddress;
    this.etCarrier = etCarrier;
    this.etCarrierName = etCarrierName;
    this.etCurZipCode = etCurZipCode;
    this.etDonation = etDonation;
    this.etDonationName = etDonationName;
    this.etMemberName = etMemberName;
    this.etMobileNoFirst = etMobileNoFirst;
    this.etMobileNoSecond = etMobileNoSecond;
    this.etPhoneFirst = etPhoneFirst;
    this.etPhoneSecond = etPhoneSecond;
    this.etPhoneThird = etPhoneThird;
    this.llCarrier = llCarrier;
    this.llCarrierMemo = llCarrierMemo;
    this.llCheckOutBar = llCheckOutBar;
    this.llDonation = llDonation;
    this.llDonationRb2 = llDonationRb2;
    this.llInfo = llInfo;
    this.llInvoiceInfo = llInvoiceInfo;
    this.llPickUpAddress = llPickUpAddress;
    this.llQuickFilled = llQuickFilled;
    this.llReceiveAddress = llReceiveAddress;
    this.llReceiveData = llReceiveData;
    this.lvEInvoiceCom = lvEInvoiceCom;
    this.lvOrderCom = lvOrderCom;
    this.pbLoading = pbLoading;
    this.pickUpNotice = pickUpNotice;
    this.rGpBonusDate = rGpBonusDate;
    this.rGpDeliveryTime = rGpDeliveryTime;
    this.rGpDonation = rGpDonation;
    this.rGpEInvoiceType = rGpEInvoiceType;
    this.rGpIsWithBag = rGpIsWithBag;
    this.rGpOrderChk = rGpOrderChk;
    this.rGpOrderMethod = rGpOrderMethod;
    this.rGpReceiveMethod = rGpReceiveMethod;
    this.rbDonation1 = rbDonation1;
    this.rbDonation2 = rbDonation2;
    this.rbdOther = rbdOther;
    this.rbdSelf = rbdSelf;
    this.roadBg = roadBg;
    this.rvLoading = rvLoading;
    this.sBtnSearchSubMember = sBtnSearchSubMember;
    this.sbtnBackStep = sbtnBackStep;
    this.sbtnNextStep = sbtnNextStep;
    this.scrollView1 = scrollView1;
    this.spCarrierType = spCarrierType;
    this.spCity = spCity;
    this.spCountry = spCountry;
    this.spNPOBAN = spNPOBAN;
    this.spPickUpAddress = spPickUpAddress;
    this.spRoad = spRoad;
    this.spTown = spTown;
    this.textCarrierMobileHint = textCarrierMobileHint;
    this.townBg = townBg;
    this.txtAddressOrder = txtAddressOrder;
    this.txtCheckOut1 = txtCheckOut1;
    this.txtEmailAddressOrder = txtEmailAddressOrder;
    this.txtMaintainMessage = txtMaintainMessage;
    this.txtMemberIDOrder = txtMemberIDOrder;
    this.txtMemberNameOrder = txtMemberNameOrder;
    this.txtMobileOrder = txtMobileOrder;
    this.txtOrderData = txtOrderData;
    this.txtOrderMethod = txtOrderMethod;
    this.txtOrgPhoneOrder = txtOrgPhoneOrder;
    this.txtPhoneOrder = txtPhoneOrder;
    this.txtPickupNotice = txtPickupNotice;
    this.txtReceiveMethod = txtReceiveMethod;
    this.txtReceiveNotice = txtReceiveNotice;
    this.txtSubMemberName = txtSubMemberName;
    this.txtTitle = txtTitle;
    this.webview = webview;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. It is never null, and it is what an
   * Activity or Fragment should pass to setContentView or return as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree from R.layout.check_out_info and binds it. When attachToParent is
   * true, parent must be non-null, because the code calls parent.addView without a check. With
   * attachToParent false, parent may be null and only takes part in the inflation call.
   */
  @NonNull
  public static CheckOutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself. With true,
    // LayoutInflater.inflate returns the parent rather than the new layout, and bind would then
    // search from the wrong root. Giving the parent still lets the layout's root parameters be
    // resolved against it.
    View root = inflater.inflate(R.layout.check_out_info, parent, false);
    // Attaches by hand only after inflation, so root is always the new LinearLayout whether or not
    // it also joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root. A layout that lacks a required ID therefore
    // fails here with the NullPointerException from bind.
    return bind(root);
  }

  /**
   * Wraps an existing view tree, such as one inflated elsewhere or restored by the framework.
   * rootView must be the LinearLayout root of this layout. A different view type fails the cast in
   * the final constructor call with a ClassCastException, but only after every ID lookup has
   * passed.
   */
  @NonNull
  public static CheckOutInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A labeled block stands in for an early exit. Each failed lookup does break missingId, which
    // skips the constructor call and falls through to the error path below. A successful pass
    // returns from inside the block, so the error path is reached only on failure.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the ID that
      // failed. The error message after the block depends on this order. Assigning id after the
      // lookup would report the previous view's ID instead.
      id = R.id.AddressOrder;
      // ViewBindings.findChildViewById returns the view typed as the local variable, or null if
      // the ID is not found below rootView. A view found under the right ID but of another class
      // fails at this assignment with a ClassCastException, not with the missing-view error.
      TextView AddressOrder = ViewBindings.findChildViewById(rootView, id);
      if (AddressOrder == null) {
        break missingId;
      }

      id = R.id.EmailAddressOrder;
      TextView EmailAddressOrder = ViewBindings.findChildViewById(rootView, id);
      if (EmailAddressOrder == null) {
        break missingId;
      }

      // The resource ID is MemberID_Order while the field is MemberIDOrder. Underscores are
      // dropped in names throughout, so look up the layout ID here, not the field name, when
      // tracing a view into the XML.
      id = R.id.MemberID_Order;
      TextView MemberIDOrder = ViewBindings.findChildViewById(rootView, id);
      if (MemberIDOrder == null) {
        break missingId;
      }

      id = R.id.MemberName_Order;
      TextView MemberNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (MemberNameOrder == null) {
        break missingId;
      }

      id = R.id.Mobile_Order;
      TextView MobileOrder = ViewBindings.findChildViewById(rootView, id);
      if (MobileOrder == null) {
        break missingId;
      }

      id = R.id.OrgPhoneOrder;
      TextView OrgPhoneOrder = ViewBindings.findChildViewById(rootView, id);
      if (OrgPhoneOrder == null) {
        break missingId;
      }

      id = R.id.Phone_Order;
      TextView PhoneOrder = ViewBindings.findChildViewById(rootView, id);
      if (PhoneOrder == null) {
        break missingId;
      }

      id = R.id.cbEInvoiceAddCom;
      CheckBox cbEInvoiceAddCom = ViewBindings.findChildViewById(rootView, id);
      if (cbEInvoiceAddCom == null) {
        break missingId;
      }

      id = R.id.cb_OrderAddCom;
      CheckBox cbOrderAddCom = ViewBindings.findChildViewById(rootView, id);
      if (cbOrderAddCom == null) {
        break missingId;
      }

      id = R.id.cb_UseEInvoiceCom;
      CheckBox cbUseEInvoiceCom = ViewBindings.findChildViewById(rootView, id);
      if (cbUseEInvoiceCom == null) {
        break missingId;
      }

      id = R.id.cb_UseOrderCom;
      CheckBox cbUseOrderCom = ViewBindings.findChildViewById(rootView, id);
      if (cbUseOrderCom == null) {
        break missingId;
      }

      id = R.id.cityBg;
      LinearLayout cityBg = ViewBindings.findChildViewById(rootView, id);
      if (cityBg == null) {
        break missingId;
      }

      // Lookups follow the field declaration order, and the first missing ID ends the search. If
      // both et_Address and webview were absent, only et_Address would be reported, and the layout
      // would need a second attempt to reveal the other one.
      id = R.id.et_Address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_Carrier;
      EditText etCarrier = ViewBindings.findChildViewById(rootView, id);
      if (etCarrier == null) {
        break missingId;
      }

      id = R.id.et_CarrierName;
      EditText etCarrierName = ViewBindings.findChildViewById(rootView, id);
      if (etCarrierName == null) {
        break missingId;
      }

      id = R.id.et_CurZipCode;
      EditText etCurZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etCurZipCode == null) {
        break missingId;
      }

      id = R.id.etDonation;
      EditText etDonation = ViewBindings.findChildViewById(rootView, id);
      if (etDonation == null) {
        break missingId;
      }

      id = R.id.et_DonationName;
      EditText etDonationName = ViewBindings.findChildViewById(rootView, id);
      if (etDonationName == null) {
        break missingId;
      }

      id = R.id.et_member_name;
      EditText etMemberName = ViewBindings.findChildViewById(rootView, id);
      if (etMemberName == null) {
        break missingId;
      }

      id = R.id.et_MobileNoFirst;
      EditText etMobileNoFirst = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNoFirst == null) {
        break missingId;
      }

      id = R.id.et_MobileNoSecond;
      EditText etMobileNoSecond = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNoSecond == null) {
        break missingId;
      }

      id = R.id.et_PhoneFirst;
      EditText etPhoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneFirst == null) {
        break missingId;
      }

      id = R.id.et_PhoneSecond;
      EditText etPhoneSecond = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneSecond == null) {
        break missingId;
      }

      id = R.id.et_PhoneThird;
      EditText etPhoneThird = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneThird == null) {
        break missingId;
      }

      id = R.id.ll_Carrier;
      LinearLayout llCarrier = ViewBindings.findChildViewById(rootView, id);
      if (llCarrier == null) {
        break missingId;
      }

      id = R.id.ll_CarrierMemo;
      LinearLayout llCarrierMemo = ViewBindings.findChildViewById(rootView, id);
      if (llCarrierMemo == null) {
        break missingId;
      }

      // Bound to ll_check_out_bar. The field is llCheckOutBar, so each underscore-separated word
      // is capitalised and the underscores are removed.
      id = R.id.ll_check_out_bar;
      LinearLayout llCheckOutBar = ViewBindings.findChildViewById(rootView, id);
      if (llCheckOutBar == null) {
        break missingId;
      }

      id = R.id.llDonation;
      LinearLayout llDonation = ViewBindings.findChildViewById(rootView, id);
      if (llDonation == null) {
        break missingId;
      }

      id = R.id.llDonationRb2;
      LinearLayout llDonationRb2 = ViewBindings.findChildViewById(rootView, id);
      if (llDonationRb2 == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_InvoiceInfo;
      LinearLayout llInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceInfo == null) {
        break missingId;
      }

      id = R.id.llPickUpAddress;
      LinearLayout llPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpAddress == null) {
        break missingId;
      }

      id = R.id.llQuickFilled;
      LinearLayout llQuickFilled = ViewBindings.findChildViewById(rootView, id);
      if (llQuickFilled == null) {
        break missingId;
      }

      id = R.id.ll_ReceiveAddress;
      LinearLayout llReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAddress == null) {
        break missingId;
      }

      id = R.id.llReceiveData;
      LinearLayout llReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveData == null) {
        break missingId;
      }

      id = R.id.lv_EInvoiceCom;
      RecyclerView lvEInvoiceCom = ViewBindings.findChildViewById(rootView, id);
      if (lvEInvoiceCom == null) {
        break missingId;
      }

      id = R.id.lv_OrderCom;
      RecyclerView lvOrderCom = ViewBindings.findChildViewById(rootView, id);
      if (lvOrderCom == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pickUpNotice;
      TextView pickUpNotice = ViewBindings.findChildViewById(rootView, id);
      if (pickUpNotice == null) {
        break missingId;
      }

      // The variable's declared type fixes what findChildViewById casts to. The layout must
      // therefore declare this ID as a FlexRadioGroup, not as a plain RadioGroup.
      id = R.id.rGpBonusDate;
      FlexRadioGroup rGpBonusDate = ViewBindings.findChildViewById(rootView, id);
      if (rGpBonusDate == null) {
        break missingId;
      }

      id = R.id.rGp_DeliveryTime;
      RadioGroup rGpDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (rGpDeliveryTime == null) {
        break missingId;
      }

      id = R.id.rGpDonation;
      RadioGroup rGpDonation = ViewBindings.findChildViewById(rootView, id);
      if (rGpDonation == null) {
        break missingId;
      }

      id = R.id.rGp_EInvoiceType;
      RadioGroup rGpEInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rGpEInvoiceType == null) {
        break missingId;
      }

      id = R.id.rGpIsWithBag;
      RadioGroup rGpIsWithBag = ViewBindings.findChildViewById(rootView, id);
      if (rGpIsWithBag == null) {
        break missingId;
      }

      id = R.id.rGpOrderChk;
      FlexRadioGroup rGpOrderChk = ViewBindings.findChildViewById(rootView, id);
      if (rGpOrderChk == null) {
        break missingId;
      }

      id = R.id.rGpOrderMethod;
      RadioGroup rGpOrderMethod = ViewBindings.findChildViewById(rootView, id);
      if (rGpOrderMethod == null) {
        break missingId;
      }

      id = R.id.rGpReceiveMethod;
      RadioGroup rGpReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (rGpReceiveMethod == null) {
        break missingId;
      }

      id = R.id.rbDonation1;
      RadioButton rbDonation1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonation1 == null) {
        break missingId;
      }

      id = R.id.rbDonation2;
      RadioButton rbDonation2 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonation2 == null) {
        break missingId;
      }

      id = R.id.rbdOther;
      RadioButton rbdOther = ViewBindings.findChildViewById(rootView, id);
      if (rbdOther == null) {
        break missingId;
      }

      id = R.id.rbdSelf;
      RadioButton rbdSelf = ViewBindings.findChildViewById(rootView, id);
      if (rbdSelf == null) {
        break missingId;
      }

      id = R.id.roadBg;
      LinearLayout roadBg = ViewBindings.findChildViewById(rootView, id);
      if (roadBg == null) {
        break missingId;
      }

      // The variable type is RelativeLayout, so the layout element with ID rvLoading must be a
      // RelativeLayout or a subclass of it.
      id = R.id.rvLoading;
      RelativeLayout rvLoading = ViewBindings.findChildViewById(rootView, id);
      if (rvLoading == null) {
        break missingId;
      }

      id = R.id.sBtnSearchSubMember;
      SAutoBgButton sBtnSearchSubMember = ViewBindings.findChildViewById(rootView, id);
      if (sBtnSearchSubMember == null) {
        break missingId;
      }

      id = R.id.sbtnBackStep;
      SAutoBgButton sbtnBackStep = ViewBindings.findChildViewById(rootView, id);
      if (sbtnBackStep == null) {
        break missingId;
      }

      id = R.id.sbtnNextStep;
      SAutoBgButton sbtnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (sbtnNextStep == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The view with ID sp_CarrierType must be an NDSpinner in the layout. A plain Spinner there
      // fails the cast at this line.
      id = R.id.sp_CarrierType;
      NDSpinner spCarrierType = ViewBindings.findChildViewById(rootView, id);
      if (spCarrierType == null) {
        break missingId;
      }

      id = R.id.sp_City;
      Spinner spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.sp_Country;
      Spinner spCountry = ViewBindings.findChildViewById(rootView, id);
      if (spCountry == null) {
        break missingId;
      }

      id = R.id.spNPOBAN;
      Spinner spNPOBAN = ViewBindings.findChildViewById(rootView, id);
      if (spNPOBAN == null) {
        break missingId;
      }

      id = R.id.spPickUpAddress;
      Spinner spPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (spPickUpAddress == null) {
        break missingId;
      }

      id = R.id.sp_Road;
      NDSpinner spRoad = ViewBindings.findChildViewById(rootView, id);
      if (spRoad == null) {
        break missingId;
      }

      id = R.id.sp_Town;
      Spinner spTown = ViewBindings.findChildViewById(rootView, id);
      if (spTown == null) {
        break missingId;
      }

      id = R.id.textCarrierMobileHint;
      TextView textCarrierMobileHint = ViewBindings.findChildViewById(rootView, id);
      if (textCarrierMobileHint == null) {
        break missingId;
      }

      id = R.id.townBg;
      LinearLayout townBg = ViewBindings.findChildViewById(rootView, id);
      if (townBg == null) {
        break missingId;
      }

      id = R.id.txtAddress_Order;
      TextView txtAddressOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressOrder == null) {
        break missingId;
      }

      id = R.id.txt_check_out_1;
      TextView txtCheckOut1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOut1 == null) {
        break missingId;
      }

      id = R.id.txtEmailAddressOrder;
      TextView txtEmailAddressOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailAddressOrder == null) {
        break missingId;
      }

      id = R.id.txtMaintainMessage;
      TextView txtMaintainMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMaintainMessage == null) {
        break missingId;
      }

      id = R.id.txtMemberIDOrder;
      TextView txtMemberIDOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberIDOrder == null) {
        break missingId;
      }

      id = R.id.txtMemberName_Order;
      TextView txtMemberNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberNameOrder == null) {
        break missingId;
      }

      id = R.id.txtMobile_Order;
      TextView txtMobileOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileOrder == null) {
        break missingId;
      }

      id = R.id.txt_Order_data;
      TextView txtOrderData = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderData == null) {
        break missingId;
      }

      id = R.id.txt_Order_Method;
      TextView txtOrderMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderMethod == null) {
        break missingId;
      }

      id = R.id.txtOrgPhoneOrder;
      TextView txtOrgPhoneOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrgPhoneOrder == null) {
        break missingId;
      }

      id = R.id.txtPhoneOrder;
      TextView txtPhoneOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneOrder == null) {
        break missingId;
      }

      id = R.id.txtPickupNotice;
      CustomTextView txtPickupNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupNotice == null) {
        break missingId;
      }

      id = R.id.txt_Receive_Method;
      TextView txtReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveMethod == null) {
        break missingId;
      }

      id = R.id.txtReceiveNotice;
      CustomTextView txtReceiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveNotice == null) {
        break missingId;
      }

      id = R.id.txtSubMemberName;
      TextView txtSubMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubMemberName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The final check. Only after this lookup returns non-null does control reach the
      // constructor call below.
      id = R.id.webview;
      CustomWebView2 webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Arguments are passed by position,
      // so adding or reordering a field means changing the constructor's parameter list and this
      // call in the same order.
      return new CheckOutInfoBinding((LinearLayout) rootView, AddressOrder, EmailAddressOrder,
          MemberIDOrder, MemberNameOrder, MobileOrder, OrgPhoneOrder, PhoneOrder, cbEInvoiceAddCom,
          cbOrderAddCom, cbUseEInvoiceCom, cbUseOrderCom, cityBg, etAddress, etCarrier,
          etCarrierName, etCurZipCode, etDonation, etDonationName, etMemberName, etMobileNoFirst,
          etMobileNoSecond, etPhoneFirst, etPhoneSecond, etPhoneThird, llCarrier, llCarrierMemo,
          llCheckOutBar, llDonation, llDonationRb2, llInfo, llInvoiceInfo, llPickUpAddress,
          llQuickFilled, llReceiveAddress, llReceiveData, lvEInvoiceCom, lvOrderCom, pbLoading,
          pickUpNotice, rGpBonusDate, rGpDeliveryTime, rGpDonation, rGpEInvoiceType, rGpIsWithBag,
          rGpOrderChk, rGpOrderMethod, rGpReceiveMethod, rbDonation1, rbDonation2, rbdOther,
          rbdSelf, roadBg, rvLoading, sBtnSearchSubMember, sbtnBackStep, sbtnNextStep, scrollView1,
          spCarrierType, spCity, spCountry, spNPOBAN, spPickUpAddress, spRoad, spTown,
          textCarrierMobileHint, townBg, txtAddressOrder, txtCheckOut1, txtEmailAddressOrder,
          txtMaintainMessage, txtMemberIDOrder, txtMemberNameOrder, txtMobileOrder, txtOrderData,
          txtOrderMethod, txtOrgPhoneOrder, txtPhoneOrder, txtPickupNotice, txtReceiveMethod,
          txtReceiveNotice, txtSubMemberName, txtTitle, webview);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry form. For example, a missing et_Carrier gives
    // "com.zenrenix.ppassas:id/et_Carrier", which is clearer in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this NullPointerException, so no partially filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
