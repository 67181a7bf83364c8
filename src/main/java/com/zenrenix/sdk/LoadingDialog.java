/*
 * A progress dialog that shows a message. Its Builder inflates the dialog_loading layout into a
 * dialog with the TransparentDialog style. By default neither the back key nor a touch outside
 * dismisses it.
 */
package com.zenrenix.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterio.cgimagerecognitionsdk.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;

        private String message;

        /**
         * Both cancel options default to false, so the dialog stays until code dismisses it.
         */
        private boolean isCancelable = false;

        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * Each call inflates a new view and returns a new, separate dialog; it does not show it.
         */
        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_loading, null);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.TransparentDialog);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            LinearLayout bar = view.findViewById(R.id.progress_bar_linearlayout);
            // Alpha 200 out of 255 makes the progress panel's background partly see-through.
            bar.getBackground().setAlpha(200);
            // With no message set, the text is null and the tip view shows nothing.
            tipTextView.setText(message);
            loadingDialog.setContentView(view);
            // The cancel options are applied after the content is set, using the Builder values or
            // the false defaults.
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
