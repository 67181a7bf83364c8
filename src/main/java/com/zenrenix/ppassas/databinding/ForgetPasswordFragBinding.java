/*
 * Gives typed, final references to the twenty-three required children of forget_password_frag and
 * to its ConstraintLayout root. inflate turns the layout into a view tree and passes it to bind.
 * bind walks the ids one by one inside nested null checks and constructs the binding only when
 * every lookup succeeds. When any lookup fails, bind throws NullPointerException naming that id,
 * so a layout edit that drops or renames a child shows up on the first bind rather than on a later
 * field access.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;
import android.webkit.WebView;

/**
 * Binding for the forget_password_frag layout, which has the member and id inputs, the date and
 * phone fields, clear and send buttons, a scroll view and a web view.
 */
public final class ForgetPasswordFragBinding implements ViewBinding
{
  /**
   * Root of the tree, exposed through getRoot. It is the view passed to bind and is distinct from
   * the child field constraintLayout.
   */
  private final ConstraintLayout rootLayout;
  /**
   * Found by id beneath the root, unlike rootLayout, which is the root itself, so the two fields
   * hold different views.
   */
  public final ConstraintLayout constraintLayout;
  
  /**
   * Day, month and year are three independent inputs; this binding only hands them out and does no
   * combining or checking.
   */
  public final EditText editDateDay;
  
  public final EditText editDateMonth;
  
  public final EditText editDateYear;
  
  public final EditText editTellContent;
  
  public final EditText editTellHeader;
  
  public final EditText etIdNo;
  
  public final EditText etMemberId;
  
  public final SAutoBgButton sBtnClear;
  
  public final SAutoBgButton sBtnSend;
  
  public final ScrollView scrollView;
  
  /**
   * The numbered text views are required like every other child: a layout without textView13, for
   * instance, makes bind throw even if no caller uses that field.
   */
  public final TextView textView10;
  
  public final TextView textView11;
  
  public final TextView textView12;
  
  public final TextView textView13;
  
  public final TextView textView14;
  
  public final TextView textView18;
  
  public final TextView textView6;
  
  public final TextView textView7;
  
  public final TextView textView8;
  
  public final TextView textView9;
  
  public final View vTopShadow;
  
  public final WebView wvRegulation;
  
  /**
   * Private; only bind calls it, and it only stores the arguments, so every field is non-null on a
   * built instance.
   */
  private ForgetPasswordFragBinding(ConstraintLayout rootLayout, ConstraintLayout constraintLayout, EditText editDateDay, EditText editDateMonth, EditText editDateYear, EditText editTellContent, EditText editTellHeader, EditText etIdNo, EditText etMemberId, SAutoBgButton sBtnClear, SAutoBgButton sBtnSend, ScrollView scrollView, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView18, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View vTopShadow, WebView wvRegulation)
  {
    this.rootLayout = rootLayout;
    this.constraintLayout = constraintLayout;
    this.editDateDay = editDateDay;
    this.editDateMonth = editDateMonth;
    this.editDateYear = editDateYear;
    this.editTellContent = editTellContent;
    this.editTellHeader = editTellHeader;
    this.etIdNo = etIdNo;
    this.etMemberId = etMemberId;
    this.sBtnClear = sBtnClear;
    this.sBtnSend = sBtnSend;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.vTopShadow = vTopShadow;
    this.wvRegulation = wvRegulation;
  }
  
