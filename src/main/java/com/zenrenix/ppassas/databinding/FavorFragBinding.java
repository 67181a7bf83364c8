/*
 * Binds the favor_frag layout, which holds a GridView and a shadow view under a ConstraintLayout
 * root. bind looks up the grid first and then the shadow, and throws NullPointerException naming
 * whichever is absent first. inflate creates the tree before binding it.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavorFragBinding implements ViewBinding
{
  private final ConstraintLayout rootLayout;
  public final GridView gvProduct;
  
  public final View vTopShadow;
  
  private FavorFragBinding(ConstraintLayout rootLayout, GridView gvProduct, View vTopShadow)
  {
    this.rootLayout = rootLayout;
    this.gvProduct = gvProduct;
    this.vTopShadow = vTopShadow;
  }
  
  public static FavorFragBinding bind(View view)
  {
    // The lookup uses the id gv_product while the field is named gvProduct, so the field name does
    // not follow the layout id.
    int id = R.id.gv_product;
    GridView gvProduct = (GridView)ViewBindings.findChildViewById(view, id);
    if (gvProduct != null)
    {
      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(view, id);
      if (vTopShadow != null) {
        return new FavorFragBinding((ConstraintLayout)view, gvProduct, vTopShadow);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Example: inflate(inflater, container, true) adds the view to container and returns a binding
   * whose getRoot is that added view.
   */
  public static FavorFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.favor_frag, parent, false);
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
