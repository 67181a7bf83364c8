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

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ServerStandIn;

/** The data layer's jobs, through the app's view models (and ApiClient) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Before
    public void startServer() {
        String base = ServerStandIn.start();
        ApiClient.recreateInstance();
        assertTrue(ApiConfig.getInstance().getWebApiUrl().startsWith(base));
    }

    /** Runs the main looper until the value arrives (the calls answer on the main thread). */
    static <T> T await(LiveData<T> data) {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (data.getValue() == null) sleep();
        }
        T value = data.getValue();
        assertNotNull("no answer", value);
        return value;
    }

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
            throw new AssertionError(e);
        }
    }

    private static LoginBean login(String id, String password) {
        AtomicReference<LoginBean> result = new AtomicReference<>();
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
        assertEquals("-1", login("A001", "wrong").getResult());
    }

    @Test
    public void loadsStartUpSettings() {
        StartPageViewModel viewModel = new StartPageViewModel();
        viewModel.loadBwex(new GetBWEXRequest().add("System", "BWEX_TimeStamp").add("App", "IsWalletPay"));
        GetBWEXResponse response = await(viewModel.getBwexResult());
        assertEquals("1", response.getResult());
        assertEquals("20240101000000", response.getBsnam("System", "BWEX_TimeStamp"));
        assertEquals("Y", response.getBsnam("App", "IsWalletPay"));
    }

    @Test
    public void addsToAndReadsTheCart() {
        ProductViewModel products = new ProductViewModel();
        products.addProductsToCart("GUEST1", Collections.singletonList(new CartObjBean.AddCartItemBean("P1001", 2)));
        assertEquals("1", await(products.getAddToCartResult()).getResult());

        GetCartItemViewModel cart = new GetCartItemViewModel();
        cart.queryCartItem("GUEST1", "APP", "A", "", "01", "");
        GetCartItemBeanItem items = await(cart.getCartItemResult());
        assertEquals(1, items.getProducts().size());
        assertEquals("P1001", items.getProducts().get(0).getProductNo());
        assertEquals(2, items.getProducts().get(0).getQuantity());
    }

    @Test
    public void queriesAndUpdatesTheMemberProfile() {
        ModifyMemberInfoViewModel viewModel = new ModifyMemberInfoViewModel();
        // by position: EmailAddress, PhoneNo, OrgPhoneNo, MobileNo, CurZipCode, CurCity, CurTown, CurNeighbor,
        // CurRoad, CurAddress, CurCountry, LegalWork, then the bank fields
        viewModel.updateMemberInfo("A003", null, "04-22001234", null, null, null, null, null, null,
                null, "5號", null, null, FieldUpdate.NoChange.INSTANCE, FieldUpdate.NoChange.INSTANCE,
                FieldUpdate.NoChange.INSTANCE, "", "");
        assertEquals("1", ((UpdMemberPWDBean) await(viewModel.getUpdateMemberInfoResult())).getResult());

        viewModel.queryMemberType("A003", "profile");
        QueryMemberBean member = (QueryMemberBean) await(viewModel.getMemberTypeResult());
        assertEquals("04-22001234", member.getPhoneNo());
        assertEquals("5號", member.getCurAddress());
    }

    @Test
    public void changesThePasswordWhenTheOldOneIsRight() {
        ModifyPasswordViewModel viewModel = new ModifyPasswordViewModel();
        viewModel.changePassword("A002", "wrong", "newpass1");
        assertEquals("-1", ((UpdMemberPWDBean) await(viewModel.getChangePasswordResult())).getResult());

        viewModel = new ModifyPasswordViewModel();
        viewModel.changePassword("A002", "pass2222", "newpass1");
        assertEquals("1", ((UpdMemberPWDBean) await(viewModel.getChangePasswordResult())).getResult());
        assertEquals("1", login("A002", "newpass1").getResult());
        assertEquals("-1", login("A002", "pass2222").getResult());
    }
}
