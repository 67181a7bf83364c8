/*
 * Gives typed, direct access to every view in the join_member_second_frag layout: text fields,
 * buttons, check boxes, spinners, images, section containers, labels and a web view. Callers get
 * an instance in one of two ways: inflate builds the layout and passes it to bind, or bind is
 * called on a view tree that already exists. bind finds each child ID in a fixed order. It then
 * either hands all of them to the private constructor or throws, naming the first ID it could not
 * find. The result keeps nothing but final view references, and getRoot returns the ScrollView at
 * the top of the tree.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

import tool.common.jtool.SAutoBgButton;

/**
 * Each instance pairs one layout tree with direct references to its views. It registers no
 * listeners, stores no data and releases nothing, so it stays valid for as long as callers keep it
 * and the views exist.
 */
public final class JoinMemberSecondFragBinding implements ViewBinding {
  /**
   * Top view of the bound tree. The same object is also exposed publicly as scrollView, because
   * bind casts the root and uses it for both instead of looking up a separate child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText bankNameEdit;

  @NonNull
  public final AppCompatEditText branchNameEdit;

  /**
   * Section containers are bound alongside their children. Code can act on a whole block, such as
   * its visibility, through one reference while the fields inside stay reachable on their own.
   */
  @NonNull
  public final ConstraintLayout memberContactInfo;

  @NonNull
  public final ConstraintLayout recommendInfo;

  /**
   * These buttons use the SAutoBgButton type. bind assigns whatever view carries the matching ID
   * to that type, so the layout must declare that class, or a subclass, under these IDs; otherwise
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final SAutoBgButton backStepButton;

  @NonNull
  public final SAutoBgButton nextStepButton;

  @NonNull
  public final Button selectPhotoButton;

  @NonNull
  public final Button selectPhoto2Button;

  @NonNull
  public final SAutoBgButton testButton;

  @NonNull
  public final AppCompatCheckBox recommendCheckBox;

  @NonNull
  public final AppCompatCheckBox sameAddressCheckBox;

  /**
   * Declared as a TextView, unlike the neighbouring input fields, so only TextView methods can be
   * used on it without a cast.
   */
  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final EditText areaCodeEdit;

  @NonNull
  public final AppCompatEditText bankAccountEdit;

  @NonNull
  public final EditText companyAreaCodeEdit;

  @NonNull
  public final EditText companyExtensionEdit;

  @NonNull
  public final EditText companyPhoneEdit;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final EditText extensionEdit;

  @NonNull
  public final AppCompatEditText mailingAddrEdit;

  @NonNull
  public final AppCompatEditText mailingNeighEdit;

  @NonNull
  public final AppCompatEditText mailingZipCodeEdit;

  @NonNull
  public final EditText mobileNoEdit;

  @NonNull
  public final EditText mobileNo2Edit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView turnImage1;

  @NonNull
  public final ImageView turnImage2;

  @NonNull
  public final ImageView bankFirstImage;

  @NonNull
  public final ImageView uploadSecondImage;

  @NonNull
  public final ImageView uploadSecondBackImage;

  /**
   * mailingAddrLayout is a LinearLayout, while the other layout containers bound here are
   * ConstraintLayouts. Each field's declared type must match the view class placed in the layout
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout bankLayout;

  @NonNull
  public final LinearLayout mailingAddrLayout;

  @NonNull
  public final ConstraintLayout mobileNoLayout;

  @NonNull
  public final ConstraintLayout orgPhoneNoLayout;

  @NonNull
  public final ConstraintLayout phoneNoLayout;

  /**
   * Refers to the same ScrollView as rootView and getRoot(). Scroll position or child changes made
   * through either reference act on one view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner mailingCitySpinner;

  @NonNull
  public final AppCompatSpinner mailingCountrySpinner;

  @NonNull
  public final AppCompatSpinner mailingTownSpinner;

  @NonNull
  public final AppCompatSpinner officeSpinner;

  /**
   * Declared with the NDSpinner type, not AppCompatSpinner, so the layout must place that class
   * under this ID for the cast in bind to pass.
   */
  @NonNull
  public final NDSpinner roadSpinner;

