/*
 * Holds typed references to the views of the fast_news_detail_frag layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout, optionally adds it
 * to a parent, and then hands it to bind. bind looks up each required child by id and either
 * constructs the binding or throws on the first child that is absent. Once built, every reference
 * is final and points into the one tree whose root getRoot returns.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class FastNewsDetailFragBinding implements ViewBinding
{
  /**
   * Root of the tree. It is the same object that was passed to bind, cast to ConstraintLayout, and
   * stays private so that callers reach it through getRoot.
   */
  private final ConstraintLayout rootLayout;
  /**
   * The child references below are non-null on any built instance, because bind refuses to
   * construct the object when a lookup returns null.
   */
  public final ConstraintLayout clBottomBtn;
  
  public final ConstraintLayout clView;
  
  public final ImageView ivShare;
  
  public final View line;
  
  /**
   * The cast in bind needs the view under sTxtNext to be an SAutoBgButton or a subclass; any other
   * widget type fails with ClassCastException.
   */
  public final SAutoBgButton sTxtNext;
  
  public final SAutoBgButton sTxtPrevious;
  
  public final ScrollView scroll;
  
  public final ConstraintLayout topBarCL;
  
  public final TextView txtCaption;
  
  public final TextView txtNewsList;
  
  public final TextView txtPostDate;
  
  public final ConstraintLayout txtZoomCL;
  
  public final TextView txtZoomIn;
  
  public final TextView txtZoomOut;
  
  public final View vTopShadow;
  
  public final WebView wvNews;
  
  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FastNewsDetailFragBinding(ConstraintLayout rootLayout, ConstraintLayout clBottomBtn, ConstraintLayout clView, ImageView ivShare, View line, SAutoBgButton sTxtNext, SAutoBgButton sTxtPrevious, ScrollView scroll, ConstraintLayout topBarCL, TextView txtCaption, TextView txtNewsList, TextView txtPostDate, ConstraintLayout txtZoomCL, TextView txtZoomIn, TextView txtZoomOut, View vTopShadow, WebView wvNews)
  {
    this.rootLayout = rootLayout;
    this.clBottomBtn = clBottomBtn;
    this.clView = clView;
    this.ivShare = ivShare;
    this.line = line;
    this.sTxtNext = sTxtNext;
    this.sTxtPrevious = sTxtPrevious;
    this.scroll = scroll;
    this.topBarCL = topBarCL;
    this.txtCaption = txtCaption;
    this.txtNewsList = txtNewsList;
    this.txtPostDate = txtPostDate;
    this.txtZoomCL = txtZoomCL;
    this.txtZoomIn = txtZoomIn;
    this.txtZoomOut = txtZoomOut;
    this.vTopShadow = vTopShadow;
    this.wvNews = wvNews;
  }
  
  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches beneath the given view
   * rather than matching the view itself. Each lookup is nested inside the null check of the one
   * before. The variable id always holds the id being tried, so when a lookup fails, control drops
   * to the code after the nest with id still naming the missing child.
   */
  public static FastNewsDetailFragBinding bind(View view)
  {
    // The order of lookups decides which missing id is reported: if both clView and wvNews are
    // absent, only clView is named, because the nested lookups never reach wvNews.
    int id = R.id.clBottomBtn;
    ConstraintLayout clBottomBtn = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
    if (clBottomBtn != null)
    {
      id = R.id.clView;
      ConstraintLayout clView = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (clView != null)
      {
        id = R.id.ivShare;
        ImageView ivShare = (ImageView)ViewBindings.findChildViewById(view, id);
        if (ivShare != null)
        {
          id = R.id.line;
          View line = ViewBindings.findChildViewById(view, id);
          if (line != null)
          {
            id = R.id.sTxtNext;
            SAutoBgButton sTxtNext = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
            if (sTxtNext != null)
            {
              id = R.id.sTxtPrevious;
              SAutoBgButton sTxtPrevious = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
              if (sTxtPrevious != null)
              {
                id = R.id.scroll;
                ScrollView scroll = (ScrollView)ViewBindings.findChildViewById(view, id);
                if (scroll != null)
                {
                  id = R.id.topBarCL;
                  ConstraintLayout topBarCL = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (topBarCL != null)
                  {
                    id = R.id.txtCaption;
                    TextView txtCaption = (TextView)ViewBindings.findChildViewById(view, id);
                    if (txtCaption != null)
                    {
                      id = R.id.txtNewsList;
                      TextView txtNewsList = (TextView)ViewBindings.findChildViewById(view, id);
                      if (txtNewsList != null)
                      {
                        id = R.id.txtPostDate;
                        TextView txtPostDate = (TextView)ViewBindings.findChildViewById(view, id);
                        if (txtPostDate != null)
                        {
                          id = R.id.txtZoomCL;
                          ConstraintLayout txtZoomCL = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                          if (txtZoomCL != null)
                          {
                            id = R.id.txtZoomIn;
                            TextView txtZoomIn = (TextView)ViewBindings.findChildViewById(view, id);
                            if (txtZoomIn != null)
                            {
                              id = R.id.txtZoomOut;
                              TextView txtZoomOut = (TextView)ViewBindings.findChildViewById(view, id);
                              if (txtZoomOut != null)
                              {
                                id = R.id.vTopShadow;
                                View vTopShadow = ViewBindings.findChildViewById(view, id);
                                if (vTopShadow != null)
                                {
                                  id = R.id.wvNews;
                                  WebView wvNews = (WebView)ViewBindings.findChildViewById(view, id);
                                  if (wvNews != null) {
                                    // Reached only when all sixteen lookups succeeded. The root is
                                    // cast here, so a layout whose root is another type fails with
                                    // ClassCastException rather than with the missing-view error.
                                    return new FastNewsDetailFragBinding((ConstraintLayout)view, clBottomBtn, clView, ivShare, line, sTxtNext, sTxtPrevious, scroll, topBarCL, txtCaption, txtNewsList, txtPostDate, txtZoomCL, txtZoomIn, txtZoomOut, vTopShadow, wvNews);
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
    // Example: with every child present except txtZoomIn, id holds R.id.txtZoomIn here, and
    // getResourceName yields its full name in package:type/entry form, which is appended to the
    // message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Inflates with attachToRoot false so that a non-null parent supplies layout parameters without
   * the inflater adding the view. The add is done here only when attachToParent is true, which
   * needs a non-null parent or addView throws NullPointerException.
   */
  public static FastNewsDetailFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.fast_news_detail_frag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Returns the root stored at construction; for inflate, that is the freshly inflated tree.
   */
  @Override
  public ConstraintLayout getRoot()
  {
    return this.rootLayout;
  }
}
