/*
 * Gives typed access to the views of the create_qrcode_frag layout: three buttons, an image, three
 * text views and a shadow view under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind, which resolves eight IDs in a fixed order and constructs the object only when all
 * are present. Several field names differ from their IDs, so the ID each field comes from is shown
 * in bind. A missing view stops bind with a NullPointerException naming its ID.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class CreateQrcodeFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ButtonMemberDown, an ID that starts with a capital letter, as does
   * ButtonMemberSelf.
   */
  @NonNull
  public final Button buttonMemberDown;

  @NonNull
  public final Button buttonMemberSelf;

  @NonNull
  public final TextView qrCodeNotice;

  /**
   * Filled from ID buttonQRCode.
   */
  @NonNull
  public final Button qrcodeButton;

  /**
   * Filled from ID qrcode_bitmap.
   */
  @NonNull
  public final ImageView qrcodeImage;

  /**
   * Filled from the generic-looking ID result.
   */
  @NonNull
  public final TextView qrcodeResult;

  @NonNull
  public final TextView textView;

  /**
   * Filled from ID vTopShadow. It is typed as plain View, so any view type under that ID is
   * accepted.
   */
  @NonNull
  public final View topShadow;

  private CreateQrcodeFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMemberDown, @NonNull Button buttonMemberSelf,
      @NonNull TextView qrCodeNotice, @NonNull Button qrcodeButton, @NonNull ImageView qrcodeImage,
      @NonNull TextView qrcodeResult, @NonNull TextView textView, @NonNull View topShadow) {
    this.rootView = rootView;
    this.buttonMemberDown = buttonMemberDown;
    this.buttonMemberSelf = buttonMemberSelf;
    this.qrCodeNotice = qrCodeNotice;
    this.qrcodeButton = qrcodeButton;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeResult = qrcodeResult;
    this.textView = textView;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateQrcodeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root rather than the
    // parent. A given parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.create_qrcode_frag, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateQrcodeFragBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Setting id before each lookup means that, on a break, id holds the first missing ID. If
    // qrcode_bitmap is absent, for example, the lookups for result, textView and vTopShadow never
    // run.
    missingId: {
      id = R.id.ButtonMemberDown;
      Button buttonMemberDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonMemberDown == null) {
        break missingId;
      }

      id = R.id.ButtonMemberSelf;
      Button buttonMemberSelf = ViewBindings.findChildViewById(rootView, id);
      if (buttonMemberSelf == null) {
        break missingId;
      }

      id = R.id.QRCode_notice;
      TextView qrCodeNotice = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeNotice == null) {
        break missingId;
      }

      id = R.id.buttonQRCode;
      Button qrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeButton == null) {
        break missingId;
      }

      id = R.id.qrcode_bitmap;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.result;
      TextView qrcodeResult = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeResult == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The root is then cast to
      // ConstraintLayout, which throws ClassCastException for a root of any other type.
      return new CreateQrcodeFragBinding((ConstraintLayout) rootView, buttonMemberDown,
          buttonMemberSelf, qrCodeNotice, qrcodeButton, qrcodeImage, qrcodeResult, textView,
          topShadow);
    }
    // Turns the missing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
