/*
 * Holds every tunable setting of a document-capture flow in one mutable bean: hint, title and
 * button texts, colour strings, border widths, timeouts, numeric mode codes, flags, a list of
 * per-page PageConfig entries and a list of integer codes. Each scalar field starts with a
 * default, so a freshly built instance can be read at once, while the two lists stay null until
 * set. Callers override single values through the matching setter and read them back through the
 * getter, which hands back exactly what is stored. No setter validates its argument or depends on
 * another, so calls may come in any order. toString renders the field values into one string.
 */
package com.zenrenix.sdk.config;

import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the only way to
 * create an instance, and the field initializers below supply every starting value.
 */
public class SDKConfig {

    /**
     * The text defaults in this class are Traditional Chinese UI strings; a setter call replaces
     * the string only for this instance, and the other instances keep their own copies of the
     * defaults.
     */
    private String AutoTakeText = "自動拍";
    /**
     * Plain int with no range check anywhere in this class; setAutoDetectThreshold stores negative
     * or very large values just as readily as the default 85.
     */
    private int AutoDetectThreshold = 85;
    private String AutoDetectingHint = "尋找證件中";
    private String AutoDetectTimeoutHint = "請對齊偵測框";
    private String AlertMessageVerifyFail = "影像非本證件項目之正/背面影像，請確認拍照證件正反面、清晰度、影像是否切齊證件邊框";
    /**
     * Stored as a bare int with no bounds, like the other numeric settings; whatever scale it uses
     * is defined by the code that reads it, not here.
     */
    private int BlackScreenTransparency = 60;
    /**
     * Default of 3 is returned by getCountDown until setCountDown overwrites it; zero or negative
     * values are accepted unchanged.
     */
    private int CountDown = 3;
    /**
     * DetectMode, DetectType and DetectCore are numeric codes whose meaning lives in the consuming
     * code; this class only stores and returns them.
     */
    private int DetectMode = 1;
    /**
     * Colour settings are kept as strings of a hash sign plus eight hex digits, and nothing here
     * parses them, so a malformed value is stored silently and any error appears only where the
     * string is converted.
     */
    private String DetectBorderColor = "#ff82d900";
    private int DetectType = 0;
    private int DetectCore = 1;
    private int DetectBorderWidth = 8;
    private String DetectGuideTitle = "";
    private String DetectGuideHint = "請將證件對準方框";
    private String DetectGuideHintShadowMessage = "偵測到陰影無法辨識證件";
    private String DetectGuideHintBlurryMessage = "過於模糊無法辨識證件";
    private String DetectGuideHintReflectiveLightMessage = "反光範圍過大無法辨識證件";
    private String DetectGuideHintVerifyFailMessage = "這似乎不是正確的證件類型";
    /**
     * DetectGuideMessageTimeout and DetectHintDisplayTimeout are unitless ints here; the unit is
     * fixed by whichever code consumes them.
     */
    private int DetectGuideMessageTimeout = 2;
    private int DetectHintDisplayTimeout = 5;
    private int DetectPageSize = 0;
    private String DetectPreviewGuideHint = "請確認四個端點有對準證件四個角，如沒有對準可手動調整";
    private String EditBorderColor = "#ffffff00";
    private int EditBorderWidth = 8;
    private String EditBorderPointColor = "#8800ff00";
    private String EditBorderPointCoreColor = "#00000000";
    private String EditPageGuideTitle = "";
    private String EditPageRetakeText = "重拍";
    private String EditPageFinishText = "完成";
    /**
     * Boolean settings are exposed through is-prefixed getters, such as isEnableQualityCheck,
     * rather than get-prefixed ones.
     */
    private boolean EnableQualityCheck = true;
    private int Mode = 0;
    private String ManualTakeText = "手動拍";
    private String NextStepButtonText = "拍下一張";
    private int OrientationGuideTimeout = 0;
    private int Orientation = 1;
    private boolean OrientationGuideEnable = true;
    /**
     * Passport colours follow the same hash-plus-eight-hex format as the detect and edit border
     * colours above.
     */
    private String PassportInsideBackgroundColor ="#00000000";
    private String PassportMRZInsideBackgroundColor = "#73B94FFF";
    private String PassportMRZHint = "請對準MRZ區域";

    private String PreviewPageBackText = "重拍";
    /**
     * Has no initializer, so getPages returns null on a new instance until setPages runs; readers
     * must handle that null before iterating.
     */
    private ArrayList<PageConfig> Pages;
    /**
     * Also null until setSecondaryCertificates is called, and it holds boxed Integer codes, so
     * individual elements may be null too.
     */
    private ArrayList<Integer> SecondaryCertificates;
    private boolean SecondaryCertificateKeystoneCorrection = false;
    /**
     * The embedded newline splits this hint into two lines wherever the display honours line
     * breaks.
     */
    private String SecondaryCertificateAmendHint = "若辨識錯誤\n請選擇正確證件類型";
    private String ScreenOrientationHint = "請將手機轉至橫式拍照";
    private String ScreenOrientation180Hint = "請將手機轉180度拍照";
    private boolean StayPreviewIfVerifyFail = true;
    /**
     * Default of 999 is returned by getAlertMessagePassByFailCount until a setter call overrides
     * it.
     */
    private int AlertMessagePassByFailCount = 999;

