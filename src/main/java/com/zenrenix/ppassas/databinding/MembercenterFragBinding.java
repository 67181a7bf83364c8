/*
 * Collects typed references to the views of the membercenter_frag layout so callers can reach them
 * as fields instead of repeating id lookups. A caller either uses inflate, which builds the layout
 * from its resource and hands the new root to bind, or calls bind directly on a root it already
 * has. bind resolves every child by id under that root and constructs an instance only when all of
 * them are found, so every public field is non-null once an object exists. The root itself is
 * exposed twice, through getRoot and through the bigCL field.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.ScrollingTextView;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class MembercenterFragBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same ConstraintLayout object here and into bigCL, so
     * the two always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView MemberID;

    @NonNull
    public final TextView MemberMaturityDate;

    @NonNull
    public final TextView RecommendName;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageView ivPosition;

    /**
     * Not found by id like the other fields: bind takes it from the root view by a cast, so it is
     * the layout's top-level view rather than a descendant.
     */
    @NonNull
    public final ConstraintLayout bigCL;

    @NonNull
    public final ConstraintLayout linearLayout7;

    @NonNull
    public final ConstraintLayout loadingViewCL;

    @NonNull
    public final RecyclerView lvMemberTab;

    @NonNull
    public final TextView memberDivisionClgDate;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView txtDivisionClgDate;

    @NonNull
    public final TextView txtLogout;

    /**
     * Typed as ScrollingTextView from tool.common.jtool, so the layout must declare that class, or
     * a subclass, for this id or the typed lookup in bind fails.
     */
    @NonNull
    public final ScrollingTextView txtMaintainMessage;

    @NonNull
    public final TextView txtMemberID;

    @NonNull
    public final TextView txtMemberMaturityDate;

    @NonNull
    public final TextView txtMemberName;

    @NonNull
    public final TextView txtPositionName;

    @NonNull
    public final TextView txtRecommendName;

    @NonNull
    public final View vTopShadow;

    /**
     * Despite its name this is a ProgressBar, bound from the id video_item_image; code that treats
     * it as an image view would not compile against this type.
     */
    @NonNull
    public final ProgressBar videoItemImage;

    @NonNull
    public final View view6;

    @NonNull
    public final WebView wvMemberTabNote;

    /**
     * Private so that instances come only from bind, after every argument has been checked for
     * null; arguments map one to one onto the fields of the same name.
     */
    private MembercenterFragBinding(@NonNull ConstraintLayout rootView, @NonNull TextView MemberID, @NonNull TextView MemberMaturityDate, @NonNull TextView RecommendName, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView ivPosition, @NonNull ConstraintLayout bigCL, @NonNull ConstraintLayout linearLayout7, @NonNull ConstraintLayout loadingViewCL, @NonNull RecyclerView lvMemberTab, @NonNull TextView memberDivisionClgDate, @NonNull NestedScrollView scroll, @NonNull TextView txtDivisionClgDate, @NonNull TextView txtLogout, @NonNull ScrollingTextView txtMaintainMessage, @NonNull TextView txtMemberID, @NonNull TextView txtMemberMaturityDate, @NonNull TextView txtMemberName, @NonNull TextView txtPositionName, @NonNull TextView txtRecommendName, @NonNull View vTopShadow, @NonNull ProgressBar videoItemImage, @NonNull View view6, @NonNull WebView wvMemberTabNote) {
        this.rootView = rootView;
        this.MemberID = MemberID;
        this.MemberMaturityDate = MemberMaturityDate;
        this.RecommendName = RecommendName;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivPosition = ivPosition;
        this.bigCL = bigCL;
        this.linearLayout7 = linearLayout7;
        this.loadingViewCL = loadingViewCL;
        this.lvMemberTab = lvMemberTab;
        this.memberDivisionClgDate = memberDivisionClgDate;
        this.scroll = scroll;
        this.txtDivisionClgDate = txtDivisionClgDate;
        this.txtLogout = txtLogout;
        this.txtMaintainMessage = txtMaintainMessage;
        this.txtMemberID = txtMemberID;
        this.txtMemberMaturityDate = txtMemberMaturityDate;
        this.txtMemberName = txtMemberName;
        this.txtPositionName = txtPositionName;
        this.txtRecommendName = txtRecommendName;
        this.vTopShadow = vTopShadow;
        this.videoItemImage = videoItemImage;
        this.view6 = view6;
        this.wvMemberTabNote = wvMemberTabNote;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * constraint-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, because inflating straight into the
     * parent would return the parent rather than the layout's own root, and bind needs the latter;
     * the parent is still passed so the root gets layout params suited to that container. When
     * attachToParent is true, parent must be non-null, since addView is called on it without a
     * check.
     */
    @NonNull
    public static MembercenterFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.membercenter_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's top-level ConstraintLayout: a view of another type fails at
     * the cast below with ClassCastException, and passing a child view makes lookups of views
     * outside that child fail, because only descendants are searched.
     */
    @NonNull
    public static MembercenterFragBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it, with
        // id still holding the id that failed; only a pass in which every lookup succeeds reaches
        // the return inside the block.
        missingId: {
            id = R.id.MemberID;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id; the result is then cast to the declared type, so a view of another class under
            // this id throws ClassCastException instead of breaking out.
            TextView MemberID = ViewBindings.findChildViewById(rootView, id);
            if (MemberID == null) {
                break missingId;
            }

            id = R.id.MemberMaturityDate;
            TextView MemberMaturityDate = ViewBindings.findChildViewById(rootView, id);
            if (MemberMaturityDate == null) {
                break missingId;
            }

            id = R.id.RecommendName;
            TextView RecommendName = ViewBindings.findChildViewById(rootView, id);
            if (RecommendName == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.iv_Position;
            ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
            if (ivPosition == null) {
                break missingId;
            }

            // The root needs no lookup, so this step cannot take the missing-id path; a root that
            // is not a ConstraintLayout throws ClassCastException here instead.
            ConstraintLayout bigCL = (ConstraintLayout) rootView;

            id = R.id.linearLayout7;
            ConstraintLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.loadingViewCL;
            ConstraintLayout loadingViewCL = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewCL == null) {
                break missingId;
            }

            id = R.id.lv_member_tab;
            RecyclerView lvMemberTab = ViewBindings.findChildViewById(rootView, id);
            if (lvMemberTab == null) {
                break missingId;
            }

            id = R.id.memberDivisionClgDate;
            TextView memberDivisionClgDate = ViewBindings.findChildViewById(rootView, id);
            if (memberDivisionClgDate == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.txtDivisionClgDate;
            TextView txtDivisionClgDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDivisionClgDate == null) {
                break missingId;
            }

            id = R.id.txtLogout;
            TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
            if (txtLogout == null) {
                break missingId;
            }

            id = R.id.txtMaintainMessage;
            ScrollingTextView txtMaintainMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMaintainMessage == null) {
                break missingId;
            }

            id = R.id.txtMemberID;
            TextView txtMemberID = ViewBindings.findChildViewById(rootView, id);
            if (txtMemberID == null) {
                break missingId;
            }

            id = R.id.txtMemberMaturityDate;
            TextView txtMemberMaturityDate = ViewBindings.findChildViewById(rootView, id);
            if (txtMemberMaturityDate == null) {
                break missingId;
            }

            id = R.id.txtMemberName;
            TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
            if (txtMemberName == null) {
                break missingId;
            }

            id = R.id.txtPositionName;
            TextView txtPositionName = ViewBindings.findChildViewById(rootView, id);
            if (txtPositionName == null) {
                break missingId;
            }

            id = R.id.txtRecommendName;
            TextView txtRecommendName = ViewBindings.findChildViewById(rootView, id);
            if (txtRecommendName == null) {
                break missingId;
            }

            id = R.id.vTopShadow;
            View vTopShadow = ViewBindings.findChildViewById(rootView, id);
            if (vTopShadow == null) {
                break missingId;
            }

            id = R.id.video_item_image;
            ProgressBar videoItemImage = ViewBindings.findChildViewById(rootView, id);
            if (videoItemImage == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            // Lookups run in declaration order, so when several views are absent the one reported
            // is the first in this sequence, and this id is reported only if all earlier ones were
            // found.
            id = R.id.wvMemberTabNote;
            WebView wvMemberTabNote = ViewBindings.findChildViewById(rootView, id);
            if (wvMemberTabNote == null) {
                break missingId;
            }

            // bigCL is passed twice, once as the root returned by getRoot and once as the public
            // bigCL field.
            return new MembercenterFragBinding(bigCL, MemberID, MemberMaturityDate,
                    RecommendName, guideline3, guideline4, ivPosition, bigCL, linearLayout7,
                    loadingViewCL, lvMemberTab, memberDivisionClgDate, scroll, txtDivisionClgDate,
                    txtLogout, txtMaintainMessage, txtMemberID, txtMemberMaturityDate,
                    txtMemberName, txtPositionName, txtRecommendName, vTopShadow, videoItemImage,
                    view6, wvMemberTabNote);
        }
        // id still holds the value assigned just before the failed lookup, so getResourceName
        // yields its full package:type/entry name, for example com.zenrenix.ppassas:id/txtLogout
        // when txtLogout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, so after that view is restored a later missing
        // one may surface on the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
