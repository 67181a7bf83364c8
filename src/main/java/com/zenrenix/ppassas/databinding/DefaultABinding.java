/*
 * Binds a screen layout whose root is a DrawerLayout holding a header, a bottom bar, a tab host
 * with its tab widget and content frames, a loading overlay, shadow views and a title. bind first
 * resolves the two included sub-layouts, handing each to its own binding class's bind. It then
 * resolves the remaining direct references and constructs the holder only when all of them are
 * present. A missing child, at this level or inside an included layout, aborts with a
 * NullPointerException naming the absent id, so a caller never receives a partly bound screen.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.ChildClickableRelativeLayout;
import tool.common.jtool.FragmentKeepTabHostAuth;

public final class DefaultABinding implements ViewBinding {
  /**
   * rootView and drawerLayout end up as the same DrawerLayout object; getRoot returns this one.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Nested holder for the included bottom layout; it is fully bound before this object is
   * constructed.
   */
  @NonNull
  public final DefaultABottomBinding defaultBottom;

  /**
   * Nested holder for the included header layout, built by DefaultAHeaderBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final DefaultAHeaderBinding defaultHeader;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout llTabOutside;

  @NonNull
  public final FrameLayout realTabContent;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final ChildClickableRelativeLayout rlDefaultA;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Found under the platform id android.R.id.tabhost rather than an app id, as are tabs and
   * tabcontent.
   */
  @NonNull
  public final FragmentKeepTabHostAuth tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View vLeftShadow;

  @NonNull
  public final View vRightShadow;

  @NonNull
  public final View vStatusBarBg;

  @NonNull
  public final View vTopShadow;

  @NonNull
  public final ProgressBar videoItemImage;

  private DefaultABinding(@NonNull DrawerLayout rootView, @NonNull DefaultABottomBinding defaultBottom,
      @NonNull DefaultAHeaderBinding defaultHeader, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout llTabOutside, @NonNull FrameLayout realTabContent,
      @NonNull RelativeLayout rlCenter, @NonNull ChildClickableRelativeLayout rlDefaultA,
      @NonNull RelativeLayout rlLoading, @NonNull FrameLayout tabcontent,
      @NonNull FragmentKeepTabHostAuth tabhost, @NonNull TabWidget tabs, @NonNull TextView txtTitle,
      @NonNull View vLeftShadow, @NonNull View vRightShadow, @NonNull View vStatusBarBg,
      @NonNull View vTopShadow, @NonNull ProgressBar videoItemImage) {
    this.rootView = rootView;
    this.defaultBottom = defaultBottom;
    this.defaultHeader = defaultHeader;
    this.drawerLayout = drawerLayout;
    this.llTabOutside = llTabOutside;
    this.realTabContent = realTabContent;
    this.rlCenter = rlCenter;
    this.rlDefaultA = rlDefaultA;
    this.rlLoading = rlLoading;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.txtTitle = txtTitle;
    this.vLeftShadow = vLeftShadow;
    this.vRightShadow = vRightShadow;
    this.vStatusBarBg = vStatusBarBg;
    this.vTopShadow = vTopShadow;
    this.videoItemImage = videoItemImage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, only shapes layout params. Attaching happens through addView and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.default_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultABinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.default_bottom;
      // The included view is fetched untyped and passed to DefaultABottomBinding.bind. That call
      // throws for its own missing children using the child's id, so the message may name a view
      // inside the included layout rather than default_bottom.
      View defaultBottom = ViewBindings.findChildViewById(rootView, id);
      if (defaultBottom == null) {
        break missingId;
      }
      DefaultABottomBinding binding_defaultBottom = DefaultABottomBinding.bind(defaultBottom);

      id = R.id.default_header;
      View defaultHeader = ViewBindings.findChildViewById(rootView, id);
      if (defaultHeader == null) {
        break missingId;
      }
      // Same pattern for the header: a missing default_header id breaks out here, while a missing
      // view inside the header throws from DefaultAHeaderBinding.bind.
      DefaultAHeaderBinding binding_defaultHeader = DefaultAHeaderBinding.bind(defaultHeader);

      // The root doubles as drawerLayout. If the root is some other type, this cast fails with a
      // ClassCastException, not the missing-view exception, and only after both included layouts
      // bound successfully.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ll_tab_outside;
      LinearLayout llTabOutside = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabOutside == null) {
        break missingId;
      }

      id = R.id.realTabContent;
      FrameLayout realTabContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (realTabContent == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rl_defaultA;
      ChildClickableRelativeLayout rlDefaultA =
          (ChildClickableRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultA == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // These three lookups use the platform's android.R.id values, so the layout must declare
      // exactly those ids on the tab content frame, the tab host and the tab widget.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      FragmentKeepTabHostAuth tabhost =
          (FragmentKeepTabHostAuth) ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The shadow and status bar views are kept as plain View, so any widget type carrying these
      // ids passes without a cast.
      id = R.id.vLeftShadow;
      View vLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (vLeftShadow == null) {
        break missingId;
      }

      id = R.id.vRightShadow;
      View vRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (vRightShadow == null) {
        break missingId;
      }

      id = R.id.vStatusBarBg;
      View vStatusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarBg == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.video_item_image;
      ProgressBar videoItemImage = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      return new DefaultABinding((DrawerLayout) rootView, binding_defaultBottom,
          binding_defaultHeader, drawerLayout, llTabOutside, realTabContent, rlCenter, rlDefaultA,
          rlLoading, tabcontent, tabhost, tabs, txtTitle, vLeftShadow, vRightShadow, vStatusBarBg,
          vTopShadow, videoItemImage);
    }
    // Example: if everything up to rl_loading resolves but android.R.id.tabcontent does not, id
    // holds that platform id and getResourceName reports it under the android package instead of
    // the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
