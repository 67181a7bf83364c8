/*
 * Inflates a dialog body with a message text and an OK button into this constraint layout, gives
 * it a rounded background drawable, and exposes setters for its text and colors. setClickListener
 * ties the button to an AlertDialog that hosts this view.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.miterio.cgimagerecognitionsdk.R;

public class CgDialog extends ConstraintLayout {
    public TextView messageView;
    public Button okButton;
    public interface OkListener {
        void onOk();
    }
    public CgDialog(Context context) {
        super(context);
        initView(context);
    }

    public CgDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CgDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cg_dialog, this, true);
        messageView = view.findViewById(R.id.message_textView);
        okButton = view.findViewById(R.id.ok_button);
        // setDialogBackgroundColor casts this background to GradientDrawable, so this drawable
        // resource must inflate to one.
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.dialog_corner));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setDialogBackgroundColor(int color) {
        ((GradientDrawable)getBackground()).setColor(color);
    }

    public void setOkButtonTextColor(int color) {
        okButton.setTextColor(color);
    }

    public void setClickListener(AlertDialog dialog, OkListener okListener) {
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dialog is dismissed, so it still sees the dialog
                // showing; if it throws, dismiss is not reached.
                okListener.onOk();
                dialog.dismiss();
            }
        });
    }
}
