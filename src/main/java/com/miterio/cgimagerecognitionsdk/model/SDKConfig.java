/*
 * Holds the settings for one image-recognition session as a mutable bean. Each private field
 * starts with a declared default, and a getter and setter pair reads and replaces it with no
 * validation. The second constructor copies another instance field by field through those same
 * accessors, so a caller can take an existing config, copy it and then adjust the copy. The two
 * list fields are shared by reference rather than duplicated, except that a null certificate list
 * becomes a fresh empty list in the copy. toString renders every field into a single string.
 */
package com.miterio.cgimagerecognitionsdk.model;

import java.util.ArrayList;

/**
 * Nothing here is synchronized and no field is final, so an instance changed on one thread while
 * another reads it gets no visibility or ordering guarantee from this class.
 */
public class SDKConfig {

    /**
     * Message fields default to Chinese-language text. Their setters accept any value, including
     * null, which toString then prints inside quotes.
     */
    private String AlertMessageVerifyReflectiveLightFail = "反光範圍過大無法辨識";
    private String AlertMessageVerifyCardTypeFail = "非指定證件種類";
    private String AlertMessageVerifyBlurryFail = "請確認影像是否清晰";
    private String AlertMessageVerifyShadowFail = "陰影遮蔽範圍過大無法辨識";
    /**
     * A plain int with no range check, so a setter stores zero or a negative number as readily as
     * the default 3.
     */
    private int AlertMessagePassByFailCount = 3;
    /**
     * Colours are kept as hex strings, either six digits such as #000000 or eight digits such as
     * #FF82D900. The class never parses them, so a malformed value passes through unchanged to
     * whatever reads it.
     */
    private String AlertMessageTextColor = "#000000";
    private String AlertMessageBackgroundColor = "#FFFFFF";
    private String AlertMessageButtonTextColor = "#00574B";
    private String AutoDetectingHint = "尋找證件中";
    /**
     * Numeric tuning values like this one are stored exactly as given, and the class assigns them
     * no unit or bound.
     */
    private int AutoDetectThreshold = 85;
    private String AutoDetectTimeoutHint = "請對齊偵測框";
    private int AutoDetectTwinklingFrequency = 200;
    private int AutoDetectTwinklingThreshold = 170;
    private int BlackScreenTransparency = 60;
    private String BlackScreenColor = "#000000";
    private String DetectBorderColor = "#FF82D900";
    private String DetectBorderTwinklingColor = "#FFFEE500";
    private int DetectBorderWidth = 4;
    /**
     * DetectCore, DetectType, Mode and Orientation are int codes. The class holds no list of
     * accepted values and stores any int.
     */
    private int DetectCore = 1;
    private String DetectGuideHint = "將您的卡片放在方框中";
    private String DetectGuideHintShadowMessage = "偵測到陰影無法辨識證件";
    private String DetectGuideHintBlurryMessage = "過於模糊無法辨識證件";
    private String DetectGuideHintReflectiveLightMessage = "反光範圍過大無法辨識證件";
    private String DetectGuideHintVerifyFailMessage = "這似乎不是正確的證件類型";
    /**
     * Timeouts are plain ints. A zero, which is the default for DetectHintAnimatedTimeout and
     * OrientationGuideTimeout, is stored like any other value.
     */
    private int DetectGuideMessageTimeout = 2;
    private String DetectGuideTimeoutHint = "如無法自動拍照，請點擊拍照按鈕手動拍照";
    /**
     * Defaults to an empty string rather than null, so the getter returns a non-null value unless
     * a caller sets null. EditPageGuideTitle and WatermarkText start the same way.
     */
    private String DetectGuideTitle = "";
    private int DetectHintAnimatedTimeout = 0;
    private int DetectHintDisplayTimeout = 5;
    private int DetectPageSize = 0;
    private String DetectPreviewGuideHint = "請確認四個端點有對準證件四個角，如沒有對準可手動調整";
    private int DetectType = 1;
    private String EditBorderColor = "#FF51CF66";
    private String EditBorderPointColor = "#FF51CF66";
    private String EditBorderPointCoreColor = "#FF000000";
    /**
     * The point and core radii default to 13 and 6. Nothing enforces that the core radius stays
     * smaller than the outer one, so either can be set first or to any value.
     */
    private int EditBorderPointRadius = 13;
    private int EditBorderPointCoreRadius = 6;
    private int EditBorderWidth = 4;
    private String EditPageGuideTitle = "";
    /**
     * Boolean switches default as declared: quality check on, image saving off, orientation guide
     * off, secondary keystone correction off, and staying on preview after a failed verify on.
     */
    private boolean EnableQualityCheck = true;
    private int Mode = 0;
    private int Orientation = 1;
    private boolean OrientationGuideEnable = false;
    private int OrientationGuideTimeout = 0;
    /**
     * Has no initializer, so Pages stays null after the no-argument constructor until setPages is
     * called. getPages returns that null as is, unlike the certificates getter.
     */
    private ArrayList<PageConfig> Pages;
    private String PassportInsideBackgroundColor = "#73FEDDDC";
    private String PassportMRZHint = "請對準條碼區域";
    private String PassportMRZInsideBackgroundColor = "#00000000";
    private int PhotographLoadingTimeout = 5;
    private boolean SaveImage = false;
    private String ScreenOrientationHint = "請將手機轉至橫式拍照";
    /**
     * The escaped backslash leaves the two characters backslash and n in the string rather than a
     * line break. This class does no conversion.
     */
    private String SecondaryCertificateAmendHint = "若辨識錯誤\\n請選擇正確證件類型";
    private boolean SecondaryCertificateKeystoneCorrection = false;
    /**
     * Also starts as null, but getSecondaryCertificates hides that by returning an empty list,
     * while toString reads the field directly.
     */
    private ArrayList<Integer> SecondaryCertificates;
    private boolean StayPreviewIfVerifyFail = true;
    private String WatermarkText = "";
    private String WatermarkTextColor = "#FFFFFF";
    /**
     * Angle and alpha are plain ints with no clamping, so values such as 400 or -1 are stored
     * unchanged.
     */
    private int WatermarkTextAngle = 45;
    private int WatermarkTextAlpha = 200;

