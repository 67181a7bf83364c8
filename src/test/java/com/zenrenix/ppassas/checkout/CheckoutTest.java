package com.zenrenix.ppassas.checkout;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenix.model.CartObjBean;
import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.viewModel.ProductViewModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checkout, from the cart drawer's check button of the running DefaultA, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /** Logs A001 in (through the member centre's guard), puts two products in the cart and presses check. */
    static AppDriver checkOut() {
        AppDriver app = AppDriver.start();
        app.click(R.id.rl_membercenter);
        app.login("A001", "pass1234");
        new ProductViewModel().addProductsToCart("A001", Arrays.asList(new CartObjBean.AddCartItemBean("P1001", 2),
                new CartObjBean.AddCartItemBean("P1002", 1)));
        app.idle();
        app.click(R.id.sBtnShoppingCart);
        app.click(R.id.sBtnCheck);
        app.until("cart review", () -> CheckOutFrag.class.getName().equals(app.currentTab()));
        return app;
    }

    @Test
    public void checkButtonShowsTheCartReviewWithTotals() {
        AppDriver app = checkOut();
        CheckOutFrag review = app.fragment(CheckOutFrag.class);
        app.until("cart lines", () -> review.adapter != null && review.adapter.getItemCount() >= 2);
        assertEquals(3250, review.getTotalFee(), 0.001);
        assertEquals(100, review.getTotalPrice(), 0.001);
    }

    /** From the cart review to the order info, the buyer being the member who is logged in. */
    static AppDriver orderInfo() {
        AppDriver app = checkOut();
        app.click(CheckOutFrag.class, R.id.sbtnNextStep);
        app.until("order info", () -> CheckOutInfo.class.getName().equals(app.currentTab()));
        app.until("buyer", () -> "A001".equals(CheckOutInfo.buyerRoad));
        return app;
    }

    static void choose(AppDriver app, int group, Object tag) {
        ViewGroup options = app.fragment(CheckOutInfo.class).getView().findViewById(group);
        app.until("options of " + group, () -> options.findViewWithTag(tag) != null);
        options.findViewWithTag(tag).performClick();
        app.idle();
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void orderInfoForDeliveryToTheBuyerGoesOnToConfirmAndAMissingPhoneIsRefused() {
        AppDriver app = orderInfo();
        choose(app, R.id.rGpReceiveMethod, "2"); // delivery
        choose(app, R.id.rGpOrderChk, "2"); // receiver: the buyer
        assertEquals("王大明", text(app, R.id.et_member_name));
        assertEquals("0912", text(app, R.id.et_MobileNoFirst));
        assertEquals("1號", text(app, R.id.et_Address));
        choose(app, R.id.rGpBonusDate, "2024/02");
        choose(app, R.id.rGp_EInvoiceType, "PaperInvoice");

        for (int id : new int[]{R.id.et_PhoneFirst, R.id.et_PhoneSecond, R.id.et_MobileNoFirst, R.id.et_MobileNoSecond})
            ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(id)).setText("");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.Phone_MobileNo_at_least_one)));
        assertEquals(CheckOutInfo.class.getName(), app.currentTab());

        ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(R.id.et_MobileNoFirst)).setText("0912");
        ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(R.id.et_MobileNoSecond)).setText("345678");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        app.until("confirm", () -> CheckOutConfirm.class.getName().equals(app.currentTab()));
        assertEquals("2024/02", CheckOutInfo.bonusDate);
    }
}
