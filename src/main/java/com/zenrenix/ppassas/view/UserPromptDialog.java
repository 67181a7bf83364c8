/*
 * Builds a prompt dialog from the default_a_dialog layout. Its look comes from a UserPromptEnum
 * (icon, title text, one or two buttons) and is then adjusted by Builder options. The Builder
 * creates the dialog at once and only records settings; create() passes them to applyBuilder.
 * applyBuilder fills texts, colors and cancel rules, wires the buttons, picks the single button or
 * the ok/cancel pair, and chooses plain text or an HTML WebView. Each button closes the dialog
 * unless a listener replaces that default. Visibility is set in several passes, and later passes
 * override earlier ones.
 */
package com.zenrenix.ppassas.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public class UserPromptDialog extends Dialog {
    private ScrollView scrollView;
    private WebView webView;

    /**
     * Always equals this; it is the dialog that cancel settings go to and that listeners receive.
     */
    private UserPromptDialog self;
    private TextView msgTextView;
    private TextView msgTextView2;
    private SAutoBgButton okButton;
    private SAutoBgButton cancelButton;
    private SAutoBgButton singleButton;
    private LinearLayout imageLayout;
    private LinearLayout buttonsLayout;

    /**
     * Private, so only Builder creates instances. Every id looked up here must exist in the
     * layout, or the field stays null and applyBuilder fails when it first touches it.
     */
    private UserPromptDialog(Context context) {
        super(context, R.style.MyDialog2);
        this.setContentView(R.layout.default_a_dialog);
        this.self = this;
        this.msgTextView = findViewById(R.id.txt_msg);
        this.msgTextView2 = findViewById(R.id.txt_msg2);
        this.imageLayout = findViewById(R.id.lldialogIMG);
        this.buttonsLayout = findViewById(R.id.llBtn_yes_no);
        this.singleButton = findViewById(R.id.dialog_button_single);
        this.cancelButton = findViewById(R.id.dialog_button_cancel);
        this.okButton = findViewById(R.id.dialog_button_ok);
        this.scrollView = findViewById(R.id.scroll_wv);
        this.webView = findViewById(R.id.wv_msg2);
    }

    /**
     * The order of steps matters: button listeners are replaced after the defaults are set, and
     * text visibility is decided first from content, then by web mode, and last by titleVisible.
     */
    private void applyBuilder(Builder dialogBuilder) {
        UserPromptEnum upe = dialogBuilder.promptType;
        // The prompt type must carry an icon here; a null icon, as in NONE, cannot unbox to int,
        // so that type needs setImageVisible(false).
        if (dialogBuilder.imageVisible) {
            this.imageLayout.setBackgroundResource(upe.getIconRes());
        } else {
            this.imageLayout.setVisibility(View.GONE);
        }
        // -1 means no gravity was given; any other value applies to both text views.
        if (dialogBuilder.gravity != -1) {
            msgTextView.setGravity(dialogBuilder.gravity);
            msgTextView2.setGravity(dialogBuilder.gravity);
        }
        if (dialogBuilder.messageVisible) {
            // This also needs a non-null title resource, so NONE needs setMessageVisible(false).
            String msg = getContext().getString(upe.getTitleRes());
            this.msgTextView.setText(msg);
            // The last non-null source wins: the enum title, then secondaryMessage, then
            // messageSpannable. For example, secondaryMessage "A" with messageSpannable "B" shows
            // "B".
            if (dialogBuilder.secondaryMessage != null) {
                this.msgTextView.setText(dialogBuilder.secondaryMessage);
            }
            if (dialogBuilder.messageSpannable != null) {
                this.msgTextView.setText(dialogBuilder.messageSpannable);
            }
            msgTextView.setVisibility(msgTextView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            this.msgTextView.setVisibility(View.GONE);
        }
        // The second text view shows message, or secondMessageSpannable when both are set.
        if (dialogBuilder.message != null) {
            msgTextView2.setText(dialogBuilder.message);
        }
        if (dialogBuilder.secondMessageSpannable != null) {
            msgTextView2.setText(dialogBuilder.secondMessageSpannable);
        }
        // 0 means no color was chosen, so the layout color stays; a fully transparent black cannot
        // be requested.
        if (dialogBuilder.textColor != 0) {
            msgTextView2.setTextColor(dialogBuilder.textColor);
        }
        msgTextView2.setVisibility(msgTextView2.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        // Only false is applied; the default true leaves the Dialog's own setting untouched.
        if (dialogBuilder.cancelable == false) {
            this.self.setCancelable(false);
        }
        // Null leaves the Dialog's outside-touch behavior as it is.
        if (dialogBuilder.canceledOnTouchOutside != null) {
            this.self.setCanceledOnTouchOutside(dialogBuilder.canceledOnTouchOutside);
        }
        if (dialogBuilder.scrollable) {
            msgTextView2.setMovementMethod(new ScrollingMovementMethod());
        }

        // These defaults only call cancel(), so any cancel listener set on the Dialog also fires.
        // They are set first so that builder listeners below can replace them.
        okButton.setOnClickListener(v -> onOkClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        singleButton.setOnClickListener(v -> onSingleClick(v));

        // A given listener replaces the default close, so the dialog stays open unless the
        // listener dismisses it.
        if (dialogBuilder.singleListener != null) {
            singleButton.setOnClickListener(v -> notifySingleListener(dialogBuilder, v));
        }
        // A null or empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(dialogBuilder.singleButtonText)) {
            singleButton.setText(dialogBuilder.singleButtonText);
        }

        if (dialogBuilder.okListener != null) {
            okButton.setOnClickListener(v -> notifyOkListener(dialogBuilder, v));
        }
        if (!TextUtils.isEmpty(dialogBuilder.okButtonText)) {
            okButton.setText(dialogBuilder.okButtonText);
        }

        if (dialogBuilder.cancelListener != null) {
            cancelButton.setOnClickListener(v -> notifyCancelListener(dialogBuilder, v));
        }
        if (!TextUtils.isEmpty(dialogBuilder.cancelButtonText)) {
            cancelButton.setText(dialogBuilder.cancelButtonText);
        }

        // The title string picks the buttons: "0" shows the single button, "1" shows the pair. Any
        // other non-empty string changes neither, and the enum type is then not consulted.
        if (!TextUtils.isEmpty(dialogBuilder.title)) {
            switch (dialogBuilder.title) {
                case "0":
                    singleButton.setVisibility(View.VISIBLE);
                    buttonsLayout.setVisibility(View.GONE);
                    break;
                case "1":
                    singleButton.setVisibility(View.GONE);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Type 0 shows only the single button and type 1 shows only the pair; any other value
            // leaves the layout's visibility.
            int type = upe.getType();
            switch (type) {
                case 0:
                    //單個按鈕類型
                    singleButton.setVisibility(View.VISIBLE);
                    buttonsLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    // 兩個按鈕類型
                    singleButton.setVisibility(View.GONE);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Hides only the cancel button inside the pair; the ok button stays.
        if (!dialogBuilder.cancelVisible) {
            cancelButton.setVisibility(View.GONE);
        }

        // Web mode renders message as HTML in the WebView and hides the second text view, so
        // secondMessageSpannable is not shown. The title is shown only when titleVisibleInWeb is
        // set, whether or not it has text.
        if (dialogBuilder.webMode) {
            scrollView.setVisibility(View.VISIBLE);
            msgTextView.setVisibility(dialogBuilder.titleVisibleInWeb ? View.VISIBLE : View.GONE);
            msgTextView2.setVisibility(View.GONE);
            webView.loadDataWithBaseURL(null, dialogBuilder.message, "text/html;charset=utf-8", "UTF-8", null);
        } else {
            // Outside web mode, visibility is recomputed purely from whether each text view holds
            // any text, overriding the earlier choices.
            scrollView.setVisibility(View.GONE);
            if (!msgTextView.getText().toString().isEmpty()) {
                msgTextView.setVisibility(View.VISIBLE);
            } else {
                msgTextView.setVisibility(View.GONE);
            }
            if (!msgTextView2.getText().toString().isEmpty()) {
                msgTextView2.setVisibility(View.VISIBLE);
            } else {
                msgTextView2.setVisibility(View.GONE);
            }
        }

        // Applied last, so titleVisible false hides the first text view in both modes.
        if (!dialogBuilder.titleVisible) {
            msgTextView.setVisibility(View.GONE);
        }
    }

    private void onOkClick(View v) {
        this.cancel();
    }

    private void onCancelClick(View v) {
        this.cancel();
    }

    private void onSingleClick(View v) {
        this.cancel();
    }

    /**
     * The view argument is unused; the listener gets the dialog and decides whether to close it.
     */
    private void notifySingleListener(Builder dialogBuilder, View v) {
        dialogBuilder.singleListener.onClick(self);
    }

    private void notifyOkListener(Builder dialogBuilder, View v) {
        dialogBuilder.okListener.onClick(self);
    }

    private void notifyCancelListener(Builder dialogBuilder, View v) {
        dialogBuilder.cancelListener.onClick(self);
    }

    /**
     * Each listener interface receives the dialog whose button was clicked.
     */
    public interface UserPromptDialogCancelListener {
        void onClick(UserPromptDialog dialog);
    }


    public interface UserPromptDialogOkListener {
        void onClick(UserPromptDialog dialog);
    }


    public interface UserPromptDialogSingleListener {
        void onClick(UserPromptDialog dialog);
    }


    /**
     * Collects options for one dialog instance, created in the constructor. Calling create() again
     * reapplies the options to that same dialog.
     */
    public static class Builder {
        private UserPromptDialog dialog;
        private Context context;
        private String message;
        private String secondaryMessage;
        private SpannableString messageSpannable;
        private SpannableString secondMessageSpannable;
        private UserPromptDialogOkListener okListener;
        private UserPromptDialogCancelListener cancelListener;
        private UserPromptDialogSingleListener singleListener;
        private String okButtonText;
        private String cancelButtonText;
        private String singleButtonText;
        private UserPromptEnum promptType;
        /**
         * 0 means not set.
         */
        private int textColor = 0;
        /**
         * Boxed, but only an explicit false changes the dialog.
         */
        private Boolean cancelable = true;
        /**
         * This is not displayed; applyBuilder reads it only as the button mode "0" or "1".
         */
        private String title;
        private boolean titleVisibleInWeb = false;
        private boolean webMode = false;
        private boolean imageVisible = true;
        private boolean messageVisible = true;
        private boolean titleVisible;
        /**
         * -1 means keep the layout's gravity.
         */
        private int gravity = -1;
        /**
         * Null means leave the Dialog default.
         */
        private Boolean canceledOnTouchOutside;
        private boolean scrollable = false;
        private boolean cancelVisible = true;

        /**
         * The dialog and its views are built here. Setters only store values until create()
         * applies them.
         */
        public Builder(Context context, UserPromptEnum upe) {
            this.context = context;
            this.promptType = upe;
            this.dialog = new UserPromptDialog(context);
            this.titleVisible = true;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The string is resolved immediately from the Builder's context.
         */
        public Builder setMessageRes(int resId) {
            this.message = this.context.getString(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String message) {
            this.title = message;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        public Builder setOkButtonText(String okButtonText) {
            this.okButtonText = okButtonText;
            return this;
        }

        public Builder setImageVisible(boolean imageVisible) {
            this.imageVisible = imageVisible;
            return this;
        }

        public Builder setMessageVisible(boolean messageVisible) {
            this.messageVisible = messageVisible;
            return this;
        }

        public Builder setTitleVisibleInWeb(boolean titleVisibleInWeb) {
            this.titleVisibleInWeb = titleVisibleInWeb;
            return this;
        }

        public Builder setSingleListener(UserPromptDialogSingleListener listener) {
            this.singleListener = listener;
            return this;
        }

        public Builder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public Builder setSecondMessageSpannable(SpannableString secondMessageSpannable) {
            this.secondMessageSpannable = secondMessageSpannable;
            return this;
        }

        public Builder setMessageSpannable(SpannableString messageSpannable) {
            this.messageSpannable = messageSpannable;
            return this;
        }

        public Builder setSecondaryMessage(String secondaryMessage) {
            this.secondaryMessage = secondaryMessage;
            return this;
        }

        public Builder setWebMode(boolean webMode) {
            this.webMode = webMode;
            return this;
        }

        /**
         * This does not show the dialog; the caller must call show() on the result.
         */
        public UserPromptDialog create() {
            this.dialog.applyBuilder(this);
            return this.dialog;
        }

        public Builder setCancelListener(UserPromptDialogCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setOkListener(UserPromptDialogOkListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * The confirm action, on whichever button confirms: the ok button of the pair or the
         * single button.
         */
        public Builder setOnConfirmListener(UserPromptDialogOkListener listener) {
            // This overwrites listeners set earlier by setOkListener or setSingleListener. The
            // method reference adapts the ok listener to the single-listener interface, and a
            // later call to either setter replaces just that button's action.
            this.okListener = listener;
            this.singleListener = listener::onClick;
            return this;
        }

        /** Text of the confirm button: the ok button of the pair and the single button. */
        public Builder setConfirmText(String confirmText) {
            // This overwrites both labels; a later setOkButtonText or setSingleButtonText changes
            // only its own button.
            this.okButtonText = confirmText;
            this.singleButtonText = confirmText;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Lets a long message scroll inside its text view. */
        public Builder setScrollable(boolean scrollable) {
            // Applied through a ScrollingMovementMethod on the second text view only.
            this.scrollable = scrollable;
            return this;
        }

        public Builder setShowCancel(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }
    }
}
