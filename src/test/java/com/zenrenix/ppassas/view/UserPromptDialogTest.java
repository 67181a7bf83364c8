/*
 * Checks UserPromptDialog's two button layouts on a bare AppCompatActivity. An ALERT dialog shows
 * its message, hides the yes/no row and passes itself to the confirm listener from the single
 * button. A DELETE dialog titled "1" hides the single button, confirms from ok and closes on
 * cancel. One list collects both confirmations, so their order is checked as well.
 */
package com.zenrenix.ppassas.view;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrenix.ppassas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserPromptDialogTest {
    @Test
    public void showsMessageAndCallsConfirmOnTheShownButton() {
        // setup() runs the activity through create, start and resume, so the dialogs have a
        // running activity to show over.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<UserPromptDialog> confirmed = new ArrayList<>();
        // single-button type: the confirm listener is on the single button
        UserPromptDialog dialog = new UserPromptDialog.Builder(activity, UserPromptEnum.ALERT)
                .setMessage("Phone format error").setOnConfirmListener(confirmed::add).create();
        dialog.show();
        TextView message = dialog.findViewById(R.id.txt_msg2);
        assertEquals("Phone format error", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llBtn_yes_no).getVisibility());
        dialog.findViewById(R.id.dialog_button_single).performClick();
        assertEquals(List.of(dialog), confirmed);

        // button mode "1": ok/cancel pair, confirm on ok, cancel button closes
        UserPromptDialog pair = new UserPromptDialog.Builder(activity, UserPromptEnum.DELETE)
                .setMessage("Delete?").setTitle("1").setOnConfirmListener(confirmed::add).create();
        pair.show();
        assertEquals(View.GONE, pair.findViewById(R.id.dialog_button_single).getVisibility());
        pair.findViewById(R.id.dialog_button_ok).performClick();
        // The listener receives the dialog itself, so the shared list now holds both dialogs in
        // the order they were confirmed.
        assertEquals(List.of(dialog, pair), confirmed);
        pair.findViewById(R.id.dialog_button_cancel).performClick();
        // No cancel listener is set; the check is only that the dialog is dismissed.
        assertFalse(pair.isShowing());
    }
}
