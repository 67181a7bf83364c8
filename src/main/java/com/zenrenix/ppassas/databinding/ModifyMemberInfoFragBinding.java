/*
 * Binds the views of the modify_member_info_frag layout to typed final fields so callers can reach
 * them without their own lookups. The inflate method inflates the layout and hands its root to
 * bind. The bind method looks up every required child by resource id in a fixed sequence, and
 * passes the two included sections (bank_layout and password_layout) to their own binding classes.
 * If any lookup returns null, bind throws a NullPointerException naming the resource of the first
 * id that was not found. Every reference is set once in the private constructor and never changes
 * after that, so a freshly inflated view needs a new binding.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class ModifyMemberInfoFragBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is only exposed through getRoot;
   * being private keeps the root reachable through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The public fields are all non-null and final: bind only reaches the constructor after every
   * lookup has succeeded, so callers never need null checks on them.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  /**
   * Nested binding built from the view with id bank_layout, so the children of that included
   * section are reached as bankBinding's fields rather than as fields of this class.
   */
  @NonNull
  public final ModifyBankFragBinding bankBinding;

  /**
   * Bound from id edit_button and typed as a plain Button, unlike the two step buttons, which use
   * SAutoBgButton.
   */
  @NonNull
  public final Button editButton;

  /**
   * Bound from et_AreaCode. Each et_ id maps to an EditText field with the prefix dropped and the
   * first letter lowered, for example et_CompanyPhone becomes companyPhone and et_MobileNo2
   * becomes mobileNo2.
   */
  @NonNull
  public final EditText areaCode;

  @NonNull
  public final EditText companyAreaCode;

  @NonNull
  public final EditText companyExtension;

  @NonNull
  public final EditText companyPhone;

  @NonNull
  public final EditText curAddress;

  @NonNull
  public final EditText curZipCode;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText extension;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final EditText mobileNo2;

  @NonNull
  public final EditText phone;

  /**
   * Bound from id guideline5, and secondGuideline below from guideline6, so the field names do not
   * follow the id numbers.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  /**
   * The ll_ ids map to ConstraintLayout fields named with a Layout suffix, for example ll_email
   * becomes emailLayout and ll_OrgPhoneNo becomes orgPhoneNoLayout.
   */
  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ConstraintLayout mobileNoLayout;

  @NonNull
  public final ConstraintLayout orgPhoneNoLayout;

  @NonNull
  public final ConstraintLayout phoneNoLayout;

  /**
   * Nested binding for the view with id password_layout, built the same way as bankBinding.
   */
  @NonNull
  public final ModifyPasswordFragBinding passwordBinding;

  /**
   * Bound from relativeCityBg. The relative...Bg ids map to RelativeLayout fields named
   * ...BgLayout, for example relativeRoadBg becomes roadBgLayout.
   */
  @NonNull
  public final RelativeLayout cityBgLayout;

  /**
   * Bound from id relativeLayout but typed as ConstraintLayout. The lookup in bind assigns the
   * found view to this type, so that view must actually be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RelativeLayout office2BgLayout;

  @NonNull
  public final RelativeLayout roadBgLayout;

  @NonNull
  public final RelativeLayout townBgLayout;

  /**
   * Bound from sbtnBackStep, and nextStepButton below from sbtnNextStep. Both use the
   * SAutoBgButton class, so the views in the layout must be of that class.
   */
  @NonNull
  public final SAutoBgButton backStepButton;

  @NonNull
  public final SAutoBgButton nextStepButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The sp_ ids map to Spinner fields, for example sp_CurCity becomes curCitySpinner.
   */
  @NonNull
  public final Spinner curCitySpinner;

  @NonNull
  public final Spinner curCountrySpinner;

  @NonNull
  public final Spinner curTownSpinner;

  /**
   * Bound from spOffice2, an id without the underscore, and typed as NDSpinner rather than
   * Spinner. The view under that id must therefore be an NDSpinner.
   */
  @NonNull
  public final NDSpinner office2Spinner;

  @NonNull
  public final Spinner roadSpinner;

  @NonNull
  public final ConstraintLayout spinnerLayout;

  /**
   * The textViewNN fields keep their id names unchanged, for example R.id.textView15 becomes
   * textView15.
   */
  @NonNull
  public final TextView textView15;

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
  public final TextView textView29;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView5;

  /**
   * Bound from tvOfficeRemind2, and officeTitleText below from tvOfficeTitle3. The trailing digits
   * are part of the ids only, not the field names.
   */
  @NonNull
  public final TextView officeRemindText;

  @NonNull
  public final TextView officeTitleText;

  @NonNull
  public final TextView contactPhoneNoteText;

  /**
   * The txt_..._error ids map to fields named ...ErrorText, for example txt_CurZipCode_error
   * becomes curZipCodeErrorText.
   */
  @NonNull
  public final TextView curAddressErrorText;

  @NonNull
  public final TextView curZipCodeErrorText;

  @NonNull
  public final TextView emailErrorText;

  /**
   * Bound from txt_member_id, and memberNameText below from txt_member_name.
   */
  @NonNull
  public final TextView memberIdText;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final TextView mobileNoErrorText;

  @NonNull
  public final TextView orgPhoneNoErrorText;

  @NonNull
  public final TextView phoneNoErrorText;

  /**
   * Bound from vTopShadow and kept as a plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final ConstraintLayout zipCodeLayout;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument without checking
   * it, because bind has already rejected nulls. The parameter order must match the argument list
   * in bind exactly. Since many parameters share a type, swapping two of them would still compile
   * but would wire the wrong views to the fields.
   */
  private ModifyMemberInfoFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLayout, @NonNull ModifyBankFragBinding bankBinding,
      @NonNull Button editButton, @NonNull EditText areaCode, @NonNull EditText companyAreaCode,
      @NonNull EditText companyExtension, @NonNull EditText companyPhone,
      @NonNull EditText curAddress, @NonNull EditText curZipCode, @NonNull EditText email,
      @NonNull EditText extension, @NonNull EditText mobileNo, @NonNull EditText mobileNo2,
      @NonNull EditText phone, @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull ConstraintLayout emailLayout, @NonNull ConstraintLayout mobileNoLayout,
      @NonNull ConstraintLayout orgPhoneNoLayout, @NonNull ConstraintLayout phoneNoLayout,
      @NonNull ModifyPasswordFragBinding passwordBinding, @NonNull RelativeLayout cityBgLayout,
      @NonNull ConstraintLayout relativeLayout, @NonNull RelativeLayout office2BgLayout,
      @NonNull RelativeLayout roadBgLayout, @NonNull RelativeLayout townBgLayout,
      @NonNull SAutoBgButton backStepButton, @NonNull SAutoBgButton nextStepButton,
      @NonNull NestedScrollView scrollView, @NonNull Spinner curCitySpinner,
      @NonNull Spinner curCountrySpinner, @NonNull Spinner curTownSpinner,
      @NonNull NDSpinner office2Spinner, @NonNull Spinner roadSpinner,
      @NonNull ConstraintLayout spinnerLayout, @NonNull TextView textView15,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView29,
      @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView4,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView42,
      @NonNull TextView textView43, @NonNull TextView textView44, @NonNull TextView textView45,
      @NonNull TextView textView5, @NonNull TextView officeRemindText,
      @NonNull TextView officeTitleText, @NonNull TextView contactPhoneNoteText,
      @NonNull TextView curAddressErrorText, @NonNull TextView curZipCodeErrorText,
      @NonNull TextView emailErrorText, @NonNull TextView memberIdText,
      @NonNull TextView memberNameText, @NonNull TextView mobileNoErrorText,
      @NonNull TextView orgPhoneNoErrorText, @NonNull TextView phoneNoErrorText,
      @NonNull View topShadow, @NonNull ConstraintLayout zipCodeLayout) {
    // The parameter is named rootView but is stored as rootLayout, the field that getRoot returns.
    this.rootLayout = rootView;
    this.addressLayout = addressLayout;
    this.bankBinding = bankBinding;
    this.editButton = editButton;
    this.areaCode = areaCode;
    this.companyAreaCode = companyAreaCode;
    this.companyExtension = companyExtension;
    this.companyPhone = companyPhone;
    this.curAddress = curAddress;
    this.curZipCode = curZipCode;
    this.email = email;
    this.extension = extension;
    this.mobileNo = mobileNo;
    this.mobileNo2 = mobileNo2;
    this.phone = phone;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.emailLayout = emailLayout;
    this.mobileNoLayout = mobileNoLayout;
    this.orgPhoneNoLayout = orgPhoneNoLayout;
    this.phoneNoLayout = phoneNoLayout;
    this.passwordBinding = passwordBinding;
    this.cityBgLayout = cityBgLayout;
    this.relativeLayout = relativeLayout;
    this.office2BgLayout = office2BgLayout;
    this.roadBgLayout = roadBgLayout;
    this.townBgLayout = townBgLayout;
    this.backStepButton = backStepButton;
    this.nextStepButton = nextStepButton;
    this.scrollView = scrollView;
    this.curCitySpinner = curCitySpinner;
    this.curCountrySpinner = curCountrySpinner;
    this.curTownSpinner = curTownSpinner;
    this.office2Spinner = office2Spinner;
    this.roadSpinner = roadSpinner;
    this.spinnerLayout = spinnerLayout;
    this.textView15 = textView15;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView29 = textView29;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView5 = textView5;
    this.officeRemindText = officeRemindText;
    this.officeTitleText = officeTitleText;
    this.contactPhoneNoteText = contactPhoneNoteText;
    this.curAddressErrorText = curAddressErrorText;
    this.curZipCodeErrorText = curZipCodeErrorText;
    this.emailErrorText = emailErrorText;
    this.memberIdText = memberIdText;
    this.memberNameText = memberNameText;
    this.mobileNoErrorText = mobileNoErrorText;
    this.orgPhoneNoErrorText = orgPhoneNoErrorText;
    this.phoneNoErrorText = phoneNoErrorText;
    this.topShadow = topShadow;
    this.zipCodeLayout = zipCodeLayout;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so a fragment can hand it back as
   * its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot fixed to false, so LayoutInflater returns the layout's own root,
   * not the parent. A non-null parent still supplies the layout parameters for that root.
   */
  @NonNull
  public static ModifyMemberInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_member_info_frag, parent, false);
    // Attaching is done here instead of through LayoutInflater, so bind always receives the layout
    // root. When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate either returns a full binding or propagates
    // that exception. If attaching was requested, the root is already added to parent by then.
    return bind(root);
  }

  /**
   * Checks all required views in one pass, in the order written. The first view that is missing
   * ends the pass, so the exception names only that one id even when several are absent.
   */
  @NonNull
  public static ModifyMemberInfoFragBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and reassigned before each lookup. When a break leaves
    // the block, it still holds the id whose lookup failed, and the code after the block uses it
    // for the message.
    int id;
    // The labelled block replaces nested ifs. Any break missingId skips the return and falls
    // through to the throw at the end of the method.
    missingId: {
      id = R.id.addressLayout;
      // findChildViewById searches the descendants of rootView for the id. Its result is assigned
      // to the declared type, so a view of an incompatible class under the id fails with a
      // ClassCastException instead of a null.
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // The included section is first found as a plain View and checked for null. Only after that
      // is it passed to ModifyBankFragBinding.bind, so a missing include is reported here under
      // bank_layout.
      id = R.id.bank_layout;
      View bankView = ViewBindings.findChildViewById(rootView, id);
      if (bankView == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. Lookups for the views after it in this
      // method therefore only happen once it has returned.
      ModifyBankFragBinding bankBinding = ModifyBankFragBinding.bind(bankView);

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.et_AreaCode;
      EditText areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.et_CompanyAreaCode;
      EditText companyAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (companyAreaCode == null) {
        break missingId;
      }

      id = R.id.et_CompanyExtension;
      EditText companyExtension = ViewBindings.findChildViewById(rootView, id);
      if (companyExtension == null) {
        break missingId;
      }

      id = R.id.et_CompanyPhone;
      EditText companyPhone = ViewBindings.findChildViewById(rootView, id);
      if (companyPhone == null) {
        break missingId;
      }

      id = R.id.et_CurAddress;
      EditText curAddress = ViewBindings.findChildViewById(rootView, id);
      if (curAddress == null) {
        break missingId;
      }

      id = R.id.et_CurZipCode;
      EditText curZipCode = ViewBindings.findChildViewById(rootView, id);
      if (curZipCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.et_Extension;
      EditText extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.et_MobileNo;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.et_MobileNo2;
      EditText mobileNo2 = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo2 == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The id is guideline5 but the value goes into firstGuideline. Keep this pairing, and the
      // one for guideline6, in line with the constructor arguments.
      id = R.id.guideline5;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.ll_email;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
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

      // Handled the same way as bank_layout. The null check on the included view comes before
      // ModifyPasswordFragBinding.bind is called on it.
      id = R.id.password_layout;
      View passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }
      ModifyPasswordFragBinding passwordBinding = ModifyPasswordFragBinding.bind(passwordView);

      id = R.id.relativeCityBg;
      RelativeLayout cityBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityBgLayout == null) {
        break missingId;
      }

      // An id named relativeLayout resolving to a ConstraintLayout works only while the layout
      // declares a ConstraintLayout there, as the cast rules at the lookup require.
      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeOffice2Bg;
      RelativeLayout office2BgLayout = ViewBindings.findChildViewById(rootView, id);
      if (office2BgLayout == null) {
        break missingId;
      }

      id = R.id.relativeRoadBg;
      RelativeLayout roadBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (roadBgLayout == null) {
        break missingId;
      }

      id = R.id.relativeTownBg;
      RelativeLayout townBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (townBgLayout == null) {
        break missingId;
      }

      id = R.id.sbtnBackStep;
      SAutoBgButton backStepButton = ViewBindings.findChildViewById(rootView, id);
      if (backStepButton == null) {
        break missingId;
      }

      id = R.id.sbtnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sp_CurCity;
      Spinner curCitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (curCitySpinner == null) {
        break missingId;
      }

      id = R.id.sp_CurCountry;
      Spinner curCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (curCountrySpinner == null) {
        break missingId;
      }

      id = R.id.sp_CurTown;
      Spinner curTownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (curTownSpinner == null) {
        break missingId;
      }

      // One of the lookups that expects a class outside the Android widget set, along with the two
      // SAutoBgButton lookups above.
      id = R.id.spOffice2;
      NDSpinner office2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (office2Spinner == null) {
        break missingId;
      }

      id = R.id.sp_Road;
      Spinner roadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roadSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      ConstraintLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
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

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvOfficeRemind2;
      TextView officeRemindText = ViewBindings.findChildViewById(rootView, id);
      if (officeRemindText == null) {
        break missingId;
      }

      id = R.id.tvOfficeTitle3;
      TextView officeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (officeTitleText == null) {
        break missingId;
      }

      id = R.id.txt_contact_phone_note;
      TextView contactPhoneNoteText = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNoteText == null) {
        break missingId;
      }

      id = R.id.txt_CurAddress_error;
      TextView curAddressErrorText = ViewBindings.findChildViewById(rootView, id);
      if (curAddressErrorText == null) {
        break missingId;
      }

      id = R.id.txt_CurZipCode_error;
      TextView curZipCodeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (curZipCodeErrorText == null) {
        break missingId;
      }

      id = R.id.txt_email_error;
      TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorText == null) {
        break missingId;
      }

      id = R.id.txt_member_id;
      TextView memberIdText = ViewBindings.findChildViewById(rootView, id);
      if (memberIdText == null) {
        break missingId;
      }

      id = R.id.txt_member_name;
      TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      id = R.id.txt_MobileNo_error;
      TextView mobileNoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoErrorText == null) {
        break missingId;
      }

      id = R.id.txt_OrgPhoneNo_error;
      TextView orgPhoneNoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (orgPhoneNoErrorText == null) {
        break missingId;
      }

      id = R.id.txt_PhoneNo_error;
      TextView phoneNoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoErrorText == null) {
        break missingId;
      }

      // Looked up as a plain View, so only a missing id can fail here, never the view's class.
      id = R.id.vTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.zipCodeLayout;
      ConstraintLayout zipCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup in the block found its view. The cast of rootView to
      // ConstraintLayout happens last, so a root of another class fails only after all child
      // lookups have passed. The argument order must mirror the constructor parameters one for
      // one.
      return new ModifyMemberInfoFragBinding((ConstraintLayout) rootView, addressLayout, bankBinding,
          editButton, areaCode, companyAreaCode, companyExtension, companyPhone, curAddress,
          curZipCode, email, extension, mobileNo, mobileNo2, phone, firstGuideline, secondGuideline,
          emailLayout, mobileNoLayout, orgPhoneNoLayout, phoneNoLayout, passwordBinding,
          cityBgLayout, relativeLayout, office2BgLayout, roadBgLayout, townBgLayout,
          backStepButton, nextStepButton, scrollView, curCitySpinner, curCountrySpinner,
          curTownSpinner, office2Spinner, roadSpinner, spinnerLayout, textView15, textView19,
          textView20, textView21, textView22, textView23, textView29, textView38, textView39,
          textView4, textView40, textView41, textView42, textView43, textView44, textView45,
          textView5, officeRemindText, officeTitleText, contactPhoneNoteText, curAddressErrorText,
          curZipCodeErrorText, emailErrorText, memberIdText, memberNameText, mobileNoErrorText,
          orgPhoneNoErrorText, phoneNoErrorText, topShadow, zipCodeLayout);
    }
    // Reached only through a break, with id still holding the failing resource. getResourceName
    // turns it into the full package:type/entry name, which is easier to read than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that catch other exception types
    // around inflate or bind will not catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