    public int getAlertMessagePassByFailCount() {
        return AlertMessagePassByFailCount;
    }

    public String getAlertMessageVerifyFail() {
        return AlertMessageVerifyFail;
    }

    public int getAutoDetectThreshold() {
        return AutoDetectThreshold;
    }

    public String getAutoDetectTimeoutHint() {
        return AutoDetectTimeoutHint;
    }

    public String getAutoDetectingHint() {
        return AutoDetectingHint;
    }

    public String getAutoTakeText() {
        return AutoTakeText;
    }

    public int getBlackScreenTransparency() {
        return BlackScreenTransparency;
    }

    public int getCountDown() {
        return CountDown;
    }

    public String getDetectBorderColor() {
        return DetectBorderColor;
    }

    public int getDetectBorderWidth() {
        return DetectBorderWidth;
    }

    public int getDetectCore() {
        return DetectCore;
    }

    public String getDetectGuideHint() {
        return DetectGuideHint;
    }

    public String getDetectGuideTitle() {
        return DetectGuideTitle;
    }

    public int getDetectHintDisplayTimeout() {
        return DetectHintDisplayTimeout;
    }

    public int getDetectMode() {
        return DetectMode;
    }

    public int getDetectPageSize() {
        return DetectPageSize;
    }

    public String getDetectPreviewGuideHint() {
        return DetectPreviewGuideHint;
    }

    public int getDetectType() {
        return DetectType;
    }

    public String getEditBorderColor() {
        return EditBorderColor;
    }

    public String getEditBorderPointColor() {
        return EditBorderPointColor;
    }

    public String getEditBorderPointCoreColor() {
        return EditBorderPointCoreColor;
    }

    public int getEditBorderWidth() {
        return EditBorderWidth;
    }

    public String getEditPageFinishText() {
        return EditPageFinishText;
    }

    public String getEditPageGuideTitle() {
        return EditPageGuideTitle;
    }

    public String getEditPageRetakeText() {
        return EditPageRetakeText;
    }

    public String getManualTakeText() {
        return ManualTakeText;
    }

    public int getMode() {
        return Mode;
    }

    public String getNextStepButtonText() {
        return NextStepButtonText;
    }

    public int getOrientation() {
        return Orientation;
    }