    /**
     * Leaves every field at its declared default, including both lists at null.
     */
    public SDKConfig() {
    }

    /**
     * Builds a copy of config by reading each property through a getter and writing it through the
     * matching setter. config must be non-null, because the first getter call would otherwise
     * throw NullPointerException. Each setter is a single assignment that reads no other field, so
     * the order of these calls does not affect the result.
     */
    public SDKConfig(SDKConfig config) {
        // Primitive values are copied. String fields share references with the source, and because
        // String is immutable, this cannot link the two objects.
        this.setAutoDetectThreshold(config.getAutoDetectThreshold());
        this.setAutoDetectTwinklingThreshold(config.getAutoDetectTwinklingThreshold());
        this.setAutoDetectTimeoutHint(config.getAutoDetectTimeoutHint());
        this.setAutoDetectTwinklingFrequency(config.getAutoDetectTwinklingFrequency());
        this.setAutoDetectingHint(config.getAutoDetectingHint());
        this.setBlackScreenTransparency(config.getBlackScreenTransparency());
        this.setBlackScreenColor(config.getBlackScreenColor());
        this.setDetectBorderColor(config.getDetectBorderColor());
        this.setDetectBorderTwinklingColor(config.getDetectBorderTwinklingColor());
        this.setDetectType(config.getDetectType());
        this.setDetectCore(config.getDetectCore());
        this.setDetectGuideTitle(config.getDetectGuideTitle());
        this.setDetectGuideHint(config.getDetectGuideHint());
        this.setDetectGuideTimeoutHint(config.getDetectGuideTimeoutHint());
        this.setDetectHintDisplayTimeout(config.getDetectHintDisplayTimeout());
        this.setDetectPageSize(config.getDetectPageSize());
        this.setDetectPreviewGuideHint(config.getDetectPreviewGuideHint());
        this.setOrientation(config.getOrientation());
        this.setOrientationGuideTimeout(config.getOrientationGuideTimeout());
        this.setMode(config.getMode());
        this.setSaveImage(config.isSaveImage());
        // Pages is passed by reference. Adding to or removing from the list through either config
        // changes what the other sees, and a null source list stays null in the copy.
        this.setPages(config.getPages());
        // Goes through the null-substituting getter, so a source with a null certificate list
        // gives the copy its own empty ArrayList, while a non-null list is shared by both objects.
        // Example: with the source field null, the copy's getter returns [] and toString on the
        // copy prints SecondaryCertificates=[], while the source prints
        // SecondaryCertificates=null.
        this.setSecondaryCertificates(config.getSecondaryCertificates());
        this.setSecondaryCertificateKeystoneCorrection(config.isSecondaryCertificateKeystoneCorrection());
        this.setSecondaryCertificateAmendHint(config.getSecondaryCertificateAmendHint());
        this.setScreenOrientationHint(config.getScreenOrientationHint());
        this.setDetectBorderWidth(config.getDetectBorderWidth());
        this.setEditBorderColor(config.getEditBorderColor());
        this.setEditBorderWidth(config.getEditBorderWidth());
        this.setEditBorderPointCoreColor(config.getEditBorderPointCoreColor());
        this.setEnableQualityCheck(config.isEnableQualityCheck());
        this.setPassportInsideBackgroundColor(config.getPassportInsideBackgroundColor());
        this.setPassportMRZInsideBackgroundColor(config.getPassportMRZInsideBackgroundColor());
        this.setOrientationGuideEnable(config.isOrientationGuideEnable());
        this.setPhotographLoadingTimeout(config.getPhotographLoadingTimeout());
        this.setEditBorderPointColor(config.getEditBorderPointColor());
        this.setPassportMRZHint(config.getPassportMRZHint());
        this.setEditPageGuideTitle(config.getEditPageGuideTitle());
        this.setDetectHintAnimatedTimeout(config.getDetectHintAnimatedTimeout());
        this.setStayPreviewIfVerifyFail(config.isStayPreviewIfVerifyFail());
        this.setAlertMessageVerifyReflectiveLightFail(config.getAlertMessageVerifyReflectiveLightFail());
        this.setAlertMessageVerifyCardTypeFail(config.getAlertMessageVerifyCardTypeFail());
        this.setAlertMessageVerifyBlurryFail(config.getAlertMessageVerifyBlurryFail());
        this.setAlertMessageVerifyShadowFail(config.getAlertMessageVerifyShadowFail());
        this.setAlertMessagePassByFailCount(config.getAlertMessagePassByFailCount());
        this.setDetectGuideHintShadowMessage(config.getDetectGuideHintShadowMessage());
        this.setDetectGuideHintBlurryMessage(config.getDetectGuideHintBlurryMessage());
        this.setDetectGuideHintReflectiveLightMessage(config.getDetectGuideHintReflectiveLightMessage());
        this.setDetectGuideHintVerifyFailMessage(config.getDetectGuideHintVerifyFailMessage());
        this.setDetectGuideMessageTimeout(config.getDetectGuideMessageTimeout());
        this.setAlertMessageBackgroundColor(config.getAlertMessageBackgroundColor());
        this.setAlertMessageTextColor(config.getAlertMessageTextColor());
        this.setAlertMessageButtonTextColor(config.getAlertMessageButtonTextColor());
        this.setEditBorderPointCoreRadius(config.getEditBorderPointCoreRadius());
        this.setEditBorderPointRadius(config.getEditBorderPointRadius());
        this.setWatermarkText(config.getWatermarkText());
        this.setWatermarkTextAlpha(config.getWatermarkTextAlpha());
        this.setWatermarkTextAngle(config.getWatermarkTextAngle());
        this.setWatermarkTextColor(config.getWatermarkTextColor());
    }

