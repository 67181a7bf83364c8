/*
 * Holds typed references to the required children of the join_member_receiver_frag layout, whose
 * root is a ScrollView. inflate creates the layout and hands it to bind. bind resolves each child
 * by resource ID in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first missing ID. The fields are final and set once by the
 * private constructor, so a binding reflects the view tree it was bound against, and getRoot
 * returns that same root.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class JoinMemberReceiverFragBinding implements ViewBinding {
  public final SAutoBgButton backStepButton;

  public final SAutoBgButton nextStepButton;

  public final AppCompatCheckBox sameMemberCheckBox;

  public final AppCompatEditText homeAddrEdit;

  public final AppCompatEditText homeNeighborEdit;

  public final AppCompatEditText homeZipCodeEdit;

  public final AppCompatEditText memberMobileEdit;

  public final AppCompatEditText orgPhoneEdit;

  public final AppCompatEditText receiveNameEdit;

  public final LinearLayout homeAddrLayout;

  public final RadioGroup hopeTimeGroup;

  /**
   * Same object as rootView, because bind passes the root view for both arguments.
   */
  public final ScrollView scrollView;

  public final NDSpinner homeCitySpinner;

  public final NDSpinner homeCountrySpinner;

  public final NDSpinner homeTownSpinner;

  public final TextView hopeTimeText;

  public final TextView memberMobileText;

  public final TextView memberMobileHintText;

  public final TextView pageTitleText;

  public final TextView receiveNameText;

  public final TextView shipPhoneText;

  private final ScrollView rootView;

  /**
   * Arguments are positional and many share a type. Swapping two EditText, spinner or TextView
   * arguments still compiles but attaches a field to the wrong widget, so keep this order matched
   * with the call in bind.
   */
  private JoinMemberReceiverFragBinding(ScrollView rootView, SAutoBgButton backStepButton, SAutoBgButton nextStepButton, AppCompatCheckBox sameMemberCheckBox, AppCompatEditText homeAddrEdit, AppCompatEditText homeNeighborEdit, AppCompatEditText homeZipCodeEdit, AppCompatEditText memberMobileEdit, AppCompatEditText orgPhoneEdit, AppCompatEditText receiveNameEdit, LinearLayout homeAddrLayout, RadioGroup hopeTimeGroup, ScrollView scrollView, NDSpinner homeCitySpinner, NDSpinner homeCountrySpinner, NDSpinner homeTownSpinner, TextView hopeTimeText, TextView memberMobileText, TextView memberMobileHintText, TextView pageTitleText, TextView receiveNameText, TextView shipPhoneText) {
    this.rootView = rootView;
    this.backStepButton = backStepButton;
    this.nextStepButton = nextStepButton;
    this.sameMemberCheckBox = sameMemberCheckBox;
    this.homeAddrEdit = homeAddrEdit;
    this.homeNeighborEdit = homeNeighborEdit;
    this.homeZipCodeEdit = homeZipCodeEdit;
    this.memberMobileEdit = memberMobileEdit;
    this.orgPhoneEdit = orgPhoneEdit;
    this.receiveNameEdit = receiveNameEdit;
    this.homeAddrLayout = homeAddrLayout;
    this.hopeTimeGroup = hopeTimeGroup;
    this.scrollView = scrollView;
    this.homeCitySpinner = homeCitySpinner;
    this.homeCountrySpinner = homeCountrySpinner;
    this.homeTownSpinner = homeTownSpinner;
    this.hopeTimeText = hopeTimeText;
    this.memberMobileText = memberMobileText;
    this.memberMobileHintText = memberMobileHintText;
    this.pageTitleText = pageTitleText;
    this.receiveNameText = receiveNameText;
    this.shipPhoneText = shipPhoneText;
  }

  /**
   * Each lookup is nested inside the success of the previous one, so the first null stops the
   * chain and control falls through to the throw below. id is reassigned before every lookup, so
   * at the throw it holds the ID that was not found. For example, if etOrgPhone is missing, every
   * lookup up to etMemberMobile succeeded and the message names etOrgPhone. If every lookup before
   * the cast succeeds but the root is not a ScrollView, the cast fails with ClassCastException
   * rather than this message.
   */
  public static JoinMemberReceiverFragBinding bind(View view) {
    int id = R.id.btnBackStep;
    SAutoBgButton sAutoBgButton2 = (SAutoBgButton) ViewBindings.findChildViewById(view, id);
    if (sAutoBgButton2 != null) {
      id = R.id.btnNextStep;
      SAutoBgButton sAutoBgButton1 = (SAutoBgButton) ViewBindings.findChildViewById(view, id);
      if (sAutoBgButton1 != null) {
        id = R.id.ckSameMember;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
        if (appCompatCheckBox != null) {
          id = R.id.etHomeAddr;
          AppCompatEditText appCompatEditText3 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
          if (appCompatEditText3 != null) {
            id = R.id.etHomeNeigh;
            AppCompatEditText appCompatEditText5 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (appCompatEditText5 != null) {
              id = R.id.etHomeZipCode;
              AppCompatEditText appCompatEditText4 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
              if (appCompatEditText4 != null) {
                id = R.id.etMemberMobile;
                AppCompatEditText appCompatEditText1 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                if (appCompatEditText1 != null) {
                  id = R.id.etOrgPhone;
                  AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                  if (appCompatEditText2 != null) {
                    id = R.id.etReceiveName;
                    AppCompatEditText appCompatEditText6 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                    if (appCompatEditText6 != null) {
                      id = R.id.llHomeAddr;
                      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                      if (linearLayout != null) {
                        id = R.id.rgHopeTime;
                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                        // The root cast sits between the radio group and spinner lookups, so it
                        // runs only after all earlier children were found.
                        if (radioGroup != null) {
                          // The root view is itself the scroll view.
                          ScrollView scrollView = (ScrollView)view;
                          id = R.id.spHomeCity;
                          NDSpinner nDSpinner2 = (NDSpinner) ViewBindings.findChildViewById(view, id);
                          if (nDSpinner2 != null) {
                            id = R.id.spHomeCountry;
                            NDSpinner nDSpinner3 = (NDSpinner) ViewBindings.findChildViewById(view, id);
                            if (nDSpinner3 != null) {
                              id = R.id.spHomeTown;
                              NDSpinner nDSpinner1 = (NDSpinner) ViewBindings.findChildViewById(view, id);
                              if (nDSpinner1 != null) {
                                id = R.id.tvHopeTime;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                  id = R.id.tvMemberMobile;
                                  TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                  if (textView5 != null) {
                                    id = R.id.tvMemberMobileHint;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                      id = R.id.tvPageTitle;
                                      TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
                                      if (textView1 != null) {
                                        id = R.id.tvReceiveName;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                          id = R.id.tvShipPhone;
                                          TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                          // Local suffixes do not follow field order.
                                          // appCompatEditText3 becomes homeAddrEdit,
                                          // appCompatEditText1 memberMobileEdit, nDSpinner2
                                          // homeCitySpinner, textView4 hopeTimeText and
                                          // sAutoBgButton2 backStepButton, so check this mapping
                                          // when adding or removing a view. scrollView is passed
                                          // twice, once as the root and once as the scrollView
                                          // field.
                                          if (textView6 != null)
                                            return new JoinMemberReceiverFragBinding(scrollView, sAutoBgButton2, sAutoBgButton1, appCompatCheckBox, appCompatEditText3, appCompatEditText5, appCompatEditText4, appCompatEditText1, appCompatEditText2, appCompatEditText6, linearLayout, radioGroup, scrollView, nDSpinner2, nDSpinner3, nDSpinner1, textView4, textView5, textView3, textView1, textView2, textView6); 
                                        } 
                                      } 
                                    } 
                                  } 
                                } 
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when a lookup returned null. getResourceName turns the numeric ID into its full
    // resource name, and the exception type is NullPointerException even though nothing was
    // dereferenced.
    String str = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * parent may be null only when attachToParent is false, because addView is otherwise called on
   * it.
   */
  public static JoinMemberReceiverFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout params for the
    // root without attaching it. Attaching is left to the explicit addView below.
    View view = inflater.inflate(R.layout.join_member_receiver_frag, parent, false);
    if (attachToParent)
      parent.addView(view); 
    // bind runs after the optional addView, so the binding is built from the same view whether or
    // not it was attached.
    return bind(view);
  }

  /**
   * Returns the root passed to bind, the same ScrollView held in scrollView.
   */
  @Override
  public ScrollView getRoot() {
    return this.rootView;
  }
}
