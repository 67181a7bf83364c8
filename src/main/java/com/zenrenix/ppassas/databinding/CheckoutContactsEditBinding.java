/*
 * Gives typed access to the views of the checkout_contacts_edit layout, which holds name, address,
 * phone and mobile fields, four spinners, a save button and a close icon under a NestedScrollView
 * root. Both inflate overloads end in bind. bind checks twenty-five child IDs in a fixed order and
 * passes them to the private constructor, so every public field is non-null once an instance
 * exists. The first ID that cannot be found is reported by its resource name in a
 * NullPointerException. The class holds references only and adds no behaviour to the views.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

import tool.common.jtool.SAutoBgButton;

public final class CheckoutContactsEditBinding implements ViewBinding {
  /**
   * The scrolling root returned by getRoot(). bind casts the view it receives to NestedScrollView,
   * so binding a tree whose root has another type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SAutoBgButton btnSave;

  /**
   * Filled from ID et_Address2. Several IDs here carry an underscore that the field names drop, so
   * find views in the layout by their R.id name rather than by the field name.
   */
  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etCurZipCode;

  /**
   * Unlike its neighbours, this ID, etMemberName, has no underscore.
   */
  @NonNull
  public final EditText etMemberName;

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
  public final ImageView imgClose;

  /**
   * Filled from ID linearLayout3.
   */
  @NonNull
  public final LinearLayout layoutSectionOne;

  /**
   * Filled from ID linearLayout5.
   */
  @NonNull
  public final LinearLayout layoutSectionTwo;

  @NonNull
  public final RelativeLayout relativeCityBg;

  @NonNull
  public final RelativeLayout relativeRoadBg;

  @NonNull
  public final RelativeLayout relativeTownBg;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Spinner spCountry;

  /**
   * The only spinner typed as NDSpinner; the city, country and town spinners are plain Spinner.
   * The view with ID sp_Road must be an NDSpinner, or bind throws ClassCastException at that
   * assignment.
   */
  @NonNull
  public final NDSpinner spRoad;

  @NonNull
  public final Spinner spTown;

  /**
   * textLabelOne to textLabelSix come from IDs textView28, textView29, textView30, textView31,
   * textView33 and textView34 in that order. There is no lookup for textView32.
   */
  @NonNull
  public final TextView textLabelOne;

  @NonNull
  public final TextView textLabelTwo;

  @NonNull
  public final TextView textLabelThree;

  @NonNull
  public final TextView textLabelFour;

  @NonNull
  public final TextView textLabelFive;

  @NonNull
  public final TextView textLabelSix;

  /**
   * Private, so every instance comes from bind after all twenty-five lookups have succeeded.
   */
  private CheckoutContactsEditBinding(@NonNull NestedScrollView rootView,
      @NonNull SAutoBgButton btnSave, @NonNull EditText etAddress2, @NonNull EditText etCurZipCode,
      @NonNull EditText etMemberName, @NonNull EditText etMobileNoFirst,
      @NonNull EditText etMobileNoSecond, @NonNull EditText etPhoneFirst,
      @NonNull EditText etPhoneSecond, @NonNull EditText etPhoneThird, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutSectionOne, @NonNull LinearLayout layoutSectionTwo,
      @NonNull RelativeLayout relativeCityBg, @NonNull RelativeLayout relativeRoadBg,
      @NonNull RelativeLayout relativeTownBg, @NonNull Spinner spCity, @NonNull Spinner spCountry,
      @NonNull NDSpinner spRoad, @NonNull Spinner spTown, @NonNull TextView textLabelOne,
      @NonNull TextView textLabelTwo, @NonNull TextView textLabelThree,
      @NonNull TextView textLabelFour, @NonNull TextView textLabelFive,
      @NonNull TextView textLabelSix) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress2 = etAddress2;
    this.etCurZipCode = etCurZipCode;
    this.etMemberName = etMemberName;
    this.etMobileNoFirst = etMobileNoFirst;
    this.etMobileNoSecond = etMobileNoSecond;
    this.etPhoneFirst = etPhoneFirst;
    this.etPhoneSecond = etPhoneSecond;
    this.etPhoneThird = etPhoneThird;
    this.imgClose = imgClose;
    this.layoutSectionOne = layoutSectionOne;
    this.layoutSectionTwo = layoutSectionTwo;
    this.relativeCityBg = relativeCityBg;
    this.relativeRoadBg = relativeRoadBg;
    this.relativeTownBg = relativeTownBg;
    this.spCity = spCity;
    this.spCountry = spCountry;
    this.spRoad = spRoad;
    this.spTown = spTown;
    this.textLabelOne = textLabelOne;
    this.textLabelTwo = textLabelTwo;
    this.textLabelThree = textLabelThree;
    this.textLabelFour = textLabelFour;
    this.textLabelFive = textLabelFive;
    this.textLabelSix = textLabelSix;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater creates no
   * LayoutParams for the root, so the root's layout_ attributes take effect only once a container
   * assigns params.
   */
  @NonNull
  public static CheckoutContactsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutContactsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns this layout's own root, never the
    // parent. A non-null parent only lends its LayoutParams type to the root.
    View root = inflater.inflate(R.layout.checkout_contacts_edit, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutContactsEditBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Each check sets id before looking up the view, so breaking out leaves id set to the first
    // missing ID. If etPhoneSecond is absent, for instance, the remaining lookups are skipped and
    // the message names et_PhoneSecond.
    missingId: {
      id = R.id.btnSave;
      // The result is cast to SAutoBgButton at assignment, so a view of another type under btnSave
      // throws ClassCastException rather than being reported missing.
      SAutoBgButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_Address2;
      EditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.et_CurZipCode;
      EditText etCurZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etCurZipCode == null) {
        break missingId;
      }

      id = R.id.etMemberName;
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

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout layoutSectionOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionOne == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout layoutSectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionTwo == null) {
        break missingId;
      }

      id = R.id.relativeCityBg;
      RelativeLayout relativeCityBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeCityBg == null) {
        break missingId;
      }

      id = R.id.relativeRoadBg;
      RelativeLayout relativeRoadBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeRoadBg == null) {
        break missingId;
      }

      id = R.id.relativeTownBg;
      RelativeLayout relativeTownBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeTownBg == null) {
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

      id = R.id.sp_Road;
      // The assignment target fixes the expected type as NDSpinner. A plain Spinner with ID
      // sp_Road fails here with ClassCastException.
      NDSpinner spRoad = ViewBindings.findChildViewById(rootView, id);
      if (spRoad == null) {
        break missingId;
      }

      id = R.id.sp_Town;
      Spinner spTown = ViewBindings.findChildViewById(rootView, id);
      if (spTown == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (textLabelOne == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (textLabelTwo == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (textLabelThree == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFour == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textLabelFive = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFive == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textLabelSix = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSix == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block. The root is cast to NestedScrollView
      // here, after all the children have been found.
      return new CheckoutContactsEditBinding((NestedScrollView) rootView, btnSave, etAddress2,
          etCurZipCode, etMemberName, etMobileNoFirst, etMobileNoSecond, etPhoneFirst,
          etPhoneSecond, etPhoneThird, imgClose, layoutSectionOne, layoutSectionTwo,
          relativeCityBg, relativeRoadBg, relativeTownBg, spCity, spCountry, spRoad, spTown,
          textLabelOne, textLabelTwo, textLabelThree, textLabelFour, textLabelFive, textLabelSix);
    }
    // Builds the message from the full resource name of the ID held when the block was left, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