  /**
   * Lookups run in a fixed order, each nested inside the previous null check, so the failure path
   * is reached at most once and id still holds the id that failed. textView18 is tried before
   * textView6 through textView9, which decides the reported name when several are missing: with
   * textView6 and textView9 both absent, textView6 is named.
   */
  public static ForgetPasswordFragBinding bind(View view)
  {
    // The search starts below the given view, so the root being a ConstraintLayout does not
    // satisfy this check; a separate child with this id must exist.
    int id = R.id.constraintLayout;
    ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
    if (constraintLayout != null)
    {
      id = R.id.editDateDay;
      EditText editDateDay = (EditText)ViewBindings.findChildViewById(view, id);
      if (editDateDay != null)
      {
        id = R.id.editDateMonth;
        EditText editDateMonth = (EditText)ViewBindings.findChildViewById(view, id);
        if (editDateMonth != null)
        {
          id = R.id.editDateYear;
          EditText editDateYear = (EditText)ViewBindings.findChildViewById(view, id);
          if (editDateYear != null)
          {
            id = R.id.editTellContent;
            EditText editTellContent = (EditText)ViewBindings.findChildViewById(view, id);
            if (editTellContent != null)
            {
              id = R.id.editTellHeader;
              EditText editTellHeader = (EditText)ViewBindings.findChildViewById(view, id);
              if (editTellHeader != null)
              {
                id = R.id.etIdNo;
                EditText etIdNo = (EditText)ViewBindings.findChildViewById(view, id);
                if (etIdNo != null)
                {
                  id = R.id.etMemberId;
                  EditText etMemberId = (EditText)ViewBindings.findChildViewById(view, id);
                  if (etMemberId != null)
                  {
                    id = R.id.sBtnClear;
                    SAutoBgButton sBtnClear = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
                    if (sBtnClear != null)
                    {
                      id = R.id.sBtnSend;
                      SAutoBgButton sBtnSend = (SAutoBgButton)ViewBindings.findChildViewById(view, id);
                      if (sBtnSend != null)
                      {
                        // scrollView must be a ScrollView or a subclass; another widget type under
                        // this id fails the cast with ClassCastException instead of reaching the
                        // missing-view error.
                        id = R.id.scrollView;
                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, id);
                        if (scrollView != null)
                        {
                          id = R.id.textView10;
                          TextView textView10 = (TextView)ViewBindings.findChildViewById(view, id);
                          if (textView10 != null)
                          {
                            id = R.id.textView11;
                            TextView textView11 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView11 != null)
                            {
                              id = R.id.textView12;
                              TextView textView12 = (TextView)ViewBindings.findChildViewById(view, id);
                              if (textView12 != null)
                              {
                                id = R.id.textView13;
                                TextView textView13 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView13 != null)
                                {
                                  id = R.id.textView14;
                                  TextView textView14 = (TextView)ViewBindings.findChildViewById(view, id);
                                  if (textView14 != null)
                                  {
                                    // textView18 is checked here, after textView14 and before
                                    // textView6.
                                    id = R.id.textView18;
                                    TextView textView18 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (textView18 != null)
                                    {
                                      id = R.id.textView6;
                                      TextView textView6 = (TextView)ViewBindings.findChildViewById(view, id);
                                      if (textView6 != null)
                                      {
                                        id = R.id.textView7;
                                        TextView textView7 = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (textView7 != null)
                                        {
                                          id = R.id.textView8;
                                          TextView textView8 = (TextView)ViewBindings.findChildViewById(view, id);
                                          if (textView8 != null)
                                          {
                                            id = R.id.textView9;
                                            TextView textView9 = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (textView9 != null)
                                            {
                                              id = R.id.vTopShadow;
                                              View vTopShadow = ViewBindings.findChildViewById(view, id);
                                              if (vTopShadow != null)
                                              {
                                                id = R.id.wvRegulation;
                                                // The view under wvRegulation must be a
                                                // WebView.
                                                WebView wvRegulation = (WebView)ViewBindings.findChildViewById(view, id);
                                                if (wvRegulation != null) {
                                                  // Reached only when all twenty-three lookups
                                                  // returned views. The root cast happens after the
                                                  // children are checked, so a wrong root type
                                                  // surfaces only once every child is present.
                                                  return new ForgetPasswordFragBinding((ConstraintLayout)view, constraintLayout, editDateDay, editDateMonth, editDateYear, editTellContent, editTellHeader, etIdNo, etMemberId, sBtnClear, sBtnSend, scrollView, textView10, textView11, textView12, textView13, textView14, textView18, textView6, textView7, textView8, textView9, vTopShadow, wvRegulation);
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
                }
              }
            }
          }
        }
      }
    }
    // Example: if etIdNo is absent while the six earlier lookups succeeded, id equals R.id.etIdNo
    // here, and the message becomes the prefix followed by its name in package:type/entry form.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Calls inflater.inflate with attachToRoot false so that the add is controlled here. When
   * attachToParent is true, parent must be non-null, and the view is added before bind runs, so a
   * failed bind still leaves it in parent.
   */
  public static ForgetPasswordFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.forget_password_frag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Returns the root stored at construction, the same object that inflate produced or bind
   * received.
   */
  @Override
  public ConstraintLayout getRoot()
  {
    return this.rootLayout;
  }
}