    /**
     * Every getter here returns its stored field directly, with no defaulting or conversion. The
     * one exception is getSecondaryCertificates.
     */
    public String getAlertMessageBackgroundColor() {
        return AlertMessageBackgroundColor;
    }

    public String getAlertMessageButtonTextColor() {
        return AlertMessageButtonTextColor;
    }

    public int getAlertMessagePassByFailCount() {
        return AlertMessagePassByFailCount;
    }

    public String getAlertMessageTextColor() {
        return AlertMessageTextColor;
    }

    public String getAlertMessageVerifyBlurryFail() {
        return AlertMessageVerifyBlurryFail;
    }

    public String getAlertMessageVerifyCardTypeFail() {
        return AlertMessageVerifyCardTypeFail;
    }

    public String getAlertMessageVerifyReflectiveLightFail() {
        return AlertMessageVerifyReflectiveLightFail;
    }

    public String getAlertMessageVerifyShadowFail() {
        return AlertMessageVerifyShadowFail;
    }

    public int getAutoDetectThreshold() {
        return AutoDetectThreshold;
    }

    public String getAutoDetectTimeoutHint() {
        return AutoDetectTimeoutHint;
    }

    public int getAutoDetectTwinklingFrequency() {
        return AutoDetectTwinklingFrequency;
    }

