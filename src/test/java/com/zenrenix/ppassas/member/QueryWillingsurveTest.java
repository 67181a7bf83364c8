/*
 * Walks the questionnaire flow of the member menu through AppDriver. The test opens the single
 * survey listed, picks an organisation, types a remark and a product quantity, submits and
 * confirms. It then reopens the survey and checks that the list row reads as filled and that the
 * detail shows the saved answers. The helpers share one pattern: wait until the fragment is the
 * current tab and has a view, force a layout on a RecyclerView so its view holders exist, and then
 * read or click row 0. The second test checks that a quantity typed after an emptied survey is
 * reopened is still sent.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Questionnaires from the member menu: listed, product quantities answered and submitted, the answers read back. */
@RunWith(RobolectricTestRunner.class)
public class QueryWillingsurveTest {
    @Test
    public void answerSubmitAndReadBack() {
        // home() starts on the home screen; row 6 of the member menu is expected to lead to
        // QueryWillingsurveFrag.
        AppDriver app = AppDriver.home();
        app.memberRow(6);
        RecyclerView surveys = list(app);
        // Before any answer, the row carries the join text rather than the filled text checked
        // later.
        assertEquals(app.activity.getString(R.string.Willingsurve_Join), fillIn(surveys));

        View detail = open(app, surveys);
        // Position 1 is chosen so the read back at the end can tell it apart from a Spinner's
        // default position 0.
        app.select((Spinner) detail.findViewById(R.id.spOrg), 1);
        ((EditText) detail.findViewById(R.id.etRemark)).setText("after the holiday");
        ((EditText) qty(app, detail)).setText("3");
        // The next-step button submits; the dialog shown afterwards has one button, which is
        // pressed to close it before the list is reopened.
        detail.findViewById(R.id.sBtnNextStep).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        app.idle();

        // The list is looked up again after reopening rather than reusing the earlier reference.
        app.open(QueryWillingsurveFrag.class);
        surveys = list(app);
        // Lambdas need effectively final variables, and surveys is reassigned, so it is copied
        // into shown; answered below exists for the same reason.
        RecyclerView shown = surveys;
        app.until("filled in", () -> app.activity.getString(R.string.filled).equals(fillIn(shown)));
        detail = open(app, surveys);
        View answered = detail;
        // Polled because the saved answers fill the product row some time after the detail opens.
        app.until("quantity read back", () -> "3".contentEquals(((TextView) qty(app, answered)).getText()));
        assertEquals("after the holiday", ((EditText) detail.findViewById(R.id.etRemark)).getText().toString());
        assertEquals(1, ((Spinner) detail.findViewById(R.id.spOrg)).getSelectedItemPosition());   // the organisation chosen
    }

    @Test
    public void aQuantityTypedAfterReopeningIsSubmitted() {
        AppDriver app = AppDriver.home();
        app.memberRow(6);
        // The survey is left without submitting, so no answer exists yet when it is reopened.
        View detail = open(app, list(app));
        ((EditText) qty(app, detail)).setText("");                // the box emptied, the survey left
        app.open(QueryWillingsurveFrag.class);
        detail = open(app, list(app));
        // A fixed second of idling, rather than a condition, gives the product rows requested
        // again time to replace the ones open() waited for, so the quantity goes into the row that
        // will be submitted.
        AppDriver.idle(app.activity, Duration.ofSeconds(1));     // the products asked again have come
        app.select((Spinner) detail.findViewById(R.id.spOrg), 1);
        ((EditText) qty(app, detail)).setText("2");
        detail.findViewById(R.id.sBtnNextStep).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        app.idle();

        app.open(QueryWillingsurveFrag.class);
        RecyclerView shown = list(app);
        app.until("filled in", () -> app.activity.getString(R.string.filled).equals(fillIn(shown)));
    }

    /**
     * Waits for both the tab and the fragment's view, since the view is null until the fragment is
     * created; exactly one survey is expected in the list.
     */
    private static RecyclerView list(AppDriver app) {
        app.until("survey list", () -> QueryWillingsurveFrag.class.getName().equals(app.currentTab())
                && app.fragment(QueryWillingsurveFrag.class).getView() != null);
        RecyclerView rows = app.fragment(QueryWillingsurveFrag.class).getView().findViewById(R.id.rvWillingsurveA);
        app.until("one survey", () -> rows.getAdapter().getItemCount() == 1);
        return rows;
    }

    private static String fillIn(RecyclerView rows) {
        // measure and layout give the RecyclerView a 1000 by 4000 area, so view holders exist for
        // its rows; without this, findViewHolderForAdapterPosition has nothing to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtFillIn)).getText().toString();
    }

    private static View open(AppDriver app, RecyclerView surveys) {
        // Called only for its layout step, so row 0 has a view holder to click.
        fillIn(surveys);
        surveys.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.idle();
        app.until("survey detail", () -> QueryWillingsurveDetailFrag.class.getName().equals(app.currentTab())
                && app.fragment(QueryWillingsurveDetailFrag.class).getView() != null);
        View detail = app.fragment(QueryWillingsurveDetailFrag.class).getView();
        RecyclerView products = detail.findViewById(R.id.rvDetail);
        // open always expects exactly one product row.
        app.until("products", () -> products.getAdapter().getItemCount() == 1);
        return detail;
    }

    /**
     * Returns the quantity box of product row 0 as a plain View; callers cast it to EditText to
     * type into it or to TextView to read it.
     */
    private static View qty(AppDriver app, View detail) {
        RecyclerView products = detail.findViewById(R.id.rvDetail);
        products.measure(0, 0);
        products.layout(0, 0, 1000, 4000);
        return products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etQty);
    }
}
