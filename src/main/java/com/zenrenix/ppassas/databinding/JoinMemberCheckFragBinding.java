/*
 * Holds typed references to the child views of one inflated layout tree whose root must be a
 * RelativeLayout. The static inflate method inflates the layout resource, attaches the root to a
 * parent if asked, and passes it to bind. The static bind method looks up each required child by
 * its resource id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that carries that id's resource name. When every lookup succeeds, bind
 * passes the root and all found views to the private constructor, which only stores them in final
 * fields. An instance keeps no state beyond these references and never changes after it is built.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;

import tool.common.jtool.CustomTextView;
import tool.common.jtool.CustomWebView;
import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

/**
 * Implements ViewBinding, so any caller that takes a ViewBinding can reach the layout root through
 * getRoot without knowing this class.
 */
public final class JoinMemberCheckFragBinding implements ViewBinding {
  /**
   * This is the first id that bind looks up, so a root with no children, or a root that is not a
   * ViewGroup, makes bind throw with this id's name in the message.
   */
  @NonNull
  public final ConstraintLayout JoinFileData;

  @NonNull
  public final ConstraintLayout MemberAddress;

  @NonNull
  public final ConstraintLayout RecommendInfo;

  /**
   * Private, unlike every other field, and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as SAutoBgButton, so the view stored under this id in the layout must be of that
   * class or a subclass; otherwise the assignment in bind fails with a ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final SAutoBgButton btnBackStep;

  @NonNull
  public final SAutoBgButton btnNextPay;

  /**
   * Required like every other field: if a layout variant leaves this id out, bind throws even
   * though nothing else is missing.
   */
  @NonNull
  public final SAutoBgButton btnTest;

  /**
   * Typed as AppCompatCheckBox, not the platform CheckBox, so the layout has to produce that class
   * (or a subclass) under this id for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxMemberName;

  @NonNull
  public final AppCompatCheckBox ckJoinPersonal;

  @NonNull
  public final AppCompatCheckBox ckJoinRegulation;

  /**
   * Bound from the id et_AreaCode; the field name is that id camel-cased with the underscore
   * dropped, which is why a search for the field name alone will not find the id in R.
   */
  @NonNull
  public final EditText etAreaCode;

  @NonNull
  public final EditText etCarrier;

  @NonNull
  public final EditText etCarrierName;

  @NonNull
  public final EditText etDonation;

  @NonNull
  public final EditText etDonationName;

  @NonNull
  public final EditText etExtension;

  /**
   * Declared as AppCompatEditText, while the et_ fields above are plain EditText; callers that
   * need the AppCompat type must use this field rather than casting one of the EditText fields.
   */
  @NonNull
  public final AppCompatEditText etHomeAddr;

  @NonNull
  public final AppCompatEditText etHomeNeigh;

  @NonNull
  public final AppCompatEditText etHomeZipCode;

  @NonNull
  public final AppCompatEditText etMobileFirst;

  @NonNull
  public final AppCompatEditText etMobileSecond;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final AppCompatEditText etReceiveName;

  /**
   * Like every LinearLayout field here, this holds only the reference; the binding sets no
   * visibility, orientation or children, so any such state comes from the layout or from the code
   * that uses the binding.
   */
  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final LinearLayout llCarrierMemo;

  @NonNull
  public final LinearLayout llDonation;

  /**
   * Bound from the id ll_Donation_rb2; both underscores are dropped and the letter after each is
   * upper-cased to form the field name.
   */
  @NonNull
  public final LinearLayout llDonationRb2;

  @NonNull
  public final LinearLayout llHomeAddr;

  @NonNull
  public final LinearLayout llInvoiceInfo;

  @NonNull
  public final LinearLayout llJoinPersonal;

  @NonNull
  public final LinearLayout llJoinRegulation;

  @NonNull
  public final LinearLayout llMobileData;

  /**
   * Declared as ConstraintLayout even though its name starts with ll, so code must not cast it to
   * LinearLayout; the cast would throw at run time.
   */
  @NonNull
  public final ConstraintLayout llPhoneNo;

  @NonNull
  public final LinearLayout llRgReceiver;

  /**
   * Stored exactly as inflated; showing or hiding it is left entirely to the caller, since neither
   * bind nor the constructor touches any view's properties.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView pickupMemo;

  @NonNull
  public final RadioGroup rGpDonation;

  @NonNull
  public final RadioGroup rGpEInvoiceType;

  /**
   * Typed as FlexRadioGroup, a different class from the three RadioGroup fields, so code written
   * against the RadioGroup fields cannot be assumed to accept this one.
   */
  @NonNull
  public final FlexRadioGroup rGpOrderChk;

  /**
   * Found by searching from the layout root, not from inside rGpDonation; the binding records no
   * parent and child link between a radio button and its group.
   */
  @NonNull
  public final RadioButton rbDonation1;

  @NonNull
  public final RadioButton rbDonation2;

  /**
   * A ConstraintLayout despite its name; it holds the container reference only, and the views
   * placed inside it are bound as separate fields when they carry ids.
   */
  @NonNull
  public final ConstraintLayout receiveAccountView;

  @NonNull
  public final RadioGroup rgHopeTime;

  @NonNull
  public final RadioGroup rgReceiveMethod;