    public int getOrientationGuideTimeout() {
        return OrientationGuideTimeout;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding, removing or editing PageConfig
     * entries through the result changes this configuration directly.
     */
    public ArrayList<PageConfig> getPages() {
        return Pages;
    }

    public String getPassportInsideBackgroundColor() {
        return PassportInsideBackgroundColor;
    }

    public String getPassportMRZHint() {
        return PassportMRZHint;
    }

    public String getPassportMRZInsideBackgroundColor() {
        return PassportMRZInsideBackgroundColor;
    }

    public String getPreviewPageBackText() {
        return PreviewPageBackText;
    }

    public String getScreenOrientation180Hint() {
        return ScreenOrientation180Hint;
    }

    public String getScreenOrientationHint() {
        return ScreenOrientationHint;
    }

    public String getSecondaryCertificateAmendHint() {
        return SecondaryCertificateAmendHint;
    }

    /**
     * Same sharing as getPages: the caller receives the live list, and mutating it alters this
     * object's state.
     */
    public ArrayList<Integer> getSecondaryCertificates() {
        return SecondaryCertificates;
    }

    public boolean isEnableQualityCheck() {
        return EnableQualityCheck;
    }

    public boolean isOrientationGuideEnable() {
        return OrientationGuideEnable;
    }

    public boolean isSecondaryCertificateKeystoneCorrection() {
        return SecondaryCertificateKeystoneCorrection;
    }

    public boolean isStayPreviewIfVerifyFail() {
        return StayPreviewIfVerifyFail;
    }

    /**
     * Like every setter in this class, it assigns the argument directly with no validation, so
     * out-of-range counts are kept as given.
     */
    public void setAlertMessagePassByFailCount(int alertMessagePassByFailCount) {
        AlertMessagePassByFailCount = alertMessagePassByFailCount;
    }

    public void setAlertMessageVerifyFail(String alertMessageVerifyFail) {
        AlertMessageVerifyFail = alertMessageVerifyFail;
    }

    /**
     * The threshold is replaced as is; for example, passing 150 stores 150 even though the default
     * is 85.
     */
    public void setAutoDetectThreshold(int autoDetectThreshold) {
        AutoDetectThreshold = autoDetectThreshold;
    }

    public void setAutoDetectTimeoutHint(String autoDetectTimeoutHint) {
        AutoDetectTimeoutHint = autoDetectTimeoutHint;
    }

    public void setAutoDetectingHint(String autoDetectingHint) {
        AutoDetectingHint = autoDetectingHint;
    }

    public void setAutoTakeText(String autoTakeText) {
        AutoTakeText = autoTakeText;
    }

    public void setBlackScreenTransparency(int blackScreenTransparency) {
        BlackScreenTransparency = blackScreenTransparency;
    }

    public void setCountDown(int countDown) {
        CountDown = countDown;
    }

    /**
     * Accepts any string, including null, and the getter later returns exactly that value.
     */
    public void setDetectBorderColor(String detectBorderColor) {
        DetectBorderColor = detectBorderColor;
    }

    public void setDetectBorderWidth(int detectBorderWidth) {
        DetectBorderWidth = detectBorderWidth;
    }

    public void setDetectCore(int detectCore) {
        DetectCore = detectCore;
    }

    public void setDetectGuideHint(String detectGuideHint) {
        DetectGuideHint = detectGuideHint;
    }

    public void setDetectGuideTitle(String detectGuideTitle) {
        DetectGuideTitle = detectGuideTitle;
    }

    public void setDetectHintDisplayTimeout(int detectHintDisplayTimeout) {
        DetectHintDisplayTimeout = detectHintDisplayTimeout;
    }

    public void setDetectMode(int detectMode) {
        DetectMode = detectMode;
    }

    public void setDetectPageSize(int detectPageSize) {
        DetectPageSize = detectPageSize;
    }

    public void setDetectPreviewGuideHint(String detectPreviewGuideHint) {
        DetectPreviewGuideHint = detectPreviewGuideHint;
    }

    public void setDetectType(int detectType) {
        DetectType = detectType;
    }

    public void setEditBorderColor(String editBorderColor) {
        EditBorderColor = editBorderColor;
    }

    public void setEditBorderPointColor(String editBorderPointColor) {
        EditBorderPointColor = editBorderPointColor;
    }

    public void setEditBorderPointCoreColor(String editBorderPointCoreColor) {
        EditBorderPointCoreColor = editBorderPointCoreColor;
    }

    public void setEditBorderWidth(int editBorderWidth) {
        EditBorderWidth = editBorderWidth;
    }

    public void setEditPageFinishText(String editPageFinishText) {
        EditPageFinishText = editPageFinishText;
    }

    public void setEditPageGuideTitle(String editPageGuideTitle) {
        EditPageGuideTitle = editPageGuideTitle;
    }

    public void setEditPageRetakeText(String editPageRetakeText) {
        EditPageRetakeText = editPageRetakeText;
    }

    public void setEnableQualityCheck(boolean enableQualityCheck) {
        EnableQualityCheck = enableQualityCheck;
    }

    public void setManualTakeText(String manualTakeText) {
        ManualTakeText = manualTakeText;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public void setNextStepButtonText(String nextStepButtonText) {
        NextStepButtonText = nextStepButtonText;
    }

    public void setOrientation(int orientation) {
        Orientation = orientation;
    }

    public void setOrientationGuideEnable(boolean orientationGuideEnable) {
        OrientationGuideEnable = orientationGuideEnable;
    }

    public void setOrientationGuideTimeout(int orientationGuideTimeout) {
        OrientationGuideTimeout = orientationGuideTimeout;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up through
     * getPages, and passing null puts the field back into its unset state.
     */
    public void setPages(ArrayList<PageConfig> pages) {
        Pages = pages;
    }

    public void setPassportInsideBackgroundColor(String passportInsideBackgroundColor) {
        PassportInsideBackgroundColor = passportInsideBackgroundColor;
    }

    public void setPassportMRZHint(String passportMRZHint) {
        PassportMRZHint = passportMRZHint;
    }

    public void setPassportMRZInsideBackgroundColor(String passportMRZInsideBackgroundColor) {
        PassportMRZInsideBackgroundColor = passportMRZInsideBackgroundColor;
    }

    public void setPreviewPageBackText(String previewPageBackText) {
        PreviewPageBackText = previewPageBackText;
    }

    public void setScreenOrientation180Hint(String screenOrientation180Hint) {
        ScreenOrientation180Hint = screenOrientation180Hint;
    }

    public void setScreenOrientationHint(String screenOrientationHint) {
        ScreenOrientationHint = screenOrientationHint;
    }

    public void setSecondaryCertificateAmendHint(String secondaryCertificateAmendHint) {
        SecondaryCertificateAmendHint = secondaryCertificateAmendHint;
    }

    public void setSecondaryCertificateKeystoneCorrection(boolean secondaryCertificateKeystoneCorrection) {
        SecondaryCertificateKeystoneCorrection = secondaryCertificateKeystoneCorrection;
    }

    /**
     * Stores the reference without copying, with the same sharing and null behaviour as setPages.
     */
    public void setSecondaryCertificates(ArrayList<Integer> secondaryCertificates) {
        SecondaryCertificates = secondaryCertificates;
    }

    /**
     * Replaces the flag whose default is true; there is no separate reset back to that default.
     */
    public void setStayPreviewIfVerifyFail(boolean stayPreviewIfVerifyFail) {
        StayPreviewIfVerifyFail = stayPreviewIfVerifyFail;
    }

    /**
     * Builds the text by plain string concatenation, so null fields, including unset lists, print
     * as the word null instead of throwing.
     */
    @Override
    public String toString() {
        // Text values are wrapped in single quotes and numbers and flags appear bare, while lists
        // print through ArrayList.toString, which calls each element's toString. Quotes inside
        // values are not escaped, so a value that itself contains a single quote makes the output
        // ambiguous to split back apart.
        return "SDKConfig{" +
                "AutoTakeText='" + AutoTakeText + '\'' +
                ", AutoDetectThreshold=" + AutoDetectThreshold +
                ", AutoDetectingHint='" + AutoDetectingHint + '\'' +
                ", AutoDetectTimeoutHint='" + AutoDetectTimeoutHint + '\'' +
                ", AlertMessageVerifyFail='" + AlertMessageVerifyFail + '\'' +
                ", BlackScreenTransparency=" + BlackScreenTransparency +
                ", CountDown=" + CountDown +
                ", DetectMode=" + DetectMode +
                ", DetectBorderColor='" + DetectBorderColor + '\'' +
                ", DetectType=" + DetectType +
                ", DetectCore=" + DetectCore +
                ", DetectBorderWidth=" + DetectBorderWidth +
                ", DetectGuideTitle='" + DetectGuideTitle + '\'' +
                ", DetectGuideHint='" + DetectGuideHint + '\'' +
                ", DetectGuideHintShadowMessage='" + DetectGuideHintShadowMessage + '\'' +
                ", DetectGuideHintBlurryMessage='" + DetectGuideHintBlurryMessage + '\'' +
                ", DetectGuideHintReflectiveLightMessage='" + DetectGuideHintReflectiveLightMessage + '\'' +
                ", DetectGuideHintVerifyFailMessage='" + DetectGuideHintVerifyFailMessage + '\'' +
                ", DetectGuideMessageTimeout=" + DetectGuideMessageTimeout +
                ", DetectHintDisplayTimeout=" + DetectHintDisplayTimeout +
                ", DetectPageSize=" + DetectPageSize +
                ", DetectPreviewGuideHint='" + DetectPreviewGuideHint + '\'' +
                ", EditBorderColor='" + EditBorderColor + '\'' +
                ", EditBorderWidth=" + EditBorderWidth +
                ", EditBorderPointColor='" + EditBorderPointColor + '\'' +
                ", EditBorderPointCoreColor='" + EditBorderPointCoreColor + '\'' +
                ", EditPageGuideTitle='" + EditPageGuideTitle + '\'' +
                ", EditPageRetakeText='" + EditPageRetakeText + '\'' +
                ", EditPageFinishText='" + EditPageFinishText + '\'' +
                ", EnableQualityCheck=" + EnableQualityCheck +
                ", Mode=" + Mode +
                ", ManualTakeText='" + ManualTakeText + '\'' +
                ", NextStepButtonText='" + NextStepButtonText + '\'' +
                ", OrientationGuideTimeout=" + OrientationGuideTimeout +
                ", Orientation=" + Orientation +
                ", OrientationGuideEnable=" + OrientationGuideEnable +
                ", PassportInsideBackgroundColor='" + PassportInsideBackgroundColor + '\'' +
                ", PassportMRZInsideBackgroundColor='" + PassportMRZInsideBackgroundColor + '\'' +
                ", PassportMRZHint='" + PassportMRZHint + '\'' +
                ", PreviewPageBackText='" + PreviewPageBackText + '\'' +
                ", Pages=" + Pages +
                ", SecondaryCertificates=" + SecondaryCertificates +
                ", SecondaryCertificateKeystoneCorrection=" + SecondaryCertificateKeystoneCorrection +
                ", SecondaryCertificateAmendHint='" + SecondaryCertificateAmendHint + '\'' +
                ", ScreenOrientationHint='" + ScreenOrientationHint + '\'' +
                ", ScreenOrientation180Hint='" + ScreenOrientation180Hint + '\'' +
                ", StayPreviewIfVerifyFail=" + StayPreviewIfVerifyFail +
                '}';
    }
}
