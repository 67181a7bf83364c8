/*
 * Gives typed access to the views of fast_news_frag: a RecyclerView, a Spinner, a message
 * TextView, a title bar and a shadow view. inflate creates the tree and calls bind, which checks
 * the five children in turn and throws on the first absent one. The finished binding keeps the
 * root for getRoot.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FastNewsFragBinding implements ViewBinding
{
  private final ConstraintLayout rootLayout;
  public final TextView noResultMsgView;
  
  public final RecyclerView rvNews;
  
  public final Spinner spNewType;
  
  public final ConstraintLayout titleBar;
  
  public final View vTopShadow;
  
  private FastNewsFragBinding(ConstraintLayout rootLayout, TextView noResultMsgView, RecyclerView rvNews, Spinner spNewType, ConstraintLayout titleBar, View vTopShadow)
  {
    this.rootLayout = rootLayout;
    this.noResultMsgView = noResultMsgView;
    this.rvNews = rvNews;
    this.spNewType = spNewType;
    this.titleBar = titleBar;
    this.vTopShadow = vTopShadow;
  }
  
  /**
   * Each lookup runs only if the one before it found a view, and id tracks the current lookup, so
   * the error names the first missing child. For example, a layout lacking spNewType reports
   * spNewType even if titleBar is also absent.
   */
  public static FastNewsFragBinding bind(View view)
  {
    int id = R.id.noResultMsgView;
    TextView noResultMsgView = (TextView)ViewBindings.findChildViewById(view, id);
    if (noResultMsgView != null)
    {
      id = R.id.rvNews;
      RecyclerView rvNews = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if (rvNews != null)
      {
        id = R.id.spNewType;
        Spinner spNewType = (Spinner)ViewBindings.findChildViewById(view, id);
        if (spNewType != null)
        {
          id = R.id.titleBar;
          ConstraintLayout titleBar = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
          if (titleBar != null)
          {
            id = R.id.vTopShadow;
            View vTopShadow = ViewBindings.findChildViewById(view, id);
            if (vTopShadow != null) {
              // The root comes from a cast rather than a lookup, because findChildViewById
              // searches only below the view it is given.
              return new FastNewsFragBinding((ConstraintLayout)view, noResultMsgView, rvNews, spNewType, titleBar, vTopShadow);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static FastNewsFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.fast_news_frag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot()
  {
    return this.rootLayout;
  }
}
