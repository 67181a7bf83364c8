/*
 * Runs the app's view models, ApiClient and WebService against a local server started by
 * ServerStandIn. The tests cover login, start-up settings, an unreachable server, the cart, the
 * member profile, the password, orders, the card wallet and question threads. Each test fires a
 * call and then polls with await, which idles the main looper where answers are delivered and
 * sleeps between tries. setUp points ApiClient at the server and clears the member id. tearDown
 * restores the server property and rebuilds ApiClient, because one test points it elsewhere.
 */
package com.zenrenix.viewModel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseResult;
import com.zenrenix.model.CartObjBean;
import com.zenrenix.model.FieldUpdate;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.LoginBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.UpdMemberPWDBean;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.OrderDetailBeanItem;
import com.zenrenix.model.OrdersBeanItem;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.WebService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tool.common.jtool.Modules;

import stubs.server.ServerStandIn;

/** The data layer's jobs, through the app's view models (and ApiClient) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Base URL of the local server, kept so tearDown can restore the property and the wallet test
     * can check a URL the server hands back.
     */
    private String base;

    @Before
    public void startServer() {
        // WEUserManager gets a test preferences file before any view model runs.
        WEUserManager.setPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("test", 0));
        // Cleared because questionThread sets it, and the value would otherwise carry over into
        // the next test.
        DefaultA.memberId = "";
        base = ServerStandIn.start();
        // ApiClient is rebuilt after the server starts so it picks up the new address; the assert
        // checks that the rebuilt config points at it.
        ApiClient.recreateInstance();
        assertTrue(ApiConfig.getInstance().getWebApiUrl().startsWith(base));
    }

    @After
    public void pointBackAtTheServer() {   // ApiClient reads the setting once: leave it on the stand-in
        // One test changes the property, so it is set back before the rebuild and later tests keep
        // talking to the local server.
        System.setProperty(ServerStandIn.PROPERTY, base);
        ApiClient.recreateInstance();
    }

    /** Runs the main looper until the value arrives (the calls answer on the main thread). */
    static <T> T await(LiveData<T> data) {
        // At most 500 rounds of idling plus a 20 ms sleep, about 10 seconds, before failing; null
        // means still waiting, so a LiveData that posts null cannot be awaited this way.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (data.getValue() == null) sleep();
        }
        T value = data.getValue();
        assertNotNull("no answer", value);
        return value;
    }

    /**
     * The same loop, for results set from an observer callback instead of a LiveData.
     */
    private static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ref.get() == null) sleep();
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Interruption becomes an AssertionError, so the test fails instead of polling on.
            throw new AssertionError(e);
        }
    }

    private static LoginBean login(String id, String password) {
        AtomicReference<LoginBean> result = new AtomicReference<>();
        // Only onSuccess is overridden; a call that never succeeds leaves result empty and await
        // fails with no answer.
        ApiClient.getInstance().login(id, password).subscribe(new ApiObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean bean) {
                result.set(bean);
            }
        });
        return await(result);
    }

    @Test
    public void logsInWithTheRightPasswordOnly() {
        LoginBean ok = login("A001", "pass1234");
        assertEquals("1", ok.getResult());
        assertEquals("A001", ok.getMemberID());
        // A wrong password still arrives through onSuccess, carrying Result -1.
        assertEquals("-1", login("A001", "wrong").getResult());
    }

    @Test
    public void loadsStartUpSettings() {
        StartPageViewModel viewModel = new StartPageViewModel();
        // Settings are requested as group and name pairs, and getBsnam looks values up by the same
        // pair.
        viewModel.loadBwex(new GetBWEXRequest().add("System", "BWEX_TimeStamp").add("App", "IsWalletPay"));
        GetBWEXResponse response = await(viewModel.getBwexResult());
        assertEquals("1", response.getResult());
        assertEquals("20240101000000", response.getBsnam("System", "BWEX_TimeStamp"));
        assertEquals("Y", response.getBsnam("App", "IsWalletPay"));
    }

    @Test
    public void anUnreachableServerGivesAFailedAnswer() {
        // Port 1 refuses the connection, so both the view model and WebService take their failure
        // paths.
        System.setProperty(ServerStandIn.PROPERTY, "http://127.0.0.1:1/");   // nothing listens there
        ApiClient.recreateInstance();
        StartPageViewModel viewModel = new StartPageViewModel();
        viewModel.loadBwex(new GetBWEXRequest().add("App", "IsWalletPay"));
        // The failure reaches the LiveData as a response with Result -1, not as a missing value.
        assertEquals("-1", await(viewModel.getBwexResult()).getResult());
        // WebService answers the failed call with an empty array rather than throwing.
        assertEquals(0, WebService.getQaList("A001", "", "1", "10").length());
    }

    @Test
    public void addsToChangesAndReadsTheCart() {
        String guest = Modules.DevId;   // not logged in: the device's cart
        ProductViewModel products = new ProductViewModel();
        products.addProductsToCart(guest, Collections.singletonList(new CartObjBean.AddCartItemBean("P1001", 2)));
        assertEquals("1", await(products.getAddToCartResult()).getResult());
        // The line's CartItemNo, assigned by the server, is read back and used for the update.
        GetCartItemBeanItem.Product line = readCart(guest).get(0);
        assertEquals("P1001", line.getProductNo());
        assertEquals(2, line.getQuantity());

        ShoppingCartViewModel cart = new ShoppingCartViewModel();
        cart.updateCartItemQty(line.getCartItemNo(), "3");
        assertEquals("1", await(cart.getUpdateResult()).getResult());
        assertEquals(3, readCart(guest).get(0).getQuantity());

        // A new view model is needed because the old LiveData still holds the earlier add result,
        // which await would return at once.
        products = new ProductViewModel();   // P2002 has no stock: refused, the cart unchanged
        products.addProductsToCart(guest, Collections.singletonList(new CartObjBean.AddCartItemBean("P2002", 1)));
        assertEquals("-1", await(products.getAddToCartResult()).getResult());
        assertEquals(1, readCart(guest).size());
    }

    private static List<GetCartItemBeanItem.Product> readCart(String cartId) {
        GetCartItemViewModel cart = new GetCartItemViewModel();
        cart.queryCartItem(cartId, "APP", "A", "", "01", "");
        return await(cart.getCartItemResult()).getProducts();
    }

    @Test
    public void queriesAndUpdatesTheMemberProfile() {
        ModifyMemberInfoViewModel viewModel = new ModifyMemberInfoViewModel();
        // by position: EmailAddress, PhoneNo, OrgPhoneNo, MobileNo, CurZipCode, CurCity, CurTown, CurNeighbor,
        // CurRoad, CurAddress, CurCountry, LegalWork, then the bank fields
        viewModel.updateMemberInfo("A003", null, "04-22001234", null, null, null, null, null, null,
                null, "5號&6樓 A=1", null, null, FieldUpdate.NoChange.INSTANCE, FieldUpdate.NoChange.INSTANCE,
                FieldUpdate.NoChange.INSTANCE, "", "");
        // Only PhoneNo and CurAddress carry values; the query below reads both back.
        assertEquals("1", ((UpdMemberPWDBean) await(viewModel.getUpdateMemberInfoResult())).getResult());

        viewModel.queryMemberType("A003", "profile");
        QueryMemberBean member = (QueryMemberBean) await(viewModel.getMemberTypeResult());
        assertEquals("04-22001234", member.getPhoneNo());
        assertEquals("5號&6樓 A=1", member.getCurAddress());   // text with & and = arrives whole
    }

    @Test
    public void changesThePasswordWhenTheOldOneIsRight() {
        ModifyPasswordViewModel viewModel = new ModifyPasswordViewModel();
        viewModel.changePassword("A002", "wrong", "newpass1");
        assertEquals("-1", ((UpdMemberPWDBean) await(viewModel.getChangePasswordResult())).getResult());

        // A fresh view model again, since the first answer would still sit in the LiveData and
        // await would return it at once.
        viewModel = new ModifyPasswordViewModel();
        viewModel.changePassword("A002", "pass2222", "newpass1");
        assertEquals("1", ((UpdMemberPWDBean) await(viewModel.getChangePasswordResult())).getResult());
        assertEquals("1", login("A002", "newpass1").getResult());
        assertEquals("-1", login("A002", "pass2222").getResult());
    }

    @Test
    public void placesAnOrderAndListsItWithItsDetail() throws Exception {
        // placeOrder returns the new SalesOrderNo, which drives both the list query and the detail
        // query.
        String orderNo = placeOrder("A001", "P1002");

        QueryOrderViewModel orders = new QueryOrderViewModel();
        // Only the order number filter is set, so exactly one order is expected.
        orders.queryOrders("A001", "", "", "", orderNo, "", "", "1", "10", "", "", "");
        OrdersBeanItem list = await(orders.getOrdersResult());
        assertEquals(1, list.getTotalCount());
        assertEquals(orderNo, list.getOrders().get(0).getSalesOrderNo());

        GetOrderDetailViewModel detail = new GetOrderDetailViewModel();
        detail.queryOrderDetail(orderNo);
        OrderDetailBeanItem bean = (OrderDetailBeanItem) await(detail.getOrderDetailResult());
        assertEquals(orderNo, bean.getSalesOrderNo());
        assertEquals("P1002", bean.getProducts().get(0).getProductNo());
    }

    /** Puts one product in the member's cart and places the order with WebService, as checkout does. */
    private static String placeOrder(String memberId, String productNo) throws Exception {
        ProductViewModel products = new ProductViewModel();
        products.addProductsToCart(memberId, Collections.singletonList(new CartObjBean.AddCartItemBean(productNo, 1)));
        assertEquals("1", await(products.getAddToCartResult()).getResult());
        // One order line in the JSON shape insertSalesOrder takes, with every value given as a
        // string.
        JSONArray lines = new JSONArray().put(new JSONObject().put("ItemType", "1").put("ProductNo", productNo).put("Quantity", "1"));
        JSONObject order = WebService.insertSalesOrder("01", memberId, "王大明", "02-27201234", "0912345678", "A", "G",
                "2024/01/10", "202401", "TW", "110", "台北市", "信義區", "市府路", "1號", "1", "APP", "1", "0", "", "", "", "1",
                "N", "", lines, new JSONObject().put("Amt", "1350").put("PaymentType", "04"));
        // insertSalesOrder returns the server's JSON answer directly; Result 1 and a SalesOrderNo
        // are both required.
        assertEquals("1", order.getString("Result"));
        return order.getString("SalesOrderNo");
    }

    @Test
    public void cardWalletCallsLeaveTheOrderUnpaid() throws Exception {
        String orderNo = placeOrder("A001", "P1001");
        TSViewModel wallet = new TSViewModel();
        wallet.getCreditCardList("A001");
        // The token listed first is reused for the authorisation call below.
        assertEquals("TK-0001", await(wallet.getCreditCardListResult()).getLists().get(0).getCardToken());
        wallet.getCardPage("A001", "04");
        // The card page URL must point at the local server, so it is checked against base.
        assertTrue(await(wallet.getCardPageResult()).getCardAuthUrl().startsWith(base));
        wallet.tsAuth("A001", "1100", "TK-0001", orderNo);
        assertEquals("00", await(wallet.getTsAuthResult()).getRtnCode());   // the bank's page is opened, nothing paid

        QueryOrderViewModel orders = new QueryOrderViewModel();
        // This queryOrderDetail gives payment attempt counts, unlike the detail call of
        // GetOrderDetailViewModel.
        orders.queryOrderDetail(orderNo, "A001", "");
        JSONObject status = await(orders.getOrderDetailResult());
        // One failed attempt and no successful one: the authorisation left the order unpaid.
        assertEquals("1", status.getString("FailCount"));
        assertEquals("0", status.getString("SuccessCount"));
    }

    @Test
    public void questionThread() throws Exception {
        // insertQaListA takes no member argument, so the member is set through DefaultA.memberId
        // first.
        DefaultA.memberId = "A001";
        assertEquals("1", WebService.insertQaListA("2", "a001@shop.example", "訂單何時出貨", "請問何時出貨？").getString("Result"));
        JSONArray threads = WebService.getQaList("A001", "", "1", "10");
        // The new thread is taken as the last entry of the list.
        JSONObject mine = threads.getJSONObject(threads.length() - 1);
        assertEquals("訂單何時出貨", mine.getString("Subject"));
        // The QuestionKey from the list identifies the thread in every later call.
        String key = mine.getString("QuestionKey");

        assertEquals("1", WebService.insertQaListB(key, "謝謝").getString("Result"));
        JSONArray messages = WebService.getQaListB(key, "", "1", "10");
        // Two messages, the opening question and the reply just added, with the reply second.
        assertEquals(2, messages.length());
        assertEquals("謝謝", messages.getJSONObject(1).getString("Content"));
        assertEquals("1", WebService.setQaAsRead(key).getString("Result"));
        assertEquals("1", WebService.deleteQaListA(key).getString("Result"));
        // Deleting the thread leaves one fewer than the list read right after it was created.
        assertEquals(threads.length() - 1, WebService.getQaList("A001", "", "1", "10").length());
    }
}
