/*
 * Checks the member web page row. Row 10 opens MemberWebPageFrag, whose WebView loads the auth
 * login URL from ApiConfig with the member's data appended. The test cuts off that prefix,
 * URL-decodes the rest, decodes it with PayloadEncoder and parses the result as JSON. It expects
 * the member ID, the password and the page type given by the row.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenrenix.http.ApiConfig;
import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;

import crypto.PayloadEncoder;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member web pages: the page type's login page, opened with the member's data coded into the address. */
@RunWith(RobolectricTestRunner.class)
public class MemberWebPageTest {
    @Test
    public void opensTheLoginPageWithTheCodedMemberData() throws Exception {
        AppDriver app = AppDriver.home();
        app.memberRow(10);                                      // the member centre's web page row (WebPageType;Orders)
        assertEquals(MemberWebPageFrag.class.getName(), app.currentTab());
        WebView page = app.fragment(MemberWebPageFrag.class).getView().findViewById(R.id.wv);
        String url = shadowOf(page).getLastLoadedUrl();
        String prefix = ApiConfig.getInstance().getAuthLoginUrl();
        // Passing the URL as the message shows the actual address if the assertion fails.
        assertTrue(url, url.startsWith(prefix));
        // Order matters: URL decoding first removes the address escaping, and only then does
        // PayloadEncoder.decode yield the JSON text.
        JSONObject data = new JSONObject(PayloadEncoder.decode(URLDecoder.decode(url.substring(prefix.length()), "UTF-8")));
        assertEquals("A001", data.getString("MemberID"));
        assertEquals("pass1234", data.getString("Password"));
        assertEquals("Orders", data.getString("PageType"));
    }
}
