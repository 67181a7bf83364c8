/*
 * Wraps one row of fast_news_frag_item_row, holding its post-date and title text views under a
 * ConstraintLayout root. inflate builds a row and passes it to bind, which requires both text
 * views and otherwise throws NullPointerException with the missing id's resource name.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FastNewsFragItemRowBinding implements ViewBinding
{
  private final ConstraintLayout rootLayout;
  public final TextView txtPostDate;
  
  public final TextView txtTitle;
  
  private FastNewsFragItemRowBinding(ConstraintLayout rootLayout, TextView txtPostDate, TextView txtTitle)
  {
    this.rootLayout = rootLayout;
    this.txtPostDate = txtPostDate;
    this.txtTitle = txtTitle;
  }
  
  /**
   * txtPostDate is tried first. A row missing both views therefore reports txtPostDate, and a row
   * missing only txtTitle reports txtTitle.
   */
  public static FastNewsFragItemRowBinding bind(View view)
  {
    int id = R.id.txtPostDate;
    TextView txtPostDate = (TextView)ViewBindings.findChildViewById(view, id);
    if (txtPostDate != null)
    {
      id = R.id.txtTitle;
      TextView txtTitle = (TextView)ViewBindings.findChildViewById(view, id);
      if (txtTitle != null) {
        return new FastNewsFragItemRowBinding((ConstraintLayout)view, txtPostDate, txtTitle);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * With attachToParent false, the returned root has no parent yet, and adding it is left to the
   * caller.
   */
  public static FastNewsFragItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.fast_news_frag_item_row, parent, false);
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
