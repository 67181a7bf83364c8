/*
 * Drives checkout through AppDriver, from the cart drawer to the placed order, and checks both the
 * screens and what ServerStandIn stored. Static helpers chain checkOut, orderInfo, choose, confirm
 * and placeOrder, and each waits with until for its expected tab before returning, so a test can
 * begin at any step. Results are read from static fields of CheckOutInfo and CheckOutConfirm, from
 * ServerStandIn.lastOrder, and from view models queried directly. Some tests point
 * ServerStandIn.PROPERTY at an unused port and restore it in a finally block, so later tests reach
 * the server again.
 */
package com.zenrenix.ppassas.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.CartObjBean;
import com.zenrenix.model.ReceiverListModel;
import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.member.ModifyMemberInfoFrag;
import com.zenrenix.model.FieldUpdate;
import com.zenrenix.viewModel.GetCartItemViewModel;
import com.zenrenix.viewModel.ModifyMemberInfoViewModel;
import com.zenrenix.viewModel.ProductViewModel;
import com.zenrenix.viewModel.QueryOrderViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;

import java.util.Arrays;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** The checkout, from the cart drawer's check button of the running DefaultA, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /** Logs A001 in (through the member centre's guard), puts two products in the cart and presses check. */
    static AppDriver checkOut() {
        return checkOut("A001", "pass1234");
    }

    static AppDriver checkOut(String id, String password) {
        // A newly started app rather than AppDriver.home(), so the login and cart run from the
        // start page.
        return checkOut(AppDriver.start(), id, password);
    }

    /** The same on an app already running (started from StartPage). */
    static AppDriver checkOut(AppDriver app, String id, String password) {
        app.click(R.id.rl_membercenter);
        app.login(id, password);
        // Products are added through the view model, not the UI, and the drawer is opened only
        // after idle(), so it lists both lines.
        new ProductViewModel().addProductsToCart(id, Arrays.asList(new CartObjBean.AddCartItemBean("P1001", 1),
                new CartObjBean.AddCartItemBean("P1002", 1)));
        app.idle();
        app.click(R.id.sBtnShoppingCart);
        app.click(R.id.sBtnCheck);
        // The label passed to until names the awaited state, here the CheckOutFrag tab being
        // current.
        app.until("cart review", () -> CheckOutFrag.class.getName().equals(app.currentTab()));
        return app;
    }

    @Test
    public void checkButtonShowsTheCartReviewWithTotals() {
        AppDriver app = checkOut();
        CheckOutFrag review = app.fragment(CheckOutFrag.class);
        // The review's adapter is null until the cart lines arrive, so both the null check and the
        // count of at least two lines are needed before reading totals.
        app.until("cart lines", () -> review.adapter != null && review.adapter.getItemCount() >= 2);
        // 2250 and 70 are the totals for one P1001 and one P1002 as the server prices them; the
        // 0.001 delta allows for double rounding.
        assertEquals(2250, review.getTotalFee(), 0.001);
        assertEquals(70, review.getTotalPrice(), 0.001);
    }

    @Test
    public void checkoutRefusesAGuestAnEmptyCartAnIncompleteProfileAndAClosedShop() {
        AppDriver app = AppDriver.home();
        // As a guest the first open leads to the login; after A005 logs in, the second open meets
        // A005's empty cart and shows ShoppingCart_Empty while the tab stays elsewhere.
        app.open(CheckOutFrag.class);
        app.login("A005", "pass5555");                     // a guest is sent to the login first
        app.open(CheckOutFrag.class);
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.ShoppingCart_Empty)));
        assertNotEquals(CheckOutFrag.class.getName(), app.currentTab());
        // The dialog is dismissed so that later dialogText and getLatestDialog checks see only
        // newer dialogs.
        ShadowDialog.getLatestDialog().dismiss();
        app.click(R.id.sBtnShoppingCart);                  // the drawer of the empty cart says so; its check button is off
        assertNotNull(AppDriver.find(app.activity.findViewById(R.id.rightMenu), app.activity.getString(R.string.ShoppingCart_Empty)));
        assertFalse(app.activity.findViewById(R.id.sBtnCheck).isEnabled());
        app.click(R.id.sBtnCloseCart);

        new ProductViewModel().addProductsToCart("A005", Arrays.asList(new CartObjBean.AddCartItemBean("P1001", 1)));
        app.idle();
        app.click(R.id.sBtnShoppingCart);
        // With one product in the cart, the check reaches the profile test, which fails because
        // A005 has no road or address; the dialog's single button leads to ModifyMemberInfoFrag.
        app.click(R.id.sBtnCheck);                         // A005 has no road and address
        app.until("incomplete profile", () -> AppDriver.dialogText().contains(app.activity.getString(R.string.Member_Information_Not_Complete)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        app.until("profile", () -> ModifyMemberInfoFrag.class.getName().equals(app.currentTab()));

        // Only road and address are filled, and the three FieldUpdate arguments are NoChange;
        // closing shop "01" then makes the next check stop at the shop-hours message.
        new ModifyMemberInfoViewModel().updateMemberInfo("A005", null, null, null, null, null, null, null, null, "重慶南路",
                "3號", null, null, FieldUpdate.NoChange.INSTANCE, FieldUpdate.NoChange.INSTANCE, FieldUpdate.NoChange.INSTANCE, "", "");
        ServerStandIn.closeShop("01");
        app.idle();
        app.click(R.id.sBtnShoppingCart);
        app.click(R.id.sBtnCheck);
        // The closed message is loaded into a WebView with loadDataWithBaseURL, so its text is
        // read from the shadow's last loaded data; the tab staying on ModifyMemberInfoFrag shows
        // checkout was not entered.
        app.until("closed", () -> ShadowDialog.getLatestDialog().isShowing() && shadowOf((WebView) ShadowDialog
                .getLatestDialog().findViewById(R.id.wv_msg2)).getLastLoadDataWithBaseURL().data.contains("目前非購物時間"));
        assertEquals(ModifyMemberInfoFrag.class.getName(), app.currentTab());
    }

    /** From the cart review to the order info, the buyer being the member who is logged in. */
    static AppDriver orderInfo() {
        return orderInfo("A001", "pass1234");
    }

    static AppDriver orderInfo(String id, String password) {
        return orderInfo(checkOut(id, password), id);
    }

    /** From the cart review shown to the order info. */
    static AppDriver orderInfo(AppDriver app, String id) {
        // Next on the review leads to CheckOutInfo, and ordererId is awaited separately because it
        // may be set after the tab is shown.
        app.click(CheckOutFrag.class, R.id.sbtnNextStep);
        app.until("order info", () -> CheckOutInfo.class.getName().equals(app.currentTab()));
        app.until("buyer", () -> id.equals(CheckOutInfo.ordererId));
        return app;
    }

    /**
     * Options are looked up by tag inside the group, and their tags are strings such as "1" or
     * "2". The wait is needed because the options may appear after the page does; idle()
     * afterwards lets the click's effects settle.
     */
    static void choose(AppDriver app, int group, Object tag) {
        ViewGroup options = app.fragment(CheckOutInfo.class).getView().findViewById(group);
        app.until("options of " + group, () -> options.findViewWithTag(tag) != null);
        options.findViewWithTag(tag).performClick();
        app.idle();
    }

    /** Pick-up at the first store, bonus month 2024/02, a paper invoice, then Next to the confirm page. */
    static void pickUpToConfirm(AppDriver app) {
        // Tag "1" is pick-up; the store spinner is awaited until it holds three entries, and
        // position 1 is what the helper calls the first store.
        choose(app, R.id.rGpReceiveMethod, "1");           // pick-up at a store
        android.widget.Spinner stores = app.fragment(CheckOutInfo.class).getView().findViewById(R.id.spPickUpAddress);
        app.until("stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 3);
        app.select(stores, 1);
        choose(app, R.id.rGpBonusDate, "2024/02");
        choose(app, R.id.rGp_EInvoiceType, "PaperInvoice");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        app.until("confirm", () -> CheckOutConfirm.class.getName().equals(app.currentTab()));
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    static String text(AppDriver app, int id) {
        return ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void orderInfoForDeliveryToTheBuyerGoesOnToConfirmAndAMissingPhoneIsRefused() {
        AppDriver app = orderInfo();
        // Tag "2" on the receive method is delivery, and tag "2" on the receiver group copies the
        // buyer's profile into the fields checked below.
        choose(app, R.id.rGpReceiveMethod, "2"); // delivery
        choose(app, R.id.rGpOrderChk, "2"); // receiver: the buyer
        assertEquals("王大明", text(app, R.id.et_member_name));
        assertEquals("0912", text(app, R.id.et_MobileNoFirst));
        assertEquals("110", text(app, R.id.et_CurZipCode));
        assertEquals("1號", text(app, R.id.et_Address));
        choose(app, R.id.rGpBonusDate, "2024/02");
        choose(app, R.id.rGp_EInvoiceType, "PaperInvoice");

        // All four phone and mobile fields are cleared so that neither number is present, which
        // Next must refuse and leave the page on CheckOutInfo.
        for (int id : new int[]{R.id.et_PhoneFirst, R.id.et_PhoneSecond, R.id.et_MobileNoFirst, R.id.et_MobileNoSecond})
            ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(id)).setText("");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.Phone_MobileNo_at_least_one)));
        assertEquals(CheckOutInfo.class.getName(), app.currentTab());

        ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(R.id.et_MobileNoFirst)).setText("0912");
        ((TextView) app.fragment(CheckOutInfo.class).getView().findViewById(R.id.et_MobileNoSecond)).setText("345678");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        app.until("confirm", () -> CheckOutConfirm.class.getName().equals(app.currentTab()));
        // bonusDate is a static field of CheckOutInfo, so it keeps the chosen month after the page
        // has moved on to confirm.
        assertEquals("2024/02", CheckOutInfo.bonusDate);
    }

    @Test
    public void aNewReceiversDistrictBringsItsRoadsAndTheReceiverReachesThePlacedOrder() throws Exception {
        AppDriver app = orderInfo();
        View page = app.fragment(CheckOutInfo.class).getView();
        choose(app, R.id.rGpReceiveMethod, "2");
        // Tag "1" makes a new receiver, whose address comes from the cascading city, town and road
        // spinners.
        choose(app, R.id.rGpOrderChk, "1");                // a new receiver
        choose(app, R.id.rGpBonusDate, "2024/02");
        choose(app, R.id.rGp_EInvoiceType, "PaperInvoice");
        android.widget.Spinner road = page.findViewById(R.id.sp_Road);
        app.select(page.findViewById(R.id.sp_City), 1);    // 台北市
        app.select(page.findViewById(R.id.sp_Town), 2);    // 中正區
        // The town at position 2 has one road entry; switching to position 1 must give a count of
        // exactly 2, so the new roads replace the old ones rather than adding to them.
        app.until("roads of 中正區", () -> road.getAdapter() != null && road.getAdapter().getCount() == 1);
        app.select(page.findViewById(R.id.sp_Town), 1);    // 信義區: its roads replace them
        app.until("roads of 信義區", () -> road.getAdapter().getCount() == 2);
        // After a town change the road adapter shows its placeholder until a road is actually
        // picked.
        assertTrue(((RoadAdapter) road.getAdapter()).showPlaceholder);
        // measure and layout give the spinner a size, so the selection below takes effect as it
        // would in a drawn frame.
        road.measure(0, 0);                                // laid out as a frame lays out the new list
        road.layout(0, 0, 1000, 100);
        app.select(road, 1);                               // 松仁路
        app.until("road picked", () -> !((RoadAdapter) road.getAdapter()).showPlaceholder);
        ((TextView) page.findViewById(R.id.et_Address)).setText("5號");
        ((TextView) page.findViewById(R.id.et_MobileNoFirst)).setText("0955");
        ((TextView) page.findViewById(R.id.et_MobileNoSecond)).setText("666777");
        // Address and mobile are set but the receiver name is empty, so Next shows the
        // Checkout_ReceiverName prompt, which is dismissed before the name is filled.
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);  // the name is still empty
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.Checkout_ReceiverName)));
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) page.findViewById(R.id.et_member_name)).setText("陳新人");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        app.until("confirm", () -> CheckOutConfirm.class.getName().equals(app.currentTab()));
        placeOrder(app);
        JSONObject order = new JSONObject(ServerStandIn.lastOrder("A001"));
        // The stored order keeps the mobile as first and second part joined by a hyphen, so fields
        // 0955 and 666777 become 0955-666777.
        assertEquals("陳新人 110 台北市 信義區 松仁路 5號 0955-666777", String.join(" ", order.getString("Receiver"),
                order.getString("CurZipCode"), order.getString("CurCity"), order.getString("CurTown"), order.getString("CurRoad"),
                order.getString("CurAddress"), order.getString("ReceiverMobileNo")));
    }

    /** Order info filled for delivery to the buyer with a paper invoice, then on to the confirm page. */
    static AppDriver confirm() {
        AppDriver app = orderInfo();
        // Delivery to the buyer with a paper invoice; no phone field is edited, so the profile's
        // numbers pass the Next check.
        choose(app, R.id.rGpReceiveMethod, "2");
        choose(app, R.id.rGpOrderChk, "2");
        choose(app, R.id.rGpBonusDate, "2024/02");
        choose(app, R.id.rGp_EInvoiceType, "PaperInvoice");
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        app.until("confirm", () -> CheckOutConfirm.class.getName().equals(app.currentTab()));
        return app;
    }

    @Test
    public void orderOnBehalfOfADownlineMemberPickedInTheSearchDialog() throws Exception {
        AppDriver app = orderInfo();
        CheckOutInfo info = app.fragment(CheckOutInfo.class);
        ViewGroup receivers = info.getView().findViewById(R.id.rGpOrderChk);
        app.until("receiver options", () -> receivers.findViewWithTag("2") != null);
        // rbdOther switches to ordering for another member, which reorders the receiver options to
        // tags "1" then "0" and hides tag "2".
        info.getView().findViewById(R.id.rbdOther).performClick();
        app.idle();
        // for another member: a new receiver (first) or a saved contact, not "same as the buyer"
        assertEquals("1 0", receivers.getChildAt(0).getTag() + " " + receivers.getChildAt(1).getTag());
        assertEquals(View.GONE, receivers.findViewWithTag("2").getVisibility());
        info.getView().findViewById(R.id.rbdSelf).performClick();   // and back: every receiver option again
        app.idle();
        assertEquals(View.VISIBLE, receivers.findViewWithTag("2").getVisibility());
        info.getView().findViewById(R.id.rbdOther).performClick();
        app.idle();
        // The search dialog is kept in info.dialog; searching for A004 must return at least one
        // downline row before its Use button is pressed.
        app.click(CheckOutInfo.class, R.id.sBtnSearchSubMember);
        ((TextView) info.dialog.findViewById(R.id.et_member_id)).setText("A004");
        info.dialog.findViewById(R.id.sBtnSearch).performClick();
        app.idle();
        RecyclerView members = info.dialog.findViewById(R.id.lv_sub_member);
        app.until("downline", () -> members.getAdapter() != null && members.getAdapter().getItemCount() > 0);
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        members.measure(0, 0);
        members.layout(0, 0, 1000, 2000);
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sbtnUse).performClick();
        app.idle();
        // Use makes A004 the buyer, both in the static ordererId and in the MemberID_Order field.
        assertEquals("A004", CheckOutInfo.ordererId);
        assertEquals("A004", text(app, R.id.MemberID_Order));
        pickUpToConfirm(app);
        // For an order on behalf of another member the logged-in A001 is sent as checkoutType, and
        // altCode takes the chosen store's ship organisation.
        assertEquals(2, CheckOutInfo.checkoutMode);
        assertEquals("A001", CheckOutInfo.checkoutType);   // sent as the assisting member
        assertEquals("G", CheckOutInfo.altCode);           // the store's ship organisation
        placeOrder(app);                                   // from A001's cart, for A004
        // The order is filed under A004 with A001 as AssistMemberID; Shipment "1" is pick-up, and
        // the 3 product lines are the two cart products plus the gift line that a 2250 cart earns.
        JSONObject order = new JSONObject(ServerStandIn.lastOrder("A004"));
        assertEquals("A001 1 G 3", String.join(" ", order.getString("AssistMemberID"), order.getString("Shipment"),
                order.getString("ShipOrgNo"), String.valueOf(order.getJSONArray("Products").length())));
    }


    @Test
    public void aSavedReceiverIsPickedFromTheContactsEditedAndDeleted() {
        AppDriver app = orderInfo();
        CheckOutInfo info = app.fragment(CheckOutInfo.class);
        choose(app, R.id.rGpReceiveMethod, "2");
        // Tag "0" opens contactDialog, whose list must hold A001's one saved receiver before its
        // row is used.
        choose(app, R.id.rGpOrderChk, "0");                // the saved contacts
        app.until("contacts", () -> info.contactDialog != null && info.contactDialog.getView() != null);
        RecyclerView rows = info.contactDialog.getView().findViewById(R.id.lv_OrderCom);
        app.until("saved receiver", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Use copies the saved receiver into the order fields, the phone's second part included.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnUse).performClick();
        app.idle();
        assertEquals("王大明", text(app, R.id.et_member_name));
        assertEquals("27201234", text(app, R.id.et_PhoneSecond));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnEdit).performClick();
        app.idle();
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        android.widget.Spinner road = edit.findViewById(R.id.sp_Road);
        // The edit dialog's road spinner holds a RoadAdapter with two entries once the saved
        // town's roads have arrived; idle() lets its initial selection settle before a new road is
        // picked.
        app.until("roads", () -> road.getAdapter() instanceof RoadAdapter && road.getAdapter().getCount() == 2);
        app.idle();
        app.select(road, 1);                               // another road
        app.until("road picked", () -> !((RoadAdapter) road.getAdapter()).showPlaceholder);
        ((TextView) edit.findViewById(R.id.etMemberName)).setText("王小明");
        edit.findViewById(R.id.btnSave).performClick();
        // The save result is awaited as a newer dialog than the edit one, with text, and its
        // single button closes it.
        app.until("edited", () -> AppDriver.dialogText().length() > 0 && ShadowDialog.getLatestDialog() != edit);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        ReceiverListViewModel saved = new ReceiverListViewModel();
        saved.queryReceiverList("A001");
        // A fresh ReceiverListViewModel queries the server, so the check reads the stored record
        // rather than the page: receiver name and road concatenated must match the edit.
        app.until("edit saved", () -> saved.getReceiverListResult().getValue() != null && "王小明松仁路".equals(
                ((ReceiverListModel) saved.getReceiverListResult().getValue()).getLists().get(0).getReceiver()
                        + ((ReceiverListModel) saved.getReceiverListResult().getValue()).getLists().get(0).getCurRoad()));

        // Deleting the row empties info.itemList, and a second query confirms the server holds no
        // saved receiver.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        app.until("deleted", () -> info.itemList.isEmpty());
        saved.queryReceiverList("A001");
        app.until("none saved", () -> saved.getReceiverListResult().getValue() != null
                && ((ReceiverListModel) saved.getReceiverListResult().getValue()).getLists().isEmpty());
    }

    /** Member type 1 (A002): the invoice may go to a carrier or a donation; the placed order as the stand-in stored it. */
    static JSONObject order(AppDriver app) throws Exception {
        // Goes from the filled order info to confirm, places the order, and returns A002's last
        // stored order as JSON.
        app.click(CheckOutInfo.class, R.id.sbtnNextStep);
        app.until("confirm", () -> CheckOutConfirm.class.getName().equals(app.currentTab()));
        placeOrder(app);
        return new JSONObject(ServerStandIn.lastOrder("A002"));
    }

    @Test
    public void deliveryTimeAndCarrierReachTheOrderAndTheReceiverAndCarrierAreSaved() throws Exception {
        AppDriver app = orderInfo("A002", "pass2222");
        View page = app.fragment(CheckOutInfo.class).getView();
        choose(app, R.id.rGpReceiveMethod, "2");
        choose(app, R.id.rGpOrderChk, "2");
        // Tag "3" on delivery time is the afternoon and arrives as ShipTime "3".
        choose(app, R.id.rGp_DeliveryTime, "3");           // afternoon
        choose(app, R.id.rGpBonusDate, "2024/02");
        ((CompoundButton) page.findViewById(R.id.cb_OrderAddCom)).setChecked(true);
        app.until("receiver saved", () -> AppDriver.dialogText().length() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        choose(app, R.id.rGp_EInvoiceType, "Carrier");
        ((TextView) page.findViewById(R.id.et_Carrier)).setText("/XYZ1234");
        ((TextView) page.findViewById(R.id.et_CarrierName)).setText("公司");
        ((CompoundButton) page.findViewById(R.id.cbEInvoiceAddCom)).setChecked(true);
        JSONObject order = order(app);
        assertEquals("3", order.getString("ShipTime"));
        assertEquals("/XYZ1234", order.getString("CarrierId"));
        // With a carrier chosen, the donation code is sent empty.
        assertEquals("", order.getString("NPOBAN"));
        // cbEInvoiceAddCom saved the carrier, so it appears in A002's carrier list from
        // WebService.
        assertTrue(WebService.invoiceCarrierList("A002", "").toString().contains("/XYZ1234"));
        ReceiverListViewModel receivers = new ReceiverListViewModel();
        receivers.queryReceiverList("A002");
        app.until("receiver listed", () -> receivers.getReceiverListResult().getValue() != null
                && ((ReceiverListModel) receivers.getReceiverListResult().getValue()).getLists().size() == 1);
        ReceiverListModel.ListsBean r = ((ReceiverListModel) receivers.getReceiverListResult().getValue()).getLists().get(0);
        // The one saved receiver is the buyer's delivery address, which was saved when
        // cb_OrderAddCom was checked.
        assertEquals("李小華 100 中正區 重慶南路 10號 0922-333444", String.join(" ", r.getReceiver(), r.getCurZipCode(), r.getCurTown(), r.getCurRoad(),
                r.getCurAddress(), r.getMobileNo()));
    }

    @Test
    public void aDonationCodeReachesTheOrder() throws Exception {
        AppDriver app = orderInfo("A002", "pass2222");
        choose(app, R.id.rGpReceiveMethod, "2");
        choose(app, R.id.rGpOrderChk, "2");
        choose(app, R.id.rGpBonusDate, "2024/02");
        // Donation preselects the first listed code, 919, and the carrier is then sent empty.
        choose(app, R.id.rGp_EInvoiceType, "Donation");    // the first listed code
        JSONObject order = order(app);
        assertEquals("919", order.getString("NPOBAN"));
        assertEquals("", order.getString("CarrierId"));
    }

    /** Confirm: card payment, terms agreed, then the complete page places the order (InsSalesOrder). */
    static AppDriver placeOrder() {
        return placeOrder(confirm());
    }

    static AppDriver placeOrder(AppDriver app) {
        return placeOrder(app, false);
    }

    /** Pays by fast checkout ("19") or with the member's saved default card through the wallet ("21"). */
    static AppDriver placeOrder(AppDriver app, boolean savedCard) {
        View page = app.fragment(CheckOutConfirm.class).getView();
        // The shipping fee is awaited before payment; it is 0 when cartCode is "1" (pick-up) and
        // 100 otherwise.
        app.until("shipping fee", () -> CheckOutConfirm.shipFeeResult != null);
        assertEquals("1".equals(CheckOutInfo.cartCode) ? 0 : 100, CheckOutConfirm.shipFeeResult.optDouble("ShipFee"), 0.001); // none for pick-up
        RecyclerView payments = page.findViewById(R.id.rvPaymentType);
        app.until("payment methods", () -> payments.getAdapter() != null && payments.getAdapter().getItemCount() > 0);
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 2000);
        // Both buttons sit in the first payment row; which one is pressed sets paymentType, and
        // the saved card also loads the default card token.
        payments.findViewHolderForAdapterPosition(0).itemView.findViewById(savedCard ? R.id.btnInputCardNo : R.id.btnFastCheckOut).performClick();
        assertEquals(savedCard ? "21" : "19", CheckOutConfirm.paymentType);
        if (savedCard) app.until("default card", () -> "TK-0001".equals(app.fragment(CheckOutConfirm.class).cardToken));
        ((CompoundButton) page.findViewById(R.id.cbAgree)).setChecked(true);
        app.click(CheckOutConfirm.class, R.id.sBtnNextStep);
        // After Next a Checkout_SvLessThan160 notice must be acknowledged with its single button;
        // only then is the complete page shown.
        app.until("notice", () -> AppDriver.dialogText().contains(app.activity.getString(R.string.Checkout_SvLessThan160)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
        app.until("complete", () -> app.fragment(CheckOutComplete.class) != null && app.fragment(CheckOutComplete.class).isVisible());
        return app;
    }

    @Test
    public void placedOrderIsUnpaidUntilTheCardPaymentIsMarkedPaidThenTheResultPageFollows() throws Exception {
        AppDriver app = placeOrder();
        CheckOutComplete complete = app.fragment(CheckOutComplete.class);
        WebView web = complete.getView().findViewById(R.id.wv);
        app.until("payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // browse returns the page's text; the order number is taken from its "orderNo:...;" part.
        String unpaid = app.browse(web);                   // the billing stand-in answers unpaid
        String orderNo = unpaid.replaceAll(".*orderNo:([^;]+);.*", "$1");
        View failed = complete.getView().findViewById(R.id.orderPaymentFailView);
        assertTrue(failed.isShown());
        assertEquals(CheckOutComplete.class.getName(), app.currentTab());

        // After markPaid a second browse swaps the failed view for the result view on the same
        // page.
        ServerStandIn.markPaid(orderNo);
        app.browse(web);
        assertFalse(failed.isShown());
        View result = complete.getView().findViewById(R.id.orderStatusCompleteView);
        assertTrue(result.isShown());
        assertTrue(((TextView) result.findViewById(R.id.txtResultOrderNo)).getText().toString().contains(orderNo));
        // 2350 is the 2250 cart plus the 100 delivery fee that placeOrder asserted.
        assertTrue(((TextView) result.findViewById(R.id.txtResultAmount)).getText().toString().contains("2350"));
        GetCartItemViewModel cart = new GetCartItemViewModel();
        // Fresh view models query the server, which has emptied A001's cart and lists exactly one
        // order with this number.
        cart.queryCartItem("A001", "APP", "A", "", "01", "");
        app.until("cart emptied", () -> cart.getCartItemResult().getValue() != null
                && cart.getCartItemResult().getValue().getProducts().isEmpty());
        QueryOrderViewModel orders = new QueryOrderViewModel();
        orders.queryOrders("A001", "", "", "", orderNo, "", "", "1", "10", "", "", "");
        app.until("order listed", () -> orders.getOrdersResult().getValue() != null
                && orders.getOrdersResult().getValue().getTotalCount() == 1);
        app.click(CheckOutComplete.class, R.id.sBtnQuery);
        assertEquals(QueryOrder.class.getName(), app.currentTab());
    }

    @Test
    public void aPlacedPickUpOrderIsListedUnpaidAndCancellableThenPaidItsDetailShowsItsCodes() throws Exception {
        // Starts on AppDriver.home() instead of a fresh start and picks up at a store, so the
        // order ships with no fee.
        AppDriver app = orderInfo(checkOut(AppDriver.home(), "A001", "pass1234"), "A001");
        pickUpToConfirm(app);
        placeOrder(app);
        String orderNo = new JSONObject(ServerStandIn.lastOrder("A001")).getString("SalesOrderNo");

        // The list of bonus month 2024/02 must hold only the new order, in one group.
        android.widget.ExpandableListView orders = app.orders(2, "");   // bonus month 2024/02: the new order alone
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        View row = orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
        assertTrue(((TextView) row.findViewById(R.id.txtOrderNo)).getText().toString().contains(orderNo));
        // While unpaid the row offers cancelling; once markPaid has run and the list is queried by
        // order number, it no longer does.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtCancelOrder).getVisibility());   // unpaid: cancellable

        ServerStandIn.markPaid(orderNo);
        orders = app.orders(0, orderNo);
        row = orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.txtCancelOrder).getVisibility());
        // Tapping the transaction row opens SalesOrderDetailFrag, whose QR image arrives later as
        // a BitmapDrawable.
        row.findViewById(R.id.ll_trans_type).performClick();
        View detail = app.shown(com.zenrenix.ppassas.shoppingCart.SalesOrderDetailFrag.class).getView();
        android.widget.ImageView qr = detail.findViewById(R.id.iv_QrCode);
        app.until("the order's QR code", () -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(((TextView) detail.findViewById(R.id.txt_OrderNo)).getText().toString().endsWith(orderNo));
    }

    @Test
    public void anOrderPaidBeforeItsPaymentPageOpensLeadsToTheResultPage() throws Exception {
        AppDriver app = placeOrder();
        WebView web = app.fragment(CheckOutComplete.class).getView().findViewById(R.id.wv);
        app.until("payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Paying before the first browse makes the page lead to CheckOutCompleteResult instead of
        // the failed view, and Query there leads to MemberTabFrag.
        ServerStandIn.markPaid(new JSONObject(ServerStandIn.lastOrder("A001")).getString("SalesOrderNo"));
        app.browse(web);
        assertEquals(CheckOutCompleteResult.class.getName(), app.currentTab());
        app.click(CheckOutCompleteResult.class, R.id.sBtnQuery);
        assertEquals(MemberTabFrag.class.getName(), app.currentTab());
    }

    @Test
    public void aSavedCardPaysOnTheWalletPageWhichFailsWhileUnpaidAndShowsTheOrderOnceMarkedPaid() throws Exception {
        AppDriver app = placeOrder(confirm(), true);
        View complete = app.fragment(CheckOutComplete.class).getView();
        WebView web = complete.findViewById(R.id.wv);
        // The saved card loads a wallet URL containing mweb.aspx; it is kept so the same order's
        // page can be loaded again.
        app.until("wallet page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("mweb.aspx"));
        String wallet = shadowOf(web).getLastLoadedUrl();
        app.browse(web);                                   // the billing stand-in answers unpaid
        // While unpaid the wallet page ends in the TransactingFailed prompt, which is dismissed
        // before the order is marked paid.
        assertEquals(app.activity.getString(R.string.AppWallet_Checkout_TransactingFailed), AppDriver.lastPrompt());

        ShadowDialog.getLatestDialog().dismiss();
        String orderNo = new JSONObject(ServerStandIn.lastOrder("A001")).getString("SalesOrderNo");
        ServerStandIn.markPaid(orderNo);
        web.loadUrl(wallet);                               // the same order's wallet page again, now paid
        app.browse(web);
        View result = complete.findViewById(R.id.orderStatusCompleteView);
        app.until("order success", result::isShown);
        assertTrue(((TextView) result.findViewById(R.id.txtResultOrderNo)).getText().toString().contains(orderNo));
    }

    /** Confirm: fast checkout and the terms agreed; returns the page. */
    static View fastCheckOutAgreed(AppDriver app) {
        View page = app.fragment(CheckOutConfirm.class).getView();
        RecyclerView payments = page.findViewById(R.id.rvPaymentType);
        app.until("payment methods", () -> payments.getAdapter() != null && payments.getAdapter().getItemCount() > 0);
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 2000);
        payments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnFastCheckOut).performClick();
        ((CompoundButton) page.findViewById(R.id.cbAgree)).setChecked(true);
        return page;
    }

    @Test
    public void aNextStepWhoseMemberCheckFoundNoServerCanBeTappedAgain() {
        AppDriver app = orderInfo();
        pickUpToConfirm(app);
        View page = fastCheckOutAgreed(app);
        // System.setProperty rejects a null value, so the property must already be set when the
        // test starts; finally restores it even if the wait fails.
        String server = System.getProperty(ServerStandIn.PROPERTY);
        System.setProperty(ServerStandIn.PROPERTY, "http://127.0.0.1:1/");   // nothing listens there
        try {
            // With no server the member check fails and Next must become enabled again; placeOrder
            // then taps it again with the real server restored.
            app.click(CheckOutConfirm.class, R.id.sBtnNextStep);
            app.until("next step usable again", () -> page.findViewById(R.id.sBtnNextStep).isEnabled());
        } finally {
            System.setProperty(ServerStandIn.PROPERTY, server);
        }
        placeOrder(app);                                   // tapped again: the order is placed
    }

    @Test
    public void anOrderThatFoundNoServerIsReportedFailed() {
        AppDriver app = confirm();
        fastCheckOutAgreed(app);
        // Next is pressed while the server is still reachable, so the member check passes; only
        // the order placed after the notice meets the unused port and must report
        // Checkout_OrderFailed.
        app.click(CheckOutConfirm.class, R.id.sBtnNextStep);
        app.until("notice", () -> AppDriver.dialogText().contains(app.activity.getString(R.string.Checkout_SvLessThan160)));
        String server = System.getProperty(ServerStandIn.PROPERTY);
        System.setProperty(ServerStandIn.PROPERTY, "http://127.0.0.1:1/");   // nothing listens there
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_single).performClick();
            app.until("order failed", () -> AppDriver.dialogText().contains(app.activity.getString(R.string.Checkout_OrderFailed)));
        } finally {
            System.setProperty(ServerStandIn.PROPERTY, server);
        }
    }

    @Test
    public void aReachedPromotionIsShownOnConfirmAndItsGiftReachesThePlacedOrder() throws Exception {
        AppDriver app = confirm();                         // the cart (2250) reaches PM01 (2000 and up: a gift)
        ViewGroup promotions = app.fragment(CheckOutConfirm.class).getView().findViewById(R.id.llPromotion);
        // The first child of llPromotion names the qualified promotion through the
        // Checkout_PromQualified_3 format.
        assertEquals(app.activity.getString(R.string.Checkout_PromQualified_3, "滿2000元送環保購物袋"),
                ((TextView) promotions.getChildAt(0)).getText().toString());
        placeOrder(app);
        org.json.JSONArray lines = new JSONObject(ServerStandIn.lastOrder("A001")).getJSONArray("Products");
        // The gift is the last product line: G001 with ItemType "2" under promotion PM01, item 1.
        JSONObject gift = lines.getJSONObject(lines.length() - 1);
        assertEquals("G001 2 PM01 1", String.join(" ", gift.getString("ProductNo"), gift.getString("ItemType"),
                gift.getString("PromoteNo"), gift.getString("PromoteItemNo")));
    }
}
