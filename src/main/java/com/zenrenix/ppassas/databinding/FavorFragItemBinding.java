/*
 * Binds one item of favor_frag_item: a picture, product name and number text views, a description
 * view, and three SAutoBgButton buttons in a bottom bar. inflate builds the item, and bind
 * resolves its nine children by id, failing with a NullPointerException that names the first
 * absent one. Unlike the other bindings here, the root view is also exposed as the public
 * containerLayout, so getRoot and containerLayout return the same object.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class FavorFragItemBinding implements ViewBinding
{
  /**
   * Private root; it is the same instance as containerLayout.
   */
  private final ConstraintLayout rootLayout;
  public final ConstraintLayout bottomBtnCL;
  
  public final ImageView ivPic;
  
  public final ConstraintLayout productNoCL;
  
  public final TextView productNoDescription;
  
  /**
   * Public alias of the root view rather than a separate child, so bind does no id lookup for it.
   */
  public final ConstraintLayout containerLayout;
  
  public final SAutoBgButton sBtnAddCart;
  
  public final SAutoBgButton sBtnDel;
  
  public final SAutoBgButton sBtnShare;
  
  public final TextView txtProductName;
  
  public final TextView txtProductNo;
  
  private FavorFragItemBinding(ConstraintLayout rootLayout, ConstraintLayout bottomBtnCL, ImageView ivPic, ConstraintLayout productNoCL, TextView productNoDescription, ConstraintLayout containerLayout, SAutoBgButton sBtnAddCart, SAutoBgButton sBtnDel, SAutoBgButton sBtnShare, TextView txtProductName, TextView txtProductNo)
  {
    this.rootLayout = rootLayout;
    this.bottomBtnCL = bottomBtnCL;
    this.ivPic = ivPic;
    this.productNoCL = productNoCL;
    this.productNoDescription = productNoDescription;
    this.containerLayout = containerLayout;
    this.sBtnAddCart = sBtnAddCart;
    this.sBtnDel = sBtnDel;
    this.sBtnShare = sBtnShare;
    this.txtProductName = txtProductName;
    this.txtProductNo = txtProductNo;
  }
  
  /**
   * Runs nine nested lookups, and the id variable always names the one last tried. The final throw
   * therefore reports the first child that came back null; for example, a missing sBtnDel with all
   * earlier children present yields sBtnDel's resource name.
   */
  public static FavorFragItemBinding bind(View view)
  {
    int id = R.id.bottomBtnCL;
    ConstraintLayout bottomBtnCL = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
    if (bottomBtnCL != null)
    {
      id = R.id.ivPic;
      ImageView ivPic = (ImageView)ViewBindings.findChildViewById(view, id);
      if (ivPic != null)
      {
        id = R.id.productNoCL;
        ConstraintLayout productNoCL = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
        if (productNoCL != null)
        {
          id = R.id.productNoDescription;
          TextView productNoDescription = (TextView)ViewBindings.findChildViewById(view, id);
          if (productNoDescription != null)
          {
            // This comes from casting the root itself rather than from a lookup, so it cannot be
            // null; the cast throws ClassCastException if the item's root is not a
            // ConstraintLayout. id still holds productNoDescription here, but no failure path
            // reads it before the next assignment.
            ConstraintLayout containerLayout = (ConstraintLayout)view;
            id = R.id.sBtnAddCart;
            SAutoBgButton sBtnAddCart = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
            if (sBtnAddCart != null)
            {
              id = R.id.sBtnDel;
              SAutoBgButton sBtnDel = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
              if (sBtnDel != null)
              {
                id = R.id.sBtnShare;
                SAutoBgButton sBtnShare = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
                if (sBtnShare != null)
                {
                  id = R.id.txtProductName;
                  TextView txtProductName = (TextView)ViewBindings.findChildViewById(view, id);
                  if (txtProductName != null)
                  {
                    id = R.id.txtProductNo;
                    TextView txtProductNo = (TextView)ViewBindings.findChildViewById(view, id);
                    if (txtProductNo != null) {
                      // containerLayout is passed twice, once as the private root and once as the
                      // public field, so both refer to the same view.
                      return new FavorFragItemBinding(containerLayout, bottomBtnCL, ivPic, productNoCL, productNoDescription, containerLayout, sBtnAddCart, sBtnDel, sBtnShare, txtProductName, txtProductNo);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * When attachToParent is true, parent must be non-null, and bind then runs on an item that is
   * already attached.
   */
  public static FavorFragItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.favor_frag_item, parent, false);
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
