/*
 * Drives the credit-card screen end to end through AppDriver and the ServerStandIn server. The
 * list starts with one card. The add button loads the bank's card page in the fragment's WebView,
 * and the server is told a card was bound before the page's JavaScript bridge reports completion,
 * after which the list holds two. The second card is renamed in an edit dialog, then ticked as
 * default and confirmed, and the first card is deleted. Every step waits with app.until, and each
 * step relies on the row positions left by the step before it.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** Credit cards from the member menu: listed, one added through the bank's card page, renamed, made default, the old one deleted. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardTest {
    @Test
    public void listAddRenameSetDefaultDelete() {
        AppDriver app = AppDriver.start();
        app.memberRow(2);
        // The fragment is looked up only after its tab has become current.
        app.until("card screen", () -> CreditCardFrag.class.getName().equals(app.currentTab()));
        CreditCardFrag frag = app.fragment(CreditCardFrag.class);
        RecyclerView rows = frag.binding.recycleCreditCard;
        app.until("one card", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        frag.binding.btnAddCard.performClick();
        app.until("card page", () -> shadowOf(frag.binding.web).getLastLoadedUrl() != null
                && shadowOf(frag.binding.web).getLastLoadedUrl().contains("WalletPay/CardAuth.aspx"));
        ServerStandIn.bindCard("A001");   // the user fills the bank's form
        ((CreditCardFrag.JsObject) shadowOf(frag.binding.web).getJavascriptInterface("android")).BindCardComplete();
        app.until("two cards", () -> rows.getAdapter().getItemCount() == 2);

        // A RecyclerView binds view holders only after layout, so it is measured and laid out on a
        // 1000 by 4000 area to make both rows available to findViewHolderForAdapterPosition.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnEditCardNickName).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etCreditCardName)).setText("Travel");
        edit.findViewById(R.id.btnSave).performClick();
        app.until("renamed", () -> "Travel".equals(cardText(rows, 1, R.id.txtCardNickName)));

        ((CheckBox) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBoxDefaultCard)).setChecked(true);
        // Ticking the box opens a confirmation dialog, and idle lets it appear before its single
        // button is clicked.
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        // Position 1 is the new card and position 0 the seeded one; checking both boxes shows the
        // default moved rather than being added.
        app.until("new default", () -> rows.getAdapter().getItemCount() == 2 && cardChecked(rows, 1) && !cardChecked(rows, 0));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();   // its text is Confirm
        // Only the renamed card should remain, now at position 0.
        app.until("old card deleted", () -> rows.getAdapter().getItemCount() == 1 && "Travel".equals(cardText(rows, 0, R.id.txtCardNickName)));
    }

    /**
     * The list is laid out again on every call because the adapter may have refreshed, and a
     * missing holder yields null so app.until keeps polling instead of throwing.
     */
    private static String cardText(RecyclerView rows, int position, int id) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Uses the same layout step as cardText, and a row with no holder counts as unchecked.
     */
    private static boolean cardChecked(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(position);
        return h != null && ((CheckBox) h.itemView.findViewById(R.id.checkBoxDefaultCard)).isChecked();
    }
}