  /**
   * The NestedScrollView is itself a descendant of the root, so scrolling calls must go through
   * this field; the root returned by getRoot is a RelativeLayout.
   */
  @NonNull
  public final NestedScrollView rootScroll;

  /**
   * A separate RelativeLayout from the root; getRoot never returns this one.
   */
  @NonNull
  public final RelativeLayout rvLoading;

  /**
   * Plain platform Spinner, unlike the NDSpinner and AppCompatSpinner fields; code that needs one
   * of those types cannot use this field in their place.
   */
  @NonNull
  public final Spinner spCarrierType;

  /**
   * Declared as NDSpinner, so the layout must create that class under this id; a platform Spinner
   * there would make bind fail with a ClassCastException.
   */
  @NonNull
  public final NDSpinner spHomeCity;

  @NonNull
  public final NDSpinner spHomeCountry;

  @NonNull
  public final NDSpinner spHomeTown;

  @NonNull
  public final Spinner spNPOBAN;

  /**
   * Typed as AppCompatSpinner, distinct from both the Spinner and NDSpinner fields above.
   */
  @NonNull
  public final AppCompatSpinner spPickUpOffice;

  @NonNull
  public final NDSpinner spRoad;

  @NonNull
  public final ConstraintLayout spouseNameView;

  /**
   * Named straight from the layout id textView16; the numbered TextView fields follow only the ids
   * present in the layout, so their numbers need not be consecutive.
   */
  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNameTitle;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvBankNo;

  @NonNull
  public final TextView tvBankNoTitle;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthDayTitle;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvBranchTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvForthTitle;

  @NonNull
  public final TextView tvHomeAddr;

  @NonNull
  public final TextView tvHomeAddrTitle;

  @NonNull
  public final TextView tvHomePhone;

  @NonNull
  public final TextView tvHomePhoneTitle;

  @NonNull
  public final TextView tvHopeTime;

  @NonNull
  public final TextView tvJoinFileProductPrize;

  @NonNull
  public final TextView tvJoinFileProductTitle;

  @NonNull
  public final TextView tvJoinFileTotalPrize;

  @NonNull
  public final TextView tvJoinFileTotalTitle;

  @NonNull
  public final TextView tvMaillingAddr;

  @NonNull
  public final TextView tvMaillingAddrTitle;

  /**
   * Declared as ConstraintLayout despite the tv prefix, so it cannot be treated as a TextView.
   */
  @NonNull
  public final ConstraintLayout tvMemberInfo;

  @NonNull
  public final TextView tvMemberMobile;

  @NonNull
  public final TextView tvMemberMobileHint;

  @NonNull
  public final TextView tvMemberMobileTitle;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberNameTitle;

  @NonNull
  public final TextView tvOrgPhone;

  @NonNull
  public final TextView tvOrgPhoneTitle;

  @NonNull
  public final TextView tvPickUpOfficeTitle;

  @NonNull
  public final TextView tvReceiveMemberMobile;

  @NonNull
  public final TextView tvReceiveMethodTitle;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvReceiveTitle;

  @NonNull
  public final TextView tvRecommendId;

  @NonNull
  public final TextView tvRecommendIdTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvShipPhone;

  @NonNull
  public final TextView tvSpouseDate;

  @NonNull
  public final TextView tvSpouseDateTitle;

  @NonNull
  public final TextView tvSpouseId;

  @NonNull
  public final TextView tvSpouseIdStatus;

  @NonNull
  public final TextView tvSpouseIdStatusTitle;

  @NonNull
  public final TextView tvSpouseIdTitle;

  @NonNull
  public final TextView tvSpouseName;

  @NonNull
  public final TextView tvSpouseNameStatus;

  @NonNull
  public final TextView tvSpouseNameTitle;

  @NonNull
  public final TextView tvSpousePhone;

  @NonNull
  public final TextView tvSpousePhoneTitle;

  @NonNull
  public final TextView tvSpouseStatusName;

  @NonNull
  public final TextView tvStronghold;

  @NonNull
  public final TextView tvStrongholdTitle;

  @NonNull
  public final TextView tvThirdTitle;

  @NonNull
  public final TextView txtOrgPhoneNoError;

  /**
   * Typed as CustomTextView rather than TextView, so calls that only that class provides are
   * reached through this field without a cast.
   */
  @NonNull
  public final CustomTextView txtPickupNotice;

  @NonNull
  public final CustomTextView txtReceiveNotice;

  /**
   * Declared as CustomWebView2, a different class from the CustomWebView type of the next two
   * fields, so the three web views are not interchangeable by type.
   */
  @NonNull
  public final CustomWebView2 webview;

  /**
   * Shares the CustomWebView type with wvJoinRegulation, the last field bind looks up.
   */
  @NonNull
  public final CustomWebView wvJoinPersonal;

  @NonNull
  public final CustomWebView wvJoinRegulation;

