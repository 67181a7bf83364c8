/*
 * Sends the app's requests to a remote web API as JSON POST bodies and returns the parsed JSON
 * replies. Each public method packs its arguments into name/value pairs, together with the fixed
 * Source "02" and sometimes the static lang and regionNo. It then calls a private helper that
 * builds a JSON body, passes it through PayloadEncoder, posts it to an ApiConfig base URL plus the
 * endpoint name, and runs the reply back through PayloadEncoder before parsing it. The helpers
 * share one lazily built static HttpClient, and every public method is synchronized on the class,
 * so requests run one after another. Most failures reach callers as null or an empty JSON value,
 * not as an exception.
 */
package com.zenrenix.ppassas.util;

import android.net.TrafficStats;
import android.os.StrictMode;

import ch.boye.httpclientandroidlib.HttpVersion;
import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.client.ClientProtocolException;
import ch.boye.httpclientandroidlib.entity.ContentType;
import ch.boye.httpclientandroidlib.entity.StringEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;

import com.zenrenix.http.ApiConfig;
import com.zenrenix.ppassas.default_pages.DefaultA;

import crypto.PayloadEncoder;

import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.params.HttpProtocolParams;

import ch.boye.httpclientandroidlib.client.HttpClient;

import ch.boye.httpclientandroidlib.util.EntityUtils;
import ch.boye.httpclientandroidlib.util.TextUtils;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;

import tool.common.jtool.LogJ;

/**
 * Has only static members, so it is used through the class and never instantiated. Because every
 * public method is static synchronized, they all lock WebService.class. A slow request therefore
 * blocks every other call here, for up to the 60 s timeouts set in createHttpClient.
 */
public abstract class WebService {

    /**
     * Shared by all the post helpers. postJsonArray, postJsonObject and postJsonStringer create it
     * only while it is null. postPlainJsonArray replaces it with a fresh client on every call, and
     * the other helpers then keep reusing that replacement.
     */
    private static HttpClient httpClient;// 建立一個 httpClient 物件
    private static final Logger logger = Logger.getLogger(WebService.class.getName());
    /**
     * Read from ApiConfig once, when the class is initialized, and not refreshed afterwards. It is
     * public and non-final, so other code can reassign it. Methods that send the static lang pick
     * up whatever value it holds at call time.
     */
    public static String lang = ApiConfig.getInstance().getLanguage();
    /**
     * Filled from ApiConfig.getVersion() at class initialization and sent as "RegionNo" by the
     * methods that do not take a RegionNo argument. It is reassignable like lang.
     */
    public static String regionNo = ApiConfig.getInstance().getVersion();

