/*
 * Holds typed references to the views of the event_registration_detail layout. That layout has a
 * ConstraintLayout root, four buttons, a QR image, and title/data text pairs for the event's date,
 * description, location, memo and start-end. Callers get an instance either from inflate, which
 * inflates the layout and passes the result to bind, or by calling bind directly on a view that is
 * already inflated. bind looks up each required child by id and either returns a fully populated
 * object or throws. All fields are final and set once by the private constructor, so each instance
 * stays tied to the single view tree it was bound from.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

/**
 * Implements ViewBinding so that code working with any binding can reach this layout's root
 * through getRoot.
 */
public final class EventRegistrationDetailBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and the same object is also exposed publicly as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SAutoBgButton backStepButton;

  @NonNull
  public final SAutoBgButton cancelButton;

  @NonNull
  public final SAutoBgButton checkInfoButton;

  @NonNull
  public final SAutoBgButton nextStepButton;

  @NonNull
  public final ImageView qrImage;

  /**
   * This field is not filled by a child lookup: bind casts the root itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView eventDateData;

  @NonNull
  public final TextView eventDateTitle;

  @NonNull
  public final TextView eventDescriptionData;

  @NonNull
  public final TextView eventDescriptionTitle;

  @NonNull
  public final TextView eventLocationData;

  @NonNull
  public final TextView eventLocationTitle;

  @NonNull
  public final TextView eventMemoData;

  @NonNull
  public final TextView eventMemoTitle;

  @NonNull
  public final TextView eventStartEndData;

  @NonNull
  public final TextView eventStartEndTitle;

  @NonNull
  public final TextView eventTitle;

  private EventRegistrationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SAutoBgButton backStepButton, @NonNull SAutoBgButton cancelButton,
      @NonNull SAutoBgButton checkInfoButton, @NonNull SAutoBgButton nextStepButton,
      @NonNull ImageView qrImage, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView2, @NonNull TextView eventDateData, @NonNull TextView eventDateTitle,
      @NonNull TextView eventDescriptionData, @NonNull TextView eventDescriptionTitle,
      @NonNull TextView eventLocationData, @NonNull TextView eventLocationTitle,
      @NonNull TextView eventMemoData, @NonNull TextView eventMemoTitle,
      @NonNull TextView eventStartEndData, @NonNull TextView eventStartEndTitle,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.backStepButton = backStepButton;
    this.cancelButton = cancelButton;
    this.checkInfoButton = checkInfoButton;
    this.nextStepButton = nextStepButton;
    this.qrImage = qrImage;
    this.rootLayout = rootLayout;
    this.textView2 = textView2;
    this.eventDateData = eventDateData;
    this.eventDateTitle = eventDateTitle;
    this.eventDescriptionData = eventDescriptionData;
    this.eventDescriptionTitle = eventDescriptionTitle;
    this.eventLocationData = eventLocationData;
    this.eventLocationTitle = eventLocationTitle;
    this.eventMemoData = eventMemoData;
    this.eventMemoTitle = eventMemoTitle;
    this.eventStartEndData = eventStartEndData;
    this.eventStartEndTitle = eventStartEndTitle;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRegistrationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding the view; any adding is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.event_registration_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the inflated root is
    // already inside parent when the exception escapes.
    return bind(root);
  }

  @NonNull
  public static EventRegistrationDetailBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before searching and breaks out of this labeled block on the first
    // null. Code after the block therefore runs only for a missing view, with id naming the first
    // missing one in this order. On success the method returns from inside the block.
    missingId: {
      id = R.id.btnBackStep;
      // findChildViewById searches the views beneath rootView, and the result is cast to the
      // declared type. A view that has this id but a different class fails with ClassCastException
      // rather than with the missing-view exception.
      SAutoBgButton backStepButton = ViewBindings.findChildViewById(rootView, id);
      if (backStepButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      SAutoBgButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnCheckInfo;
      SAutoBgButton checkInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInfoButton == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.imgQR;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // The root is cast here, after the first five lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only if those five views were found. id is left
      // unchanged because no lookup happens on this line.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txt_eventDateData;
      TextView eventDateData = ViewBindings.findChildViewById(rootView, id);
      if (eventDateData == null) {
        break missingId;
      }

      id = R.id.txt_eventDateTitle;
      TextView eventDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_eventDescriptionData;
      TextView eventDescriptionData = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionData == null) {
        break missingId;
      }

      id = R.id.txt_eventDescriptionTitle;
      TextView eventDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.txt_eventLocationData;
      TextView eventLocationData = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationData == null) {
        break missingId;
      }

      id = R.id.txt_eventLocationTitle;
      TextView eventLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationTitle == null) {
        break missingId;
      }

      id = R.id.txt_eventMemoData;
      TextView eventMemoData = ViewBindings.findChildViewById(rootView, id);
      if (eventMemoData == null) {
        break missingId;
      }

      id = R.id.txt_eventMemoTitle;
      TextView eventMemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventMemoTitle == null) {
        break missingId;
      }

      id = R.id.txt_eventStartEndData;
      TextView eventStartEndData = ViewBindings.findChildViewById(rootView, id);
      if (eventStartEndData == null) {
        break missingId;
      }

      id = R.id.txt_eventStartEndTitle;
      TextView eventStartEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventStartEndTitle == null) {
        break missingId;
      }

      id = R.id.txt_eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and rootLayout hold the same
      // object.
      return new EventRegistrationDetailBinding((ConstraintLayout) rootView, backStepButton,
          cancelButton, checkInfoButton, nextStepButton, qrImage, rootLayout, textView2,
          eventDateData, eventDateTitle, eventDescriptionData, eventDescriptionTitle,
          eventLocationData, eventLocationTitle, eventMemoData, eventMemoTitle, eventStartEndData,
          eventStartEndTitle, eventTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // txt_eventTitle is absent, the message ends with id/txt_eventTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is built on this path, so callers never receive an instance with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
