/*
 * Binds the agreement screen of the event_registration_agreement layout to typed fields: a button,
 * a checkbox, the scrolling root and a CustomWebView2. inflate builds the ScrollView tree and
 * passes it to bind. bind resolves the three children by id, and the first one it cannot find is
 * named in a thrown NullPointerException.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

public final class EventRegistrationAgreementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SAutoBgButton btnNextStep;

  @NonNull
  public final AppCompatCheckBox checkBoxRegulationAgree;

  /**
   * Same object as rootView. bind casts the root rather than looking it up, so the layout's root
   * must be a ScrollView.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final CustomWebView2 wv;

  private EventRegistrationAgreementBinding(@NonNull ScrollView rootView,
      @NonNull SAutoBgButton btnNextStep, @NonNull AppCompatCheckBox checkBoxRegulationAgree,
      @NonNull ScrollView container, @NonNull CustomWebView2 wv) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.checkBoxRegulationAgree = checkBoxRegulationAgree;
    this.container = container;
    this.wv = wv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRegistrationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams. addView below
    // attaches the tree, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.event_registration_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRegistrationAgreementBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnNextStep;
      SAutoBgButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.checkBoxRegulationAgree;
      AppCompatCheckBox checkBoxRegulationAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRegulationAgree == null) {
        break missingId;
      }

      // Taken between the lookups without assigning id. A root that is not a ScrollView fails with
      // ClassCastException instead of the missing-view error.
      ScrollView container = (ScrollView) rootView;

      id = R.id.wv;
      CustomWebView2 wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      return new EventRegistrationAgreementBinding((ScrollView) rootView, btnNextStep,
          checkBoxRegulationAgree, container, wv);
    }
    // id holds the id whose lookup returned null. getResourceName turns it into the
    // package:type/entry form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
