/*
 * Holds typed references to the views of the event_registration_signup_list layout: a LinearLayout
 * root with a RecyclerView, back and next-step buttons, and a scroll view. inflate builds the tree
 * and delegates to bind. bind resolves the four children by id in order, returning the binding or
 * throwing with the first missing id's name.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class EventRegistrationSignupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eventRegistrationList;

  @NonNull
  public final SAutoBgButton backButton;

  @NonNull
  public final SAutoBgButton nextStepButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private EventRegistrationSignupListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eventRegistrationList, @NonNull SAutoBgButton backButton,
      @NonNull SAutoBgButton nextStepButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.eventRegistrationList = eventRegistrationList;
    this.backButton = backButton;
    this.nextStepButton = nextStepButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRegistrationSignupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout parameters from parent;
    // attaching happens below only when requested.
    View root = inflater.inflate(R.layout.event_registration_signup_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRegistrationSignupListBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks to the throw after this block, with id still set to the id that
    // was not found.
    missingId: {
      id = R.id.rvEventRegistration;
      // The result is cast to RecyclerView on assignment, so a different view class under
      // rvEventRegistration throws ClassCastException rather than the missing-view exception.
      RecyclerView eventRegistrationList = ViewBindings.findChildViewById(rootView, id);
      if (eventRegistrationList == null) {
        break missingId;
      }

      id = R.id.sBtnBack;
      SAutoBgButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sBtnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new EventRegistrationSignupListBinding((LinearLayout) rootView, eventRegistrationList,
          backButton, nextStepButton, scrollView);
    }
    // For example, if sBtnNextStep is absent, the message ends with id/sBtnNextStep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