  /**
   * Private, so instances come only from bind or inflate; the parameters follow the field
   * declaration order, which is also the order in which bind finds the views, and no null check is
   * repeated here because bind has already rejected every null.
   */
  private JoinMemberCheckFragBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout JoinFileData, @NonNull ConstraintLayout MemberAddress,
      @NonNull ConstraintLayout RecommendInfo, @NonNull SAutoBgButton btnBackStep,
      @NonNull SAutoBgButton btnNextPay, @NonNull SAutoBgButton btnTest,
      @NonNull AppCompatCheckBox checkBoxMemberName, @NonNull AppCompatCheckBox ckJoinPersonal,
      @NonNull AppCompatCheckBox ckJoinRegulation, @NonNull EditText etAreaCode,
      @NonNull EditText etCarrier, @NonNull EditText etCarrierName, @NonNull EditText etDonation,
      @NonNull EditText etDonationName, @NonNull EditText etExtension,
      @NonNull AppCompatEditText etHomeAddr, @NonNull AppCompatEditText etHomeNeigh,
      @NonNull AppCompatEditText etHomeZipCode, @NonNull AppCompatEditText etMobileFirst,
      @NonNull AppCompatEditText etMobileSecond, @NonNull EditText etPhone,
      @NonNull AppCompatEditText etReceiveName, @NonNull LinearLayout llCarrier,
      @NonNull LinearLayout llCarrierMemo, @NonNull LinearLayout llDonation,
      @NonNull LinearLayout llDonationRb2, @NonNull LinearLayout llHomeAddr,
      @NonNull LinearLayout llInvoiceInfo, @NonNull LinearLayout llJoinPersonal,
      @NonNull LinearLayout llJoinRegulation, @NonNull LinearLayout llMobileData,
      @NonNull ConstraintLayout llPhoneNo, @NonNull LinearLayout llRgReceiver,
      @NonNull ProgressBar pbLoading, @NonNull TextView pickupMemo, @NonNull RadioGroup rGpDonation,
      @NonNull RadioGroup rGpEInvoiceType, @NonNull FlexRadioGroup rGpOrderChk,
      @NonNull RadioButton rbDonation1, @NonNull RadioButton rbDonation2,
      @NonNull ConstraintLayout receiveAccountView, @NonNull RadioGroup rgHopeTime,
      @NonNull RadioGroup rgReceiveMethod, @NonNull NestedScrollView rootScroll,
      @NonNull RelativeLayout rvLoading, @NonNull Spinner spCarrierType,
      @NonNull NDSpinner spHomeCity, @NonNull NDSpinner spHomeCountry,
      @NonNull NDSpinner spHomeTown, @NonNull Spinner spNPOBAN,
      @NonNull AppCompatSpinner spPickUpOffice, @NonNull NDSpinner spRoad,
      @NonNull ConstraintLayout spouseNameView, @NonNull TextView textView16,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountNameTitle, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvBankNo, @NonNull TextView tvBankNoTitle, @NonNull TextView tvBirthDay,
      @NonNull TextView tvBirthDayTitle, @NonNull TextView tvBranch,
      @NonNull TextView tvBranchTitle, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvForthTitle, @NonNull TextView tvHomeAddr,
      @NonNull TextView tvHomeAddrTitle, @NonNull TextView tvHomePhone,
      @NonNull TextView tvHomePhoneTitle, @NonNull TextView tvHopeTime,
      @NonNull TextView tvJoinFileProductPrize, @NonNull TextView tvJoinFileProductTitle,
      @NonNull TextView tvJoinFileTotalPrize, @NonNull TextView tvJoinFileTotalTitle,
      @NonNull TextView tvMaillingAddr, @NonNull TextView tvMaillingAddrTitle,
      @NonNull ConstraintLayout tvMemberInfo, @NonNull TextView tvMemberMobile,
      @NonNull TextView tvMemberMobileHint, @NonNull TextView tvMemberMobileTitle,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberNameTitle,
      @NonNull TextView tvOrgPhone, @NonNull TextView tvOrgPhoneTitle,
      @NonNull TextView tvPickUpOfficeTitle, @NonNull TextView tvReceiveMemberMobile,
      @NonNull TextView tvReceiveMethodTitle, @NonNull TextView tvReceiveName,
      @NonNull TextView tvReceiveTitle, @NonNull TextView tvRecommendId,
      @NonNull TextView tvRecommendIdTitle, @NonNull TextView tvSex, @NonNull TextView tvSexTitle,
      @NonNull TextView tvShipPhone, @NonNull TextView tvSpouseDate,
      @NonNull TextView tvSpouseDateTitle, @NonNull TextView tvSpouseId,
      @NonNull TextView tvSpouseIdStatus, @NonNull TextView tvSpouseIdStatusTitle,
      @NonNull TextView tvSpouseIdTitle, @NonNull TextView tvSpouseName,
      @NonNull TextView tvSpouseNameStatus, @NonNull TextView tvSpouseNameTitle,
      @NonNull TextView tvSpousePhone, @NonNull TextView tvSpousePhoneTitle,
      @NonNull TextView tvSpouseStatusName, @NonNull TextView tvStronghold,
      @NonNull TextView tvStrongholdTitle, @NonNull TextView tvThirdTitle,
      @NonNull TextView txtOrgPhoneNoError, @NonNull CustomTextView txtPickupNotice,
      @NonNull CustomTextView txtReceiveNotice, @NonNull CustomWebView2 webview,
      @NonNull CustomWebView wvJoinPersonal, @NonNull CustomWebView wvJoinRegulation) {
    // Stores the root first, followed by the children in declaration order; each assignment copies
    // a reference, so this binding and the view tree point at the same objects.
    this.rootView = rootView;
    this.JoinFileData = JoinFileData;
    this.MemberAddress = MemberAddress;
    this.RecommendInfo = RecommendInfo;
    this.btnBackStep = btnBackStep;
    this.btnNextPay = btnNextPay;
    this.btnTest = btnTest;
    this.checkBoxMemberName = checkBoxMemberName;
    this.ckJoinPersonal = ckJoinPersonal;
    this.ckJoinRegulation = ckJoinRegulation;
    this.etAreaCode = etAreaCode;
    this.etCarrier = etCarrier;
    this.etCarrierName = etCarrierName;
    this.etDonation = etDonation;
    this.etDonationName = etDonationName;
    this.etExtension = etExtension;
    this.etHomeAddr = etHomeAddr;
    this.etHomeNeigh = etHomeNeigh;
    this.etHomeZipCode = etHomeZipCode;
    this.etMobileFirst = etMobileFirst;
    this.etMobileSecond = etMobileSecond;
    this.etPhone = etPhone;
    this.etReceiveName = etReceiveName;
    this.llCarrier = llCarrier;
    this.llCarrierMemo = llCarrierMemo;
    this.llDonation = llDonation;
    this.llDonationRb2 = llDonationRb2;
    this.llHomeAddr = llHomeAddr;
    this.llInvoiceInfo = llInvoiceInfo;
    this.llJoinPersonal = llJoinPersonal;
    this.llJoinRegulation = llJoinRegulation;
    this.llMobileData = llMobileData;
    this.llPhoneNo = llPhoneNo;
    this.llRgReceiver = llRgReceiver;
    this.pbLoading = pbLoading;
    this.pickupMemo = pickupMemo;
    this.rGpDonation = rGpDonation;
    this.rGpEInvoiceType = rGpEInvoiceType;
    this.rGpOrderChk = rGpOrderChk;
    this.rbDonation1 = rbDonation1;
    this.rbDonation2 = rbDonation2;
    this.receiveAccountView = receiveAccountView;
    this.rgHopeTime = rgHopeTime;
    this.rgReceiveMethod = rgReceiveMethod;
    this.rootScroll = rootScroll;
    this.rvLoading = rvLoading;
    this.spCarrierType = spCarrierType;
    this.spHomeCity = spHomeCity;
    this.spHomeCountry = spHomeCountry;
    this.spHomeTown = spHomeTown;
    this.spNPOBAN = spNPOBAN;
    this.spPickUpOffice = spPickUpOffice;
    this.spRoad = spRoad;
    this.spouseNameView = spouseNameView;
    this.textView16 = textView16;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.tvAccount = tvAccount;
    this.tvAccountName = tvAccountName;
    this.tvAccountNameTitle = tvAccountNameTitle;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBankNo = tvBankNo;
    this.tvBankNoTitle = tvBankNoTitle;
    this.tvBirthDay = tvBirthDay;
    this.tvBirthDayTitle = tvBirthDayTitle;
    this.tvBranch = tvBranch;
    this.tvBranchTitle = tvBranchTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvForthTitle = tvForthTitle;
    this.tvHomeAddr = tvHomeAddr;
    this.tvHomeAddrTitle = tvHomeAddrTitle;
    this.tvHomePhone = tvHomePhone;
    this.tvHomePhoneTitle = tvHomePhoneTitle;
    this.tvHopeTime = tvHopeTime;
    this.tvJoinFileProductPrize = tvJoinFileProductPrize;
    this.tvJoinFileProductTitle = tvJoinFileProductTitle;
    this.tvJoinFileTotalPrize = tvJoinFileTotalPrize;
    this.tvJoinFileTotalTitle = tvJoinFileTotalTitle;
    this.tvMaillingAddr = tvMaillingAddr;
    this.tvMaillingAddrTitle = tvMaillingAddrTitle;
    this.tvMemberInfo = tvMemberInfo;
    this.tvMemberMobile = tvMemberMobile;
    this.tvMemberMobileHint = tvMemberMobileHint;
    this.tvMemberMobileTitle = tvMemberMobileTitle;
    this.tvMemberName = tvMemberName;
    this.tvMemberNameTitle = tvMemberNameTitle;
    this.tvOrgPhone = tvOrgPhone;
    this.tvOrgPhoneTitle = tvOrgPhoneTitle;
    this.tvPickUpOfficeTitle = tvPickUpOfficeTitle;
    this.tvReceiveMemberMobile = tvReceiveMemberMobile;
    this.tvReceiveMethodTitle = tvReceiveMethodTitle;
    this.tvReceiveName = tvReceiveName;
    this.tvReceiveTitle = tvReceiveTitle;
    this.tvRecommendId = tvRecommendId;
    this.tvRecommendIdTitle = tvRecommendIdTitle;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvShipPhone = tvShipPhone;
    this.tvSpouseDate = tvSpouseDate;
    this.tvSpouseDateTitle = tvSpouseDateTitle;
    this.tvSpouseId = tvSpouseId;
    this.tvSpouseIdStatus = tvSpouseIdStatus;
    this.tvSpouseIdStatusTitle = tvSpouseIdStatusTitle;
    this.tvSpouseIdTitle = tvSpouseIdTitle;
    this.tvSpouseName = tvSpouseName;
    this.tvSpouseNameStatus = tvSpouseNameStatus;
    this.tvSpouseNameTitle = tvSpouseNameTitle;
    this.tvSpousePhone = tvSpousePhone;
    this.tvSpousePhoneTitle = tvSpousePhoneTitle;
    this.tvSpouseStatusName = tvSpouseStatusName;
    this.tvStronghold = tvStronghold;
    this.tvStrongholdTitle = tvStrongholdTitle;
    this.tvThirdTitle = tvThirdTitle;
    this.txtOrgPhoneNoError = txtOrgPhoneNoError;
    this.txtPickupNotice = txtPickupNotice;
    this.txtReceiveNotice = txtReceiveNotice;
    this.webview = webview;
    this.wvJoinPersonal = wvJoinPersonal;
    this.wvJoinRegulation = wvJoinRegulation;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object on every call, namely the one bind received; nothing is
    // re-inflated or looked up again.
    return rootView;
  }

  /**
   * Convenience entry point that combines inflation and binding; a caller that already has an
   * inflated root can call bind directly instead.
   */
  @NonNull
  public static JoinMemberCheckFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent as false on purpose: with false the inflater returns the layout's own
    // root, not the parent, while a non-null parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.join_member_check_frag, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; with a null parent and true, this call throws a NullPointerException.
    if (attachToParent) {
      // addView appends the root after the parent's existing children, so a parent that already
      // holds views shows this layout last in its child order.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required child is missing, the exception is thrown
    // after the root has already been added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on any view already inflated from a layout with the same ids, whether it came from
   * inflate or from elsewhere; rootView itself is not searched, only its descendants.
   */
  @NonNull
  public static JoinMemberCheckFragBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // throw below, without nesting one if per view.
    missingId: {
      // id is assigned before each lookup, so when a break occurs it still holds the id that
      // failed; the throw below depends on this to name the right view.
      id = R.id.JoinFileData;
      // findChildViewById returns null when rootView is not a ViewGroup, and otherwise searches
      // each direct child's subtree in child order, so if two views share an id the first one
      // found in that order is bound.
      ConstraintLayout JoinFileData = ViewBindings.findChildViewById(rootView, id);
      // A null here means this id is absent from the tree; the break skips every later lookup, so
      // at most one missing id is ever reported, even when several are absent.
      if (JoinFileData == null) {
        break missingId;
      }

      id = R.id.MemberAddress;
      ConstraintLayout MemberAddress = ViewBindings.findChildViewById(rootView, id);
      if (MemberAddress == null) {
        break missingId;
      }

      id = R.id.RecommendInfo;
      ConstraintLayout RecommendInfo = ViewBindings.findChildViewById(rootView, id);
      if (RecommendInfo == null) {
        break missingId;
      }

      id = R.id.btnBackStep;
      SAutoBgButton btnBackStep = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStep == null) {
        break missingId;
      }

      id = R.id.btnNextPay;
      SAutoBgButton btnNextPay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPay == null) {
        break missingId;
      }

      id = R.id.btnTest;
      SAutoBgButton btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.checkBoxMemberName;
      AppCompatCheckBox checkBoxMemberName = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMemberName == null) {
        break missingId;
      }

      id = R.id.ckJoinPersonal;
      AppCompatCheckBox ckJoinPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ckJoinPersonal == null) {
        break missingId;
      }

      id = R.id.ckJoinRegulation;
      AppCompatCheckBox ckJoinRegulation = ViewBindings.findChildViewById(rootView, id);
      if (ckJoinRegulation == null) {
        break missingId;
      }

      // Example: if every lookup up to ckJoinRegulation succeeds but et_AreaCode is missing, id is
      // R.id.et_AreaCode at the break, and the exception names et_AreaCode while saying nothing
      // about any view after it.
      id = R.id.et_AreaCode;
      EditText etAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (etAreaCode == null) {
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

      id = R.id.et_Donation;
      EditText etDonation = ViewBindings.findChildViewById(rootView, id);
      if (etDonation == null) {
        break missingId;
      }

      id = R.id.et_DonationName;
      EditText etDonationName = ViewBindings.findChildViewById(rootView, id);
      if (etDonationName == null) {
        break missingId;
      }

      id = R.id.et_Extension;
      EditText etExtension = ViewBindings.findChildViewById(rootView, id);
      if (etExtension == null) {
        break missingId;
      }

      // The generic return value is assigned to an AppCompatEditText, so a plain EditText stored
      // under etHomeAddr would fail here with a ClassCastException instead of the missing-view
      // message.
      id = R.id.etHomeAddr;
      AppCompatEditText etHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (etHomeAddr == null) {
        break missingId;
      }

      id = R.id.etHomeNeigh;
      AppCompatEditText etHomeNeigh = ViewBindings.findChildViewById(rootView, id);
      if (etHomeNeigh == null) {
        break missingId;
      }

      id = R.id.etHomeZipCode;
      AppCompatEditText etHomeZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etHomeZipCode == null) {
        break missingId;
      }

      id = R.id.etMobileFirst;
      AppCompatEditText etMobileFirst = ViewBindings.findChildViewById(rootView, id);
      if (etMobileFirst == null) {
        break missingId;
      }

      id = R.id.etMobileSecond;
      AppCompatEditText etMobileSecond = ViewBindings.findChildViewById(rootView, id);
      if (etMobileSecond == null) {
        break missingId;
      }

      id = R.id.et_Phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etReceiveName;
      AppCompatEditText etReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (etReceiveName == null) {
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

      id = R.id.ll_Donation;
      LinearLayout llDonation = ViewBindings.findChildViewById(rootView, id);
      if (llDonation == null) {
        break missingId;
      }

      // The id holds two underscores, ll_Donation_rb2, while the local variable and field are
      // named llDonationRb2; a failure here reports the id form, not the field name.
      id = R.id.ll_Donation_rb2;
      LinearLayout llDonationRb2 = ViewBindings.findChildViewById(rootView, id);
      if (llDonationRb2 == null) {
        break missingId;
      }

      id = R.id.llHomeAddr;
      LinearLayout llHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (llHomeAddr == null) {
        break missingId;
      }

      id = R.id.ll_InvoiceInfo;
      LinearLayout llInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceInfo == null) {
        break missingId;
      }

      id = R.id.llJoinPersonal;
      LinearLayout llJoinPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llJoinPersonal == null) {
        break missingId;
      }

      id = R.id.llJoinRegulation;
      LinearLayout llJoinRegulation = ViewBindings.findChildViewById(rootView, id);
      if (llJoinRegulation == null) {
        break missingId;
      }

      // The id ll_mobileData keeps a lower-case letter after the underscore, while the field
      // llMobileData upper-cases it; search R for the id form when tracing a failure back to the
      // layout.
      id = R.id.ll_mobileData;
      LinearLayout llMobileData = ViewBindings.findChildViewById(rootView, id);
      if (llMobileData == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout; if the layout puts a LinearLayout under ll_PhoneNo, the
      // assignment throws a ClassCastException.
      id = R.id.ll_PhoneNo;
      ConstraintLayout llPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNo == null) {
        break missingId;
      }

      id = R.id.ll_rgReceiver;
      LinearLayout llRgReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llRgReceiver == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pickupMemo;
      TextView pickupMemo = ViewBindings.findChildViewById(rootView, id);
      if (pickupMemo == null) {
        break missingId;
      }

      id = R.id.rGp_Donation;
      RadioGroup rGpDonation = ViewBindings.findChildViewById(rootView, id);
      if (rGpDonation == null) {
        break missingId;
      }

      id = R.id.rGp_EInvoiceType;
      RadioGroup rGpEInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rGpEInvoiceType == null) {
        break missingId;
      }

      // The assignment casts to FlexRadioGroup, so a plain RadioGroup under rGp_OrderChk would
      // fail here rather than being bound.
      id = R.id.rGp_OrderChk;
      FlexRadioGroup rGpOrderChk = ViewBindings.findChildViewById(rootView, id);
      if (rGpOrderChk == null) {
        break missingId;
      }

      // The radio buttons are looked up from the root like every other view, so they are found
      // wherever they sit in the tree, whether or not they are inside rGp_Donation.
      id = R.id.rb_Donation1;
      RadioButton rbDonation1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonation1 == null) {
        break missingId;
      }

      id = R.id.rb_Donation2;
      RadioButton rbDonation2 = ViewBindings.findChildViewById(rootView, id);
      if (rbDonation2 == null) {
        break missingId;
      }

      id = R.id.receiveAccountView;
      ConstraintLayout receiveAccountView = ViewBindings.findChildViewById(rootView, id);
      if (receiveAccountView == null) {
        break missingId;
      }

      id = R.id.rgHopeTime;
      RadioGroup rgHopeTime = ViewBindings.findChildViewById(rootView, id);
      if (rgHopeTime == null) {
        break missingId;
      }

      id = R.id.rgReceiveMethod;
      RadioGroup rgReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiveMethod == null) {
        break missingId;
      }

      id = R.id.rootScroll;
      NestedScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
      if (rootScroll == null) {
        break missingId;
      }

      // rvLoading is a RelativeLayout found among the descendants; even if it matched the root's
      // type, it could never be the root itself, because only children's subtrees are searched.
      id = R.id.rvLoading;
      RelativeLayout rvLoading = ViewBindings.findChildViewById(rootView, id);
      if (rvLoading == null) {
        break missingId;
      }

      // The id sp_CarrierType maps to the field spCarrierType; the lookup accepts any Spinner
      // subclass, since the assignment only requires the Spinner type.
      id = R.id.sp_CarrierType;
      Spinner spCarrierType = ViewBindings.findChildViewById(rootView, id);
      if (spCarrierType == null) {
        break missingId;
      }

      // The assignment casts to NDSpinner, so the layout must use that class for spHomeCity, as it
      // must for spHomeCountry, spHomeTown and sp_Road below.
      id = R.id.spHomeCity;
      NDSpinner spHomeCity = ViewBindings.findChildViewById(rootView, id);
      if (spHomeCity == null) {
        break missingId;
      }

      id = R.id.spHomeCountry;
      NDSpinner spHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (spHomeCountry == null) {
        break missingId;
      }

      id = R.id.spHomeTown;
      NDSpinner spHomeTown = ViewBindings.findChildViewById(rootView, id);
      if (spHomeTown == null) {
        break missingId;
      }

      id = R.id.sp_NPOBAN;
      Spinner spNPOBAN = ViewBindings.findChildViewById(rootView, id);
      if (spNPOBAN == null) {
        break missingId;
      }

      // An AppCompatSpinner lookup; any other class stored under spPickUpOffice fails the cast at
      // this assignment.
      id = R.id.spPickUpOffice;
      AppCompatSpinner spPickUpOffice = ViewBindings.findChildViewById(rootView, id);
      if (spPickUpOffice == null) {
        break missingId;
      }

      id = R.id.sp_Road;
      NDSpinner spRoad = ViewBindings.findChildViewById(rootView, id);
      if (spRoad == null) {
        break missingId;
      }

      id = R.id.spouseNameView;
      ConstraintLayout spouseNameView = ViewBindings.findChildViewById(rootView, id);
      if (spouseNameView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountNameTitle;
      TextView tvAccountNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNameTitle == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvBankNo;
      TextView tvBankNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNo == null) {
        break missingId;
      }

      id = R.id.tvBankNoTitle;
      TextView tvBankNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNoTitle == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvBirthDayTitle;
      TextView tvBirthDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDayTitle == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvBranchTitle;
      TextView tvBranchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvForthTitle;
      TextView tvForthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForthTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeAddr;
      TextView tvHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddr == null) {
        break missingId;
      }

      id = R.id.tvHomeAddrTitle;
      TextView tvHomeAddrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddrTitle == null) {
        break missingId;
      }

      id = R.id.tvHomePhone;
      TextView tvHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePhone == null) {
        break missingId;
      }

      id = R.id.tvHomePhoneTitle;
      TextView tvHomePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvHopeTime;
      TextView tvHopeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHopeTime == null) {
        break missingId;
      }

      id = R.id.tvJoinFileProductPrize;
      TextView tvJoinFileProductPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFileProductPrize == null) {
        break missingId;
      }

      id = R.id.tvJoinFileProductTitle;
      TextView tvJoinFileProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFileProductTitle == null) {
        break missingId;
      }

      id = R.id.tvJoinFileTotalPrize;
      TextView tvJoinFileTotalPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFileTotalPrize == null) {
        break missingId;
      }

      id = R.id.tvJoinFileTotalTitle;
      TextView tvJoinFileTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFileTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvMaillingAddr;
      TextView tvMaillingAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvMaillingAddr == null) {
        break missingId;
      }

      id = R.id.tvMaillingAddrTitle;
      TextView tvMaillingAddrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaillingAddrTitle == null) {
        break missingId;
      }

      // Stored as a ConstraintLayout even though the id starts with tv, so a TextView under this
      // id would make bind throw a ClassCastException.
      id = R.id.tvMemberInfo;
      ConstraintLayout tvMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInfo == null) {
        break missingId;
      }

      id = R.id.tvMemberMobile;
      TextView tvMemberMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMobile == null) {
        break missingId;
      }

      id = R.id.tvMemberMobileHint;
      TextView tvMemberMobileHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMobileHint == null) {
        break missingId;
      }

      id = R.id.tvMemberMobileTitle;
      TextView tvMemberMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMobileTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMemberNameTitle;
      TextView tvMemberNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNameTitle == null) {
        break missingId;
      }

      id = R.id.tvOrgPhone;
      TextView tvOrgPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhone == null) {
        break missingId;
      }

      id = R.id.tvOrgPhoneTitle;
      TextView tvOrgPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPickUpOfficeTitle;
      TextView tvPickUpOfficeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpOfficeTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiveMemberMobile;
      TextView tvReceiveMemberMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMemberMobile == null) {
        break missingId;
      }

      id = R.id.tvReceiveMethodTitle;
      TextView tvReceiveMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethodTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiveName;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tvReceiveTitle;
      TextView tvReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendId;
      TextView tvRecommendId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendId == null) {
        break missingId;
      }

      id = R.id.tvRecommendIdTitle;
      TextView tvRecommendIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendIdTitle == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexTitle;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tvShipPhone;
      TextView tvShipPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShipPhone == null) {
        break missingId;
      }

      id = R.id.tvSpouseDate;
      TextView tvSpouseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseDate == null) {
        break missingId;
      }

      id = R.id.tvSpouseDateTitle;
      TextView tvSpouseDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseDateTitle == null) {
        break missingId;
      }

      id = R.id.tvSpouseId;
      TextView tvSpouseId = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseId == null) {
        break missingId;
      }

      id = R.id.tvSpouseIdStatus;
      TextView tvSpouseIdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseIdStatus == null) {
        break missingId;
      }

      id = R.id.tvSpouseIdStatusTitle;
      TextView tvSpouseIdStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseIdStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvSpouseIdTitle;
      TextView tvSpouseIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseIdTitle == null) {
        break missingId;
      }

      id = R.id.tvSpouseName;
      TextView tvSpouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseName == null) {
        break missingId;
      }

      id = R.id.tvSpouseNameStatus;
      TextView tvSpouseNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseNameStatus == null) {
        break missingId;
      }

      id = R.id.tvSpouseNameTitle;
      TextView tvSpouseNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSpousePhone;
      TextView tvSpousePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSpousePhone == null) {
        break missingId;
      }

      id = R.id.tvSpousePhoneTitle;
      TextView tvSpousePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpousePhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvSpouseStatusName;
      TextView tvSpouseStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseStatusName == null) {
        break missingId;
      }

      id = R.id.tvStronghold;
      TextView tvStronghold = ViewBindings.findChildViewById(rootView, id);
      if (tvStronghold == null) {
        break missingId;
      }

      id = R.id.tvStrongholdTitle;
      TextView tvStrongholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStrongholdTitle == null) {
        break missingId;
      }

      id = R.id.tvThirdTitle;
      TextView tvThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      // The id txt_OrgPhoneNo_error becomes the field txtOrgPhoneNoError; a failure here reports
      // the underscored id name.
      id = R.id.txt_OrgPhoneNo_error;
      TextView txtOrgPhoneNoError = ViewBindings.findChildViewById(rootView, id);
      if (txtOrgPhoneNoError == null) {
        break missingId;
      }

      // Looked up as a CustomTextView, so the layout must create that class under
      // txt_PickupNotice.
      id = R.id.txt_PickupNotice;
      CustomTextView txtPickupNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupNotice == null) {
        break missingId;
      }

      id = R.id.txt_ReceiveNotice;
      CustomTextView txtReceiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveNotice == null) {
        break missingId;
      }

      // The assignment requires CustomWebView2 here, while the next two lookups require
      // CustomWebView; swapping the classes in the layout makes bind throw.
      id = R.id.webview;
      CustomWebView2 webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.wvJoinPersonal;
      CustomWebView wvJoinPersonal = ViewBindings.findChildViewById(rootView, id);
      if (wvJoinPersonal == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required id in the list
      // was found with a compatible type.
      id = R.id.wvJoinRegulation;
      CustomWebView wvJoinRegulation = ViewBindings.findChildViewById(rootView, id);
      if (wvJoinRegulation == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups succeed, so a root of another
      // type that holds every child fails with a ClassCastException rather than the missing-view
      // exception.
      return new JoinMemberCheckFragBinding((RelativeLayout) rootView, JoinFileData, MemberAddress,
          RecommendInfo, btnBackStep, btnNextPay, btnTest, checkBoxMemberName, ckJoinPersonal,
          ckJoinRegulation, etAreaCode, etCarrier, etCarrierName, etDonation, etDonationName,
          etExtension, etHomeAddr, etHomeNeigh, etHomeZipCode, etMobileFirst, etMobileSecond,
          etPhone, etReceiveName, llCarrier, llCarrierMemo, llDonation, llDonationRb2, llHomeAddr,
          llInvoiceInfo, llJoinPersonal, llJoinRegulation, llMobileData, llPhoneNo, llRgReceiver,
          pbLoading, pickupMemo, rGpDonation, rGpEInvoiceType, rGpOrderChk, rbDonation1,
          rbDonation2, receiveAccountView, rgHopeTime, rgReceiveMethod, rootScroll, rvLoading,
          spCarrierType, spHomeCity, spHomeCountry, spHomeTown, spNPOBAN, spPickUpOffice, spRoad,
          spouseNameView, textView16, textView19, textView20, textView21, tvAccount, tvAccountName,
          tvAccountNameTitle, tvAccountTitle, tvBankNo, tvBankNoTitle, tvBirthDay, tvBirthDayTitle,
          tvBranch, tvBranchTitle, tvEmail, tvEmailTitle, tvForthTitle, tvHomeAddr, tvHomeAddrTitle,
          tvHomePhone, tvHomePhoneTitle, tvHopeTime, tvJoinFileProductPrize,
          tvJoinFileProductTitle, tvJoinFileTotalPrize, tvJoinFileTotalTitle, tvMaillingAddr,
          tvMaillingAddrTitle, tvMemberInfo, tvMemberMobile, tvMemberMobileHint,
          tvMemberMobileTitle, tvMemberName, tvMemberNameTitle, tvOrgPhone, tvOrgPhoneTitle,
          tvPickUpOfficeTitle, tvReceiveMemberMobile, tvReceiveMethodTitle, tvReceiveName,
          tvReceiveTitle, tvRecommendId, tvRecommendIdTitle, tvSex, tvSexTitle, tvShipPhone,
          tvSpouseDate, tvSpouseDateTitle, tvSpouseId, tvSpouseIdStatus, tvSpouseIdStatusTitle,
          tvSpouseIdTitle, tvSpouseName, tvSpouseNameStatus, tvSpouseNameTitle, tvSpousePhone,
          tvSpousePhoneTitle, tvSpouseStatusName, tvStronghold, tvStrongholdTitle, tvThirdTitle,
          txtOrgPhoneNoError, txtPickupNotice, txtReceiveNotice, webview, wvJoinPersonal,
          wvJoinRegulation);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name, in the form package:type/entry, which names the missing view more clearly than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a root with no
    // JoinFileData child produces a message ending in that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
