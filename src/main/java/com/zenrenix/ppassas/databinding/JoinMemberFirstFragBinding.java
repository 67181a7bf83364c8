/*
 * Wraps the views of the join_member_first_frag layout in typed final fields, sixty found by id
 * plus the root ScrollView, so callers reach them without their own lookups. inflate inflates the
 * layout and hands the result to bind; bind may also be called on a root inflated elsewhere. bind
 * walks the required ids in one fixed order, stops at the first one absent and throws a
 * NullPointerException that names it. Otherwise it passes all views to the private constructor in
 * a single positional call. The finished instance only holds references; getRoot and the
 * scrollView field both return the root.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
 * All fields are public and final, set once in the constructor, so an instance always points at
 * the views of the one inflation that produced it.
 */
public final class JoinMemberFirstFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field's declared type must match the class the layout declares for that id:
   * findChildViewById returns a generic type inferred from the assignment, so a mismatch fails
   * with ClassCastException in bind rather than yielding null.
   */
  @NonNull
  public final ConstraintLayout MemberAddress;

  @NonNull
  public final ConstraintLayout MemberInfo;

  @NonNull
  public final ConstraintLayout MemberMarital;

  @NonNull
  public final Button btnIdentityCard;

  /**
   * btnNext2222 and btnNextStep are two separate SAutoBgButton fields under different ids; each is
   * required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final SAutoBgButton btnNext2222;

  @NonNull
  public final SAutoBgButton btnNextStep;

  @NonNull
  public final SAutoBgButton btnUpload;

  /**
   * The three check boxes are bound as AppCompatCheckBox; each reports its own checked state, and
   * the binding links none of them to another.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxHomeAddr;

  @NonNull
  public final AppCompatCheckBox checkBoxMemberData;

  @NonNull
  public final AppCompatCheckBox checkBoxSpouse;

  /**
   * Typed as ConstraintLayout like the three Member containers above; the binding only stores it
   * and sets no state on it.
   */
  @NonNull
  public final ConstraintLayout enableView;

  @NonNull
  public final AppCompatEditText etHomeAddr;

  @NonNull
  public final AppCompatEditText etHomeNeigh;

  @NonNull
  public final AppCompatEditText etHomeZipCode;

  @NonNull
  public final AppCompatEditText etMemberId;

  @NonNull
  public final AppCompatEditText etMemberName;

  @NonNull
  public final AppCompatEditText etSpouseId;

  @NonNull
  public final AppCompatEditText etSpouseName;

  /**
   * The phone value is held across two fields, etSpousePhoneFirst and etSpousePhoneSecond; the
   * binding does not join them, so code needing the whole value must read both.
   */
  @NonNull
  public final AppCompatEditText etSpousePhoneFirst;

  @NonNull
  public final AppCompatEditText etSpousePhoneSecond;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llHomeAddr;

  @NonNull
  public final LinearLayout llSpouseDate;

  @NonNull
  public final LinearLayout marriageData;

  /**
   * Both radio groups are exposed as groups, not as their buttons; getCheckedRadioButtonId gives
   * the chosen button id, or -1 when none is checked, which callers must handle.
   */
  @NonNull
  public final RadioGroup radioGroupMarital;

  @NonNull
  public final RadioGroup radioGroupSex;

  /**
   * Not searched by id: bind takes the root itself, so this is the same ScrollView as rootView and
   * getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spHomeCity;

  @NonNull
  public final AppCompatSpinner spHomeCountry;

  @NonNull
  public final AppCompatSpinner spHomeTown;

  /**
   * Declared as NDSpinner, unlike the four AppCompatSpinner fields, so the layout must declare
   * that class for the id sp_Road or bind fails on the cast.
   */
  @NonNull
  public final NDSpinner spRoad;

  @NonNull
  public final AppCompatSpinner spSpouseType;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvBack;

  /**
   * Day, month and year for each of the two dates sit in six separate EditText fields, three for
   * the member and three for the spouse; the binding only exposes them and checks nothing about
   * their contents.
   */
  @NonNull
  public final EditText tvDateMemberDay;

  @NonNull
  public final EditText tvDateMemberMonth;

  @NonNull
  public final EditText tvDateMemberYear;

  @NonNull
  public final EditText tvDateSpouseDay;

  @NonNull
  public final EditText tvDateSpouseMonth;

  @NonNull
  public final EditText tvDateSpouseYear;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvFront;

  @NonNull
  public final TextView tvHomeAddr;

  @NonNull
  public final TextView tvMaritalTitleTitle;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberIdError;

  @NonNull
  public final TextView tvMemberIdName;

  @NonNull
  public final TextView tvMemberId_Notice;

  @NonNull
  public final TextView tvMemberIdResult;

  @NonNull
  public final TextView tvMemberIdResult_Notice;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvSpouseDate;

  @NonNull
  public final TextView tvSpouseId;

  @NonNull
  public final TextView tvSpouseName;

  @NonNull
  public final TextView tvSpousePhone;

  @NonNull
  public final TextView tvSpousePhoneHint;

  @NonNull
  public final TextView tvSpouseTypeTitle;

  /**
   * Takes sixty-two arguments, the root followed by each view, all by position; many share the
   * type TextView or AppCompatEditText, so swapping two in the call inside bind still compiles but
   * binds each field to the other's view.
   */
  private JoinMemberFirstFragBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout MemberAddress, @NonNull ConstraintLayout MemberInfo,
      @NonNull ConstraintLayout MemberMarital, @NonNull Button btnIdentityCard,
      @NonNull SAutoBgButton btnNext2222, @NonNull SAutoBgButton btnNextStep,
      @NonNull SAutoBgButton btnUpload, @NonNull AppCompatCheckBox checkBoxHomeAddr,
      @NonNull AppCompatCheckBox checkBoxMemberData, @NonNull AppCompatCheckBox checkBoxSpouse,
      @NonNull ConstraintLayout enableView, @NonNull AppCompatEditText etHomeAddr,
      @NonNull AppCompatEditText etHomeNeigh, @NonNull AppCompatEditText etHomeZipCode,
      @NonNull AppCompatEditText etMemberId, @NonNull AppCompatEditText etMemberName,
      @NonNull AppCompatEditText etSpouseId, @NonNull AppCompatEditText etSpouseName,
      @NonNull AppCompatEditText etSpousePhoneFirst, @NonNull AppCompatEditText etSpousePhoneSecond,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llHomeAddr, @NonNull LinearLayout llSpouseDate,
      @NonNull LinearLayout marriageData, @NonNull RadioGroup radioGroupMarital,
      @NonNull RadioGroup radioGroupSex, @NonNull ScrollView scrollView2,
      @NonNull AppCompatSpinner spHomeCity, @NonNull AppCompatSpinner spHomeCountry,
      @NonNull AppCompatSpinner spHomeTown, @NonNull NDSpinner spRoad,
      @NonNull AppCompatSpinner spSpouseType, @NonNull TextView textView5, @NonNull TextView tvBack,
      @NonNull EditText tvDateMemberDay, @NonNull EditText tvDateMemberMonth,
      @NonNull EditText tvDateMemberYear, @NonNull EditText tvDateSpouseDay,
      @NonNull EditText tvDateSpouseMonth, @NonNull EditText tvDateSpouseYear,
      @NonNull TextView tvDateTitle, @NonNull TextView tvFront, @NonNull TextView tvHomeAddr,
      @NonNull TextView tvMaritalTitleTitle, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdError, @NonNull TextView tvMemberIdName,
      @NonNull TextView tvMemberId_Notice, @NonNull TextView tvMemberIdResult,
      @NonNull TextView tvMemberIdResult_Notice, @NonNull TextView tvMemberName,
      @NonNull TextView tvPageTitle, @NonNull TextView tvSexTitle, @NonNull TextView tvSpouseDate,
      @NonNull TextView tvSpouseId, @NonNull TextView tvSpouseName, @NonNull TextView tvSpousePhone,
      @NonNull TextView tvSpousePhoneHint, @NonNull TextView tvSpouseTypeTitle) {
    // Stores references only; no view is configured here, so text, listeners and visibility are
    // left to the caller.
    this.rootView = rootView;
    this.MemberAddress = MemberAddress;
    this.MemberInfo = MemberInfo;
    this.MemberMarital = MemberMarital;
    this.btnIdentityCard = btnIdentityCard;
    this.btnNext2222 = btnNext2222;
    this.btnNextStep = btnNextStep;
    this.btnUpload = btnUpload;
    this.checkBoxHomeAddr = checkBoxHomeAddr;
    this.checkBoxMemberData = checkBoxMemberData;
    this.checkBoxSpouse = checkBoxSpouse;
    this.enableView = enableView;
    this.etHomeAddr = etHomeAddr;
    this.etHomeNeigh = etHomeNeigh;
    this.etHomeZipCode = etHomeZipCode;
    this.etMemberId = etMemberId;
    this.etMemberName = etMemberName;
    this.etSpouseId = etSpouseId;
    this.etSpouseName = etSpouseName;
    this.etSpousePhoneFirst = etSpousePhoneFirst;
    this.etSpousePhoneSecond = etSpousePhoneSecond;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.llDate = llDate;
    this.llHomeAddr = llHomeAddr;
    this.llSpouseDate = llSpouseDate;
    this.marriageData = marriageData;
    this.radioGroupMarital = radioGroupMarital;
    this.radioGroupSex = radioGroupSex;
    // Parameter scrollView2 feeds the field scrollView; it receives the same root ScrollView as
    // rootView.
    this.scrollView = scrollView2;
    this.spHomeCity = spHomeCity;
    this.spHomeCountry = spHomeCountry;
    this.spHomeTown = spHomeTown;
    this.spRoad = spRoad;
    this.spSpouseType = spSpouseType;
    this.textView5 = textView5;
    this.tvBack = tvBack;
    this.tvDateMemberDay = tvDateMemberDay;
    this.tvDateMemberMonth = tvDateMemberMonth;
    this.tvDateMemberYear = tvDateMemberYear;
    this.tvDateSpouseDay = tvDateSpouseDay;
    this.tvDateSpouseMonth = tvDateSpouseMonth;
    this.tvDateSpouseYear = tvDateSpouseYear;
    this.tvDateTitle = tvDateTitle;
    this.tvFront = tvFront;
    this.tvHomeAddr = tvHomeAddr;
    this.tvMaritalTitleTitle = tvMaritalTitleTitle;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdError = tvMemberIdError;
    this.tvMemberIdName = tvMemberIdName;
    this.tvMemberId_Notice = tvMemberId_Notice;
    this.tvMemberIdResult = tvMemberIdResult;
    this.tvMemberIdResult_Notice = tvMemberIdResult_Notice;
    this.tvMemberName = tvMemberName;
    this.tvPageTitle = tvPageTitle;
    this.tvSexTitle = tvSexTitle;
    this.tvSpouseDate = tvSpouseDate;
    this.tvSpouseId = tvSpouseId;
    this.tvSpouseName = tvSpouseName;
    this.tvSpousePhone = tvSpousePhone;
    this.tvSpousePhoneHint = tvSpousePhoneHint;
    this.tvSpouseTypeTitle = tvSpouseTypeTitle;
  }

  /**
   * Returns the root as a ScrollView rather than a plain View; the cast in bind guarantees that
   * type before any instance exists.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the inflater never adds the view on its own, then adds it to
   * parent only when asked; parent, when present, still shapes the layout params. attachToParent
   * true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static JoinMemberFirstFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_member_first_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ScrollView that contains every required id; it fails fast on the first
   * missing one and never returns a partly filled binding.
   */
  @NonNull
  public static JoinMemberFirstFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each search stores its id in id first, so breaking out leaves id naming the failed view. The
    // order of the searches decides which id is reported when several are missing: with etMemberId
    // and tvSexTitle both absent, etMemberId is checked first and is the one named.
    missingId: {
      // findChildViewById calls findViewById on each child of the root, which searches that
      // child's whole subtree, so views nested in the Member containers are found; when an id
      // occurs twice, only the first match in that traversal is bound.
      id = R.id.MemberAddress;
      ConstraintLayout MemberAddress = ViewBindings.findChildViewById(rootView, id);
      if (MemberAddress == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      ConstraintLayout MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }

      id = R.id.MemberMarital;
      ConstraintLayout MemberMarital = ViewBindings.findChildViewById(rootView, id);
      if (MemberMarital == null) {
        break missingId;
      }

      id = R.id.btnIdentityCard;
      Button btnIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentityCard == null) {
        break missingId;
      }

      id = R.id.btnNext2222;
      SAutoBgButton btnNext2222 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext2222 == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      SAutoBgButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      SAutoBgButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.checkBoxHomeAddr;
      AppCompatCheckBox checkBoxHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxHomeAddr == null) {
        break missingId;
      }

      id = R.id.checkBoxMemberData;
      AppCompatCheckBox checkBoxMemberData = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMemberData == null) {
        break missingId;
      }

      id = R.id.checkBoxSpouse;
      AppCompatCheckBox checkBoxSpouse = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSpouse == null) {
        break missingId;
      }

      id = R.id.enableView;
      ConstraintLayout enableView = ViewBindings.findChildViewById(rootView, id);
      if (enableView == null) {
        break missingId;
      }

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

      id = R.id.etMemberId;
      AppCompatEditText etMemberId = ViewBindings.findChildViewById(rootView, id);
      if (etMemberId == null) {
        break missingId;
      }

      id = R.id.etMemberName;
      AppCompatEditText etMemberName = ViewBindings.findChildViewById(rootView, id);
      if (etMemberName == null) {
        break missingId;
      }

      id = R.id.etSpouseId;
      AppCompatEditText etSpouseId = ViewBindings.findChildViewById(rootView, id);
      if (etSpouseId == null) {
        break missingId;
      }

      id = R.id.etSpouseName;
      AppCompatEditText etSpouseName = ViewBindings.findChildViewById(rootView, id);
      if (etSpouseName == null) {
        break missingId;
      }

      id = R.id.etSpousePhoneFirst;
      AppCompatEditText etSpousePhoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (etSpousePhoneFirst == null) {
        break missingId;
      }

      id = R.id.etSpousePhoneSecond;
      AppCompatEditText etSpousePhoneSecond = ViewBindings.findChildViewById(rootView, id);
      if (etSpousePhoneSecond == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llHomeAddr;
      LinearLayout llHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (llHomeAddr == null) {
        break missingId;
      }

      id = R.id.llSpouseDate;
      LinearLayout llSpouseDate = ViewBindings.findChildViewById(rootView, id);
      if (llSpouseDate == null) {
        break missingId;
      }

      id = R.id.marriageData;
      LinearLayout marriageData = ViewBindings.findChildViewById(rootView, id);
      if (marriageData == null) {
        break missingId;
      }

      id = R.id.radioGroupMarital;
      RadioGroup radioGroupMarital = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMarital == null) {
        break missingId;
      }

      id = R.id.radioGroupSex;
      RadioGroup radioGroupSex = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      // The root is cast instead of searched because findChildViewById looks only beneath the root
      // and would not match the root itself; a root of another type throws ClassCastException
      // here, after the first twenty-eight lookups have already passed.
      ScrollView scrollView2 = (ScrollView) rootView;

      id = R.id.spHomeCity;
      AppCompatSpinner spHomeCity = ViewBindings.findChildViewById(rootView, id);
      if (spHomeCity == null) {
        break missingId;
      }

      id = R.id.spHomeCountry;
      AppCompatSpinner spHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (spHomeCountry == null) {
        break missingId;
      }

      id = R.id.spHomeTown;
      AppCompatSpinner spHomeTown = ViewBindings.findChildViewById(rootView, id);
      if (spHomeTown == null) {
        break missingId;
      }

      // The id constant is R.id.sp_Road while the field is spRoad, so a missing-view message reads
      // sp_Road, and renaming that layout id means changing this line too.
      id = R.id.sp_Road;
      NDSpinner spRoad = ViewBindings.findChildViewById(rootView, id);
      if (spRoad == null) {
        break missingId;
      }

      id = R.id.spSpouseType;
      AppCompatSpinner spSpouseType = ViewBindings.findChildViewById(rootView, id);
      if (spSpouseType == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The member date fields are checked in day, month, year order, so a layout lacking all
      // three reports tvDateMemberDay.
      id = R.id.tvDateMemberDay;
      EditText tvDateMemberDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMemberDay == null) {
        break missingId;
      }

      id = R.id.tvDateMemberMonth;
      EditText tvDateMemberMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMemberMonth == null) {
        break missingId;
      }

      id = R.id.tvDateMemberYear;
      EditText tvDateMemberYear = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMemberYear == null) {
        break missingId;
      }

      id = R.id.tvDateSpouseDay;
      EditText tvDateSpouseDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSpouseDay == null) {
        break missingId;
      }

      id = R.id.tvDateSpouseMonth;
      EditText tvDateSpouseMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSpouseMonth == null) {
        break missingId;
      }

      id = R.id.tvDateSpouseYear;
      EditText tvDateSpouseYear = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSpouseYear == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFront;
      TextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      id = R.id.tvHomeAddr;
      TextView tvHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddr == null) {
        break missingId;
      }

      id = R.id.tvMaritalTitleTitle;
      TextView tvMaritalTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaritalTitleTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberId;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tvMemberIdError;
      TextView tvMemberIdError = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdError == null) {
        break missingId;
      }

      id = R.id.tvMemberIdName;
      TextView tvMemberIdName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdName == null) {
        break missingId;
      }

      // Matched by R.id.tvMemberId_Notice, underscore included; the field name keeps it unchanged,
      // as tvMemberIdResult_Notice below does.
      id = R.id.tvMemberId_Notice;
      TextView tvMemberId_Notice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId_Notice == null) {
        break missingId;
      }

      id = R.id.tvMemberIdResult;
      TextView tvMemberIdResult = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdResult == null) {
        break missingId;
      }

      id = R.id.tvMemberIdResult_Notice;
      TextView tvMemberIdResult_Notice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdResult_Notice == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvSexTitle;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tvSpouseDate;
      TextView tvSpouseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseDate == null) {
        break missingId;
      }

      id = R.id.tvSpouseId;
      TextView tvSpouseId = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseId == null) {
        break missingId;
      }

      id = R.id.tvSpouseName;
      TextView tvSpouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseName == null) {
        break missingId;
      }

      id = R.id.tvSpousePhone;
      TextView tvSpousePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSpousePhone == null) {
        break missingId;
      }

      id = R.id.tvSpousePhoneHint;
      TextView tvSpousePhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpousePhoneHint == null) {
        break missingId;
      }

      // The sixtieth and last search; passing it means no break happened and every local holds a
      // non-null view.
      id = R.id.tvSpouseTypeTitle;
      TextView tvSpouseTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseTypeTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; scrollView2 and the cast root
      // are the same object, passed once for rootView and once for scrollView.
      return new JoinMemberFirstFragBinding((ScrollView) rootView, MemberAddress, MemberInfo,
          MemberMarital, btnIdentityCard, btnNext2222, btnNextStep, btnUpload, checkBoxHomeAddr,
          checkBoxMemberData, checkBoxSpouse, enableView, etHomeAddr, etHomeNeigh, etHomeZipCode,
          etMemberId, etMemberName, etSpouseId, etSpouseName, etSpousePhoneFirst,
          etSpousePhoneSecond, ivBottom, ivTop, llDate, llHomeAddr, llSpouseDate, marriageData,
          radioGroupMarital, radioGroupSex, scrollView2, spHomeCity, spHomeCountry, spHomeTown,
          spRoad, spSpouseType, textView5, tvBack, tvDateMemberDay, tvDateMemberMonth,
          tvDateMemberYear, tvDateSpouseDay, tvDateSpouseMonth, tvDateSpouseYear, tvDateTitle,
          tvFront, tvHomeAddr, tvMaritalTitleTitle, tvMemberId, tvMemberIdError, tvMemberIdName,
          tvMemberId_Notice, tvMemberIdResult, tvMemberIdResult_Notice, tvMemberName, tvPageTitle,
          tvSexTitle, tvSpouseDate, tvSpouseId, tvSpouseName, tvSpousePhone, tvSpousePhoneHint,
          tvSpouseTypeTitle);
    }
    // getResourceName renders the failing id as its package:type/entry name, ending for example in
    // id/tvSexTitle, which points straight at the layout entry to check; this line is reached only
    // through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
