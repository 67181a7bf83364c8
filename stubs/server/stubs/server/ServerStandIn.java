/*
 * Stands in for the shop's backend, which the project cannot have: the main Web API (Retrofit ServerApi through
 * ApiInterceptor, and the blocking WebService), the WalletPay API (TS_* card calls), the front web pages the app
 * opens in WebViews (member login page, checkout login page, the bank's card payment page, card binding), the
 * pictures (products, ads, menu categories) and the SDK's log server. One JDK HttpServer on 127.0.0.1; bodies
 * are coded with the app's own crypto.PayloadEncoder. State lives in memory, loaded from seed.json beside this file.
 * Card payment is a billing service: it answers unpaid; only a test's own markPaid(orderNo) marks a payment paid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import crypto.PayloadEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ServerStandIn {
    /** The system property the app's ApiConfig, WebService base and log server read. */
    public static final String PROPERTY = "ppassas.server";

    private static final Object START = new Object();
    private static HttpServer server;
    private static String base;
    private static JsonObject db;

    /** Names the blocking WebService reads as a JSON array (element 0); every other name answers an object. */
    private static final Set<String> ARRAY_NAMES = new HashSet<>(Arrays.asList("QueryMember", "SendValidateCodeMail",
            "SetQAAsRead", "ShipFee", "UpdMember", "Address", "OrderDetail", "AddInvoiceCarrier", "AddReceiver",
            "BonusInfo", "CheckCartPromote", "DelInvoiceCarrier", "DelQAListA", "DelReceiver", "EmptyCart",
            "GetBonusDate", "GetCartItem", "GetCustBusiness", "GetIsAPPOrderDate", "GetMemberBonusDate", "GetPromotion",
            "GetPromotionIsEnough", "InvoiceCarrierList", "MemberValidate", "CheckCartItem", "InsSalesOrder"));

    private static final String[] LOGIN_KEYS = {"MemberID", "MemberName", "IsDefaultPWD", "EmailAddress", "MobileNo",
            "CurCountry", "CurCity", "CurZipCode", "CurTown", "type"};
    private static final String[] MEMBER_KEYS = {"ACCOUNT_PWD", "AccountIdNo", "AccountIdNo2", "AccountName",
            "AccountName2", "AccountType2", "AccountUpdateDatetime", "BankAccount", "BankAccount2", "BankBranch",
            "BankBranch2", "BankBranchName", "BankName", "BankName2", "BankNo", "BankNo2", "Birthday", "CompanyDate",
            "CompanyIdNo", "CompanyNames", "ContactPerson", "CreateUser", "CurAddress", "CurNeighbor", "CurRoad",
            "DivisionClgDate", "FaxNo", "FlagSet", "GenBankSName2", "IdNo", "MailConfirm", "MobileNo2", "OrgPhoneNo",
            "PhoneNo", "RegionNo", "Sex", "JoinArea", "JoinAreaName", "JoinDate", "JoinType", "JoinTypeName",
            "LeftRight", "LeftRightName", "MemberStatus", "MemberStatusName", "ParentMemberID", "ParentMemberName",
            "Position", "PositionName", "RecommendMemberID", "RecommendMemberName", "RoyaltyFlag", "MaturityDate",
            "IsUseMemberCarrier", "MemberType", "MemberRelation", "MemberTypeName", "LegalAgent", "LegalWork",
            "WebPassWordUpdateTime", "Password"};
    private static final Set<String> MEMBER_UPDATABLE = new HashSet<>(Arrays.asList("EmailAddress", "PhoneNo",
            "OrgPhoneNo", "MobileNo", "CurZipCode", "CurCity", "CurTown", "CurNeighbor", "CurRoad", "CurAddress",
            "CurCountry", "LegalWork", "BankNo", "BankBranch", "BankAccount", "AccountName", "AccountIdNo"));

    private ServerStandIn() {
    }

    /**
     * Starts the server once per JVM (on a free port of 127.0.0.1), loads a fresh state from the seed, points the
     * app's setting at it and returns its base URL, e.g. "http://127.0.0.1:41234/". Call it before the app's
     * classes first read the setting. A server already named by the setting (started by another class loader,
     * such as another Robolectric sandbox) is reused, reset and controlled over HTTP, so one state serves the run.
     */
    public static String start() {
        synchronized (START) {
            String running = System.getProperty(PROPERTY);
            if (running != null && control(running, "reset", "") != null) return running;
            return startHere();
        }
    }

    private static synchronized String startHere() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in cannot start", e);
            }
            server.createContext("/", ServerStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "server-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        db = loadSeed();
        System.setProperty(PROPERTY, base);
        return base;
    }

    /** The billing side: marks the card payment of an order paid (only tests call this). */
    public static void markPaid(String orderNo) {
        if (control(running(), "markPaid", orderNo) == null) throw new IllegalArgumentException("no order " + orderNo);
    }

    /** The bank's card page: binds a new (not default) card to the member, as its form would (only tests call this). */
    public static void bindCard(String memberId) {
        if (control(running(), "bindCard", memberId) == null) throw new IllegalArgumentException("no member " + memberId);
    }

    /** Closes the shop for one MaintainType ("01" shop, "02" delivery, "03" e-invoice carrier) from now on. */
    public static void closeShop(String maintainType) {
        control(running(), "closeShop", maintainType);
    }

    /** Sets one server setting (BWEX group and item), e.g. setting("App", "IsOpenFirstSetting", "Y"). */
    public static void setting(String group, String item, String value) {
        control(running(), "setting", group + "/" + item + "=" + value);
    }

    /** The order a member placed last, as InsSalesOrder stored it (JSON), or null. */
    public static String lastOrder(String memberId) {
        return control(running(), "lastOrder", memberId);
    }

    /** The validation code (SendValidateCodeMail) or new password (ForgetPassword) last "mailed" to a member (the member's inbox), or "". */
    public static String sentMail(String memberId) {
        return control(running(), "mail", memberId);
    }

    private static String running() {
        String url = System.getProperty(PROPERTY);
        return url != null ? url : start();
    }

    /** One control call to the running server; null when it does not answer 200. */
    private static String control(String url, String action, String value) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url + "standin/" + action
                    + "?v=" + java.net.URLEncoder.encode(value, "UTF-8")).openConnection();
            c.setRequestMethod("POST");
            c.setConnectTimeout(2000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized String controlled(String action, String value) {
        switch (action) {
            case "reset":
                db = loadSeed();
                return "";
            case "markPaid": {
                JsonObject order = find(arr("orders"), "SalesOrderNo", value);
                if (order == null) return null;
                String now = now("yyyy/MM/dd HH:mm:ss");
                for (JsonElement p : order.getAsJsonArray("Payments")) {
                    JsonObject pay = p.getAsJsonObject();
                    pay.addProperty("AuthCode", "A" + value.substring(2));
                    pay.addProperty("AuthDate", now);
                }
                order.addProperty("Paid", true);
                order.addProperty("OrderStatus", "1");
                order.addProperty("OrderStatusName", "訂單成立");
                return "";
            }
            case "bindCard": {
                if (member(value) == null) return null;
                JsonObject c = arr("cards").get(0).getAsJsonObject().deepCopy();
                String n = String.valueOf(next());
                c.addProperty("MemberID", value);
                c.addProperty("CardToken", "TK-" + n);
                c.addProperty("CardHash", "H" + n);
                c.addProperty("CardNumber", "5555-55XX-XXXX-4444");
                c.addProperty("CardName", "MASTER");
                c.addProperty("CardName2", "");
                c.addProperty("IsDefaultCard", "N");
                arr("cards").add(c);
                return "";
            }
            case "closeShop":
                db.getAsJsonObject("shopHours").add(value, new JsonArray());
                return "";
            case "setting": {
                int slash = value.indexOf('/'), eq = value.indexOf('=');
                upsertBwex(value.substring(0, slash), value.substring(slash + 1, eq), value.substring(eq + 1));
                return "";
            }
            case "lastOrder": {
                JsonObject last = null;
                for (JsonElement e : arr("orders")) if (s(e.getAsJsonObject(), "MemberID").equals(value)) last = e.getAsJsonObject();
                return last == null ? null : last.toString();
            }
            case "mail": {
                JsonElement code = db.getAsJsonObject("mail").get(value);
                return code == null ? "" : code.getAsString();
            }
            default:
                return null;
        }
    }

    // ---- seed ----

    private static JsonObject loadSeed() {
        File f = new File(System.getProperty("user.dir"), "stubs/server/stubs/server/seed.json");
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            seed.add("carts", new JsonObject());
            seed.add("mail", new JsonObject());
            seed.add("pushIds", new JsonObject());
            seed.add("images", new JsonObject());
            seed.add("surveyAnswers", new JsonArray());
            seed.add("applications", new JsonArray());
            seed.add("userLog", new JsonArray());
            seed.addProperty("seq", 1000);
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException("seed data missing: " + f, e);
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/standin/")) {
                String r = controlled(path.substring("/standin/".length()), param(query, "v"));
                if (r == null) send(ex, 404, "text/plain", "unknown".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/plain; charset=utf-8", r.getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("_WebAPI/api/")) {
                api(ex, path.substring(path.lastIndexOf('/') + 1).trim(), new String(body, StandardCharsets.UTF_8));
            } else if (path.matches("(?i).*\\.(png|jpg|jpeg|gif)$") || path.contains("/IMAGES/")) {
                // Every picture path gets a 16x16 solid-colour PNG whose colour comes from the
                // path's hash, not a stored picture, so the same path always gives the same
                // colour.
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.equals("/log")) {
                // Posts to the log server are read and dropped: every /log call answers OK, and
                // nothing of the body is kept.
                send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else {
                String html;
                synchronized (ServerStandIn.class) {
                    html = page(path, param(query, "sData"), param(query, "OrderNo"));
                }
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void api(HttpExchange ex, String name, String wire) throws IOException {
        boolean wallet = name.startsWith("TS_");
        byte[] a = PayloadEncoder.keyA.getBytes(StandardCharsets.UTF_8);
        byte[] b = PayloadEncoder.keyB.getBytes(StandardCharsets.UTF_8);
        JsonObject req;
        try {
            String json = wire.trim().isEmpty() ? "{}" : wallet
                    ? PayloadEncoder.decryptPayload(a, b, wire.getBytes(StandardCharsets.UTF_8))
                    : PayloadEncoder.decodePayload(wire);
            JsonElement el = JsonParser.parseString(json);
            req = el.isJsonArray() ? el.getAsJsonArray().get(0).getAsJsonObject() : el.getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "body is not coded JSON".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        synchronized (ServerStandIn.class) {
            reply = call(name, req);
        }
        if (reply == null) {
            send(ex, 404, "text/plain", ("no such function " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement out = reply;
        if (ARRAY_NAMES.contains(name)) {
            JsonArray one = new JsonArray();
            one.add(reply);
            out = one;
        }
        String text = out.toString();
        String coded = wallet ? PayloadEncoder.encryptPayload(a, b, text.getBytes(StandardCharsets.UTF_8))
                : PayloadEncoder.encodePayload(text);
        send(ex, 200, "application/json; charset=utf-8", coded.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String param(String query, String name) throws IOException {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).equalsIgnoreCase(name)) return URLDecoder.decode(pair.substring(i + 1), "UTF-8");
        }
        return "";
    }

    // ---- the API ----

    private static JsonObject call(String name, JsonObject q) {
        switch (name) {
            // login, session, member
            case "Login": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null || !s(m, "Password").equals(s(q, "Password"))) return fail("Incorrect member ID or password");
                JsonObject r = ok();
                copy(m, r, LOGIN_KEYS);
                r.add("ThisMonthPV", num(m, "ThisMonthPV"));
                return r;
            }
            case "QueryMember": {
                JsonObject m = member(s(q, "MemberID"));
                return m == null ? fail("Member not found") : memberRecord(m);
            }
            case "UpdMember": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null) return fail("Member not found");
                boolean newMail = q.has("EmailAddress") && !s(q, "EmailAddress").equals(s(m, "EmailAddress"));
                for (String k : q.keySet()) if (MEMBER_UPDATABLE.contains(k)) m.addProperty(k, s(q, k));
                // a changed address gets a validation code mailed to it, as SendValidateCodeMail does
                if (newMail) db.getAsJsonObject("mail").addProperty(s(m, "MemberID"), String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000)));
                return memberId(ok(), m);
            }
            case "UpdMemberPWD": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null) return fail("Member not found");
                if (!s(m, "Password").equals(s(q, "oPassword"))) return memberId(fail("The old password is incorrect"), m);
                if (s(q, "Password").isEmpty()) return memberId(fail("The new password is empty"), m);
                m.addProperty("Password", s(q, "Password"));
                m.addProperty("IsDefaultPWD", "N");
                m.addProperty("WebPassWordUpdateTime", now("yyyy-MM-dd HH:mm:ss"));
                return memberId(ok(), m);
            }
            case "UpdateWebPassWordUpdateTime": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null) return fail("Member not found");
                m.addProperty("WebPassWordUpdateTime", now("yyyy-MM-dd HH:mm:ss"));
                return ok();
            }
            case "ForgetPassword": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null || !s(m, "IdNo").equalsIgnoreCase(s(q, "IdNo"))) return fail("Member ID and ID number do not match");
                m.addProperty("Password", String.format(Locale.ROOT, "%08d", new Random().nextInt(100000000)));
                // The new password is stored only in the in-memory inbox that sentMail reads, so
                // nothing is mailed, even though the reply says it was.
                db.getAsJsonObject("mail").addProperty(s(m, "MemberID"), s(m, "Password"));
                return put(ok(), "ResultDesc", "A new password has been mailed to " + s(m, "EmailAddress"));
            }
            case "SendReSetPassword": {
                for (JsonElement e : arr("members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (s(m, "IdNo").equalsIgnoreCase(s(q, "IdNo")) && digits(s(m, "Birthday")).equals(digits(s(q, "Birthday")))
                            && digits(s(m, "MobileNo")).equals(digits(s(q, "MobileNo")))) {
                        return put(ok(), "ResultCode", "SendReSetPassword00");
                    }
                }
                return put(fail("The data do not match a member"), "ResultCode", "-1");
            }
            case "UpdatePushData":
                db.getAsJsonObject("pushIds").addProperty(s(q, "MemberID"), s(q, "PushID"));
                return ok();
            case "UpdMemberLoginAuthority": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null) return fail("Member not found");
                m.addProperty("BrowseStatus", s(q, "BrowseStatus"));
                return memberId(ok(), m);
            }
            case "GetLocalDatetime":
                return put(ok(), "SystemDatetime", now("yyyy/MM/dd HH:mm:ss"));
            case "InsUserLog":
                arr("userLog").add(q);
                return ok();
            case "MemberValidate": {
                JsonObject m = member(s(q, "MemberID"));
                JsonElement code = db.getAsJsonObject("mail").get(s(q, "MemberID"));
                if (m == null || code == null || !code.getAsString().equals(s(q, "ValidateCode"))) return fail("The validation code is incorrect");
                m.addProperty("MailConfirm", "Y");
                return ok();
            }
            case "SendValidateCodeMail": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null) return fail("Member not found");
                if (!s(q, "EmailAddress").isEmpty()) m.addProperty("EmailAddress", s(q, "EmailAddress"));
                // The code goes only to the in-memory inbox that sentMail and MemberValidate read,
                // so nothing is mailed.
                db.getAsJsonObject("mail").addProperty(s(m, "MemberID"), String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000)));
                return ok();
            }
            case "BonusInfo": {
                JsonObject info = db.getAsJsonObject("bonusInfo").getAsJsonObject(s(q, "MemberID"));
                JsonObject r = ok();
                for (String k : new String[]{"PPV", "PBV", "PGPV", "PGBV", "TotalGPV", "TotalGBV", "ToDateGPV", "ToDateGBV"}) {
                    r.addProperty(k, info == null ? "0" : s(info, k));
                }
                return r;
            }

            // configuration
            case "GetMultiBWEX": {
                JsonArray out = new JsonArray();
                JsonArray asked = q.has("BWEXLists") ? q.getAsJsonArray("BWEXLists") : new JsonArray();
                for (JsonElement e : asked) {
                    JsonObject b = bwex(s(e.getAsJsonObject(), "BSNUM"), s(e.getAsJsonObject(), "BSITM"));
                    if (b != null) out.add(b.deepCopy());
                }
                JsonObject r = put(ok(), "ResultCode", "");
                r.add("BWEXLists", out);
                return r;
            }
            case "GetBWEX": {
                JsonObject b = bwex(s(q, "BSNUM"), s(q, "BSITM"));
                if (b == null) return put(put(fail("Setting not found"), "BSNAM", ""), "BSITM", s(q, "BSITM"));
                JsonObject r = ok();
                copy(b, r, "BSNUM", "BSITM", "BSNAM");
                return r;
            }
            case "GetCodeType": {
                JsonElement list = db.getAsJsonObject("codeTypes").get(s(q, "CodeType"));
                return list(fill(list == null ? new JsonArray() : list.getAsJsonArray(), "CodeId", "CodeName", "ImageURL", "Style"));
            }
            case "Regulation": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("regulations")) {
                    if (s(q, "Type").isEmpty() || s(e.getAsJsonObject(), "Type").equals(s(q, "Type"))) out.add(e.deepCopy());
                }
                return list(out);
            }
            case "GetMaintainMessage":
                return list(arr("maintainMessages").deepCopy());
            case "IsWebShoppingTime": {
                String type = s(q, "MaintainType").isEmpty() ? "01" : s(q, "MaintainType");
                boolean open = isOpen(type);
                JsonObject r = ok();
                r.addProperty("Open", open ? "Y" : "N");
                r.addProperty("CloseType", open ? "0" : "02".equals(type) ? "2" : "1");
                r.addProperty("CarrierCloseType", isOpen("03") ? "0" : "1");
                return r;
            }
            case "GetIsAPPOrderDate":
                return put(ok(), "IsOrder", isOpen("01") ? "Y" : "N");
            case "GetRegionCurrency": {
                JsonObject r = ok();
                copy(db.getAsJsonObject("regionCurrency"), r, "AmtScale", "CurrencySign", "PVScale", "TimeZoneId");
                return r;
            }
            case "GetAD": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("ads")) {
                    if (s(q, "ADTYPE").isEmpty() || s(e.getAsJsonObject(), "ADTYPE").equalsIgnoreCase(s(q, "ADTYPE"))) out.add(e.deepCopy());
                }
                return list(out);
            }
            case "GetNews": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("news")) {
                    String t = s(q, "MessageType");
                    if (t.isEmpty() || s(e.getAsJsonObject(), "MessageType").equals(t)) out.add(e.deepCopy());
                }
                return list(page(out, q));
            }
            case "GetMenuCategory": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("menuCategories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "CategoryID").startsWith(s(q, "CategoryID"))
                            && (s(q, "ParentCategory").isEmpty() || s(c, "ParentCategoryID").equals(s(q, "ParentCategory")))) {
                        out.add(c.deepCopy());
                    }
                }
                return withList(ok(), "Lists", out);
            }
            case "GetMenuContent": {
                JsonElement list = db.getAsJsonObject("menuContents").get(s(q, "CategoryID"));
                return withList(ok(), "Lists", list == null ? new JsonArray() : list.getAsJsonArray().deepCopy());
            }
            case "GetAskType":
                return withList(ok(), "Lists", arr("askTypes").deepCopy());
            case "GetCustBusiness":
                return put(ok(), "MethodType", "IsMemberCarrier".equals(s(q, "BCMethod")) || "IsEInvoice".equals(s(q, "BCMethod")) ? "B" : "");
            case "GetOrganizations": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("organizations")) {
                    JsonObject o = e.getAsJsonObject();
                    if ((s(q, "IsFrontSite").isEmpty() || s(o, "IsFrontSite").equals(s(q, "IsFrontSite")))
                            && (s(q, "AttendSales").isEmpty() || s(o, "AttendSales").equals(s(q, "AttendSales")))) {
                        out.add(o.deepCopy());
                    }
                }
                return list(out);
            }
            case "Address": {
                JsonObject r = ok();
                copy(db.getAsJsonObject("addresses"), r, "Country", "CountryName");
                r.add("Address1", db.getAsJsonObject("addresses").get("Address1").deepCopy());
                return r;
            }
            case "GetAddress3": {
                JsonElement roads = db.getAsJsonObject("roads").get(s(q, "City") + "|" + s(q, "Town"));
                return withList(ok(), "Address3", roads == null ? new JsonArray() : roads.getAsJsonArray().deepCopy());
            }
            case "Bank":
                return list(arr("banks").deepCopy());
            case "BankBranch": {
                JsonElement list = db.getAsJsonObject("bankBranches").get(s(q, "BankNo"));
                return list(list == null ? new JsonArray() : list.getAsJsonArray().deepCopy());
            }
            case "GetAge": {
                Date birthday = date(s(q, "Birthday"));
                if (birthday == null) return put(fail("The birthday is not a date"), "Age", 0);
                Calendar b = Calendar.getInstance();
                b.setTime(birthday);
                Calendar n = Calendar.getInstance();
                int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
                if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
                return put(ok(), "Age", age);
            }
            case "CarrierIdValidate": {
                if (!s(q, "NPOBAN").isEmpty() && !s(q, "NPOBAN").matches("\\d{3,7}")) return fail("The donation code is not valid");
                if (!s(q, "CarrierId").isEmpty() && !s(q, "CarrierId").matches("/[0-9A-Z.+-]{7}")) return fail("The carrier is not valid");
                return ok();
            }

            // catalogue
            case "Category": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(q, "CateCode").isEmpty() || s(c, "CateCode").equals(s(q, "CateCode")) || s(c, "ParentCategoryID").equals(s(q, "CateCode"))) {
                        out.add(c.deepCopy());
                    }
                }
                return list(out);
            }
            case "Products": {
                JsonArray out = new JsonArray();
                String cate = s(q, "CateCode");
                String key = s(q, "Keyword").toLowerCase(Locale.ROOT);
                for (JsonElement e : arr("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if ((cate.isEmpty() || cate.equals("%") || s(p, "CategoryID").equals(cate))
                            && (key.isEmpty() || s(p, "ProductName").toLowerCase(Locale.ROOT).contains(key)
                            || s(p, "ProductNo").toLowerCase(Locale.ROOT).contains(key))) {
                        out.add(product(p));
                    }
                }
                return list(page(out, q));
            }
            case "ProductDetail": {
                JsonObject p = find(arr("products"), "ProductNo", s(q, "ProductNo"));
                if (p == null) return fail("Product not found");
                JsonObject r = product(p);
                copy(p, r, "ComputeFlag", "ProductRemark", "ProductFeature", "ProductSpec", "ProductNotice", "IsOrderProd", "isFrontOutOfStock");
                r.addProperty("StockQty", p.get("StockQty").getAsInt());
                return r;
            }
            case "PopularKeyword": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("popularKeywords")) out.add(put(new JsonObject(), "Keyword", e.getAsString()));
                return withList(ok(), "Lists", out);
            }
            case "GetProductPopular": {
                JsonArray cates = new JsonArray();
                for (JsonElement c : arr("categories")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement e : arr("products")) {
                        JsonObject p = e.getAsJsonObject();
                        if (!p.get("Popular").getAsBoolean() || !s(p, "CategoryID").equals(s(c.getAsJsonObject(), "CateCode"))) continue;
                        JsonObject i = new JsonObject();
                        copy(p, i, "CategoryID", "ProductNo", "ProductName");
                        i.addProperty("CategoryName", s(c.getAsJsonObject(), "Category"));
                        i.addProperty("PicURL", picture(p));
                        i.add("RetailPrice", p.get("RetailPrice"));
                        i.add("MemberPrice", p.get("MemberPrice"));
                        i.add("PV", p.get("PV"));
                        currency(i);
                        items.add(i);
                    }
                    if (items.size() == 0) continue;
                    JsonObject cate = new JsonObject();
                    cate.addProperty("MainCategoryName", s(c.getAsJsonObject(), "Category"));
                    cate.addProperty("MainCategoryID", s(c.getAsJsonObject(), "CateCode"));
                    cate.add("List", items);
                    cates.add(cate);
                }
                return withList(ok(), "CateList", cates);
            }
            case "GetProductQuickOrder": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("products")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject i = new JsonObject();
                    i.addProperty("PicURL", picture(p));
                    i.addProperty("StockQty", p.get("StockQty").getAsInt());
                    copy(p, i, "ComputeFlag", "ProductName", "ProductNo", "ProductType", "RemindMemo", "Unit", "isFrontOutOfStock");
                    i.addProperty("RemindPic", "");
                    i.addProperty("MemberPrice", money(p, "MemberPrice"));
                    i.addProperty("RetailPrice", money(p, "RetailPrice"));
                    i.addProperty("PV", money(p, "PV"));
                    currency(i);
                    out.add(i);
                }
                return list(page(out, q));
            }
            case "ImmediateGetStatus": {
                JsonObject board = db.getAsJsonObject("pickup").getAsJsonObject(s(q, "OrgNo"));
                JsonObject r = put(ok(), "ResultCode", "");
                r.addProperty("PackagesCnt", board == null ? "0" : s(board, "PackagesCnt"));
                for (String k : new String[]{"APP2DataLists", "TVDataLists", "ErrorPaperNoLists"}) {
                    r.add(k, board == null ? new JsonArray() : board.get(k).deepCopy());
                }
                return r;
            }

            // cart
            case "GetCartItem":
                return cartReply(s(q, "CartID"), s(q, "Shipment"));
            case "AddCartItem": {
                JsonElement products = q.get("Products");
                if (products != null && products.isJsonPrimitive()) products = JsonParser.parseString(products.getAsString());
                if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0) return fail("No products to add");
                JsonArray cart = cart(s(q, "CartID"));
                int limit = Integer.parseInt(bwexValue("Store", "WebShoppingQtyLimit", "99"));
                for (JsonElement e : products.getAsJsonArray()) {
                    JsonObject want = e.getAsJsonObject();
                    JsonObject p = find(arr("products"), "ProductNo", s(want, "ProductNo"));
                    if (p == null) return fail("Product not found: " + s(want, "ProductNo"));
                    int qty = want.has("Qty") ? want.get("Qty").getAsInt() : 1;
                    JsonObject line = find(cart, "ProductNo", s(p, "ProductNo"));
                    int total = qty + (line == null ? 0 : line.get("Quantity").getAsInt());
                    if (qty <= 0) return fail("The quantity must be positive");
                    if (total > limit) return fail("At most " + limit + " of one product");
                    if (total > p.get("StockQty").getAsInt()) return fail(s(p, "ProductName") + " is out of stock");
                    if (line == null) {
                        line = new JsonObject();
                        line.addProperty("CartItemNo", String.valueOf(next()));
                        line.addProperty("ProductNo", s(p, "ProductNo"));
                        cart.add(line);
                    }
                    line.addProperty("Quantity", total);
                }
                return ok();
            }
            case "UpdateCartItem": {
                JsonArray cart = cart(s(q, "CartID"));
                JsonObject line = find(cart, "CartItemNo", s(q, "CartItemNo"));
                if (line == null) return fail("The cart item is not in the cart");
                int qty;
                try {
                    qty = Integer.parseInt(s(q, "Qty"));
                } catch (NumberFormatException e) {
                    return fail("The quantity is not a number");
                }
                JsonObject p = find(arr("products"), "ProductNo", s(line, "ProductNo"));
                if (qty > p.get("StockQty").getAsInt()) return fail(s(p, "ProductName") + " is out of stock");
                if (qty <= 0) cart.remove(line);
                else line.addProperty("Quantity", qty);
                JsonObject r = ok();
                r.addProperty("cartItemNo", s(q, "CartItemNo"));
                r.addProperty("qty", s(q, "Qty"));
                return r;
            }
            case "RemoveCartItem": {
                JsonArray cart = cart(s(q, "CartID"));
                JsonObject line = find(cart, "CartItemNo", s(q, "CartItemNo"));
                if (line == null) return fail("The cart item is not in the cart");
                cart.remove(line);
                return ok();
            }
            case "MergeCart": {
                if (s(q, "CartID").equals(s(q, "MergeID"))) return ok();
                JsonArray into = cart(s(q, "CartID"));
                for (JsonElement e : cart(s(q, "MergeID"))) {
                    JsonObject guest = e.getAsJsonObject();
                    JsonObject line = find(into, "ProductNo", s(guest, "ProductNo"));
                    if (line == null) into.add(guest);
                    else line.addProperty("Quantity", line.get("Quantity").getAsInt() + guest.get("Quantity").getAsInt());
                }
                db.getAsJsonObject("carts").remove(s(q, "MergeID"));
                return ok();
            }
            case "EmptyCart":
                db.getAsJsonObject("carts").remove(s(q, "CartID"));
                return ok();
            case "CheckCartPromote": {
                // the promotions the cart reaches turn into gift lines (ItemType 2) of the cart
                JsonArray cart = cart(s(q, "CartID"));
                for (int i = cart.size() - 1; i >= 0; i--) if ("2".equals(s(cart.get(i).getAsJsonObject(), "ItemType"))) cart.remove(i);
                JsonObject totals = cartReply(s(q, "CartID"), "");
                JsonArray reached = new JsonArray();
                for (JsonElement e : arr("promotions")) {
                    JsonObject pm = e.getAsJsonObject();
                    if (totals.get("pv".equalsIgnoreCase(s(pm, "LimitKind")) ? "TotalPV" : "TotalAmt").getAsDouble() < pm.get("Limit").getAsDouble()) continue;
                    JsonObject line = new JsonObject();
                    line.addProperty("CartItemNo", String.valueOf(next()));
                    line.addProperty("ProductNo", s(pm.getAsJsonObject("Gift"), "ProductNo"));
                    line.addProperty("Quantity", pm.getAsJsonObject("Gift").get("Qty").getAsInt());
                    line.addProperty("ItemType", "2");
                    copy(pm, line, "PromoteNo", "PromoteItemNo", "PromoteType", "PromoteMemo");
                    cart.add(line);
                    JsonObject r = new JsonObject();
                    copy(pm, r, "PromoteNo", "PromoteItemNo", "PromoteType");
                    r.addProperty("Status", "Y");
                    r.addProperty("StatusDesc", s(pm, "PromoteMemo"));
                    reached.add(r);
                }
                return withList(put(ok(), "ResultCode", ""), "Promote", reached);
            }
            case "GetPromotion": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("promotions")) {
                    JsonObject i = new JsonObject();
                    copy(e.getAsJsonObject(), i, "PromoteNo", "PromoteItemNo", "PromoteType", "PromoteMemo", "PromoteMemo2", "LimitKind", "Limit", "RACLS");
                    out.add(i);
                }
                return withList(ok(), "PromotionList", out);
            }
            case "GetPromotionIsEnough": {
                // is there stock for each gift line of the cart
                JsonArray out = new JsonArray();
                for (JsonElement e : cart(s(q, "CartID"))) {
                    JsonObject line = e.getAsJsonObject();
                    if (!"2".equals(s(line, "ItemType"))) continue;
                    JsonObject gift = productOf(line), i = new JsonObject();
                    copy(line, i, "ProductNo", "PromoteNo", "PromoteItemNo");
                    i.addProperty("ProductName", s(gift, "ProductName"));
                    i.addProperty("IsEnough", line.get("Quantity").getAsInt() <= gift.get("StockQty").getAsInt() ? "Y" : "N");
                    i.addProperty("RARMK", s(line, "PromoteMemo"));
                    i.addProperty("RARMK2", "");
                    out.add(i);
                }
                return withList(ok(), "PromotionIsEnoughList", out);
            }
            case "CheckCartItem": {
                JsonArray cart = cart(s(q, "CartID"));
                if (cart.size() == 0) return withList(fail("The cart is empty"), "Products", new JsonArray());
                JsonArray errors = new JsonArray();
                for (JsonElement e : cart) {
                    JsonObject line = e.getAsJsonObject();
                    if ("2".equals(s(line, "ItemType"))) continue; // gifts: GetPromotionIsEnough
                    JsonObject p = find(arr("products"), "ProductNo", s(line, "ProductNo"));
                    String type = !"Y".equals(s(p, "IsOrderProd")) ? "1" : line.get("Quantity").getAsInt() > p.get("StockQty").getAsInt() ? "2" : null;
                    if (type == null) continue;
                    JsonObject err = new JsonObject();
                    err.addProperty("ProductName", s(p, "ProductName"));
                    err.addProperty("ErrorType", type);
                    err.addProperty("ErrorDesc", "1".equals(type) ? "The product cannot be ordered" : "Not enough stock");
                    errors.add(err);
                }
                return withList(errors.size() == 0 ? ok() : fail("Some products cannot be ordered"), "Products", errors);
            }
            case "ShipFee": {
                double amount = dbl(s(q, "Amount"));
                JsonObject rule = db.getAsJsonObject("shipFee");
                JsonObject r = ok();
                r.addProperty("ShipFee", shipFee(amount, s(q, "Shipment")));
                r.addProperty("FreeShippingAmt", rule.get("freeAbove").getAsDouble());
                r.addProperty("FreeShippingKindName", s(rule, "FreeShippingKindName"));
                for (String k : new String[]{"PromoteNo", "PromoteItemNo", "PromoteMemo", "PromoteMemo2", "RACLS"}) r.addProperty(k, "");
                return r;
            }

            // checkout support
            case "ReceiverList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("receivers")) {
                    if (s(e.getAsJsonObject(), "MemberID").equals(s(q, "MemberID"))) out.add(receiver(e.getAsJsonObject()));
                }
                return withList(ok(), "Lists", out);
            }
            case "UpdReceiver":
            case "AddReceiver": {
                if (member(s(q, "MemberID")) == null) return fail("Member not found");
                if (s(q, "Receiver").isEmpty()) return fail("The receiver is empty");
                JsonObject r = s(q, "ReceiverNo").isEmpty() ? null : find(arr("receivers"), "ReceiverNo", s(q, "ReceiverNo"));
                if (r == null) {
                    r = new JsonObject();
                    r.addProperty("ReceiverNo", "R" + next());
                    arr("receivers").add(r);
                }
                for (String k : new String[]{"MemberID", "Receiver", "CurZipCode", "CurCity", "CurTown", "CurRoad", "CurNeighbor",
                        "CurAddress", "CurCountry", "ReceiverTel", "MobileNo"}) {
                    if (q.has(k)) r.addProperty(k, s(q, k));
                }
                return ok();
            }
            case "DelReceiver":
                return remove(arr("receivers"), "ReceiverNo", s(q, "ReceiverNo")) ? ok() : fail("Receiver not found");
            case "InvoiceCarrierList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("carriers")) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "MemberID").equals(s(q, "MemberID")) && (s(q, "CarrierType").isEmpty() || s(c, "CarrierType").equals(s(q, "CarrierType")))) {
                        JsonObject i = new JsonObject();
                        copy(c, i, "CarrierNo", "Carrier", "CarrierName", "CarrierType");
                        out.add(i);
                    }
                }
                return withList(ok(), "Lists", out);
            }
            case "AddInvoiceCarrier": {
                if (member(s(q, "MemberID")) == null) return fail("Member not found");
                if (s(q, "Carrier").isEmpty()) return fail("The carrier is empty");
                JsonObject c = new JsonObject();
                c.addProperty("CarrierNo", String.valueOf(next()));
                copy(q, c, "MemberID", "Carrier", "CarrierName", "CarrierType");
                arr("carriers").add(c);
                return ok();
            }
            case "DelInvoiceCarrier":
                return remove(arr("carriers"), "CarrierNo", s(q, "CarrierNo")) ? ok() : fail("Carrier not found");
            case "GetMemberBonusDate": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("bonusDates")) {
                    JsonObject i = new JsonObject();
                    copy(e.getAsJsonObject(), i, "BonusDate", "BonusName");
                    out.add(i);
                }
                return withList(ok(), "GetMemberBonusDateList", out);
            }
            case "GetBonusDate":
                return withList(ok(), "Lists", arr("bonusDates").deepCopy());

            // orders
            case "InsSalesOrder":
                return insertOrder(q);
            case "Orders": {
                // an assisting member's query lists the orders it placed for its downlines
                String by = s(q, "AssistMemberID").isEmpty() ? "MemberID" : "AssistMemberID";
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!s(o, by).equals(s(q, by))) continue;
                    if (!s(q, "SalesOrderNo").isEmpty() && !s(o, "SalesOrderNo").equals(s(q, "SalesOrderNo"))) continue;
                    if (!s(q, "OrderStatus").isEmpty() && !Arrays.asList(s(q, "OrderStatus").split(";")).contains(s(o, "OrderStatus"))) continue;
                    if (!s(q, "StartDate").isEmpty() && s(o, "SalesDate").compareTo(s(q, "StartDate").replace('-', '/')) < 0) continue;
                    if (!s(q, "EndDate").isEmpty() && s(o, "SalesDate").substring(0, 10).compareTo(s(q, "EndDate").replace('-', '/')) > 0) continue;
                    // the period by bonus month, as the app sends it (yyyy-MM), as orders hold it
                    String bonus = s(o, "BonusDate").replaceAll("\\D", "");
                    if (!s(q, "StartBonusDate").isEmpty() && bonus.compareTo(s(q, "StartBonusDate").replaceAll("\\D", "")) < 0) continue;
                    if (!s(q, "EndBonusDate").isEmpty() && bonus.compareTo(s(q, "EndBonusDate").replaceAll("\\D", "")) > 0) continue;
                    if (!s(q, "ProductName").isEmpty() && !o.get("Products").toString().contains(s(q, "ProductName"))) continue;
                    out.add(orderSummary(o));
                }
                JsonObject r = ok();
                r.addProperty("TotalCount", out.size());
                r.add("orders", page(out, q));
                return r;
            }
            case "OrderDetail": {
                JsonObject o = find(arr("orders"), "SalesOrderNo", s(q, "SalesOrderNo"));
                return o == null ? fail("Order not found") : orderDetail(o);
            }
            case "InternetOrderVoid": {
                JsonObject o = find(arr("orders"), "SalesOrderNo", s(q, "SalesOrderNo"));
                if (o == null || !s(o, "MemberID").equals(s(q, "LoginMemberID"))) return put(fail("Order not found"), "SalesOrderNo", s(q, "SalesOrderNo"));
                if ("Y".equals(s(o, "Cancel"))) return put(fail("The order is already cancelled"), "SalesOrderNo", s(o, "SalesOrderNo"));
                if (o.get("Paid").getAsBoolean()) return put(fail("A paid order cannot be cancelled"), "SalesOrderNo", s(o, "SalesOrderNo"));
                o.addProperty("Cancel", "Y");
                o.addProperty("OrderStatus", "9");
                o.addProperty("OrderStatusName", "已取消");
                return put(ok(), "SalesOrderNo", s(o, "SalesOrderNo"));
            }
            case "GetTSPGSalesAuthorization": {
                JsonObject assist = member(s(q, "AssistMemberID"));
                boolean allowed = s(q, "AssistMemberID").isEmpty() || s(q, "AssistMemberID").equals(s(q, "MemberID"))
                        || (assist != null && s(assist, "ParentMemberID").equals(s(q, "MemberID")));
                JsonObject r = allowed ? ok() : fail("You may not view this member's orders");
                r.addProperty("ResultCode", allowed ? "" : "-1");
                r.addProperty("SuccessCount", "0");
                r.addProperty("FailCount", "0");
                return r;
            }
            case "GetDownLineMember": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!s(m, "ParentMemberID").equals(s(q, "OnlineOrderMemberID"))) continue;
                    if (!s(q, "MemberID").isEmpty() && !s(m, "MemberID").contains(s(q, "MemberID"))) continue;
                    if (!s(q, "MemberName").isEmpty() && !s(m, "MemberName").contains(s(q, "MemberName"))) continue;
                    JsonObject i = new JsonObject();
                    for (String k : new String[]{"MemberID", "MemberName", "MemberType", "CurAddress", "CurZipCode", "FaxNo", "EmailAddress",
                            "PhoneNo", "CurCity", "CurNeighbor", "CurRoad", "OrgPhoneNo", "CurTown", "MailConfirm", "MobileNo", "MemberStatus"}) {
                        i.addProperty(k, s(m, k));
                    }
                    i.addProperty("PerCountry", s(m, "CurCountry"));
                    i.addProperty("Validate", "0".equals(s(m, "MemberStatus")) ? "N" : "Y"); // "0" is a member still to be approved
                    out.add(i);
                }
                JsonObject r = ok();
                r.addProperty("TotalCount", out.size());
                r.add("Lists", page(out, q));
                return r;
            }

            // card wallet (billing: every payment stays unpaid)
            case "UpdMemberWallet": {
                JsonObject c = card(s(q, "MemberID"), s(q, "CardToken"));
                if (c == null) return fail("Card not found");
                c.addProperty("CardName2", s(q, "CardName2"));
                return ok();
            }
            case "UpdateMemberWalletDefault": {
                JsonObject c = card(s(q, "MemberID"), s(q, "CardToken"));
                if (c == null) return fail("Card not found");
                for (JsonElement e : arr("cards")) {
                    if (s(e.getAsJsonObject(), "MemberID").equals(s(q, "MemberID"))) e.getAsJsonObject().addProperty("IsDefaultCard", "N");
                }
                c.addProperty("IsDefaultCard", "Y");
                return ok();
            }
            case "TS_GetCardPage": {
                if (member(s(q, "MemberID")) == null) return wallet(fail("Member not found"), "-1", "Member not found");
                JsonObject r = wallet(ok(), "00", "");
                String no = "CA" + next();
                r.addProperty("OrderNo", no);
                r.addProperty("CardAuthUrl", base + "WalletPay/CardAuth.aspx?OrderNo=" + no);
                return r;
            }
            case "TS_GetCreditCardList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("cards")) {
                    if (!s(e.getAsJsonObject(), "MemberID").equals(s(q, "MemberID"))) continue;
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.remove("MemberID");
                    out.add(c);
                }
                return withList(wallet(ok(), "00", ""), "Lists", out);
            }
            case "TS_DeleteCreditCardAuth": {
                JsonObject c = card(s(q, "MemberID"), s(q, "CardToken"));
                if (c == null) return wallet(fail("Card not found"), "-1", "Card not found");
                arr("cards").remove(c);
                return wallet(ok(), "00", "");
            }
            case "TS_GetCreditCardStatus": {
                JsonObject r = wallet(ok(), "00", "");
                r.addProperty("CardStatus", "0");
                return r;
            }
            case "TS_Auth": {
                JsonObject o = find(arr("orders"), "SalesOrderNo", s(q, "MerchantTradeNo"));
                // the buyer pays, or the member who placed the order for a downline (its AssistMemberID)
                if (o == null || !s(o, "MemberID").equals(s(q, "MemberID")) && !s(o, "AssistMemberID").equals(s(q, "MemberID"))) {
                    return wallet(fail("Order not found"), "-1", "Order not found");
                }
                if (card(s(q, "MemberID"), s(q, "CardToken")) == null) return wallet(fail("Card not found"), "-1", "Card not found");
                JsonObject r = wallet(ok(), "00", "");
                r.addProperty("HppUrl", base + "tspgapi/hpp/mweb.aspx?OrderNo=" + s(o, "SalesOrderNo"));
                return r;
            }
            case "TS_GetECOrderInfo": {
                int paid = 0;
                int unpaid = 0;
                for (JsonElement e : arr("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!s(q, "SalesOrderNo").isEmpty() ? !s(o, "SalesOrderNo").equals(s(q, "SalesOrderNo"))
                            : !s(o, "MemberID").equals(s(q, "AssistMemberID").isEmpty() ? s(q, "MemberID") : s(q, "AssistMemberID"))) {
                        continue;
                    }
                    if (o.get("Paid").getAsBoolean()) paid++;
                    else unpaid++;
                }
                JsonObject r = new JsonObject();
                r.addProperty("Result", 1);
                r.addProperty("ResultDesc", "");
                r.addProperty("RtnCode", "00");
                r.addProperty("RtnMessage", unpaid > 0 ? "Unpaid" : "");
                r.addProperty("SuccessCount", String.valueOf(paid));
                r.addProperty("FailCount", String.valueOf(unpaid));
                return r;
            }

            // joining
            case "CheckJoinMember": {
                if (s(q, "IdNo").isEmpty()) return fail("The ID number is empty");
                if (memberByIdNo(s(q, "IdNo")) != null) return fail("This ID number is already a member");
                JsonObject r = ok();
                r.addProperty("memberId", s(q, "IdNo"));
                r.addProperty("spouceID", s(q, "SpouceID"));
                return r;
            }
            case "IDCardIdentifyPOST": {
                if (s(q, "Image").isEmpty()) return put(fail("No image"), "Code", 1);
                String id = "IMG" + next();
                JsonObject img = new JsonObject();
                copy(q, img, "CardSide", "CardType", "ImageType", "Image");
                db.getAsJsonObject("images").add(id, img);
                // recognition itself is an outside engine: the image is kept, no field is read from it
                JsonObject r = ok();
                copy(q, r, "CardSide", "CardType");
                r.addProperty("Code", 1);
                r.addProperty("Describe", "The card could not be recognised");
                r.addProperty("Direction", "0");
                r.addProperty("Face", "");
                r.addProperty("ImageID", id);
                r.addProperty("ImageQuality", "");
                r.add("FieldList", new JsonArray());
                return r;
            }
            case "IDCardIdentifyGET": {
                JsonElement img = db.getAsJsonObject("images").get(s(q, "ImageID"));
                if (img == null) return put(fail("Image not found"), "Code", "1");
                JsonObject r = ok();
                copy(img.getAsJsonObject(), r, "CardSide", "CardType", "ImageType", "Image");
                r.addProperty("Code", "0");
                r.addProperty("Describe", "");
                r.addProperty("RecognizeResult", "");
                r.addProperty("RecognizeStatus", "");
                return r;
            }
            case "InsMemberVirtual":
                return insertMember(q);
            case "UploadFiles": {
                JsonObject m = member(s(q, "MemberID"));
                if (m == null) return fail("Member not found");
                for (String k : new String[]{"IdNoPic", "IdNoPic2"}) {
                    if (!db.getAsJsonObject("images").has(s(q, k)) && !recognised(s(q, k))) return fail("The ID card image was not uploaded");
                    m.addProperty(k, s(q, k));
                }
                copy(q, m, "PassbookPic", "PassbookPic2");
                return ok();
            }

            // surveys
            case "QueryWillingsurveA": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("surveys")) {
                    JsonObject sv = e.getAsJsonObject();
                    JsonObject i = new JsonObject();
                    copy(sv, i, "IsOrgNo", "IsOtherMemo", "Memo", "WillingBeginDate", "WillingEndDate", "WillingsurveName", "WillingsurveNo");
                    i.addProperty("IsFillin", answer(s(q, "MemberID"), s(sv, "WillingsurveNo")) != null ? "Y" : "N");
                    out.add(i);
                }
                return list(out);
            }
            case "QueryWillingsurveDetail": {
                JsonObject sv = find(arr("surveys"), "WillingsurveNo", s(q, "WillingsurveNo"));
                return sv == null ? fail("Survey not found") : list(sv.getAsJsonArray("Products").deepCopy());
            }
            case "QueryWillingsurveList": {
                JsonObject a = answer(s(q, "MemberID"), s(q, "WillingsurveNo"));
                JsonObject r = ok();
                r.addProperty("OrgNo", a == null ? "" : s(a, "OrgNo"));
                r.addProperty("OtherMemo", a == null ? "" : s(a, "OtherMemo"));
                r.add("Lists", a == null ? new JsonArray() : a.get("Lists").deepCopy());
                return r;
            }
            case "InsWillingsurveList": {
                if (find(arr("surveys"), "WillingsurveNo", s(q, "WillingsurveNo")) == null) return fail("Survey not found");
                JsonElement items = q.get("WillingsurveListB");
                if (items != null && items.isJsonPrimitive()) items = JsonParser.parseString(items.getAsString());
                JsonObject a = answer(s(q, "MemberID"), s(q, "WillingsurveNo"));
                if (a == null) {
                    a = new JsonObject();
                    copy(q, a, "MemberID", "WillingsurveNo");
                    arr("surveyAnswers").add(a);
                }
                copy(q, a, "OrgNo", "OtherMemo");
                JsonArray lists = new JsonArray();
                for (JsonElement e : items == null || !items.isJsonArray() ? new JsonArray() : items.getAsJsonArray()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("ProductNo", s(e.getAsJsonObject(), "ProductNo"));
                    i.addProperty("Qty", dbl(s(e.getAsJsonObject(), "Qty")));
                    lists.add(i);
                }
                a.add("Lists", lists);
                return ok();
            }

            // events
            case "QueryMarketActivity": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if (!s(q, "ActivityYear").isEmpty() && !s(ev, "ActivityYear").equals(s(q, "ActivityYear"))) continue;
                    JsonObject i = new JsonObject();
                    copy(ev, i, "ActivityApplyBeginDate", "ActivityApplyEndDate", "ActivityCheckDate", "MarketActivityName",
                            "MarketActivityNo", "MarketActivityType", "MarketActivityTypeName");
                    out.add(i);
                }
                return list(out);
            }
            case "QueryMarketActivityDetail": {
                JsonObject ev = find(arr("events"), "MarketActivityNo", s(q, "MarketActivityNo"));
                if (ev == null) return fail("Event not found");
                JsonObject app = application(s(q, "MemberID"), s(ev, "MarketActivityNo"));
                JsonObject r = ok();
                copy(ev, r, "MarketActivityNo", "MarketActivityName", "MarketActivityType", "MarketActivityTypeName", "IsOpen",
                        "ActivityPostBeginDate", "ActivityPostEndDate", "ActivityApplyBeginDate", "ActivityApplyEndDate",
                        "ActivityCheckDate", "MarketActivityArea", "ActivityMemo", "Memo");
                r.addProperty("MarketActivityApplyNo", app == null ? "" : s(app, "MarketActivityApplyNo"));
                r.addProperty("MarketApplyStatus", app == null ? "" : s(app, "MarketApplyStatus"));
                return r;
            }
            case "QueryMarketActivityMember": {
                JsonObject ev = find(arr("events"), "MarketActivityNo", s(q, "MarketActivityNo"));
                if (ev == null) return fail("Event not found");
                JsonObject app = application(s(q, "MemberID"), s(ev, "MarketActivityNo"));
                JsonObject r = ok();
                copy(ev, r, "ActivityApplyBeginDate", "ActivityApplyEndDate", "IsOpen", "MarketActivityName", "MarketActivityNo",
                        "MarketActivityType", "MarketActivityTypeName");
                r.addProperty("ApplyDate", app == null ? "" : s(app, "ApplyDate"));
                r.addProperty("MarketActivityApplyNo", app == null ? "" : s(app, "MarketActivityApplyNo"));
                JsonArray listsB = ev.getAsJsonArray("Questions").deepCopy();
                for (JsonElement e : listsB) {
                    JsonObject b = e.getAsJsonObject();
                    String ans = "";
                    if (app != null) {
                        for (JsonElement a : app.getAsJsonArray("Answers")) {
                            if (s(a.getAsJsonObject(), "ActivityBItemNo").equals(s(b, "ItemNo"))) ans = s(a.getAsJsonObject(), "ActivityCItemNo");
                        }
                    }
                    b.addProperty("Ans", ans);
                }
                r.add("ListsB", listsB);
                return r;
            }
            case "QueryMarketActivityApplyDetail": {
                JsonObject app = find(arr("applications"), "MarketActivityApplyNo", s(q, "MarketActivityApplyNo"));
                if (app == null) return put(fail("Application not found"), "ResultCode", "-1");
                JsonObject ev = find(arr("events"), "MarketActivityNo", s(app, "MarketActivityNo"));
                JsonObject r = put(ok(), "ResultCode", "");
                copy(ev, r, "ActivityApplyBeginDate", "ActivityApplyEndDate", "ActivityCheckDate", "ActivityMemo", "MarketActivityArea", "MarketActivityName");
                copy(app, r, "ApplyDate", "Echelon", "PromPosition", "TableNo");
                return r;
            }
            case "UpdateMarketActivityMember":
                return applyEvent(q);

            // questions
            case "QAList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("questions")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!s(t, "MemberID").equals(s(q, "MemberID"))) continue;
                    int unread = 0;
                    for (JsonElement m : t.getAsJsonArray("Messages")) {
                        if ("A".equals(s(m.getAsJsonObject(), "QA")) && "N".equals(s(m.getAsJsonObject(), "Read"))) unread++;
                    }
                    JsonObject i = new JsonObject();
                    copy(t, i, "QuestionKey", "Subject", "QuestionTypeName");
                    i.addProperty("IsNew", unread > 0 ? "Y" : "N");
                    i.addProperty("IsShow", "Y");
                    i.addProperty("UnReadCnt", String.valueOf(unread));
                    out.add(i);
                }
                return withList(ok(), "Lists", page(out, q));
            }
            case "QAListB": {
                JsonObject t = find(arr("questions"), "QuestionKey", s(q, "QuestionKey"));
                if (t == null) return withList(fail("Question not found"), "Lists", new JsonArray());
                JsonArray out = new JsonArray();
                for (JsonElement m : t.getAsJsonArray("Messages")) {
                    JsonObject i = new JsonObject();
                    copy(m.getAsJsonObject(), i, "QA", "Content", "MsgDatetime");
                    out.add(i);
                }
                return withList(ok(), "Lists", page(out, q));
            }
            case "InsQAListA": {
                if (member(s(q, "MemberID")) == null) return fail("Member not found");
                if (s(q, "Subject").isEmpty() || s(q, "Content").isEmpty()) return fail("The subject and content are required");
                JsonObject t = new JsonObject();
                t.addProperty("QuestionKey", "Q" + next());
                copy(q, t, "MemberID", "QuestionType", "Subject", "EMail");
                JsonObject type = find(arr("askTypes"), "CodeId", s(q, "QuestionType"));
                t.addProperty("QuestionTypeName", type == null ? "" : s(type, "CodeName"));
                t.add("Messages", new JsonArray());
                t.getAsJsonArray("Messages").add(message("Q", s(q, "Content")));
                arr("questions").add(t);
                return ok();
            }
            case "InsQAListB": {
                JsonObject t = find(arr("questions"), "QuestionKey", s(q, "QuestionKey"));
                if (t == null) return fail("Question not found");
                if (s(q, "Content").isEmpty()) return fail("The content is required");
                JsonObject m = message("Q", s(q, "Content"));
                t.getAsJsonArray("Messages").add(m);
                return put(ok(), "MsgDatetime", s(m, "MsgDatetime"));
            }
            case "DelQAListA":
                return remove(arr("questions"), "QuestionKey", s(q, "QuestionKey")) ? ok() : fail("Question not found");
            case "SetQAAsRead": {
                JsonObject t = find(arr("questions"), "QuestionKey", s(q, "QuestionKey"));
                if (t == null) return fail("Question not found");
                for (JsonElement m : t.getAsJsonArray("Messages")) m.getAsJsonObject().addProperty("Read", "Y");
                return ok();
            }
            default:
                return null;
        }
    }

    // ---- the jobs with more than one step ----

    private static JsonObject cartReply(String cartId, String shipment) {
        JsonArray cart = cart(cartId);
        boolean isMember = member(cartId) != null;
        JsonArray lines = new JsonArray();
        double total = 0;
        double pv = 0;
        int count = 0;
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = productOf(line);
            int qty = line.get("Quantity").getAsInt();
            double price = p.get(isMember ? "MemberPrice" : "RetailPrice").getAsDouble();
            JsonObject l = new JsonObject();
            l.addProperty("CartItemNo", s(line, "CartItemNo"));
            l.addProperty("Discount", 0.0);
            l.addProperty("DiscountAmt", 0.0);
            l.addProperty("DiscountPV", 0.0);
            l.addProperty("ItemType", "2".equals(s(line, "ItemType")) ? "2" : "1");
            l.addProperty("PV", p.get("PV").getAsDouble());
            l.add("Images", images(p));
            copy(p, l, "ProductName", "ProductNo", "RemindMemo", "Unit");
            l.add("ProductSet", new JsonArray());
            copy(line, l, "PromoteItemNo", "PromoteMemo", "PromoteNo", "PromoteType");
            l.addProperty("Quantity", qty);
            l.addProperty("SalesPrice", price);
            l.addProperty("SubPV", p.get("PV").getAsDouble() * qty);
            l.addProperty("SubTotal", price * qty);
            l.addProperty("isFav", false);
            lines.add(l);
            total += price * qty;
            pv += p.get("PV").getAsDouble() * qty;
            count += qty;
        }
        JsonObject r = lines.size() == 0 ? fail("The cart is empty") : ok();
        r.addProperty("CartID", cartId);
        r.addProperty("ItemCount", count);
        r.add("Products", lines);
        r.addProperty("ShipFee", shipFee(total, shipment));
        r.addProperty("TotalAmt", total);
        r.addProperty("TotalPV", pv);
        return r;
    }

    private static JsonObject insertOrder(JsonObject q) {
        JsonObject m = member(s(q, "MemberID"));
        if (m == null) return put(fail("Member not found"), "ResultCode", "-1");
        if (!isOpen("01")) return put(fail("The shop is closed now"), "ResultCode", "-1");
        String cartId = s(q, "AssistMemberID").isEmpty() ? s(q, "MemberID") : s(q, "AssistMemberID"); // for a downline: the assisting member's cart
        JsonObject cart = cartReply(cartId, s(q, "Shipment"));
        if (!"1".equals(s(cart, "Result"))) return put(fail("The cart is empty"), "ResultCode", "-1");
        String no = "SO" + now("yyyyMMdd") + next();
        double amount = cart.get("TotalAmt").getAsDouble();
        double fee = cart.get("ShipFee").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("SalesOrderNo", no);
        o.addProperty("Paperno", String.valueOf(next()));
        o.addProperty("SalesDate", now("yyyy/MM/dd HH:mm:ss"));
        copy(q, o, "MemberID", "Receiver", "ReceiverTel", "ReceiverMobileNo", "OrgNo", "ShipOrgNo", "BonusDate", "CurCountry",
                "CurZipCode", "CurCity", "CurTown", "CurRoad", "CurAddress", "Shipment", "SalesType", "NPOBAN", "CarrierId",
                "AssistMemberID", "Memo", "ShipTime");
        o.addProperty("BonusDate", s(q, "BonusDate").replace('/', '-'));   // the app picks yyyy/MM; orders answer yyyy-MM
        o.addProperty("MemberName", s(m, "MemberName"));
        o.addProperty("Amount", amount);
        o.addProperty("ShipFee", fee);
        o.addProperty("TotalAmount", amount + fee);
        o.addProperty("TotalPV", cart.get("TotalPV").getAsDouble());
        JsonArray products = new JsonArray();
        for (JsonElement e : q.has("Products") && q.get("Products").isJsonArray() ? q.getAsJsonArray("Products") : new JsonArray()) {
            JsonObject want = e.getAsJsonObject(), l = null; // the lines sent, as the cart holds them
            for (JsonElement c : cart.getAsJsonArray("Products"))
                if (s(c.getAsJsonObject(), "ProductNo").equals(s(want, "ProductNo")) && s(c.getAsJsonObject(), "ItemType").equals(s(want, "ItemType"))) l = c.getAsJsonObject();
            if (l == null) return put(fail("Not in the cart: " + s(want, "ProductNo")), "ResultCode", "-1");
            JsonObject p = new JsonObject();
            copy(l, p, "ProductName", "ProductNo", "ItemType", "PromoteNo", "PromoteItemNo");
            p.add("PV", l.get("PV"));
            p.addProperty("ReturnQty", 0.0);
            p.add("SalesPrice", l.get("SalesPrice"));
            p.addProperty("SalesQty", l.get("Quantity").getAsDouble());
            p.add("SubTotal", l.get("SubTotal"));
            products.add(p);
        }
        o.add("Products", products);
        JsonArray payments = new JsonArray();
        JsonArray asked = q.has("Payments") && q.get("Payments").isJsonArray() ? q.getAsJsonArray("Payments") : new JsonArray();
        for (JsonElement e : asked) {
            String type = s(e.getAsJsonObject(), "PaymentType");
            payments.add(payment(type, "04".equals(type) ? "信用卡" : "其他", amount + fee));
        }
        unpaid(o, payments);
        // a placed shop order is "1" (訂單成立) while unpaid too, as the seed's are: the order list asks for "1" and offers cancelling
        o.addProperty("OrderStatus", "1");
        o.addProperty("OrderStatusName", "訂單成立");
        JsonObject org = find(arr("organizations"), "ShipOrgNo", s(q, "ShipOrgNo"));
        o.addProperty("ShipOrgName", org == null ? "" : s(org, "ShipOrgCompanyNames"));
        JsonObject org2 = find(arr("organizations"), "OrgNo", s(q, "OrgNo"));
        o.addProperty("OrgName", org2 == null ? "" : s(org2, "CompanyName"));
        arr("orders").add(o);
        db.getAsJsonObject("carts").remove(cartId);
        JsonObject r = put(ok(), "ResultCode", "");
        r.addProperty("SalesOrderNo", no);
        r.addProperty("TotalAmt", String.valueOf(amount + fee));
        r.addProperty("Paperno", s(o, "Paperno"));
        return r;
    }

    private static JsonObject orderSummary(JsonObject o) {
        JsonObject i = new JsonObject();
        i.add("Amount", o.get("TotalAmount"));
        for (String k : new String[]{"AssistMemberID", "BonusDate", "Cancel", "InvoiceNo", "MemberID", "MemberName", "NPOBAN",
                "OrderStatus", "OrderStatusName", "Paperno", "SalesDate", "SalesOrderNo", "SalesType", "Shipment"}) {
            i.addProperty(k, s(o, k));
        }
        JsonObject assist = member(s(o, "AssistMemberID"));
        i.addProperty("SalesDate", s(o, "SalesDate").replace('/', '-')); // the order list reads yyyy-MM-dd
        // the list offers cancelling (Cancel "Y") while the order is neither cancelled nor paid
        i.addProperty("Cancel", !"Y".equals(s(o, "Cancel")) && !(o.has("Paid") && o.get("Paid").getAsBoolean()) ? "Y" : "N");
        i.addProperty("AssistMemberIDName", assist == null ? "" : s(assist, "MemberName"));
        i.addProperty("CarrierTypeName", s(o, "CarrierId").isEmpty() ? "" : "手機條碼");
        i.addProperty("Currency", "TWD");
        i.addProperty("IsPrize", "N");
        i.addProperty("SalesTypeName", s(o, "SalesType"));
        i.addProperty("ShipStatus", o.has("ShipStatus") ? s(o, "ShipStatus") : "0");
        i.addProperty("ShipStatusName", o.has("ShipStatusName") ? s(o, "ShipStatusName") : "未出貨");
        i.addProperty("ShipmentName", shipmentName(s(o, "Shipment")));
        i.add("TotalPV", o.get("TotalPV"));
        i.add("deliverynumbers", o.has("DeliveryNumbers") ? o.get("DeliveryNumbers").deepCopy() : new JsonArray());
        JsonArray pays = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Payments")) {
            JsonObject p = new JsonObject();
            copy(e.getAsJsonObject(), p, "PaymentType", "PaymentTypeName");
            pays.add(p);
        }
        i.add("payments", pays);
        i.add("transporturls", new JsonArray());
        return i;
    }

    private static JsonObject orderDetail(JsonObject o) {
        JsonObject r = ok();
        for (String k : new String[]{"BonusDate", "CurAddress", "CurCity", "CurCountry", "CurRoad", "CurTown", "CurZipCode",
                "InvoiceNo", "MemberID", "MemberName", "NPOBAN", "OrderStatus", "OrderStatusName", "OrgName", "Paperno", "Receiver",
                "ReceiverMobileNo", "ReceiverTel", "SalesDate", "SalesOrderNo", "SalesType", "ShipOrgName"}) {
            r.addProperty(k, s(o, k));
        }
        r.addProperty("CarrierId1", s(o, "CarrierId"));
        r.addProperty("CarrierType", s(o, "CarrierId").isEmpty() ? "" : "3J0002");
        r.addProperty("CarrierTypeName", s(o, "CarrierId").isEmpty() ? "" : "手機條碼");
        for (String k : new String[]{"CheckNumber", "DonationName", "DonationType", "InvVatNo", "InvoiceDate", "InvoiceMemberName",
                "PrizeTypeName", "SellerVatNo"}) {
            r.addProperty(k, "");
        }
        r.addProperty("Currency", "TWD");
        r.addProperty("IsPrize", "N");
        r.addProperty("OrderRegionNo", "01");
        r.add("Payments", o.get("Payments").deepCopy());
        r.add("Products", o.get("Products").deepCopy());
        r.addProperty("SalesTypeName", s(o, "SalesType"));
        r.add("ShipFee", o.get("ShipFee"));
        r.addProperty("ShipmentName", shipmentName(s(o, "Shipment")));
        r.add("TotalAmount", o.get("TotalAmount"));
        r.add("TotalPV", o.get("TotalPV"));
        return r;
    }

    /** Whether this picture (its content, as the app uploads it) went through IDCardIdentifyPOST. */
    private static boolean recognised(String picture) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet()) {
            if (!picture.isEmpty() && picture.equals(s(e.getValue().getAsJsonObject(), "Image"))) return true;
        }
        return false;
    }

    private static JsonObject insertMember(JsonObject q) {
        if (s(q, "IdNo").isEmpty() || s(q, "MemberName").isEmpty()) return fail("The name and ID number are required");
        if (memberByIdNo(s(q, "IdNo")) != null) return fail("This ID number is already a member");
        JsonObject m = new JsonObject();
        String id = "V" + next();
        m.addProperty("MemberID", id);
        m.addProperty("Password", digits(s(q, "Birthday")));
        for (String k : new String[]{"MemberName", "IdNo", "Sex", "Birthday", "CurZipCode", "CurCity", "CurTown", "CurRoad",
                "CurAddress", "CurCountry", "MobileNo", "PhoneNo", "OrgPhoneNo", "EmailAddress", "ParentMemberID", "LegalWork",
                "BankNo", "BankBranch", "BankAccount"}) {
            m.addProperty(k, s(q, k));
        }
        JsonObject parent = member(s(q, "ParentMemberID"));
        m.addProperty("ParentMemberName", parent == null ? "" : s(parent, "MemberName"));
        m.addProperty("RecommendMemberID", s(q, "ParentMemberID"));
        m.addProperty("RecommendMemberName", parent == null ? "" : s(parent, "MemberName"));
        m.addProperty("MemberType", "1");
        m.addProperty("MemberTypeName", "一般會員");
        m.addProperty("MemberStatus", "0");
        m.addProperty("MemberStatusName", "待審核");
        m.addProperty("MailConfirm", "N");
        m.addProperty("IsDefaultPWD", "Y");
        m.addProperty("FlagSet", "");
        m.addProperty("JoinDate", now("yyyy/MM/dd"));
        m.addProperty("RegionNo", "01");
        m.addProperty("ThisMonthPV", 0);
        arr("members").add(m);
        upsertBwex("Member", "TempMemberID", id);

        String price = bwexValue("App", "Royalty2Price", "0");
        JsonObject o = new JsonObject();
        String no = "SO" + now("yyyyMMdd") + next();
        o.addProperty("SalesOrderNo", no);
        o.addProperty("Paperno", String.valueOf(next()));
        o.addProperty("SalesDate", now("yyyy/MM/dd HH:mm:ss"));
        o.addProperty("MemberID", id);
        o.addProperty("MemberName", s(q, "MemberName"));
        o.addProperty("Receiver", s(q, "Receiver"));
        o.addProperty("ReceiverTel", s(q, "ReceiverPhoneNo"));
        o.addProperty("ReceiverMobileNo", s(q, "ReceiverMobileNo"));
        o.addProperty("CurZipCode", s(q, "ReceiverZipCode"));
        o.addProperty("CurCity", s(q, "ReceiverCity"));
        o.addProperty("CurTown", s(q, "ReceiverTown"));
        o.addProperty("CurRoad", s(q, "ReceiverRoad"));
        o.addProperty("CurAddress", s(q, "ReceiverAddress"));
        o.addProperty("CurCountry", s(q, "ReceiverCountry"));
        copy(q, o, "Shipment", "ShipOrgNo", "NPOBAN", "CarrierId");
        o.addProperty("SalesType", "JOIN");
        double fee = dbl(price);
        o.addProperty("Amount", fee);
        o.addProperty("ShipFee", 0.0);
        o.addProperty("TotalAmount", fee);
        o.addProperty("TotalPV", 0.0);
        JsonArray products = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("PV", 0.0);
        line.addProperty("ProductName", bwexValue("App", "Royalty2Name", ""));
        line.addProperty("ProductNo", "JOIN");
        line.addProperty("ReturnQty", 0.0);
        line.addProperty("SalesPrice", fee);
        line.addProperty("SalesQty", 1.0);
        line.addProperty("SubTotal", fee);
        products.add(line);
        o.add("Products", products);
        JsonArray payments = new JsonArray();
        payments.add(payment("04", "信用卡", fee));
        unpaid(o, payments);
        o.addProperty("OrgName", "");
        o.addProperty("ShipOrgName", "");
        arr("orders").add(o);

        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DATE, 3);
        JsonObject r = ok();
        r.addProperty("MemberID", id);
        r.addProperty("SalesOrderNo", no);
        r.addProperty("Deadline", new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(deadline.getTime()));
        r.addProperty("TotalAmt", price);
        return r;
    }

    private static JsonObject applyEvent(JsonObject q) {
        JsonObject ev = find(arr("events"), "MarketActivityNo", s(q, "MarketActivityNo"));
        if (ev == null || member(s(q, "MemberID")) == null) return put(fail("Event not found"), "MarketActivityApplyNo", "");
        String today = now("yyyy/MM/dd");
        if (!"Y".equals(s(ev, "IsOpen")) || today.compareTo(s(ev, "ActivityApplyBeginDate")) < 0
                || today.compareTo(s(ev, "ActivityApplyEndDate")) > 0) {
            return put(fail("Event Not Open"), "MarketActivityApplyNo", "");
        }
        JsonObject app = application(s(q, "MemberID"), s(ev, "MarketActivityNo"));
        if ("2".equals(s(q, "MarketApplyStatus"))) {
            if (app == null) return put(fail("Not signed up"), "MarketActivityApplyNo", "");
            app.addProperty("MarketApplyStatus", "2");
            return put(ok(), "MarketActivityApplyNo", s(app, "MarketActivityApplyNo"));
        }
        JsonElement answers = q.get("MarketActivityApplyBList");
        if (answers != null && answers.isJsonPrimitive()) answers = JsonParser.parseString(answers.getAsString());
        if (answers == null || !answers.isJsonArray()) answers = new JsonArray();
        for (JsonElement e : answers.getAsJsonArray()) {
            if (s(e.getAsJsonObject(), "ActivityCItemNo").isEmpty()) return put(fail("Every question needs an answer"), "MarketActivityApplyNo", "");
        }
        if (app == null) {
            app = new JsonObject();
            app.addProperty("MarketActivityApplyNo", "MA" + next());
            copy(q, app, "MemberID", "MarketActivityNo");
            app.addProperty("Echelon", "1");
            app.addProperty("PromPosition", "");
            app.addProperty("TableNo", String.valueOf(arr("applications").size() + 1));
            arr("applications").add(app);
        }
        app.addProperty("MarketApplyStatus", "1");
        app.addProperty("ApplyDate", now("yyyy/MM/dd"));
        app.add("Answers", answers.deepCopy());
        return put(ok(), "MarketActivityApplyNo", s(app, "MarketActivityApplyNo"));
    }

    // ---- pages and pictures ----

    private static String page(String path, String sData, String orderNo) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith("authedmemberlogin.aspx") || p.endsWith("checkoutlogin.aspx")) {
            JsonObject data;
            try {
                data = JsonParser.parseString(PayloadEncoder.decode(sData)).getAsJsonObject();
            } catch (RuntimeException e) {
                return html("Login", "<meta http-equiv=\"refresh\" content=\"0;url=zenrenix://loginfail\"><p>Login failed</p>");
            }
            JsonObject m = member(s(data, "MemberID"));
            if (m == null || !s(m, "Password").equals(s(data, "Password"))) {
                return html("Login", "<meta http-equiv=\"refresh\" content=\"0;url=zenrenix://loginfail\"><p>Login failed</p>");
            }
            String no = s(data, "orderNo");
            if (!no.isEmpty()) return paymentPage(no);
            return html("Member", "<h1>" + s(m, "MemberName") + "</h1><p>" + s(data, "PageType") + "</p>");
        }
        if (p.endsWith("/mweb.aspx")) return walletPage(orderNo);
        if (p.endsWith("/cardauth.aspx")) return html("Card", "<p>Card binding " + orderNo + ": no card was added</p>");
        if (p.endsWith("ecsuccesspage.html")) return html("Paid", "<p>Payment succeeded</p>");
        if (p.endsWith("ecfailpage.html")) return html("Not paid", "<p>Payment failed</p>");
        if (p.endsWith("/tracking")) return html("Tracking", "<p>Parcel tracking</p>");
        return null;
    }

    private static String paymentPage(String orderNo) {
        JsonObject o = find(arr("orders"), "SalesOrderNo", orderNo);
        if (o == null) return html("Payment", "<p>ErrorPage: order not found</p>");
        boolean paid = o.get("Paid").getAsBoolean();
        // paid before its page was ever shown, nothing is left to collect: the site's payment-complete page, its login
        // page with a return address (the web login ends with the payment), which the app takes for the result page
        if (paid && !o.has("PageShown")) return html("Payment", "<meta http-equiv=\"refresh\" content=\"0;url=" + base
                + "Default/Login.aspx?ReturnUrl=%2fDefault%2fPaymentComplete.aspx\"><p>Paid</p>");
        o.addProperty("PageShown", true);
        // the page hands the outcome back to the app: status 1 paid (while the page was open), 2 not paid
        String back = "zenrenix://checkmsgsuc?sData=orderNo:" + orderNo + ";amount:" + o.get("TotalAmount").getAsDouble()
                + ";status:" + (paid ? "1" : "2");
        return html("Payment", "<meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"><h1>" + orderNo
                + "</h1><p>Amount " + o.get("TotalAmount").getAsDouble() + "</p><p>" + (paid ? "Paid" : "Unpaid") + "</p>");
    }

    /** The wallet's hosted payment page (TS_Auth's HppUrl): sends the browser to the settings' success page once paid, else the fail page. */
    private static String walletPage(String orderNo) {
        JsonObject o = find(arr("orders"), "SalesOrderNo", orderNo);
        if (o == null) return html("Payment", "<p>ErrorPage: order not found</p>");
        boolean paid = o.get("Paid").getAsBoolean();
        String next = base + (paid ? bwexValue("App", "TS_AuthResultAsyncCheckSuccess", "App/ECSuccesspage.html")
                : bwexValue("App", "TS_AuthResultAsyncCheckFail", "App/ECFailpage.html"));
        return html("Payment", "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "?OrderNo=" + orderNo + "\"><h1>" + orderNo
                + "</h1><p>" + (paid ? "Paid" : "Unpaid") + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** A 16x16 PNG of one solid colour taken from the seed. */
    private static byte[] png(int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) {
                    raw.write(0x80 | (seed & 0x7f));
                    raw.write(0x80 | ((seed >> 8) & 0x7f));
                    raw.write(0x80 | ((seed >> 16) & 0x7f));
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- helpers ----

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("Result", "1");
        r.addProperty("ResultDesc", "");
        return r;
    }

    private static JsonObject fail(String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", "-1");
        r.addProperty("ResultDesc", desc);
        return r;
    }

    private static JsonObject wallet(JsonObject r, String rtnCode, String rtnMessage) {
        r.addProperty("RtnCode", rtnCode);
        r.addProperty("RtnMessage", rtnMessage);
        return r;
    }

    private static JsonObject put(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject put(JsonObject o, String key, Number value) {
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject withList(JsonObject o, String key, JsonArray list) {
        o.add(key, list);
        return o;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject r = ok();
        r.add("Lists", items);
        r.addProperty("TotalCount", items.size());
        return r;
    }

    /** Pages a list by PageNo (from 1) and PageSize; "0" or absent means the whole list. */
    private static JsonArray page(JsonArray all, JsonObject q) {
        int no = (int) dbl(s(q, "PageNo"));
        int size = (int) dbl(s(q, "PageSize"));
        if (no <= 0 || size <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) out.add(all.get(i));
        return out;
    }

    private static JsonArray fill(JsonArray items, String... keys) {
        JsonArray out = items.deepCopy();
        for (JsonElement e : out) for (String k : keys) if (!e.getAsJsonObject().has(k)) e.getAsJsonObject().addProperty(k, "");
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonPrimitive num(JsonObject o, String key) {
        return new JsonPrimitive(o.has(key) ? o.get(key).getAsDouble() : 0.0);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.addProperty(k, s(from, k));
    }

    private static JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static boolean remove(JsonArray list, String key, String value) {
        JsonObject o = find(list, key, value);
        return o != null && list.remove(o);
    }

    private static int next() {
        int n = db.get("seq").getAsInt() + 1;
        db.addProperty("seq", n);
        return n;
    }

    private static JsonObject member(String id) {
        for (JsonElement e : arr("members")) if (s(e.getAsJsonObject(), "MemberID").equalsIgnoreCase(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject memberByIdNo(String idNo) {
        for (JsonElement e : arr("members")) if (s(e.getAsJsonObject(), "IdNo").equalsIgnoreCase(idNo)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject memberRecord(JsonObject m) {
        JsonObject r = ok();
        copy(m, r, LOGIN_KEYS);
        r.add("ThisMonthPV", num(m, "ThisMonthPV"));
        copy(m, r, MEMBER_KEYS);
        // the app shows and compares the member's bank account under the second set's names (BankNo2, ...)
        for (String k : new String[]{"BankNo", "BankBranch", "BankAccount", "AccountName"}) r.addProperty(k + "2", s(m, k));
        JsonObject bank = find(arr("banks"), "BankNo", s(m, "BankNo"));
        r.addProperty("BankName2", bank == null ? "" : s(bank, "BankName"));
        return r;
    }

    private static JsonObject memberId(JsonObject r, JsonObject m) {
        r.addProperty("MemberID", s(m, "MemberID"));
        return r;
    }

    private static JsonObject card(String memberId, String token) {
        for (JsonElement e : arr("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "MemberID").equals(memberId) && s(c, "CardToken").equals(token)) return c;
        }
        return null;
    }

    /** The product a cart line holds; a gift line (ItemType 2) holds its promotion's gift. */
    private static JsonObject productOf(JsonObject line) {
        if (!"2".equals(s(line, "ItemType"))) return find(arr("products"), "ProductNo", s(line, "ProductNo"));
        return find(arr("promotions"), "PromoteNo", s(line, "PromoteNo")).getAsJsonObject("Gift");
    }

    private static JsonArray cart(String cartId) {
        JsonObject carts = db.getAsJsonObject("carts");
        if (!carts.has(cartId)) carts.add(cartId, new JsonArray());
        return carts.getAsJsonArray(cartId);
    }

    private static double shipFee(double amount, String shipment) {
        JsonObject rule = db.getAsJsonObject("shipFee");
        if (amount <= 0 || "1".equals(shipment) || amount >= rule.get("freeAbove").getAsDouble()) return 0;
        return rule.get("fee").getAsDouble();
    }

    private static String shipmentName(String shipment) {
        JsonObject c = find(db.getAsJsonObject("codeTypes").getAsJsonArray("ShipmentAPP"), "CodeId", shipment);
        return c == null ? "" : s(c, "CodeName");
    }

    private static JsonObject bwex(String group, String item) {
        for (JsonElement e : arr("bwex")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "BSNUM").equalsIgnoreCase(group) && s(b, "BSITM").equalsIgnoreCase(item)) return b;
        }
        return null;
    }

    private static String bwexValue(String group, String item, String otherwise) {
        JsonObject b = bwex(group, item);
        return b == null ? otherwise : s(b, "BSNAM");
    }

    private static void upsertBwex(String group, String item, String value) {
        JsonObject b = bwex(group, item);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("BSNUM", group);
            b.addProperty("BSITM", item);
            arr("bwex").add(b);
        }
        b.addProperty("BSNAM", value);
    }

    private static boolean isOpen(String maintainType) {
        JsonElement hours = db.getAsJsonObject("shopHours").get(maintainType);
        if (hours == null) return true;
        if (hours.getAsJsonArray().size() < 2) return false;
        String t = now("HH:mm");
        return t.compareTo(hours.getAsJsonArray().get(0).getAsString()) >= 0 && t.compareTo(hours.getAsJsonArray().get(1).getAsString()) < 0;
    }

    private static JsonObject product(JsonObject p) {
        JsonObject r = ok();
        copy(p, r, "CategoryID", "ProductNo", "ProductName", "Unit", "ProductDescription");
        r.addProperty("RetailPrice", money(p, "RetailPrice"));
        r.addProperty("MemberPrice", money(p, "MemberPrice"));
        r.addProperty("PV", money(p, "PV"));
        currency(r);
        r.add("Images", images(p));
        return r;
    }

    private static void currency(JsonObject o) {
        o.addProperty("Currency", "TWD");
        o.addProperty("CurrencySign", s(db.getAsJsonObject("regionCurrency"), "CurrencySign"));
    }

    private static String money(JsonObject p, String key) {
        return String.format(Locale.ROOT, "%.2f", p.get(key).getAsDouble());
    }

    private static String picture(JsonObject p) {
        return base + "PP00SSData/IMAGES/Product/" + s(p, "ProductNo") + ".png";
    }

    private static JsonArray images(JsonObject p) {
        JsonObject i = new JsonObject();
        i.addProperty("PicURL", picture(p));
        for (int n = 2; n <= 5; n++) i.addProperty("PicURL" + n, "");
        JsonArray a = new JsonArray();
        a.add(i);
        return a;
    }

    private static JsonObject receiver(JsonObject r) {
        JsonObject i = new JsonObject();
        copy(r, i, "CurAddress", "CurCity", "CurCountry", "CurNeighbor", "CurRoad", "CurTown", "CurZipCode", "MobileNo",
                "Receiver", "ReceiverNo", "ReceiverTel");
        return i;
    }

    private static JsonObject answer(String memberId, String surveyNo) {
        for (JsonElement e : arr("surveyAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "MemberID").equals(memberId) && s(a, "WillingsurveNo").equals(surveyNo)) return a;
        }
        return null;
    }

    private static JsonObject application(String memberId, String eventNo) {
        for (JsonElement e : arr("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "MemberID").equals(memberId) && s(a, "MarketActivityNo").equals(eventNo)) return a;
        }
        return null;
    }

    private static JsonObject message(String qa, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("QA", qa);
        m.addProperty("Content", content);
        m.addProperty("MsgDatetime", now("yyyy/MM/dd HH:mm:ss"));
        m.addProperty("Read", "Y");
        return m;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static Date date(String text) {
        String d = digits(text);
        if (d.length() != 8) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            f.setLenient(false);
            return f.parse(d);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    private static double dbl(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One payment line of a new order, not yet authorised. */
    private static JsonObject payment(String type, String name, double amount) {
        JsonObject pay = new JsonObject();
        pay.addProperty("PaymentType", type);
        pay.addProperty("PaymentTypeName", name);
        pay.addProperty("PayAmount", amount);
        pay.addProperty("AuthCode", "");
        pay.addProperty("AuthDate", "");
        return pay;
    }

    /** A new order's payments and its unpaid, not cancelled state. */
    private static void unpaid(JsonObject o, JsonArray payments) {
        o.add("Payments", payments);
        o.addProperty("Paid", false);
        o.addProperty("Cancel", "N");
        o.addProperty("OrderStatus", "0");
        o.addProperty("OrderStatusName", "待付款");
    }
}
