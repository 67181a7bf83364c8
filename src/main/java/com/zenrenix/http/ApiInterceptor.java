/*
 * Rewrites every call passing through an OkHttp client. It merges configured headers and body
 * fields into the request, encrypts the body, and decrypts the reply before callers see it.
 * Builder fills one instance's header and parameter maps. intercept then calls prepareRequest,
 * sends the request and passes successful replies to processResponse. Endpoints whose last path
 * segment is in encryptedMethods use PayloadEncoder's key and iv cipher in both directions; all
 * others use its text cipher. prepareRequest stores the builder it is working on in a field that
 * applyHeaders reads, so it is synchronized and must create that builder before applying headers.
 */
package com.zenrenix.http;

import android.net.TrafficStats;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import crypto.PayloadEncoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 攔截器
 */
public class ApiInterceptor implements Interceptor {
   /**
    * 記錄器系統
    */
   private final Logger logger = Logger.getLogger(ApiInterceptor.class.getName());
   /**
    * 標頭參數紀錄
    */
   private Map headers = new TreeMap();
   /**
    * 內文參數紀錄
    */
   private Map bodyParams = new TreeMap();
   /**
    * 網路請求
    */
   private Request.Builder requestBuilder;
   //```api_list```````````````````
   /** 加密之網路api名稱 */
   private String[] encryptedMethods = {
           "TS_GetCardPage",
           "TS_GetCreditCardList",
           "TS_DeleteCreditCardAuth",
           "TS_GetCreditCardStatus",
           "TS_Auth",
           "TS_GetECOrderInfo"
   };

   /**
    * Private so that instances are only made, and filled, through Builder.
    */
   private ApiInterceptor() {
   }

   //```private````````````````````

   /**
    * 添加標頭
    */
   private void applyHeaders() {
      // With no configured headers the request keeps only its own.
      if (this.headers.isEmpty()) return;
      for (Object object : this.headers.entrySet()) {
         Map.Entry entry = (Map.Entry) object;
         // header() replaces any value already set under the same name, so a configured header
         // overrides the caller's.
         this.requestBuilder.header((String) entry.getKey(),
                 (String) entry.getValue());
      }
   }

   /**
    * 產生內文參數
    */
   private String buildRequestBody(Request request) {
      // With no configured parameters, or for non-POST methods, the result is empty, and
      // prepareRequest then sends the encryption of an empty string instead of the original body.
      if (this.bodyParams.isEmpty()) return "";
      if (!request.method().equals("POST")) return "";

      String requestBodyString = this.readBody(request.body());
      String trimmedBody = requestBodyString.trim();

      // JSON object branch. For body {"a":"1"} and parameter k=v: the closing brace is removed, a
      // comma is added, "k":"v", is appended, the last comma is dropped and the brace restored,
      // giving {"a":"1","k":"v"}.
      if (trimmedBody.startsWith("{") && trimmedBody.endsWith("}")) {
         StringBuilder requestBody = new StringBuilder(trimmedBody);

         requestBody.deleteCharAt(requestBody.length() - 1);

         // Length 1 after removing the brace means the object was "{}", so no separating comma is
         // added and the result is just the parameters.
         if (requestBody.length() > 1) {
            requestBody.append(",");
         }

         for (Object object : this.bodyParams.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            // apply bodyParams on body
            requestBody.append(formatJsonField((String) entry.getKey(),
                    (String) entry.getValue()));
            requestBody.append(",");
         }

         if (requestBody.toString().endsWith(",")) {
            requestBody.deleteCharAt(requestBody.length() - 1);
         }
         requestBody.append("}");
         return requestBody.toString();
      }

      // Anything else is treated as form data. The configured parameters come first, in TreeMap
      // key order, then each form pair. A key present in both is written twice.
      StringBuilder requestBody = new StringBuilder("{");
      for (Object object : this.bodyParams.entrySet()) {
         Map.Entry entry = (Map.Entry) object;
         // apply bodyParams on body
         requestBody.append(formatJsonField((String) entry.getKey(),
                 (String) entry.getValue()));
         requestBody.append(",");
      }

      // An empty body splits into one empty string, which the length-1 check below skips.
      for (String pair : requestBodyString.split("&")) {

         // The large limit keeps trailing empty parts, so "a=" gives ["a", ""] and becomes "a":"",
         // and "a=b=c" gives three parts that are rejoined into the value "b=c".
         String[] keyValue = pair.split("=", 999);
         if (keyValue.length < 2) {
            // A field with no "=" becomes a key with an empty value.
            if (keyValue.length == 1 && !TextUtils.isEmpty(keyValue[0])) {
               requestBody.append(formatJsonField(decode(keyValue[0]), ""));
               requestBody.append(",");
            }
            continue;
         }

         if (keyValue.length == 2) {
            requestBody.append(formatJsonField(decode(keyValue[0]), decode(keyValue[1])));
            requestBody.append(",");
         } else {
            // 值內含 '='，重新接回
            StringBuilder value = new StringBuilder();
            value.append(keyValue[1]);
            for (int i = 0; i < keyValue.length - 2; i++) {
               value.append("=");
               value.append(keyValue[i + 2]);
            }
            requestBody.append(formatJsonField(decode(keyValue[0]), decode(value.toString())));
            requestBody.append(",");
         }
      }
      if (requestBody.toString().endsWith(",")) {
         requestBody.replace(requestBody.length() - 1, requestBody.length(), "");
      }
      requestBody.append("}");
      return requestBody.toString();
   }

