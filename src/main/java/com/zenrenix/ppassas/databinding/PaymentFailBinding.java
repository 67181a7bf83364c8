/*
 * Binds a LinearLayout root with one required TextView; bind casts the root, looks up
 * tvPaymentFail, and throws, naming that id, if it is absent.
 */
package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class PaymentFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvPaymentFail;

  private PaymentFailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvPaymentFail) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvPaymentFail = tvPaymentFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id = R.id.tvPaymentFail;
    TextView tvPaymentFail = ViewBindings.findChildViewById(rootView, id);
    // Only one id is checked, so the message can name only tvPaymentFail.
    if (tvPaymentFail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PaymentFailBinding((LinearLayout) rootView, contentLayout, tvPaymentFail);
  }
}
