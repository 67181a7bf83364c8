/*
 * Holds the base addresses, project code and client settings for the API layer, and builds every
 * endpoint address from them by joining strings. A process-wide default instance is built from
 * fixed addresses, or from one server for all addresses when the system property ppassas.server is
 * set; getInstance rebuilds it whenever that property changes. Most values are fixed at
 * construction. Version, language, menu path and the cached resolved base address can be changed
 * later through setters, and the change affects every address derived afterwards.
 */
package com.zenrenix.http;

/**
 * API 環境與鍵值，設定為單例或可DI
 */
public class ApiConfig {
   /**
    * Selects the branch taken in getFrontUrl, getBrandUrl and getLoginUrl; createDefault always
    * passes "release".
    */
   private final String environment;
   private final String manageWebBaseUrl;
   private final String frontBaseUrl;
   private final String paymentUrl;         // 金流連結
   private final String projectCode;
   private final String secondaryBaseUrl;   // 次要連結
   private final String tertiaryBaseUrl;    // 第三連結
   private final String appFolder = "PP00SSData";
   private String fastIdUrl;
   private String resultLogName;
   private final String fmtwBaseUrl;
   private final String walletName;
   private String version = "01";
   private String language = "zh-TW";

   /**
    * Empty means not yet computed. getResolvedBaseUrl fills it on first use, and
    * setResolvedBaseUrl can override it, or force it to be recomputed by setting it back to empty.
    */
   private String resolvedBaseUrl = "";
   private String menuPath = "MenuCategoryPhone/";

   public ApiConfig(String environment, String manageWebBaseUrl,
                    String frontBaseUrl, String paymentUrl,
                    String projectCode, String secondaryBaseUrl, String tertiaryBaseUrl,
                    String fastIdUrl, String resultLogName,
                    String fmtwBaseUrl, String walletName) {
      this.environment = environment;
      this.manageWebBaseUrl = manageWebBaseUrl;
      this.frontBaseUrl = frontBaseUrl;
      this.paymentUrl = paymentUrl;
      this.projectCode = projectCode;
      this.secondaryBaseUrl = secondaryBaseUrl;
      this.tertiaryBaseUrl = tertiaryBaseUrl;
      this.fastIdUrl = fastIdUrl;
      this.resultLogName = resultLogName;
      this.fmtwBaseUrl = fmtwBaseUrl;
      this.walletName = walletName;
   }

   // ==== Singleton 入口 ====
   private static ApiConfig defaultInstance = createDefault();
   /**
    * The property value the current default instance was built from; getInstance compares against
    * it to detect a change.
    */
   private static String defaultServer = System.getProperty("ppassas.server");
   public static ApiConfig getInstance() {
      // A setting given after the first call (a test starting the server stand-in) is followed too
      String server = System.getProperty("ppassas.server");
      // Only a non-null value that differs triggers a rebuild, so clearing the property later
      // keeps the instance built for the old server.
      if (server != null && !server.equals(defaultServer)) {
         defaultServer = server;
         defaultInstance = createDefault();
      }
      return defaultInstance;
   }
   private static ApiConfig createDefault() {
      // The setting ppassas.server (tests and the start command) points every address at one server
      String server = System.getProperty("ppassas.server");
      // With server S, the payment address becomes S followed by "tspgapi/hpp/mweb.aspx" and the
      // FastID address becomes S followed by "FastID/". S therefore needs a trailing slash for
      // these paths to join correctly.
      return new ApiConfig(
              "release",
              server != null ? server : "http://manageweb.example/",
              server != null ? server : "https://www.shop.example/",
              server != null ? server + "tspgapi/hpp/mweb.aspx" : "https://tspg.taishinbank.com.tw/tspgapi/hpp/mweb.aspx",
              "PP01SS",
              "",
              "",
              server != null ? server + "FastID/" : "http://203.0.113.10:26801/FastID/",
              "FrontResultLog",
              server != null ? server : "https://fmtw.shop.example/",
              "WalletPay"
      );
   }

   public String getSecondaryBaseUrl() { return secondaryBaseUrl; }

   public String getTertiaryBaseUrl() { return tertiaryBaseUrl; }

   public String getResolvedBaseUrl() {
      // Computed once as manageWebBaseUrl + appFolder + "/". The images and menu-category
      // addresses are built on top of it, so an override through setResolvedBaseUrl carries into
      // them.
      if (resolvedBaseUrl.isEmpty()) {
         resolvedBaseUrl = manageWebBaseUrl + appFolder + "/";
      }
      return resolvedBaseUrl;
   }

   public String getFrontUrl() {
      // Outside "release", the front address ignores frontBaseUrl and uses a fixed test host
      // followed by projectCode and a slash.
      if (!environment.equals("release")) {
         return "http://webtest.example/" + projectCode + "/";
      }
      return frontBaseUrl;
   }

   public String getBrandUrl() {
      switch (environment) {
         case "release":
            return  "https://www.brand.example/";
         case "local":
         case "test":
            return  "https://test.brand.example/";
         default:
            return  "https://test.brand.example/";
      }
   }

   public String getVersion() { return version; }

   public String getProjectCode() { return projectCode; }

   public String getPaymentUrl() { return paymentUrl; }

   public String getLoginUrl() {
      // An unknown environment yields an empty address. Every non-empty result ends in "sData=",
      // leaving the query value to be appended.
      switch (environment) {
         case "local":
            return frontBaseUrl + "PP01SSV2/Default/AuthedMemberLogin.aspx?sData=";
         case "test":
            return "https://testfront.shop.example/" + "Default/AuthedMemberLogin.aspx?sData=";
         case "release":
            return getFrontUrl() + "Default/AuthedMemberLogin.aspx?sData=";
         default:
            return "";
      }
   }

   public String getCheckOutLoginUrl() {
      return manageWebBaseUrl + projectCode +
              "/CheckOut/CheckOutLogin.aspx?sData=";
   }
   public String getAuthLoginUrl() {
      return getFrontUrl() +
              "Default/AuthedMemberLogin.aspx?sData=";
   }

   public String getImagesUrl() { return getResolvedBaseUrl() + "IMAGES/"; }
   /**
    * menuPath is read on every call, so setMenuPath takes effect on the next address built.
    */
   public String getMenuCategoryUrl() { return getImagesUrl() + menuPath; }

   public void setMenuPath(String path) { menuPath = path; }

   public String getContactUrl() { return getBrandUrl() + "Contact"; }

   public String getLanguage() { return language; }

   public void setLanguage(String language) { this.language = language; }

   public void setResolvedBaseUrl(String baseUrl) { this.resolvedBaseUrl = baseUrl; }

   public void setVersion(String version) { this.version = version; }

   public String getResultLogName() { return resultLogName; }

   public String getWebApiUrl() {
      return frontBaseUrl + projectCode + "_WebAPI/api/";
   }

   public String getWalletApiUrl() {
      return fmtwBaseUrl + walletName + "_WebAPI/api/";
   }

}