   /**
    * 解析傳回物件
    */
   private String decodeResponse(ResponseBody responseBody, String url) {
      // processResponse returns early for a null body, so this text is only reached by other
      // callers.
      if (responseBody == null) {
         return "null response body";
      }

      try {
         BufferedSource source = responseBody.source();
         // Buffers the whole body; reading from a clone leaves the source's buffer intact.
         source.request(Long.MAX_VALUE); // Buffer the entire body.
         Buffer buffer = source.buffer();

         // Uses the charset from the Content-Type header when present, otherwise the platform
         // default.
         Charset charset = Charset.defaultCharset();
         MediaType contentType = responseBody.contentType();
         if (contentType != null) {
            charset = contentType.charset(charset);
         }

         String responseBodyString = buffer.clone().readString(charset);

         String methodName = "";
         // The method name is the last "/" segment of the full URL. A trailing slash is dropped by
         // split, so ".../TS_Auth/" still matches, but a query string stays in the segment and
         // prevents a match.
         String[] pathArray = url.split("/");
         boolean encryptionFlag = false;

         if (pathArray.length > 1) {
            String[] urlArray = url.split("/");
            methodName = urlArray[urlArray.length - 1];// TS_Auth
            encryptionFlag = isEncryptedMethod(methodName);
         }

         if (encryptionFlag) {
            responseBodyString = PayloadEncoder.decrypt(PayloadEncoder.key.getBytes(StandardCharsets.UTF_8),
                    PayloadEncoder.iv.getBytes(StandardCharsets.UTF_8), responseBodyString.getBytes(StandardCharsets.UTF_8));
         } else {
            responseBodyString = PayloadEncoder.decryptText(responseBodyString);
         }

         // A one-element array is unwrapped to its object, so [{"x":1}] returns {"x":1}. Any
         // failure in decrypting or parsing is logged and yields an empty body.
         JsonElement arrayJson = new Gson().fromJson(responseBodyString, JsonElement.class);
         if (arrayJson.isJsonArray() && arrayJson.getAsJsonArray().size() == 1) {
            return arrayJson.getAsJsonArray().get(0).getAsJsonObject().toString();
         } else {
            return responseBodyString;
         }
      } catch (Exception e) {
         logger.log(Level.WARNING, "發生異常", e);
         return "";
      }
   }

   /**
    * 加密字串
    */
   private String encryptText(String body) {
      String encryptionText = "";
      encryptionText = PayloadEncoder.encryptText(body);
      return encryptionText;
   }

   /**
    * 配置網路請求
    */
   private synchronized Request prepareRequest(Request request) {

      //region request基本
      requestBuilder = request.newBuilder();
      this.applyHeaders();
      //endregion request基本

      String requestBodyString = this.buildRequestBody(request);

      //region encryption
      String methodName = "";
      // Same method-name rule as decodeResponse, applied to the outgoing URL.
      String[] pathArray = request.url().toString().split("/");
      boolean encryptionFlag = false;
      String encryptStringTemp = "";

      if (pathArray.length > 1) {
         String[] urlArray = request.url().toString().split("/");
         methodName = urlArray[request.url().toString().split("/").length - 1];// TS_Auth
         encryptionFlag = isEncryptedMethod(methodName);
      }

      // The plaintext is the merged JSON from buildRequestBody, not the original body.
      if (encryptionFlag) {
         encryptStringTemp = PayloadEncoder.encrypt(PayloadEncoder.key.getBytes(StandardCharsets.UTF_8),
                 PayloadEncoder.iv.getBytes(StandardCharsets.UTF_8), requestBodyString.getBytes(StandardCharsets.UTF_8));
      } else {
         encryptStringTemp = encryptText(requestBodyString);
      }
      //endregion

      //region requestBody
      RequestBody requestBody = RequestBody.create(encryptStringTemp + "", ApiClient.JSON_MEDIA_TYPE);
      //endregion

      //region request結束
      Request newRequest = requestBuilder.post(requestBody).build();
      // newRequest was built with post(), so every call leaves as POST with the encrypted body
      // whatever its original method. Only the method and URL are logged, never the body.
      this.logRequest(newRequest, requestBodyString);
      //endregion

      return newRequest;
   }