    public int getAutoDetectTwinklingThreshold() {
        return AutoDetectTwinklingThreshold;
    }

    public String getAutoDetectingHint() {
        return AutoDetectingHint;
    }

    public String getBlackScreenColor() {
        return BlackScreenColor;
    }

    public int getBlackScreenTransparency() {
        return BlackScreenTransparency;
    }

    public String getDetectBorderColor() {
        return DetectBorderColor;
    }

    public String getDetectBorderTwinklingColor() {
        return DetectBorderTwinklingColor;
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

    public String getDetectGuideHintBlurryMessage() {
        return DetectGuideHintBlurryMessage;
    }

    public String getDetectGuideHintReflectiveLightMessage() {
        return DetectGuideHintReflectiveLightMessage;
    }

    public String getDetectGuideHintShadowMessage() {
        return DetectGuideHintShadowMessage;
    }

    public String getDetectGuideHintVerifyFailMessage() {
        return DetectGuideHintVerifyFailMessage;
    }

    public int getDetectGuideMessageTimeout() {
        return DetectGuideMessageTimeout;
    }

    public String getDetectGuideTimeoutHint() {
        return DetectGuideTimeoutHint;
    }

    public String getDetectGuideTitle() {
        return DetectGuideTitle;
    }

    public int getDetectHintAnimatedTimeout() {
        return DetectHintAnimatedTimeout;
    }

    public int getDetectHintDisplayTimeout() {
        return DetectHintDisplayTimeout;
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

    public int getEditBorderPointCoreRadius() {
        return EditBorderPointCoreRadius;
    }

    public int getEditBorderPointRadius() {
        return EditBorderPointRadius;
    }

    public int getEditBorderWidth() {
        return EditBorderWidth;
    }

    public String getEditPageGuideTitle() {
        return EditPageGuideTitle;
    }

    public int getMode() {
        return Mode;
    }

    public int getOrientation() {
        return Orientation;
    }

    public int getOrientationGuideTimeout() {
        return OrientationGuideTimeout;
    }

    /**
     * May return null when no pages were set. Otherwise it returns the stored list itself, so a
     * caller that modifies it modifies this config.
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

    public int getPhotographLoadingTimeout() {
        return PhotographLoadingTimeout;
    }

    public String getScreenOrientationHint() {
        return ScreenOrientationHint;
    }

    public String getSecondaryCertificateAmendHint() {
        return SecondaryCertificateAmendHint;
    }

    /**
     * Substitutes a new empty ArrayList when the field is null. That list is built on each call
     * and never stored, so changes to it are lost: with the field null,
     * getSecondaryCertificates().add(2) followed by getSecondaryCertificates() still yields [].
     * When the field is set, the stored list itself comes back and changes to it persist.
     */
    public ArrayList<Integer> getSecondaryCertificates() {
        return SecondaryCertificates == null ? new ArrayList<>() : SecondaryCertificates;
    }

    public String getWatermarkText() {
        return WatermarkText;
    }

    public int getWatermarkTextAlpha() {
        return WatermarkTextAlpha;
    }

    public int getWatermarkTextAngle() {
        return WatermarkTextAngle;
    }

    public String getWatermarkTextColor() {
        return WatermarkTextColor;
    }

    /**
     * Boolean properties use the is prefix for their getters, while their setters keep the set
     * prefix.
     */
    public boolean isEnableQualityCheck() {
        return EnableQualityCheck;
    }

    public boolean isOrientationGuideEnable() {
        return OrientationGuideEnable;
    }

    public boolean isSaveImage() {
        return SaveImage;
    }

    public boolean isSecondaryCertificateKeystoneCorrection() {
        return SecondaryCertificateKeystoneCorrection;
    }

    public boolean isStayPreviewIfVerifyFail() {
        return StayPreviewIfVerifyFail;
    }

    /**
     * Each setter assigns its argument directly, with no validation, trimming or null check, and
     * touches no other field.
     */
    public void setAlertMessageBackgroundColor(String value) {
        AlertMessageBackgroundColor = value;
    }

    public void setAlertMessageButtonTextColor(String value) {
        AlertMessageButtonTextColor = value;
    }

    public void setAlertMessagePassByFailCount(int value) {
        AlertMessagePassByFailCount = value;
    }

    public void setAlertMessageTextColor(String value) {
        AlertMessageTextColor = value;
    }

    public void setAlertMessageVerifyBlurryFail(String value) {
        AlertMessageVerifyBlurryFail = value;
    }

    public void setAlertMessageVerifyCardTypeFail(String value) {
        AlertMessageVerifyCardTypeFail = value;
    }

    public void setAlertMessageVerifyReflectiveLightFail(String value) {
        AlertMessageVerifyReflectiveLightFail = value;
    }

    public void setAlertMessageVerifyShadowFail(String value) {
        AlertMessageVerifyShadowFail = value;
    }

    public void setAutoDetectThreshold(int value) {
        AutoDetectThreshold = value;
    }

    public void setAutoDetectTimeoutHint(String value) {
        AutoDetectTimeoutHint = value;
    }

    public void setAutoDetectTwinklingFrequency(int value) {
        AutoDetectTwinklingFrequency = value;
    }

    public void setAutoDetectTwinklingThreshold(int value) {
        AutoDetectTwinklingThreshold = value;
    }

    public void setAutoDetectingHint(String value) {
        AutoDetectingHint = value;
    }

    public void setBlackScreenColor(String value) {
        BlackScreenColor = value;
    }

    public void setBlackScreenTransparency(int value) {
        BlackScreenTransparency = value;
    }

    public void setDetectBorderColor(String value) {
        DetectBorderColor = value;
    }

    public void setDetectBorderTwinklingColor(String value) {
        DetectBorderTwinklingColor = value;
    }

    public void setDetectBorderWidth(int value) {
        DetectBorderWidth = value;
    }

    public void setDetectCore(int value) {
        DetectCore = value;
    }

    public void setDetectGuideHint(String value) {
        DetectGuideHint = value;
    }

    public void setDetectGuideHintBlurryMessage(String value) {
        DetectGuideHintBlurryMessage = value;
    }

    public void setDetectGuideHintReflectiveLightMessage(String value) {
        DetectGuideHintReflectiveLightMessage = value;
    }

    public void setDetectGuideHintShadowMessage(String value) {
        DetectGuideHintShadowMessage = value;
    }

    public void setDetectGuideHintVerifyFailMessage(String value) {
        DetectGuideHintVerifyFailMessage = value;
    }

    public void setDetectGuideMessageTimeout(int value) {
        DetectGuideMessageTimeout = value;
    }

    public void setDetectGuideTimeoutHint(String value) {
        DetectGuideTimeoutHint = value;
    }

    public void setDetectGuideTitle(String value) {
        DetectGuideTitle = value;
    }

    public void setDetectHintAnimatedTimeout(int value) {
        DetectHintAnimatedTimeout = value;
    }

    public void setDetectHintDisplayTimeout(int value) {
        DetectHintDisplayTimeout = value;
    }

    public void setDetectPageSize(int value) {
        DetectPageSize = value;
    }

    public void setDetectPreviewGuideHint(String value) {
        DetectPreviewGuideHint = value;
    }

    public void setDetectType(int value) {
        DetectType = value;
    }

    public void setEditBorderColor(String value) {
        EditBorderColor = value;
    }

    public void setEditBorderPointColor(String value) {
        EditBorderPointColor = value;
    }

    public void setEditBorderPointCoreColor(String value) {
        EditBorderPointCoreColor = value;
    }

    public void setEditBorderPointCoreRadius(int value) {
        EditBorderPointCoreRadius = value;
    }

    public void setEditBorderPointRadius(int value) {
        EditBorderPointRadius = value;
    }

    public void setEditBorderWidth(int value) {
        EditBorderWidth = value;
    }

    public void setEditPageGuideTitle(String value) {
        EditPageGuideTitle = value;
    }

    public void setEnableQualityCheck(boolean enable) {
        EnableQualityCheck = enable;
    }

    public void setMode(int value) {
        Mode = value;
    }

    public void setOrientation(int value) {
        Orientation = value;
    }

    public void setOrientationGuideEnable(boolean enable) {
        OrientationGuideEnable = enable;
    }

    public void setOrientationGuideTimeout(int value) {
        OrientationGuideTimeout = value;
    }

    /**
     * Stores the given list without copying, so the caller keeps a live handle to this config's
     * pages. Passing null restores the unset state that getPages reports as null.
     */
    public void setPages(ArrayList<PageConfig> Pages) {
        this.Pages = Pages;
    }

    public void setPassportInsideBackgroundColor(String value) {
        PassportInsideBackgroundColor = value;
    }

    public void setPassportMRZHint(String value) {
        PassportMRZHint = value;
    }

    public void setPassportMRZInsideBackgroundColor(String value) {
        PassportMRZInsideBackgroundColor = value;
    }

    public void setPhotographLoadingTimeout(int value) {
        PhotographLoadingTimeout = value;
    }

    public void setSaveImage(boolean value) {
        SaveImage = value;
    }

    public void setScreenOrientationHint(String value) {
        ScreenOrientationHint = value;
    }

    public void setSecondaryCertificateAmendHint(String value) {
        SecondaryCertificateAmendHint = value;
    }

    public void setSecondaryCertificateKeystoneCorrection(boolean value) {
        SecondaryCertificateKeystoneCorrection = value;
    }

    /**
     * Stores the reference as given. Passing null makes the getter fall back to a new empty list
     * on each call, and passing a list shares it with the caller.
     */
    public void setSecondaryCertificates(ArrayList<Integer> SecondaryCertificates) {
        this.SecondaryCertificates = SecondaryCertificates;
    }

    public void setStayPreviewIfVerifyFail(boolean value) {
        StayPreviewIfVerifyFail = value;
    }

    public void setWatermarkText(String value) {
        WatermarkText = value;
    }

    public void setWatermarkTextAlpha(int value) {
        WatermarkTextAlpha = value;
    }

    public void setWatermarkTextAngle(int value) {
        WatermarkTextAngle = value;
    }

    public void setWatermarkTextColor(String value) {
        WatermarkTextColor = value;
    }

    /**
     * Concatenates every field into one SDKConfig{...} string. String values appear in single
     * quotes, while numbers, booleans and the two lists appear unquoted.
     */
    public String toString() {
        // Lists are rendered by ArrayList's own toString, which calls toString on each element,
        // including each PageConfig. The certificate list is read from the field rather than the
        // getter, so an unset list shows as null here. A null string field prints as 'null' inside
        // quotes, which looks the same as the text null.
        return "SDKConfig{AlertMessageVerifyReflectiveLightFail='" + this.AlertMessageVerifyReflectiveLightFail + "', AlertMessageVerifyCardTypeFail='" + this.AlertMessageVerifyCardTypeFail + "', AlertMessageVerifyBlurryFail='" + this.AlertMessageVerifyBlurryFail + "', AlertMessageVerifyShadowFail='" + this.AlertMessageVerifyShadowFail + "', AlertMessagePassByFailCount=" + this.AlertMessagePassByFailCount + ", AlertMessageTextColor='" + this.AlertMessageTextColor + "', AlertMessageBackgroundColor='" + this.AlertMessageBackgroundColor + "', AlertMessageButtonTextColor='" + this.AlertMessageButtonTextColor + "', AutoDetectingHint='" + this.AutoDetectingHint + "', AutoDetectThreshold=" + this.AutoDetectThreshold + ", AutoDetectTimeoutHint='" + this.AutoDetectTimeoutHint + "', AutoDetectTwinklingFrequency=" + this.AutoDetectTwinklingFrequency + ", AutoDetectTwinklingThreshold=" + this.AutoDetectTwinklingThreshold + ", BlackScreenTransparency=" + this.BlackScreenTransparency + ", BlackScreenColor='" + this.BlackScreenColor + "', DetectBorderColor='" + this.DetectBorderColor + "', DetectBorderTwinklingColor='" + this.DetectBorderTwinklingColor + "', DetectBorderWidth=" + this.DetectBorderWidth + ", DetectCore=" + this.DetectCore + ", DetectGuideHint='" + this.DetectGuideHint + "', DetectGuideHintShadowMessage='" + this.DetectGuideHintShadowMessage + "', DetectGuideHintBlurryMessage='" + this.DetectGuideHintBlurryMessage + "', DetectGuideHintReflectiveLightMessage='" + this.DetectGuideHintReflectiveLightMessage + "', DetectGuideHintVerifyFailMessage='" + this.DetectGuideHintVerifyFailMessage + "', DetectGuideMessageTimeout=" + this.DetectGuideMessageTimeout + ", DetectGuideTimeoutHint='" + this.DetectGuideTimeoutHint + "', DetectGuideTitle='" + this.DetectGuideTitle + "', DetectHintAnimatedTimeout=" + this.DetectHintAnimatedTimeout + ", DetectHintDisplayTimeout=" + this.DetectHintDisplayTimeout + ", DetectPageSize=" + this.DetectPageSize + ", DetectPreviewGuideHint='" + this.DetectPreviewGuideHint + "', DetectType=" + this.DetectType + ", EditBorderColor='" + this.EditBorderColor + "', EditBorderPointColor='" + this.EditBorderPointColor + "', EditBorderPointCoreColor='" + this.EditBorderPointCoreColor + "', EditBorderPointRadius=" + this.EditBorderPointRadius + ", EditBorderPointCoreRadius=" + this.EditBorderPointCoreRadius + ", EditBorderWidth=" + this.EditBorderWidth + ", EditPageGuideTitle='" + this.EditPageGuideTitle + "', EnableQualityCheck=" + this.EnableQualityCheck + ", Mode=" + this.Mode + ", Orientation=" + this.Orientation + ", OrientationGuideEnable=" + this.OrientationGuideEnable + ", OrientationGuideTimeout=" + this.OrientationGuideTimeout + ", Pages=" + this.Pages + ", PassportInsideBackgroundColor='" + this.PassportInsideBackgroundColor + "', PassportMRZHint='" + this.PassportMRZHint + "', PassportMRZInsideBackgroundColor='" + this.PassportMRZInsideBackgroundColor + "', PhotographLoadingTimeout=" + this.PhotographLoadingTimeout + ", SaveImage=" + this.SaveImage + ", ScreenOrientationHint='" + this.ScreenOrientationHint + "', SecondaryCertificateAmendHint='" + this.SecondaryCertificateAmendHint + "', SecondaryCertificateKeystoneCorrection=" + this.SecondaryCertificateKeystoneCorrection + ", SecondaryCertificates=" + this.SecondaryCertificates + ", StayPreviewIfVerifyFail=" + this.StayPreviewIfVerifyFail + ", WatermarkText='" + this.WatermarkText + "', WatermarkTextColor='" + this.WatermarkTextColor + "', WatermarkTextAngle=" + this.WatermarkTextAngle + ", WatermarkTextAlpha=" + this.WatermarkTextAlpha + '}';
    }
}