  /**
   * The nine textViewN fields keep their IDs' names unchanged. They are found and null-checked
   * exactly like the named labels, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView accountNameLabel;

  @NonNull
  public final TextView awardNoticeLabel;

  /**
   * Although it sits among the label fields, this one is an AppCompatCheckBox. Reading it as a
   * TextView works through inheritance, but assigning a plain TextView from the layout to it would
   * fail in bind.
   */
  @NonNull
  public final AppCompatCheckBox awardTitleCheckBox;

  @NonNull
  public final TextView bankAccountLabel;

  @NonNull
  public final TextView bankFirstBackLabel;

  @NonNull
  public final TextView bankNameLabel;

  @NonNull
  public final TextView branchNameLabel;

  @NonNull
  public final TextView contactTitleLabel;

  @NonNull
  public final TextView emailTitleLabel;

  @NonNull
  public final TextView emailTitleNoticeLabel;

  @NonNull
  public final TextView homePhoneTitleLabel;

  @NonNull
  public final TextView mailingAddrTitleLabel;

  @NonNull
  public final TextView mobileNoticeLabel;

  @NonNull
  public final TextView mobileTitleLabel;

  @NonNull
  public final TextView officeTitleLabel;

  @NonNull
  public final TextView orgPhoneTitleLabel;

  @NonNull
  public final TextView pageTitleLabel;

  @NonNull
  public final TextView recommendDataLabel;

  @NonNull
  public final TextView recommendInputLabel;

  @NonNull
  public final TextView recommendNameLabel;

  @NonNull
  public final TextView recommendScanLabel;

  @NonNull
  public final TextView recommendTitleLabel;

  @NonNull
  public final TextView accountNoticeLabel;

  @NonNull
  public final TextView accountReminderLabel;

  @NonNull
  public final TextView branchNameNoticeLabel;

  @NonNull
  public final TextView mobileNoErrorLabel;

  @NonNull
  public final TextView orgPhoneNoErrorLabel;

  @NonNull
  public final TextView phoneNoErrorLabel;

  /**
   * Held as a plain WebView. The binding only stores the reference; it applies no settings, client
   * or content to it.
   */
  @NonNull
  public final WebView resultRegulationWebView;