   /**
    * 解析網路回傳資料
    */
   private Response processResponse(Response response) {
      ResponseBody body = response.body();

      // Responses without a body pass through unchanged.
      if (body == null) return response;

      // The decrypted text replaces the body, keeping the original content type, so callers parse
      // plaintext JSON.
      String encodedResult = this.decodeResponse(response.body(), response.request().url().toString());
      logResponse(response, encodedResult);

      //region 回應物件
      ResponseBody responseBody =
              ResponseBody.create(encodedResult, body.contentType());
      final Response.Builder newBuilder = response.newBuilder();
      //endregion

      return newBuilder.body(responseBody).build();
   }

   /**
    * 查詢字串是否為加密網路名稱
    */
   private boolean isEncryptedMethod(String methodName) {
      // Case-sensitive exact match against the fixed list.
      for (String each : encryptedMethods) {
         if (TextUtils.equals(each, methodName)) {
            return true;
         }
      }
      return false;
   }

   /**
    * 記錄網路請求
    */
   private void logRequest(Request request, String bodyString) {
      Log.i("Api-Request->" + request.method(), "\u2764\ufe0f\u27a1\ufe0f" + request.url().toString());
   }

   /**
    * 記錄網路回應
    */
   private void logResponse(Response response, String encodedResult) {
      // Logs the decrypted result, not the bytes on the wire.
      Log.i("Api-Response->" + response.request().method(), "\ufe0f\u2b05\ufe0f\u2b05\ufe0f" + response.request().url() + " " + encodedResult);
   }

   /**
    * 產生JSON欄位，值為JSON陣列時不加引號
    */
   private String formatJsonField(String key, String value) {
      // If the value parses as a JSON array it is inserted raw, otherwise it is quoted. For key
      // "ids", "[1,2]" gives "ids":[1,2] and "abc" gives "ids":"abc"; a JSON object value is
      // quoted as a string.
      JSONArray array = null;
      try {
         array = new JSONArray(value);
      } catch (JSONException e) {
      }
      if (array == null) {
         return JSONObject.quote(key) + ":" + JSONObject.quote(value);
      } else {
         return JSONObject.quote(key) + ":" + value;
      }
   }

   private static String decode(String text) {
      try {
         // Percent escapes are decoded as UTF-8 and "+" becomes a space; the fallback returns the
         // text unchanged.
         return URLDecoder.decode(text, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         return text;
      }
   }

   /**
    * 從資料流中讀取資料
    */
   private String readBody(RequestBody requestBody) {
      try {
         Buffer buffer = new Buffer();
         String bodyString = "";
         if (requestBody != null) {
            requestBody.writeTo(buffer);
            // Form fields are decoded one by one after the split, so a value holding '&' or '='
            // stays whole
            bodyString = buffer.readUtf8();
            return bodyString;
         } else return bodyString;
      } catch (IOException e) {
         return "did not work";
      }
   }

   //```interface override``````````
   @Override
   public Response intercept(Chain chain) {
      // Runs before the try, so exceptions thrown while preparing the request are not turned into
      // a 503.
      Request key = prepareRequest(chain.request());
      try {
         // Tags this thread's socket traffic with its id, cast to int, for TrafficStats
         // accounting.
         TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
         Response actual = chain.proceed(key);
         // Non-2xx responses are returned as sent, without decryption.
         if (actual.isSuccessful()) {
            return this.processResponse(actual);
         }
         return actual;
      } catch (UnknownHostException uhe) {
         // Network failures become a synthetic 503 with an empty text body, so callers see an HTTP
         // error instead of an exception; other IOExceptions below get the identical response.
         return new Response.Builder()
                 .request(key)
                 .protocol(Protocol.HTTP_1_1)
                 .code(503)    // 503 (server error)
                 .message("")
                 .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                 .build();
      } catch (IOException e) {
         return new Response.Builder()
                 .request(key)
                 .protocol(Protocol.HTTP_1_1)
                 .code(503)    // 503 (server error)
                 .message("")
                 .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                 .build();
      }
   }

   public static class Builder {

      private ApiInterceptor interceptor;

      public Builder() {
         this.interceptor = new ApiInterceptor();
      }

      public Builder addHeader(String key, String value) {
         // TreeMap keeps one value per key, so adding a key twice keeps the last value.
         this.interceptor.headers.put(key, value);
         return this;
      }

      public Builder addParam(String key, String value) {
         this.interceptor.bodyParams.put(key, value);
         return this;
      }

      /**
       * Returns the same instance each time, so later addHeader or addParam calls still change an
       * interceptor already handed out.
       */
      public ApiInterceptor build2() {
         return this.interceptor;
      }

   }
}