    /**
     * Posts to QAListB through postJsonObject. The reply's "Lists" array is returned only when its
     * "Result" is the string "1". For any other Result, a missing key, a null reply or any
     * exception, the caller gets the empty array created below, never null.
     */
    public synchronized static JSONArray getQaListB(String questionKey, String updateDatetime, String pageNo, String pageSize) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll lifts every StrictMode check on the calling thread, including the
        // network-on-main-thread check, so the blocking post below is not rejected when this runs
        // on the UI thread. The policy stays in force for that thread after the method returns.
        StrictMode.setThreadPolicy(policy);
        JSONArray jResult = new JSONArray();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            // Uses the static regionNo rather than a parameter, so the region is whatever
            // ApiConfig reported at class load unless the field was reassigned.
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("QuestionKey", questionKey));
            postParameters.add(new BasicNameValuePair("UpdateDatetime", updateDatetime));
            postParameters.add(new BasicNameValuePair("PageNo", pageNo));
            postParameters.add(new BasicNameValuePair("PageSize", pageSize));
            // Every request body in this class carries Source "02", and each method adds it last.
            postParameters.add(new BasicNameValuePair("Source", "02"));
            // getString throws when "Result" is missing, and a null jOutput throws
            // NullPointerException. Both land in the catch, which returns the still-empty array.
            JSONObject jOutput = postJsonObject(postParameters, "QAListB");
            if (jOutput.getString("Result").equals("1")) {
                jResult = jOutput.getJSONArray("Lists");
            }
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }
    /**
     * Posts MemberID to QueryMember and returns the first object of the reply array. It returns
     * null on any failure, including a null or empty reply array, and also when that object's
     * "Message" equals the authorization-denied text.
     */
    public synchronized static JSONObject queryMember(String MemberID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "QueryMember");
            // postJsonArray returns null when the reply cannot be parsed. The NullPointerException
            // from this call then falls to the outer catch and becomes a null result.
            jResult = jOutput.getJSONObject(0);
            //
            try {
                // getString throws when there is no "Message" key, and the inner catch treats that
                // as success. The method returns null only when Message is present and exactly
                // equals the denied text; any other message is passed to the caller.
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }
    /**
     * Unlike methods that use the static fields, Lang and RegionNo come from the caller here. The
     * same null-on-failure and null-on-denied rules as queryMember apply.
     */
    public synchronized static JSONObject sendValidateCodeMail(String Lang, String RegionNo, String MemberID, String EmailAddress) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("EmailAddress", EmailAddress));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "SendValidateCodeMail");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts QuestionKey to SetQAAsRead. On an exception it returns the empty object created below,
     * not null. A normal reply returns the first element of the reply array without any Message
     * check.
     */
    public static synchronized JSONObject setQaAsRead(String QuestionKey) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = new JSONObject();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("QuestionKey", QuestionKey));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "SetQAAsRead");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

    /**
     * Sends nine caller-supplied fields to ShipFee, all as strings, including Amount and PV. It
     * returns the first reply object, or null on failure or on the denied message.
     */
    public static synchronized JSONObject getShipFee(String RegionNo, String Amount, String PV, String SalesDate, String SalesType, String MemberType, String ShipOrgNo, String Shipment, String CityNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("Amount", Amount));
            postParameters.add(new BasicNameValuePair("PV", PV));
            postParameters.add(new BasicNameValuePair("SalesDate", SalesDate));
            postParameters.add(new BasicNameValuePair("SalesType", SalesType));
            postParameters.add(new BasicNameValuePair("MemberType", MemberType));
            postParameters.add(new BasicNameValuePair("ShipOrgNo", ShipOrgNo));
            postParameters.add(new BasicNameValuePair("Shipment", Shipment));
            postParameters.add(new BasicNameValuePair("CityNo", CityNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "ShipFee");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }
    /**綁定信用卡授權*/
    public static synchronized JSONObject authCardPayment(String memberID, String TradeAmount, String CardToken, String MerchantTradeNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;

        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            // The TS_Auth endpoint name makes postJsonObject use the wallet URL and encryptPayload
            // for this request. The CardToken value is masked as "***" in that helper's request
            // log.
            postParameters.add(new BasicNameValuePair("MemberID", memberID));
            postParameters.add(new BasicNameValuePair("TradeAmount", TradeAmount));
            postParameters.add(new BasicNameValuePair("CardToken", CardToken));
            postParameters.add(new BasicNameValuePair("MerchantTradeNo", MerchantTradeNo));
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));
            postParameters.add(new BasicNameValuePair("Lang", lang));

            // The reply is returned as the whole object. It is not unwrapped from an array and
            // gets no Message check, so an authorization-denied reply reaches the caller
            // unchanged.
            jResult = postJsonObject(postParameters, "TS_Auth");
        } catch (Exception ex) {
            return null;
        }

        return jResult;
    }

    /**
     * Posts to TS_GetECOrderInfo, one of the five names postJsonObject sends to the wallet URL
     * with encryptPayload. The reply object is returned as is, or null on an exception.
     */
    public static synchronized JSONObject getEcOrderInfo(String SalesOrderNo, String MemberID, String AssistMemberID) {

        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;

        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("SalesOrderNo", SalesOrderNo));
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("AssistMemberID", AssistMemberID));
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));
            postParameters.add(new BasicNameValuePair("Lang", lang));

            jResult = postJsonObject(postParameters, "TS_GetECOrderInfo");
        } catch (Exception ex) {
            return null;
        }

        return jResult;
    }
    /**
     * Posts MemberID and EmailAddress to UpdMember and returns the first reply object, or null on
     * failure. It does not check for the denied message.
     */
    public static synchronized JSONObject updateMember (String MemberID, String EmailAddress, String InviteeMemberID){
            // An empty MemberID short-circuits to null before any StrictMode change or network
            // call.
            if ("".contentEquals(MemberID)) return null;

            //如果要使用http跟https通訊，需要設定
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONObject jResult = null;//回傳用;

            try {
                // 建立 POST 参数
                ArrayList<NameValuePair> postParameters = new ArrayList<>();

                postParameters.add(new BasicNameValuePair("MemberID", MemberID));
                postParameters.add(new BasicNameValuePair("EmailAddress", EmailAddress));
                postParameters.add(new BasicNameValuePair("Source", "02"));

                JSONArray jOutput = postJsonArray(postParameters, "UpdMember");
                jResult = jOutput.getJSONObject(0);

            } catch (Exception ex) {
                return null;
            }
            return jResult;
    }

    /**
     * Builds the shared client. Both timeouts are 60000 ms, so connecting may wait up to 60 s.
     * Reading may then wait up to another 60 s between packets, so one call can run past a minute
     * in total.
     */
    private static HttpClient createHttpClient() {
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
        HttpConnectionParams.setSoTimeout(httpParams, 60000);
        // TCP_NODELAY sends small request bodies at once instead of holding them for Nagle
        // buffering.
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
        // With expect-continue on, a POST first sends its headers with Expect: 100-continue and
        // waits for the server's go-ahead before sending the body.
        HttpProtocolParams.setUseExpectContinue(httpParams, true);
        return new DefaultHttpClient(httpParams);
    }

    /**
     * Uses exactly the same settings as createHttpClient, and is called only from
     * postPlainJsonArray.
     */
    private static HttpClient createHttpClientCopy() {
        // http client
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
        HttpConnectionParams.setSoTimeout(httpParams, 60000);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(httpParams, true);
        return new DefaultHttpClient(httpParams);
    }
    /**
     * Posts MemberID and CardToken to TS_DeleteCreditCardAuth, which goes through the wallet URL
     * and encryptPayload path. It returns the raw reply object, or null on an exception.
     */
    public synchronized static JSONObject deleteCreditCardAuth(String memberID, String CardToken) {
        // 取消信用卡綁定授權
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", memberID));
            postParameters.add(new BasicNameValuePair("CardToken", CardToken));
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));
            postParameters.add(new BasicNameValuePair("Lang", lang));

            jResult = postJsonObject(postParameters, "TS_DeleteCreditCardAuth");
        } catch (Exception ex) {
            return null;
        }

        return jResult;
    }
    /**
     * Returns the whole reply array from the Address endpoint, not its first element. The result
     * is null when the post throws or when the helper could not parse the reply.
     */
    public synchronized static JSONArray getAddresses(String Lang, String RegionNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONArray jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            jResult = postJsonArray(postParameters, "Address");
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }
    /**
     * Posts to TS_GetCardPage through the wallet path and returns the reply object unchanged, or
     * null on an exception.
     */
    public synchronized static JSONObject getCardPage(String memberID, String paymentType) {
        //輸入取得信用卡頁面
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", memberID));
            postParameters.add(new BasicNameValuePair("PaymentType", paymentType));
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));
            postParameters.add(new BasicNameValuePair("Lang", lang));

            jResult = postJsonObject(postParameters, "TS_GetCardPage");
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }
    /**
     * Returns the first object from OrderDetail, or null on failure.
     */
    public synchronized static  JSONObject getOrderDetail(String Lang,String RegionNo, String SalesOrderNo){// 輸入訂單單號

        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("SalesOrderNo", SalesOrderNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "OrderDetail");
            jResult = jOutput.getJSONObject(0);
            //情況：
            //會員未登入情況下會有特定的文字[{"Message":"已拒絕此要求的授權。"}]
            String error =jResult.toString();
            // This compares the whole serialized object, not just the Message field. It therefore
            // matches only when Message is the object's single key, for example
            // {"Message":"已拒絕此要求的授權。"}. An object that also has other keys passes through.
            if (error .equals( "{\"Message\":\"已拒絕此要求的授權。\"}")  ) {
                return null;
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts to the web API URL and parses the decoded reply as a JSONArray. Any exception inside
     * the try is logged and turns into a null return. IOException is declared because the finally
     * block itself can throw it.
     */
    private static JSONArray postJsonArray(ArrayList<NameValuePair> postParameters, String functionName) throws IOException {
        String webApiUrl = ApiConfig.getInstance().getWebApiUrl();
        String url = webApiUrl + functionName;
        //
        if (httpClient == null) {
            httpClient = createHttpClient();// 建立 client 物件
        }
        HttpPost post = new HttpPost(url);// 將 url 放入post中
        HttpResponse response = null;
        String strResult = "";
        JSONArray json = null;
        try {
            // TS_GetCreditCardList is the one endpoint name that takes the encryptPayload path
            // here, with keyA and keyB as UTF-8 bytes. Every other name goes through
            // encodePayload. The matching decode step below uses the same test.
            if (functionName.equals("TS_GetCreditCardList")) {
                post.setEntity(new StringEntity(
                        PayloadEncoder.encryptPayload(PayloadEncoder.keyA.getBytes(StandardCharsets.UTF_8),
                                PayloadEncoder.keyB.getBytes(StandardCharsets.UTF_8),
                                toJsonString(postParameters).getBytes(StandardCharsets.UTF_8))
                        , ContentType.create("application/json", "UTF-8")));
            } else {
                post.setEntity(new StringEntity(
                        PayloadEncoder.encodePayload(toJsonString(postParameters))
                        , ContentType.create("application/json", "UTF-8")
                ));
            }

            //
            JSONObject jSON = new JSONObject();
            try {
                // Builds a second JSON copy of the parameters only for the request log. A
                // JSONException here is logged and does not stop the post.
                for (NameValuePair e : postParameters) {
                    jSON.put(e.getName(), e.getValue());
                }
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
            // The logged URL and parameters are the plain values before encoding, so everything
            // the caller passed appears in this log line, with no masking in this helper.
            LogJ.i("WEBAPI", "\ufe0f\u2764\ufe0f\u27a1\ufe0f postJSONArray", url + " " + jSON.toString());
            //
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
            // TrafficStats tags socket traffic from this thread with the thread id for network
            // usage accounting. The long id is cast to int, so the tag wraps for ids above
            // Integer.MAX_VALUE.
            response = httpClient.execute(post);// 送出 POST request

            try {
                // A failed body read is logged, and strResult stays "". The decode and parse steps
                // below then run on that empty string.
                strResult = EntityUtils.toString(response.getEntity(), "UTF-8");// 取得執行結果
            } catch (Exception ex) {
                LogJ.e("", ex.toString());
            }

            // This branch is empty: a denied reply is not treated specially here and is decoded
            // and parsed like any other.
            if (strResult.equals("{\"Message\":\"已拒絕此要求的授權。\"}")) { //錯誤判斷/登入失敗
                // 只做判斷，仍繼續解析
            }

            // Decoding mirrors the encoding choice made above, keyed on the same function name. A
            // reply encoded the other way would fail in the parse below and yield null.
            if (functionName.equals("TS_GetCreditCardList")) {
                strResult = PayloadEncoder.decryptPayload(PayloadEncoder.keyA.getBytes(StandardCharsets.UTF_8),
                        PayloadEncoder.keyB.getBytes(StandardCharsets.UTF_8),
                        strResult.getBytes(StandardCharsets.UTF_8));
            } else {
                strResult = PayloadEncoder.decodePayload(strResult);
            }

            LogJ.i("WEBAPI", "\ufe0f\u2b05\ufe0f\u2b05\ufe0f", functionName + " " + strResult);
            // 以json回傳
            json = new JSONArray(strResult);
        } catch (ClientProtocolException e) {
            LogJ.e(e);
            logger.log(Level.WARNING, "發生異常", e);
        } catch (IOException e) {
            LogJ.e(e);
            logger.log(Level.WARNING, "發生異常", e);
        } catch (Exception e) {
            LogJ.e(e);
            LogJ.e("WEBAPI : postJSONArray error", String.valueOf(e));
            logger.log(Level.WARNING, "發生異常", e);
        } finally {
            // Runs after both success and caught exceptions. It closes the content stream, drains
            // the entity, returns the connection to the manager, and then closes every idle
            // connection. Because the idle time is 0, the next request opens a new connection.
            response.getEntity().getContent().close();
            EntityUtils.consume(response.getEntity());
            post.releaseConnection();// 放掉連線
            httpClient.getConnectionManager().closeIdleConnections(0L, TimeUnit.MICROSECONDS);
            // Asks the JVM to run garbage collection after each request; the runtime may ignore
            // the request.
            System.gc();
        }
        // Returns null when the post, body decode or JSON parse threw. Returns the parsed array
        // otherwise, which may be empty.
        return json;
    }

    /**
     * Same flow as postJsonArray without the TS_GetCreditCardList branch or the TrafficStats tag:
     * it always uses encodePayload and decodePayload. It is called only by checkCartItem.
     */
    private static JSONArray postPlainJsonArray(ArrayList<NameValuePair> postParameters, String functionName) throws IOException {
        String webApiUrl = ApiConfig.getInstance().getWebApiUrl();
        String url = webApiUrl + functionName;
        //
        httpClient = createHttpClientCopy();// 建立 client 物件
        // By this point the shared httpClient field has been replaced with a new client from
        // createHttpClientCopy. The previous client is simply dropped, and later calls to the
        // other helpers reuse the new one.
        HttpPost post = new HttpPost(url);// 將 url 放入 post中
        HttpResponse response = null;

        String strResult = "";
        JSONArray json = null;

        try {
            post.setEntity(new StringEntity(
                    PayloadEncoder.encodePayload(toJsonString(postParameters))
                    , ContentType.create("application/json", "UTF-8")
            ));

            //
            JSONObject jSON = new JSONObject();
            try {
                for (NameValuePair e : postParameters) {
                    jSON.put(e.getName(), e.getValue());
                }
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
            LogJ.i("WEBAPI", "\ufe0f\u2764\ufe0f\u27a1\ufe0f postJSONArray2", url + " " + jSON.toString());
            //
            response = httpClient.execute(post);// 送出 POST request

            try {
                strResult = EntityUtils.toString(response.getEntity(), "UTF-8");// 取得執行結果
            } catch (Exception ex) {
                LogJ.e("", ex.toString());
            }

            if (strResult.equals("{\"Message\":\"已拒絕此要求的授權。\"}")) { //錯誤判斷/登入失敗
                // 只做判斷，仍繼續解析
            }
            // Always uses decodePayload, matching the encodePayload used for the body above.
            strResult = PayloadEncoder.decodePayload(strResult);

            LogJ.i("WEBAPI", "\ufe0f\u2b05\ufe0f\u2b05\ufe0f", functionName + " " + strResult);
            // 以json回傳
            json = new JSONArray(strResult);
        } catch (IOException e) {
            LogJ.e(e);
            logger.log(Level.WARNING, "發生異常", e);
        } catch (Exception e) {
            LogJ.e(e);
            LogJ.e("WEBAPI : postJSONArray error", String.valueOf(e));
            logger.log(Level.WARNING, "發生異常", e);
        } finally {
            response.getEntity().getContent().close();
            EntityUtils.consume(response.getEntity());
            post.releaseConnection();// 放掉連線
            httpClient.getConnectionManager().closeIdleConnections(0L, TimeUnit.MICROSECONDS);
            // Same cleanup as in postJsonArray: closes all idle connections of the client just
            // created and requests garbage collection.
            System.gc();
        }
        return json;
    }

    /**
     * Posts the pairs and parses the decoded reply as a single JSONObject. Five function names
     * switch to the wallet URL and the encryptPayload path. All exceptions inside the try are
     * logged and give a null return.
     */
    private static JSONObject postJsonObject(ArrayList<NameValuePair> postParameters, String functionName) throws IOException {
        //
        String webApiUrl = ApiConfig.getInstance().getWebApiUrl();
        String url = webApiUrl + functionName;
        boolean isPayment = false;
        // These five names form the payment set. For them the base URL becomes getWalletApiUrl,
        // and both the request and the reply use the keyA/keyB encrypt and decrypt pair. Any other
        // name keeps getWebApiUrl and encodePayload.
        if (functionName.equals("TS_GetCreditCardList") ||
                functionName.equals("TS_DeleteCreditCardAuth") ||
                functionName.equals("TS_GetCardPage") ||
                functionName.equals("TS_Auth") ||
                functionName.equals("TS_GetECOrderInfo")
        ) {
            isPayment = true;
            webApiUrl = ApiConfig.getInstance().getWalletApiUrl();
            url = webApiUrl + functionName;
        }
        //
        if (httpClient == null) {
            httpClient = createHttpClient();// 建立 client 物件
        }
        HttpPost post = new HttpPost(url);// 將 url 放入post中
        HttpResponse response = null;
        String strResult = "";
        JSONObject json = null;
        try {
            // isPayment picks the body encoding, and the same flag later picks the reply decoding.
            // Both sides must stay in step when endpoints are added to the payment set.
            if (isPayment) {
                post.setEntity(new StringEntity(
                        PayloadEncoder.encryptPayload(
                                PayloadEncoder.keyA.getBytes(StandardCharsets.UTF_8),
                                PayloadEncoder.keyB.getBytes(StandardCharsets.UTF_8),
                                toJsonString(postParameters).getBytes(StandardCharsets.UTF_8))
                        , ContentType.create("application/json", "UTF-8")));
            } else {
                post.setEntity(new StringEntity(
                        PayloadEncoder.encodePayload(toJsonString(postParameters))
                        , ContentType.create("application/json", "UTF-8")
                ));
            }

            //
            JSONObject jSON = new JSONObject();
            try {
                // Only the "CardToken" value is replaced by "***" in the request log. Every other
                // parameter is logged as sent.
                for (NameValuePair e : postParameters) {
                    // 卡片 token 不寫入 log
                    jSON.put(e.getName(), "CardToken".equals(e.getName()) ? "***" : e.getValue());
                }
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
            LogJ.i("WEBAPI", "\ufe0f\u2764\ufe0f\u27a1\ufe0f postJSONObject", url + " " + jSON.toString());
            //
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
            response = httpClient.execute(post);// 送出 POST request

            try {
                strResult = EntityUtils.toString(response.getEntity(), "UTF-8");// 取得執行結果
            } catch (Exception ex) {
                LogJ.e("", ex.toString());
            }

            if (isPayment) {
                strResult = PayloadEncoder.decryptPayload(PayloadEncoder.keyA.getBytes(StandardCharsets.UTF_8),
                        PayloadEncoder.keyB.getBytes(StandardCharsets.UTF_8),
                        strResult.getBytes(StandardCharsets.UTF_8));
            } else {
                strResult = PayloadEncoder.decodePayload(strResult);
            }

            // For payment endpoints the whole decoded reply is logged as "***", so card data in
            // replies never reaches this log line.
            LogJ.i("WEBAPI", "\ufe0f\u2b05\ufe0f\u2b05\ufe0f", functionName + " " + (isPayment ? "***" : strResult));
            // 以json回傳
            json = new JSONObject(strResult);

            try {
                // Reads Message only to compare it. Neither outcome changes what is returned, and
                // a missing key is ignored, so denial handling is left to the public callers.
                String token = json.getString("Message");
                if (token.equals("已拒絕此要求的授權。")) { //錯誤判斷
                    // 只做判斷，仍回傳結果
                }
            } catch (Exception ex) {
                // 沒有 Message 欄位
            }
        } catch (ClientProtocolException ex) {
            logger.log(Level.WARNING, "發生異常", ex);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "發生異常", ex);
        } catch (Exception e) {
            LogJ.e("WEBAPI : postJSONObject error", e);
            logger.log(Level.WARNING, "發生異常", e);
        } finally {
            response.getEntity().getContent().close();
            EntityUtils.consume(response.getEntity());
            post.releaseConnection();// 放掉連線
            httpClient.getConnectionManager().closeIdleConnections(0L, TimeUnit.MICROSECONDS);
            System.gc();
        }
        return json;
    }

    /**
     * Takes a ready JSONObject instead of name/value pairs, so nested arrays and objects can be
     * sent. insertSalesOrder uses it for its products and payments. It posts to the web API URL
     * with encodePayload and parses the decoded reply as a JSONArray.
     */
    private static JSONArray postJsonStringer(JSONObject jSON, String functionName) throws IOException {
        String strResult = "";
        String webApiUrl = ApiConfig.getInstance().getWebApiUrl();

        String url = webApiUrl + functionName;
        //
        if (httpClient == null) {
            httpClient = createHttpClient();// 建立 client 物件
        }
        HttpPost post = new HttpPost(url);// 將 url 放入post中
        HttpResponse response = null;
        JSONArray json = null;
        try {
            // The request body is jSON.toString() passed through encodePayload. The same string is
            // logged next without masking.
            post.setEntity(new StringEntity(
                    PayloadEncoder.encodePayload(jSON.toString())
                    , ContentType.create("application/json", "UTF-8")));
            LogJ.i("WEBAPI", "\ufe0f\u2764\ufe0f\u27a1\ufe0f postJSONStringer", url + " " +jSON.toString());
            //
            response = httpClient.execute(post);// 送出 POST request

            try {
                strResult = EntityUtils.toString(response.getEntity(), "UTF-8");// 取得執行結果
            } catch (Exception ex) {
                LogJ.e("", ex.toString());
            }

            if (strResult.equals("{\"Message\":\"已拒絕此要求的授權。\"}")) { //錯誤判斷/登入失敗
                // 只做判斷，仍繼續解析
            }
            strResult = PayloadEncoder.decodePayload(strResult);

            LogJ.i("WEBAPI", "\ufe0f\u2b05\ufe0f\u2b05\ufe0f", functionName + " " + strResult);
            // 以json回傳
            if (strResult.equals("1")){
                LogJ.e("postJSONArray",functionName +"_登出");
            }
            json = new JSONArray(strResult);
        } catch (ClientProtocolException ex) {
            LogJ.e(ex);
            logger.log(Level.WARNING, "發生異常", ex);
        } catch (IOException ex) {
            LogJ.e(ex);
            logger.log(Level.WARNING, "發生異常", ex);
        } catch (Exception ex) {
            LogJ.e(ex);
            LogJ.e("checkCaptcha error", String.valueOf(ex));
            logger.log(Level.WARNING, "發生異常", ex);
        } finally {
            response.getEntity().getContent().close();
            EntityUtils.consume(response.getEntity());
            post.releaseConnection();// 放掉連線
            httpClient.getConnectionManager().closeIdleConnections(0L, TimeUnit.MICROSECONDS);
            System.gc();
        }
        return json;
    }

    /**
     * Posts a new invoice carrier for MemberID to AddInvoiceCarrier. It returns the first reply
     * object, or null on failure, without any Message check.
     */
    public synchronized static JSONObject addInvoiceCarrier(String MemberID, String Carrier, String CarrierName, String CarrierType) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("Carrier", Carrier));
            postParameters.add(new BasicNameValuePair("CarrierName", CarrierName));
            postParameters.add(new BasicNameValuePair("CarrierType", CarrierType));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "AddInvoiceCarrier");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Sends the receiver's name, phones and address parts to AddReceiver as eleven fields plus
     * Source. It returns the first reply object, or null on failure.
     */
    public synchronized static JSONObject addReceiver(String MemberID, String Receiver, String CurZipCode, String CurCity, String CurTown, String CurRoad, String CurNeighbor, String CurAddress, String CurCountry, String ReceiverTel, String MobileNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("Receiver", Receiver));
            postParameters.add(new BasicNameValuePair("CurZipCode", CurZipCode));
            postParameters.add(new BasicNameValuePair("CurCity", CurCity));
            postParameters.add(new BasicNameValuePair("CurTown", CurTown));
            postParameters.add(new BasicNameValuePair("CurRoad", CurRoad));
            postParameters.add(new BasicNameValuePair("CurNeighbor", CurNeighbor));
            postParameters.add(new BasicNameValuePair("CurAddress", CurAddress));
            postParameters.add(new BasicNameValuePair("CurCountry", CurCountry));
            postParameters.add(new BasicNameValuePair("ReceiverTel", ReceiverTel));
            postParameters.add(new BasicNameValuePair("MobileNo", MobileNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "AddReceiver");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts to BonusInfo and returns the first reply object. It returns null on failure or when
     * Message equals the denied text.
     */
    public synchronized static JSONObject getBonusInfo(String RegionNo, String MemberID, String BonusDate) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("BonusDate", BonusDate));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "BonusInfo");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts through postPlainJsonArray, the only caller of that helper, so each call here installs
     * a new shared HTTP client. It returns null on failure or on the denied message.
     */
    public synchronized static JSONObject checkCartItem(String Lang, String RegionNo, String CartID, String SalesType, String ShipOrgNo, String MemberID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("CartID", CartID));
            postParameters.add(new BasicNameValuePair("SalesType", SalesType));
            postParameters.add(new BasicNameValuePair("ShipOrgNo", ShipOrgNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));
            // TextUtils.isEmpty is true for both null and "", so the MemberID key is sent only
            // when it has text. For example, a guest cart with MemberID "" sends six fields, not
            // seven.
            if (!TextUtils.isEmpty(MemberID)) {
                postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            }

            JSONArray jOutput = postPlainJsonArray(postParameters, "CheckCartItem");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Unlike the other public methods, this one does not change StrictMode. It depends on the
     * calling thread's policy already allowing network access.
     */
    public synchronized static JSONObject checkCartPromote(String Lang, String RegionNo, String CartID, String OrgNo, String BonusDate) {
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("CartID", CartID));
            postParameters.add(new BasicNameValuePair("OrgNo", OrgNo));
            postParameters.add(new BasicNameValuePair("BonusDate", BonusDate));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "CheckCartPromote");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts CarrierNo to DelInvoiceCarrier and returns the first reply object, or null on failure.
     */
    public synchronized static JSONObject deleteInvoiceCarrier(String CarrierNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("CarrierNo", CarrierNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "DelInvoiceCarrier");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * On an exception it returns the empty object created below instead of null. Callers therefore
     * cannot tell a failed post from an empty reply by a null check alone.
     */
    public synchronized static JSONObject deleteQaListA(String QuestionKey) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = new JSONObject();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("QuestionKey", QuestionKey));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "DelQAListA");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

    /**
     * Posts ReceiverNo to DelReceiver and returns the first reply object, or null on failure.
     */
    public synchronized static JSONObject deleteReceiver(String ReceiverNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("ReceiverNo", ReceiverNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "DelReceiver");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts Lang and CartID to EmptyCart and returns the first reply object, or null on failure.
     * It does not check for the denied message.
     */
    public synchronized static JSONObject emptyCart(String Lang, String CartID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("CartID", CartID));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "EmptyCart");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Like getQaListB, it returns the "Lists" array only when Result is "1", and an empty array in
     * every other case. The language sent is the static lang field.
     */
    public synchronized static JSONArray getAskTypes() {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONArray jResult = new JSONArray();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", lang));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONObject jOutput = postJsonObject(postParameters, "GetAskType");
            if (jOutput.getString("Result").equals("1")) {
                jResult = jOutput.getJSONArray("Lists");
            }
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

    /**
     * jResult is replaced by postJsonObject's result, which can be null. In that case null is
     * returned: directly, or through the catch when the put below fails. The initial empty object
     * is returned only if the post itself throws.
     */
    public synchronized static JSONObject getBwex(String BSNUM, String BSITM) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = new JSONObject();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("BSNUM", BSNUM));
            postParameters.add(new BasicNameValuePair("BSITM", BSITM));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            jResult = postJsonObject(postParameters, "GetBWEX");
            // Only for the item name "BWEX_TimeStamp" the request key is copied into the reply as
            // "BSITM". A null BSITM throws here and is caught.
            if (BSITM.equals("BWEX_TimeStamp")) {
                jResult.put("BSITM", BSITM);
            }
        } catch (Exception ex) {
            return jResult;
        }

        return jResult;
    }

    /**
     * Posts four caller values to GetBonusDate and returns the first reply object, or null on
     * failure.
     */
    public synchronized static JSONObject getBonusDate(String RegionNo, String BonusType, String IsPredicate, String IsOpen) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("BonusType", BonusType));
            postParameters.add(new BasicNameValuePair("IsPredicate", IsPredicate));
            postParameters.add(new BasicNameValuePair("IsOpen", IsOpen));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetBonusDate");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts cart, shipping and bonus-date details to GetCartItem. It returns the first reply
     * object, or null on failure or when Message equals the denied text.
     */
    public synchronized static JSONObject getCartItem(String Lang, String RegionNo, String CartID, String SalesType, String ShipOrgNo, String Shipment, String CityNo, String BonusDate) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("CartID", CartID));
            postParameters.add(new BasicNameValuePair("SalesType", SalesType));
            postParameters.add(new BasicNameValuePair("ShipOrgNo", ShipOrgNo));
            postParameters.add(new BasicNameValuePair("Shipment", Shipment));
            postParameters.add(new BasicNameValuePair("CityNo", CityNo));
            postParameters.add(new BasicNameValuePair("BonusDate", BonusDate));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetCartItem");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**取得信用卡綁定資訊*/
    public static synchronized JSONObject getCreditCardList(String memberID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;

        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", memberID));
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));
            postParameters.add(new BasicNameValuePair("Lang", lang));

            // TS_GetCreditCardList is in postJsonObject's payment set, so this goes to the wallet
            // URL encrypted. The reply is logged as "***". The reply object is returned without
            // unwrapping or Message check.
            jResult = postJsonObject(postParameters, "TS_GetCreditCardList");

        } catch (Exception ex) {
            return null;
        }

        return jResult;
    }

    /**
     * Sends BCName and BCMethod to GetCustBusiness. On an exception it returns the empty object
     * created below, not null.
     */
    public synchronized static JSONObject getCustBusiness(String BCName, String BCMethod, String SessionID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = new JSONObject();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("BCName", BCName));
            postParameters.add(new BasicNameValuePair("BCMethod", BCMethod));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetCustBusiness");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

    public synchronized static JSONObject getIsAppOrderDate(String Lang, String RegionNo, String OrgNo) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            // SalesOrderDate is always sent as an empty string; no parameter feeds it.
            postParameters.add(new BasicNameValuePair("SalesOrderDate", ""));
            postParameters.add(new BasicNameValuePair("OrgNo", OrgNo));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetIsAPPOrderDate");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts Lang, RegionNo and MemberID to GetMemberBonusDate and returns the first reply object,
     * or null on failure.
     */
    public synchronized static JSONObject getMemberBonusDate(String Lang, String RegionNo, String MemberID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetMemberBonusDate");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts to GetPromotion and returns the first reply object. It returns null on failure or on
     * the denied message.
     */
    public synchronized static JSONObject getPromotion(String Lang, String RegionNo, String OrgNo, String CartID, String BonusDate) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("OrgNo", OrgNo));
            postParameters.add(new BasicNameValuePair("CartID", CartID));
            postParameters.add(new BasicNameValuePair("BonusDate", BonusDate));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetPromotion");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts to GetPromotionIsEnough with the same null-on-failure and null-on-denied handling as
     * getPromotion.
     */
    public synchronized static JSONObject getPromotionIsEnough(String Lang, String RegionNo, String OrgNo, String ShipOrgNo, String CartID) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("OrgNo", OrgNo));
            postParameters.add(new BasicNameValuePair("ShipOrgNo", ShipOrgNo));
            postParameters.add(new BasicNameValuePair("CartID", CartID));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "GetPromotionIsEnough");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //

        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    public synchronized static JSONObject insertQaListA(String QuestionType, String EMail, String Subject, String Content) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = new JSONObject();//回傳用;
        try {
            // 建立 POST 参数

            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            // The member id comes from the static DefaultA.memberId at call time, not from a
            // parameter. The region comes from the static regionNo.
            postParameters.add(new BasicNameValuePair("MemberID", DefaultA.memberId));
            postParameters.add(new BasicNameValuePair("QuestionType", QuestionType));
            postParameters.add(new BasicNameValuePair("EMail", EMail));
            postParameters.add(new BasicNameValuePair("Subject", Subject));
            postParameters.add(new BasicNameValuePair("Content", Content));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            // The reply object replaces the initial empty object and can itself be null. The empty
            // object is returned only if the post throws.
            jResult = postJsonObject(postParameters, "InsQAListA");

        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

    /**
     * Posts a follow-up Content for QuestionKey to InsQAListB. The reply object is returned
     * directly, with the same empty-versus-null behaviour as insertQaListA.
     */
    public synchronized static JSONObject insertQaListB(String QuestionKey, String Content) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = new JSONObject();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("QuestionKey", QuestionKey));
            postParameters.add(new BasicNameValuePair("Content", Content));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            jResult = postJsonObject(postParameters, "InsQAListB");
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

    //
    public synchronized static JSONObject insertSalesOrder(String RegionNo, String MemberID, String Receiver, String ReceiverTel, String ReceiverMobileNo, String OrgNo, String ShipOrgNo, String SalesDate, String BonusDate, String CurCountry, String CurZipCode, String CurCity, String CurTown, String CurRoad, String CurAddress, String Shipment, String SalesType, String OrdMethod, String OrderStatus, String Memo, String NPOBAN, String CarrierId, String ShipTime, String IsAttPaperBag, String AssistMemberID, JSONArray Products, JSONObject Payments) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult;//回傳用;

        //
        JSONObject jParam = new JSONObject();
        // Every string argument must be non-null. replaceAll is called on each one, and the
        // NullPointerException it throws is not a JSONException, so it is not caught here.
        try {
            // replaceAll("\n", "") strips every line feed from each field before it is sent. For
            // example, a Memo of "a\nb" is sent as "ab"; carriage returns are left in place.
            jParam.put("RegionNo", RegionNo.replaceAll("\n", ""));
            jParam.put("MemberID", MemberID.replaceAll("\n", ""));
            jParam.put("Receiver", Receiver.replaceAll("\n", ""));
            jParam.put("ReceiverTel", ReceiverTel.replaceAll("\n", ""));
            jParam.put("ReceiverMobileNo", ReceiverMobileNo.replaceAll("\n", ""));
            jParam.put("OrgNo", OrgNo.replaceAll("\n", ""));
            jParam.put("ShipOrgNo", ShipOrgNo.replaceAll("\n", ""));
            jParam.put("SalesDate", SalesDate.replaceAll("\n", ""));
            jParam.put("BonusDate", BonusDate.replaceAll("\n", ""));
            jParam.put("CurCountry", CurCountry.replaceAll("\n", ""));
            jParam.put("CurZipCode", CurZipCode.replaceAll("\n", ""));
            jParam.put("CurCity", CurCity.replaceAll("\n", ""));
            jParam.put("CurTown", CurTown.replaceAll("\n", ""));
            jParam.put("CurRoad", CurRoad.replaceAll("\n", ""));
            jParam.put("CurAddress", CurAddress.replaceAll("\n", ""));
            jParam.put("Shipment", Shipment.replaceAll("\n", ""));
            jParam.put("SalesType", SalesType.replaceAll("\n", ""));
            jParam.put("OrdMethod", OrdMethod.replaceAll("\n", ""));
            jParam.put("OrderStatus", OrderStatus.replaceAll("\n", ""));
            jParam.put("Memo", Memo.replaceAll("\n", ""));
            jParam.put("NPOBAN", NPOBAN.replaceAll("\n", ""));
            jParam.put("CarrierId", CarrierId.replaceAll("\n", ""));
            jParam.put("ShipTime", ShipTime.replaceAll("\n", ""));
            jParam.put("AssistMemberID", AssistMemberID.replaceAll("\n", ""));
            jParam.put("IsAttPaperBag", IsAttPaperBag.replaceAll("\n", ""));
            jParam.put("Source", "02");

            //Products
            JSONArray jProducts = new JSONArray();
            // Builds one product entry per element of Products, in order. A JSONException inside
            // an item is logged, and the partly filled entry is still added. For example, an item
            // without "Quantity" is sent with ItemType, ProductNo, PromoteNo and PromoteItemNo but
            // no Qty or Discount keys.
            for (int i = 0; i < Products.length(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject data = Products.getJSONObject(i);
                    //
                    jsonObject.put("ItemType", data.getString("ItemType").replaceAll("\n", ""));
                    jsonObject.put("ProductNo", data.getString("ProductNo").replaceAll("\n", ""));
                    // optString returns "" for a missing key, so items without a promotion still
                    // send PromoteNo and PromoteItemNo as empty strings instead of failing.
                    jsonObject.put("PromoteNo", data.optString("PromoteNo").replaceAll("\n", ""));//可能沒有
                    jsonObject.put("PromoteItemNo", data.optString("PromoteItemNo").replaceAll("\n", ""));//
                    // The caller's "Quantity" value is sent under the key "Qty"; getString throws
                    // if it is absent.
                    jsonObject.put("Qty", data.getString("Quantity").replaceAll("\n", ""));

                    // Both discount keys are always sent empty; note the second key is lower-case
                    // "discount2".
                    jsonObject.put("Discount", "");
                    jsonObject.put("discount2", "");

                } catch (JSONException e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
                jProducts.put(jsonObject);
            }
            jParam.put("Products", jProducts);

            //Payments
            {
                // Payments is a single object, but the server receives it wrapped in a one-element
                // array. If Amt or PaymentType is missing, the array is sent empty.
                JSONObject jsonObject = new JSONObject();
                JSONArray jPayments = new JSONArray();
                try {
                    //
                    jsonObject.put("Amt", Payments.getString("Amt").replaceAll("\n", ""));
                    jsonObject.put("PaymentType", Payments.getString("PaymentType").replaceAll("\n", ""));
                    //
                    jsonObject.put("BankNo", "");
                    jsonObject.put("StoreID", "");
                    jsonObject.put("CheckNo", "");
                    jsonObject.put("AuthCode", "");
                    jsonObject.put("CardHolder", "");
                    jsonObject.put("AuthDate", "");
                    jPayments.put(jsonObject);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }

                jParam.put("Payments", jPayments);
            }
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }

        try {
            // Goes through postJsonStringer so the nested Products and Payments keep their JSON
            // structure. A null or empty reply array throws here, and the method returns null.
            jResult = postJsonStringer(jParam, "InsSalesOrder").getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        //情況：
        //會員未登入情況下會有特定的文字[{"Message":"已拒絕此要求的授權。"}]
        String error =jResult.toString();
        // Returns null only when the whole first reply object is exactly the single-key denied
        // message. Any other reply, including ones that contain that Message among other keys, is
        // returned.
        if (error .equals( "{\"Message\":\"已拒絕此要求的授權。\"}")  ) {
            return null;
        }

        return jResult;
    }

    /**
     * Posts MemberID and CarrierType to InvoiceCarrierList and returns the first reply object, or
     * null on failure.
     */
    public synchronized static JSONObject invoiceCarrierList(String MemberID, String CarrierType) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("CarrierType", CarrierType));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "InvoiceCarrierList");
            jResult = jOutput.getJSONObject(0);
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Converts the pairs to one flat JSON object in list order, with every value as a string. A
     * later pair with the same name overwrites an earlier one. A pair whose value is null is left
     * out, because put with a null value removes the key.
     */
    private static String toJsonString(ArrayList<NameValuePair> list) {
        JSONObject jSON = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            try {
                // A JSONException, for example from a null name, is logged and only that pair is
                // skipped. The rest of the body is still built.
                jSON.put(list.get(i).getName(), list.get(i).getValue());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        return jSON.toString();
    }


    /**
     * Posts the validation code to MemberValidate and returns the first reply object. It returns
     * null on failure or when Message equals the denied text.
     */
    public synchronized static JSONObject validateMember(String Lang, String RegionNo, String MemberID, String ValidateCode) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONObject jResult = null;//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("Lang", Lang));
            postParameters.add(new BasicNameValuePair("RegionNo", RegionNo));
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("ValidateCode", ValidateCode));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONArray jOutput = postJsonArray(postParameters, "MemberValidate");
            jResult = jOutput.getJSONObject(0);
            //
            try {
                if (jResult.getString("Message").equals("已拒絕此要求的授權。")) { //錯誤判斷/登入失敗
                    return null;
                }
            } catch (Exception ex) {
                //success
            }
            //
        } catch (Exception ex) {
            return null;
        }
        return jResult;
    }

    /**
     * Posts to QAList with the static regionNo. Like getQaListB, it returns "Lists" only when
     * Result is "1", and an empty array otherwise, never null.
     */
    public synchronized static JSONArray getQaList(String MemberID, String UpdateDatetime, String PageNo, String PageSize) {
        //如果要使用http跟https通訊，需要設定
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONArray jResult = new JSONArray();//回傳用;
        try {
            // 建立 POST 参数
            ArrayList<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("RegionNo", regionNo));
            postParameters.add(new BasicNameValuePair("MemberID", MemberID));
            postParameters.add(new BasicNameValuePair("UpdateDatetime", UpdateDatetime));
            postParameters.add(new BasicNameValuePair("PageNo", PageNo));
            postParameters.add(new BasicNameValuePair("PageSize", PageSize));
            postParameters.add(new BasicNameValuePair("Source", "02"));

            JSONObject jOutput = postJsonObject(postParameters, "QAList");
            if (jOutput.getString("Result").equals("1")) {
                jResult = jOutput.getJSONArray("Lists");
            }
        } catch (Exception ex) {
            return jResult;
        }
        return jResult;
    }

}
