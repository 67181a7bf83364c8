/*
 * Drives the member app's event flow through AppDriver: menu row 3 leads to search, then the event
 * list, the detail, the agreement, the sign-up questions and the finish page. Each step clicks a
 * view, then polls with app.until until the expected tab is current and its fragment has a view.
 * The first test signs up, edits the answers, reads them back from the static
 * EventRegistrationSignUpFrag.memberBean, and cancels. The second test removes pages while their
 * server answers are still pending and asserts that RxJava's global error handler collected
 * nothing. The helpers lay out RecyclerViews by hand so that view holders exist, and they look
 * views up again from the current fragment each time.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Events from the member menu: searched by year and condition, listed, signed up with answers (finish page with QR), changed, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class EventRegistrationTest {
    @Test
    public void searchSignUpChangeAndCancel() {
        AppDriver app = AppDriver.start();
        app.memberRow(3);
        screen(app, EventRegistrationSearchFrag.class);
        Spinner year = view(app, EventRegistrationSearchFrag.class, R.id.sp_QueryDate);
        Spinner condition = view(app, EventRegistrationSearchFrag.class, R.id.sp_QueryProductName);
        // The year list is expected to run from its first entry up to the current calendar year,
        // with that year preselected, so the expected value is read at run time.
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        app.until("years up to this one, this one chosen", () -> year.getCount() > 0 && thisYear.equals(year.getSelectedItem()));
        assertEquals("2022", year.getItemAtPosition(0));
        // The two conditions arrive separately from the years, so the test waits for them on their
        // own.
        app.until("conditions", () -> condition.getCount() == 2);
        app.select(year, 2);   // 2024, the seed event's year
        app.select(condition, 0);
        view(app, EventRegistrationSearchFrag.class, R.id.sBtnQuery).performClick();

        // Before any sign-up, the detail's button shows the apply text.
        openEvent(app, R.string.apply_BtnValue);
        answer(app, 0, "vegetarian");
        screen(app, EventRegistrationFinishFrag.class);
        app.until("QR code", () -> ((ImageView) view(app, EventRegistrationFinishFrag.class, R.id.imgQR)).getDrawable() != null);
        assertFalse(((TextView) view(app, EventRegistrationFinishFrag.class, R.id.txtApplyDate)).getText().toString().isEmpty());

        // After signing up, the button shows the editing text; the remark is null here, so the one
        // typed at sign-up is kept.
        openEvent(app, R.string.editing_question);
        answer(app, 1, null);
        screen(app, EventRegistrationFinishFrag.class);

        openEvent(app, R.string.editing_question);
        view(app, EventRegistrationDetailFrag.class, R.id.btnNextStep).performClick();   // reads the answers back
        screen(app, EventRegistrationAgreementFrag.class);
        // Ticking option index 1 is stored as "2", and the second answer still reads "vegetarian"
        // because the edit above typed no remark.
        assertEquals("2", EventRegistrationSignUpFrag.memberBean.getListsB().get(0).getAns());
        assertEquals("vegetarian", EventRegistrationSignUpFrag.memberBean.getListsB().get(1).getAns());
        openEvent(app, R.string.editing_question);
        // Cancelling asks for confirmation first, then shows a one-button notice; the detail
        // afterwards offers apply again, which shows the cancel took effect.
        view(app, EventRegistrationDetailFrag.class, R.id.btn_cancel).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        openEvent(app, R.string.apply_BtnValue);
    }

    @Test
    public void answersThatComeAfterTheirPageIsGoneAreDropped() {
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();   // what a device would end the app with
        // RxJava sends errors it cannot deliver, such as those raised after a page has gone, to
        // this global handler; collecting them turns what would end the app into a list the test
        // can assert on.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            AppDriver app = AppDriver.start();
            app.memberRow(3);
            screen(app, EventRegistrationSearchFrag.class);
            Spinner year = view(app, EventRegistrationSearchFrag.class, R.id.sp_QueryDate);
            Spinner condition = view(app, EventRegistrationSearchFrag.class, R.id.sp_QueryProductName);
            // More than two years are required because index 2 is selected next.
            app.until("years and conditions", () -> year.getCount() > 2 && condition.getCount() == 2);
            app.select(year, 2);
            app.select(condition, 0);
            view(app, EventRegistrationSearchFrag.class, R.id.sBtnQuery).performClick();
            openEvent(app, R.string.apply_BtnValue);
            answer(app, 0, "vegetarian");
            screen(app, EventRegistrationFinishFrag.class);
            app.open(EventRegistrationListFrag.class);
            // Opening the list first means the finish page is shown again from elsewhere, which
            // fires its request before it is removed.
            reshowAndRemove(app, EventRegistrationFinishFrag.class);   // before the registration detail's answer

            openEvent(app, R.string.editing_question);
            view(app, EventRegistrationDetailFrag.class, R.id.btn_cancel).performClick();
            app.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
            // Removal happens before app.idle, so the cancel's answer arrives after its page is
            // gone.
            remove(app, EventRegistrationDetailFrag.class);   // before the cancel's answer
            app.open(EventRegistrationListFrag.class);
            reshowAndRemove(app, EventRegistrationDetailFrag.class);   // before the date's answer

            openEvent(app, R.string.apply_BtnValue);   // the cancel was done
            fillAnswers(app, 0, "vegetarian");
            // fillAnswers submits but neither idles nor confirms, so the sign-up's answer is still
            // pending when the page is removed.
            remove(app, EventRegistrationSignUpFrag.class);   // before the sign-up's answer
            // An empty list prints as "[]", so any collected throwable appears in the failure
            // message.
            assertEquals("[]", crashes.toString());
            openEvent(app, R.string.editing_question);   // the sign-up was done
        } finally {
            // Clearing the handler in finally stops later tests in the same run from inheriting
            // the collecting handler.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** Shows the page again the way the app does; it asks the server at once, and goes before the answer comes. */
    private static void reshowAndRemove(AppDriver app, Class<? extends Fragment> screen) {
        // Passing the fragment's class name to onMessage is how the activity is asked to show that
        // page; executing pending transactions at once attaches it, so its request starts before
        // the removal.
        app.activity.onMessage(screen.getName(), app.activity);
        app.activity.getSupportFragmentManager().executePendingTransactions();
        remove(app, screen);
    }

    /** The page goes away, as its activity's end takes it (the tab host makes a new one when it is shown again); the answer then comes. */
    private static void remove(AppDriver app, Class<? extends Fragment> screen) {
        // commitNow detaches the fragment synchronously, and the following idle then delivers any
        // queued answers to a fragment that has no view.
        app.activity.getSupportFragmentManager().beginTransaction().remove(app.fragment(screen)).commitNow();
        com.zenrenix.ppassas.default_pages.DefaultA.tabHost.resetFragment(screen.getName());
        app.idle();
    }

    /** From the event list, opens the event and waits for its detail's sign-up button to read the text. */
    private static void openEvent(AppDriver app, int buttonText) {
        app.open(EventRegistrationListFrag.class);
        screen(app, EventRegistrationListFrag.class);
        RecyclerView rows = view(app, EventRegistrationListFrag.class, R.id.rvEventRegistration);
        // The chosen year and condition are expected to match exactly one event; the list is also
        // required to be visible, not just filled.
        app.until("one event", () -> rows.getAdapter().getItemCount() == 1 && rows.getVisibility() == View.VISIBLE);
        // Without a measure and layout, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; 4000 pixels of height leaves room for
        // every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemView).performClick();
        screen(app, EventRegistrationDetailFrag.class);
        String text = app.activity.getString(buttonText);
        // contentEquals is used because getText returns a CharSequence rather than a String.
        app.until("button " + text, () -> text.contentEquals(((TextView) view(app, EventRegistrationDetailFrag.class, R.id.btnNextStep)).getText()));
    }

    /** From the detail: agrees, ticks option `option` of question 1, types the remark when given, submits, and confirms. */
    private static void answer(AppDriver app, int option, String remark) {
        fillAnswers(app, option, remark);
        app.idle();
        // Submitting shows a one-button dialog; confirming it is what moves the flow on to the
        // finish page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        app.idle();
    }

    /** From the detail: agrees, ticks option `option` of question 1, types the remark when given, submits. */
    private static void fillAnswers(AppDriver app, int option, String remark) {
        view(app, EventRegistrationDetailFrag.class, R.id.btnNextStep).performClick();
        screen(app, EventRegistrationAgreementFrag.class);
        ((CheckBox) view(app, EventRegistrationAgreementFrag.class, R.id.checkBoxRegulationAgree)).setChecked(true);
        view(app, EventRegistrationAgreementFrag.class, R.id.btnNextStep).performClick();
        screen(app, EventRegistrationSignUpFrag.class);
        RecyclerView rows = view(app, EventRegistrationSignUpFrag.class, R.id.rvEventRegistration);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        ViewGroup options = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_MultipleQuestion);
        // This sets every box, so exactly one option ends up ticked and any earlier choice is
        // cleared.
        for (int i = 0; i < options.getChildCount(); i++) ((CheckBox) options.getChildAt(i)).setChecked(i == option);
        // The remark field sits in the second row's holder.
        if (remark != null) ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_CustomChoice)).setText(remark);
        view(app, EventRegistrationSignUpFrag.class, R.id.sBtnNextStep).performClick();
    }

    private static void screen(AppDriver app, Class<? extends Fragment> screen) {
        // A page counts as shown only when it is the current tab, its fragment exists, and its
        // view has been created, since getView is null before onCreateView.
        app.until(screen.getSimpleName(), () -> screen.getName().equals(app.currentTab())
                && app.fragment(screen) != null && app.fragment(screen).getView() != null);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(AppDriver app, Class<? extends Fragment> screen, int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return (V) app.fragment(screen).getView().findViewById(id);
    }
}