  /**
   * Private, so instances come only from bind, which has already made sure every argument is
   * non-null. The constructor stores references and does no lookup, inflation or checking of its
   * own.
   */
  private JoinMemberSecondFragBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText bankNameEdit, @NonNull AppCompatEditText branchNameEdit,
      @NonNull ConstraintLayout memberContactInfo, @NonNull ConstraintLayout recommendInfo,
      @NonNull SAutoBgButton backStepButton, @NonNull SAutoBgButton nextStepButton,
      @NonNull Button selectPhotoButton, @NonNull Button selectPhoto2Button,
      @NonNull SAutoBgButton testButton, @NonNull AppCompatCheckBox recommendCheckBox,
      @NonNull AppCompatCheckBox sameAddressCheckBox, @NonNull TextView accountNameText,
      @NonNull EditText areaCodeEdit, @NonNull AppCompatEditText bankAccountEdit,
      @NonNull EditText companyAreaCodeEdit, @NonNull EditText companyExtensionEdit,
      @NonNull EditText companyPhoneEdit, @NonNull AppCompatEditText emailEdit,
      @NonNull EditText extensionEdit, @NonNull AppCompatEditText mailingAddrEdit,
      @NonNull AppCompatEditText mailingNeighEdit, @NonNull AppCompatEditText mailingZipCodeEdit,
      @NonNull EditText mobileNoEdit, @NonNull EditText mobileNo2Edit,
      @NonNull EditText phoneEdit, @NonNull ImageView turnImage1, @NonNull ImageView turnImage2,
      @NonNull ImageView bankFirstImage, @NonNull ImageView uploadSecondImage,
      @NonNull ImageView uploadSecondBackImage, @NonNull ConstraintLayout bankLayout,
      @NonNull LinearLayout mailingAddrLayout, @NonNull ConstraintLayout mobileNoLayout,
      @NonNull ConstraintLayout orgPhoneNoLayout, @NonNull ConstraintLayout phoneNoLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatSpinner mailingCitySpinner,
      @NonNull AppCompatSpinner mailingCountrySpinner, @NonNull AppCompatSpinner mailingTownSpinner,
      @NonNull AppCompatSpinner officeSpinner, @NonNull NDSpinner roadSpinner,
      @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView23, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView accountNameLabel, @NonNull TextView awardNoticeLabel,
      @NonNull AppCompatCheckBox awardTitleCheckBox, @NonNull TextView bankAccountLabel,
      @NonNull TextView bankFirstBackLabel, @NonNull TextView bankNameLabel,
      @NonNull TextView branchNameLabel, @NonNull TextView contactTitleLabel,
      @NonNull TextView emailTitleLabel, @NonNull TextView emailTitleNoticeLabel,
      @NonNull TextView homePhoneTitleLabel, @NonNull TextView mailingAddrTitleLabel,
      @NonNull TextView mobileNoticeLabel, @NonNull TextView mobileTitleLabel,
      @NonNull TextView officeTitleLabel, @NonNull TextView orgPhoneTitleLabel,
      @NonNull TextView pageTitleLabel, @NonNull TextView recommendDataLabel,
      @NonNull TextView recommendInputLabel, @NonNull TextView recommendNameLabel,
      @NonNull TextView recommendScanLabel, @NonNull TextView recommendTitleLabel,
      @NonNull TextView accountNoticeLabel, @NonNull TextView accountReminderLabel,
      @NonNull TextView branchNameNoticeLabel, @NonNull TextView mobileNoErrorLabel,
      @NonNull TextView orgPhoneNoErrorLabel, @NonNull TextView phoneNoErrorLabel,
      @NonNull WebView resultRegulationWebView) {
    // Each argument goes into the field of the same name. Many parameters share a type, so the
    // argument order in bind's call must match this parameter list exactly; otherwise two
    // same-typed views, such as two TextViews, would be swapped without any compile error.
    this.rootView = rootView;
    this.bankNameEdit = bankNameEdit;
    this.branchNameEdit = branchNameEdit;
    this.memberContactInfo = memberContactInfo;
    this.recommendInfo = recommendInfo;
    this.backStepButton = backStepButton;
    this.nextStepButton = nextStepButton;
    this.selectPhotoButton = selectPhotoButton;
    this.selectPhoto2Button = selectPhoto2Button;
    this.testButton = testButton;
    this.recommendCheckBox = recommendCheckBox;
    this.sameAddressCheckBox = sameAddressCheckBox;
    this.accountNameText = accountNameText;
    this.areaCodeEdit = areaCodeEdit;
    this.bankAccountEdit = bankAccountEdit;
    this.companyAreaCodeEdit = companyAreaCodeEdit;
    this.companyExtensionEdit = companyExtensionEdit;
    this.companyPhoneEdit = companyPhoneEdit;
    this.emailEdit = emailEdit;
    this.extensionEdit = extensionEdit;
    this.mailingAddrEdit = mailingAddrEdit;
    this.mailingNeighEdit = mailingNeighEdit;
    this.mailingZipCodeEdit = mailingZipCodeEdit;
    this.mobileNoEdit = mobileNoEdit;
    this.mobileNo2Edit = mobileNo2Edit;
    this.phoneEdit = phoneEdit;
    this.turnImage1 = turnImage1;
    this.turnImage2 = turnImage2;
    this.bankFirstImage = bankFirstImage;
    this.uploadSecondImage = uploadSecondImage;
    this.uploadSecondBackImage = uploadSecondBackImage;
    this.bankLayout = bankLayout;
    this.mailingAddrLayout = mailingAddrLayout;
    this.mobileNoLayout = mobileNoLayout;
    this.orgPhoneNoLayout = orgPhoneNoLayout;
    this.phoneNoLayout = phoneNoLayout;
    this.scrollView = scrollView;
    this.mailingCitySpinner = mailingCitySpinner;
    this.mailingCountrySpinner = mailingCountrySpinner;
    this.mailingTownSpinner = mailingTownSpinner;
    this.officeSpinner = officeSpinner;
    this.roadSpinner = roadSpinner;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.accountNameLabel = accountNameLabel;
    this.awardNoticeLabel = awardNoticeLabel;
    this.awardTitleCheckBox = awardTitleCheckBox;
    this.bankAccountLabel = bankAccountLabel;
    this.bankFirstBackLabel = bankFirstBackLabel;
    this.bankNameLabel = bankNameLabel;
    this.branchNameLabel = branchNameLabel;
    this.contactTitleLabel = contactTitleLabel;
    this.emailTitleLabel = emailTitleLabel;
    this.emailTitleNoticeLabel = emailTitleNoticeLabel;
    this.homePhoneTitleLabel = homePhoneTitleLabel;
    this.mailingAddrTitleLabel = mailingAddrTitleLabel;
    this.mobileNoticeLabel = mobileNoticeLabel;
    this.mobileTitleLabel = mobileTitleLabel;
    this.officeTitleLabel = officeTitleLabel;
    this.orgPhoneTitleLabel = orgPhoneTitleLabel;
    this.pageTitleLabel = pageTitleLabel;
    this.recommendDataLabel = recommendDataLabel;
    this.recommendInputLabel = recommendInputLabel;
    this.recommendNameLabel = recommendNameLabel;
    this.recommendScanLabel = recommendScanLabel;
    this.recommendTitleLabel = recommendTitleLabel;
    this.accountNoticeLabel = accountNoticeLabel;
    this.accountReminderLabel = accountReminderLabel;
    this.branchNameNoticeLabel = branchNameNoticeLabel;
    this.mobileNoErrorLabel = mobileNoErrorLabel;
    this.orgPhoneNoErrorLabel = orgPhoneNoErrorLabel;
    this.phoneNoErrorLabel = phoneNoErrorLabel;
    this.resultRegulationWebView = resultRegulationWebView;
  }

  /**
   * Meets the ViewBinding contract with a covariant ScrollView return type, so callers get the
   * concrete class without casting. It returns the same object on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a new view tree from the layout and binds it. When attachToParent is true, parent must
   * be non-null, because the method calls addView on it directly.
   */
  @NonNull
  public static JoinMemberSecondFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while still letting parent supply layout params for
    // root. With true, inflate would return parent instead of the new view, and bind would then
    // search the wrong tree; attaching is done separately below so that bind receives root.
    View root = inflater.inflate(R.layout.join_member_second_frag, parent, false);
    // Example: inflate(inflater, container, true) adds root as the last child of container.
    // inflate(inflater, null, false) returns a binding whose root is not attached, and the root's
    // layout_ attributes are not turned into params because no parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, root has already been added to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Finds every required child under rootView and returns a binding, or throws
   * NullPointerException naming the first missing ID. rootView must be a ScrollView, because it is
   * cast to one partway through.
   */
  @NonNull
  public static JoinMemberSecondFragBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one ends the lookup.
    int id;
    // A labeled block takes the place of deep nesting. Each failed lookup breaks straight to the
    // error code after the block, while full success returns from inside it, so the code after the
    // block runs only on failure.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      // Because every break comes after such an assignment, the compiler also treats id as
      // definitely assigned when it is used after the block.
      id = R.id.EdBankName;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing has the ID. Its generic result is cast to the declared local type at this
      // assignment, which is where a wrong view class would throw.
      AppCompatEditText bankNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (bankNameEdit == null) {
        break missingId;
      }

      id = R.id.EdBranchName;
      AppCompatEditText branchNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (branchNameEdit == null) {
        break missingId;
      }

      id = R.id.MemberContactInfo;
      ConstraintLayout memberContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberContactInfo == null) {
        break missingId;
      }

      id = R.id.RecommendInfo;
      ConstraintLayout recommendInfo = ViewBindings.findChildViewById(rootView, id);
      if (recommendInfo == null) {
        break missingId;
      }

      id = R.id.btnBackStep;
      SAutoBgButton backStepButton = ViewBindings.findChildViewById(rootView, id);
      if (backStepButton == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.btnSelectPhoto;
      Button selectPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoButton == null) {
        break missingId;
      }

      id = R.id.btnSelectPhoto2;
      Button selectPhoto2Button = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto2Button == null) {
        break missingId;
      }

      // Example: if the layout lacks both btnTest and spOffice, this lookup fails first, id keeps
      // R.id.btnTest, and the exception names that resource; spOffice is never searched.
      id = R.id.btnTest;
      SAutoBgButton testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.checkBoxRecommend;
      AppCompatCheckBox recommendCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (recommendCheckBox == null) {
        break missingId;
      }

      id = R.id.checkBoxSameAddress;
      AppCompatCheckBox sameAddressCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sameAddressCheckBox == null) {
        break missingId;
      }

      id = R.id.etAccountName;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.et_AreaCode;
      EditText areaCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeEdit == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      AppCompatEditText bankAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountEdit == null) {
        break missingId;
      }

      id = R.id.et_CompanyAreaCode;
      EditText companyAreaCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyAreaCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_CompanyExtension;
      EditText companyExtensionEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyExtensionEdit == null) {
        break missingId;
      }

      id = R.id.et_CompanyPhone;
      EditText companyPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneEdit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.et_Extension;
      EditText extensionEdit = ViewBindings.findChildViewById(rootView, id);
      if (extensionEdit == null) {
        break missingId;
      }

      id = R.id.etMaillingAddr;
      AppCompatEditText mailingAddrEdit = ViewBindings.findChildViewById(rootView, id);
      if (mailingAddrEdit == null) {
        break missingId;
      }

      id = R.id.etMaillingNeigh;
      AppCompatEditText mailingNeighEdit = ViewBindings.findChildViewById(rootView, id);
      if (mailingNeighEdit == null) {
        break missingId;
      }

      id = R.id.etMaillingZipCode;
      AppCompatEditText mailingZipCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (mailingZipCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_MobileNo;
      EditText mobileNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoEdit == null) {
        break missingId;
      }

      id = R.id.et_MobileNo2;
      EditText mobileNo2Edit = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo2Edit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.imgTurn1;
      ImageView turnImage1 = ViewBindings.findChildViewById(rootView, id);
      if (turnImage1 == null) {
        break missingId;
      }

      id = R.id.imgTurn2;
      ImageView turnImage2 = ViewBindings.findChildViewById(rootView, id);
      if (turnImage2 == null) {
        break missingId;
      }

      id = R.id.ivBankFirst;
      ImageView bankFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (bankFirstImage == null) {
        break missingId;
      }

      id = R.id.ivUploadSecond;
      ImageView uploadSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadSecondImage == null) {
        break missingId;
      }

      id = R.id.ivUploadSecondBack;
      ImageView uploadSecondBackImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadSecondBackImage == null) {
        break missingId;
      }

      id = R.id.ll_Bank;
      ConstraintLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.llMaillingAddr;
      LinearLayout mailingAddrLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingAddrLayout == null) {
        break missingId;
      }

      id = R.id.ll_MobileNo;
      ConstraintLayout mobileNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoLayout == null) {
        break missingId;
      }

      id = R.id.ll_OrgPhoneNo;
      ConstraintLayout orgPhoneNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orgPhoneNoLayout == null) {
        break missingId;
      }

      id = R.id.ll_PhoneNo;
      ConstraintLayout phoneNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child search skips rootView. The cast
      // comes after thirty-five lookups, so a root that is not a ScrollView is reported as
      // ClassCastException only when all those earlier IDs exist; otherwise the
      // NullPointerException for a missing ID is thrown first.
      ScrollView scrollView = (ScrollView) rootView;

      // The spinners are checked in the order city, country, town, office, road. A layout missing
      // several of them reports only the first in that order.
      id = R.id.spMaillingCity;
      AppCompatSpinner mailingCitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (mailingCitySpinner == null) {
        break missingId;
      }

      id = R.id.spMaillingCountry;
      AppCompatSpinner mailingCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (mailingCountrySpinner == null) {
        break missingId;
      }

      id = R.id.spMaillingTown;
      AppCompatSpinner mailingTownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mailingTownSpinner == null) {
        break missingId;
      }

      id = R.id.spOffice;
      AppCompatSpinner officeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (officeSpinner == null) {
        break missingId;
      }

      id = R.id.sp_Road;
      NDSpinner roadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roadSpinner == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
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

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView accountNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabel == null) {
        break missingId;
      }

      id = R.id.tvAwardNotice;
      TextView awardNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (awardNoticeLabel == null) {
        break missingId;
      }

      // The type here is AppCompatCheckBox even though the labels around it are TextViews. The
      // view with this ID in the layout must be that class, or a subclass, or this assignment
      // throws.
      id = R.id.tvAwardTitle;
      AppCompatCheckBox awardTitleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (awardTitleCheckBox == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView bankAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvBankFirstBack;
      TextView bankFirstBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankFirstBackLabel == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView bankNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLabel == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView branchNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (branchNameLabel == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      TextView contactTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView emailTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailTitleNotice;
      TextView emailTitleNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleNoticeLabel == null) {
        break missingId;
      }

      id = R.id.tvHomePhoneTitle;
      TextView homePhoneTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvMaillingAddrTitle;
      TextView mailingAddrTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mailingAddrTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileNotice;
      TextView mobileNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoticeLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileTitle;
      TextView mobileTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvOfficeTitle;
      TextView officeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (officeTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvOrgPhoneTitle;
      TextView orgPhoneTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (orgPhoneTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView pageTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvRecommendData;
      TextView recommendDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendDataLabel == null) {
        break missingId;
      }

      id = R.id.tvRecommendInput;
      TextView recommendInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendInputLabel == null) {
        break missingId;
      }

      id = R.id.tvRecommendName;
      TextView recommendNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendNameLabel == null) {
        break missingId;
      }

      id = R.id.tvRecommendScan;
      TextView recommendScanLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendScanLabel == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      TextView recommendTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLabel == null) {
        break missingId;
      }

      id = R.id.txtAccountNotice;
      TextView accountNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNoticeLabel == null) {
        break missingId;
      }

      id = R.id.txtAccountReminder;
      TextView accountReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountReminderLabel == null) {
        break missingId;
      }

      id = R.id.txtEdBranchNameNotice;
      TextView branchNameNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (branchNameNoticeLabel == null) {
        break missingId;
      }

      id = R.id.txt_MobileNo_error;
      TextView mobileNoErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoErrorLabel == null) {
        break missingId;
      }

      id = R.id.txt_OrgPhoneNo_error;
      TextView orgPhoneNoErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (orgPhoneNoErrorLabel == null) {
        break missingId;
      }

      id = R.id.txt_PhoneNo_error;
      TextView phoneNoErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoErrorLabel == null) {
        break missingId;
      }

      // Last lookup in the chain. Its absence is reported only when every earlier view was found,
      // because any earlier failure breaks out before this line is reached.
      id = R.id.wb_ResultRegulation;
      WebView resultRegulationWebView = ViewBindings.findChildViewById(rootView, id);
      if (resultRegulationWebView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. scrollView is passed twice, once as the root and
      // once for the scrollView field, which is why getRoot() and scrollView return the same
      // object.
      return new JoinMemberSecondFragBinding(scrollView, bankNameEdit, branchNameEdit,
          memberContactInfo, recommendInfo, backStepButton, nextStepButton, selectPhotoButton,
          selectPhoto2Button, testButton, recommendCheckBox, sameAddressCheckBox, accountNameText,
          areaCodeEdit, bankAccountEdit, companyAreaCodeEdit, companyExtensionEdit,
          companyPhoneEdit, emailEdit, extensionEdit, mailingAddrEdit, mailingNeighEdit,
          mailingZipCodeEdit, mobileNoEdit, mobileNo2Edit, phoneEdit, turnImage1, turnImage2,
          bankFirstImage, uploadSecondImage, uploadSecondBackImage, bankLayout, mailingAddrLayout,
          mobileNoLayout, orgPhoneNoLayout, phoneNoLayout, scrollView, mailingCitySpinner,
          mailingCountrySpinner, mailingTownSpinner, officeSpinner, roadSpinner, textView15,
          textView17, textView19, textView20, textView21, textView22, textView23, textView4,
          textView5, accountNameLabel, awardNoticeLabel, awardTitleCheckBox, bankAccountLabel,
          bankFirstBackLabel, bankNameLabel, branchNameLabel, contactTitleLabel, emailTitleLabel,
          emailTitleNoticeLabel, homePhoneTitleLabel, mailingAddrTitleLabel, mobileNoticeLabel,
          mobileTitleLabel, officeTitleLabel, orgPhoneTitleLabel, pageTitleLabel,
          recommendDataLabel, recommendInputLabel, recommendNameLabel, recommendScanLabel,
          recommendTitleLabel, accountNoticeLabel, accountReminderLabel, branchNameNoticeLabel,
          mobileNoErrorLabel, orgPhoneNoErrorLabel, phoneNoErrorLabel, resultRegulationWebView);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full resource name so
    // the message identifies the view; for example, a missing btnNextStep gives a name ending in
    // id/btnNextStep.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // partly filled binding. The exception is unchecked, so nothing forces callers to catch it; a
    // layout that lacks a view fails at bind time, not on a later field read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
