/*
 * Holds typed references to the views of the event_registration_detail_finish layout. That layout
 * has a ConstraintLayout root with the same four buttons, QR image and event text views as the
 * detail screen, plus apply date, echelon, table number and promote position text. inflate creates
 * the view tree and hands it to bind. bind resolves every required child by id in a fixed order
 * and passes them all to the private constructor, or throws naming the first absent id. The
 * resulting object is immutable and only exposes views; it holds no data of its own.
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
 * Implements ViewBinding, so getRoot returns the ConstraintLayout that bind received.
 */
public final class EventRegistrationDetailFinishBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout; the private field backs getRoot.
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
   * Filled by casting the root view rather than by a child lookup, so it always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView2;

  /**
   * Bound from id txtApplyDate. Field names here do not always match their ids (applyDateData
   * comes from txtApplyDate, echelonData from txtEchelon), so look fields up by id when changing
   * the layout.
   */
  @NonNull
  public final TextView applyDateData;

  @NonNull
  public final TextView applyDateTitle;

  @NonNull
  public final TextView echelonData;

  @NonNull
  public final TextView echelonTitle;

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
  public final TextView eventMemoTitle;

  /**
   * A single text view with no title/data pair, bound from txt_eventPromotePosition.
   */
  @NonNull
  public final TextView eventPromotePosition;

  @NonNull
  public final TextView eventStartEndData;

  @NonNull
  public final TextView eventStartEndTitle;

  @NonNull
  public final TextView eventTitle;

  /**
   * Bound from txtTableNo, and its title from txtTableNoTitle.
   */
  @NonNull
  public final TextView tableNoData;

  @NonNull
  public final TextView tableNoTitle;

  private EventRegistrationDetailFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull SAutoBgButton backStepButton, @NonNull SAutoBgButton cancelButton,
      @NonNull SAutoBgButton checkInfoButton, @NonNull SAutoBgButton nextStepButton,
      @NonNull ImageView qrImage, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView2, @NonNull TextView applyDateData,
      @NonNull TextView applyDateTitle, @NonNull TextView echelonData,
      @NonNull TextView echelonTitle, @NonNull TextView eventDateData,
      @NonNull TextView eventDateTitle, @NonNull TextView eventDescriptionData,
      @NonNull TextView eventDescriptionTitle, @NonNull TextView eventLocationData,
      @NonNull TextView eventLocationTitle, @NonNull TextView eventMemoTitle,
      @NonNull TextView eventPromotePosition, @NonNull TextView eventStartEndData,
      @NonNull TextView eventStartEndTitle, @NonNull TextView eventTitle,
      @NonNull TextView tableNoData, @NonNull TextView tableNoTitle) {
    this.rootView = rootView;
    this.backStepButton = backStepButton;
    this.cancelButton = cancelButton;
    this.checkInfoButton = checkInfoButton;
    this.nextStepButton = nextStepButton;
    this.qrImage = qrImage;
    this.rootLayout = rootLayout;
    this.textView2 = textView2;
    this.applyDateData = applyDateData;
    this.applyDateTitle = applyDateTitle;
    this.echelonData = echelonData;
    this.echelonTitle = echelonTitle;
    this.eventDateData = eventDateData;
    this.eventDateTitle = eventDateTitle;
    this.eventDescriptionData = eventDescriptionData;
    this.eventDescriptionTitle = eventDescriptionTitle;
    this.eventLocationData = eventLocationData;
    this.eventLocationTitle = eventLocationTitle;
    this.eventMemoTitle = eventMemoTitle;
    this.eventPromotePosition = eventPromotePosition;
    this.eventStartEndData = eventStartEndData;
    this.eventStartEndTitle = eventStartEndTitle;
    this.eventTitle = eventTitle;
    this.tableNoData = tableNoData;
    this.tableNoTitle = tableNoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRegistrationDetailFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching layout parameters; attaching
    // is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.event_registration_detail_finish, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static EventRegistrationDetailFinishBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // A labeled block is used so every failed lookup jumps to the single throw after it. Reaching
    // the end of the block always means id holds the id whose lookup just returned null.
    missingId: {
      // Ids such as btnBackStep and btn_cancel are also used by the detail layout. Resource ids
      // are shared across the whole project, so this resolves to the same integer, but the search
      // stays within this rootView.
      id = R.id.btnBackStep;
      // The generic lookup result is cast to SAutoBgButton on assignment, so a view of a different
      // class under this id throws ClassCastException instead of being reported as missing.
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

      // This cast happens mid-sequence. If the root is not a ConstraintLayout, the failure is a
      // ClassCastException raised after the first five lookups succeed, not the missing-view
      // exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The apply-date, echelon and table-number views are looked up only here, so they must exist
      // in this layout even though the detail layout does not use them.
      id = R.id.txtApplyDate;
      TextView applyDateData = ViewBindings.findChildViewById(rootView, id);
      if (applyDateData == null) {
        break missingId;
      }

      id = R.id.txtApplyDateTitle;
      TextView applyDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (applyDateTitle == null) {
        break missingId;
      }

      id = R.id.txtEchelon;
      TextView echelonData = ViewBindings.findChildViewById(rootView, id);
      if (echelonData == null) {
        break missingId;
      }

      id = R.id.txtEchelonTitle;
      TextView echelonTitle = ViewBindings.findChildViewById(rootView, id);
      if (echelonTitle == null) {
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

      id = R.id.txt_eventMemoTitle;
      TextView eventMemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventMemoTitle == null) {
        break missingId;
      }

      id = R.id.txt_eventPromotePosition;
      TextView eventPromotePosition = ViewBindings.findChildViewById(rootView, id);
      if (eventPromotePosition == null) {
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

      id = R.id.txtTableNo;
      TextView tableNoData = ViewBindings.findChildViewById(rootView, id);
      if (tableNoData == null) {
        break missingId;
      }

      id = R.id.txtTableNoTitle;
      TextView tableNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableNoTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so both root references
      // point to the same instance.
      return new EventRegistrationDetailFinishBinding((ConstraintLayout) rootView, backStepButton,
          cancelButton, checkInfoButton, nextStepButton, qrImage, rootLayout, textView2,
          applyDateData, applyDateTitle, echelonData, echelonTitle, eventDateData, eventDateTitle,
          eventDescriptionData, eventDescriptionTitle, eventLocationData, eventLocationTitle,
          eventMemoTitle, eventPromotePosition, eventStartEndData, eventStartEndTitle, eventTitle,
          tableNoData, tableNoTitle);
    }
    // The numeric id is turned into its resource name so the message identifies the view. For
    // example, when txtTableNoTitle is the first absent view, it is the last lookup reached and
    // its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses concat on the non-null name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
