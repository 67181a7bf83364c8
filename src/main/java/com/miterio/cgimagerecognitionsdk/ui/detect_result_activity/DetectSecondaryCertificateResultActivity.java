/*
 * The base onCreate does the shared work and may already have finished the activity with an error,
 * which is why this class checks isFinishing before touching its own views. The chooser lists each
 * configured type as a radio button whose view id is the type number. The checked id is therefore
 * the chosen type and is written straight into the session image.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_result_activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miterio.cgimagerecognitionsdk.R;

/**
 * The result of a secondary certificate (type 101): as DetectResultActivity, plus the amend hint
 * and a modify button to choose the certificate's type among SecondaryCertificates.
 */
public class DetectSecondaryCertificateResultActivity extends DetectResultActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops when the base returned early or ended with an error; otherwise the amend hint is
        // shown with each literal backslash-n turned into a line break.
        if (!initialized || isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.amend_detect_type_textView))
                .setText(sdkConfig.getSecondaryCertificateAmendHint().replace("\\n", "\n"));
        findViewById(R.id.modify_button).setOnClickListener(v -> showTypeChooser());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_secondary_certificate_detect_result;
    }

    public void showTypeChooser() {
        // The dialog message gets the same backslash-n to line-break conversion as the hint on the
        // screen.
        View content = getLayoutInflater().inflate(R.layout.secondary_certificate_modify, null);
        ((TextView) content.findViewById(R.id.message_textView)).setText(sdkConfig.getSecondaryCertificateAmendHint().replace("\\n", "\n"));
        RadioGroup group = new RadioGroup(this);
        for (Integer type : sdkConfig.getSecondaryCertificates()) {
            RadioButton button = new RadioButton(this);
            // The type number doubles as the view id, so a type of -1 would equal NO_ID and could
            // never be applied.
            button.setId(type);
            button.setText(String.valueOf(type));
            // Pre-checks the type the image has now, when that type is among the candidates.
            button.setChecked(type == detectBundle.getCGImage().getDetectType());
            group.addView(button);
        }
        ((LinearLayout) content.findViewById(R.id.detect_type_candidates_container)).addView(group);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        ((Button) content.findViewById(R.id.ok_button)).setOnClickListener(v -> {
            // With nothing checked the image keeps its type, and OK closes the dialog either way.
            if (group.getCheckedRadioButtonId() != View.NO_ID) {
                detectBundle.getCGImage().setDetectType(group.getCheckedRadioButtonId());
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
