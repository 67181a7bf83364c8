/*
 * Builds the document-detection settings as one JSON string. The constructor parses a fixed JSON
 * text of defaults into an SDKConfig with Gson. Each setter forwards one value to that object and
 * returns this, so calls can be chained. build() serialises the object's current state back to
 * JSON. Setters may run in any order and any number of times, with the last value winning. build()
 * may be called repeatedly, and each call reflects the values set so far.
 */
package com.zenrenix.sdk.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class DetectConfig {
    private Gson gson;
    /**
     * Default settings as JSON, used only as constructor input. build() serialises sdkConfig, not
     * this text, so no setter ever changes it.
     */
    private String config;
    /**
     * The one mutable settings object: every setter writes into it and build() reads it, so one
     * DetectConfig instance describes one configuration.
     */
    private SDKConfig sdkConfig;

    public DetectConfig() {
        // Only HTML escaping is turned off, so hint texts travel as written. The same gson instance
        // both parses the defaults and serialises the result.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        // Gson matches JSON keys to SDKConfig fields by name and silently skips keys that match no
        // field, so a key here takes effect only if SDKConfig has a field of that exact
        // capitalised name. The two lists start empty rather than absent.
        config = "{\n" +
                "  \"AutoDetectThreshold\": 85,\n" +
                "  \"AutoDetectingHint\": \"尋找證件中\",\n" +
                "  \"AutoDetectTimeoutHint\": \"請對齊偵測框\",\n" +
                "  \"AlertMessageVerifyFail\": \"影像非本證件項目之正/背面影像，請確認拍照證件正反面、清晰度、影像是否切齊證件邊框\",\n" +
                "  \"AutoTakeText\": \"自動拍\",\n" +
                "  \"BlackScreenTransparency\": 60,\n" +
                "  \"CountDown\": 3,\n" +
                "  \"DetectBorderColor\": \"#82d900\",\n" +
                "  \"DetectBorderWidth\": 8,\n" +
                "  \"DetectCore\": 1,\n" +
                "  \"DetectGuideHint\": \"請將證件對準方框\",\n" +
                "  \"DetectGuideHintShadowMessage\": \"偵測到陰影無法辨識證件\",\n" +
                "  \"DetectGuideHintBlurryMessage\": \"過於模糊無法辨識證件\",\n" +
                "  \"DetectGuideHintReflectiveLightMessage\": \"反光範圍過大無法辨識證件\",\n" +
                "  \"DetectGuideHintVerifyFailMessage\": \"這似乎不是正確的證件類型\",\n" +
                "  \"DetectGuideMessageTimeout\": 2,\n" +
                "  \"DetectGuideTitle\": \"\",\n" +
                "  \"DetectHintDisplayTimeout\": 5,\n" +
                "  \"DetectMode\": 1,\n" +
                "  \"DetectPageSize\": 2,\n" +
                "  \"DetectPreviewGuideHint\": \"請確認四個端點有對準證件四個角，如沒有對準可手動調整\",\n" +
                "  \"DetectType\": 1,\n" +
                "  \"EditBorderColor\": \"#ffffff00\",\n" +
                "  \"EditBorderPointColor\": \"#8800ff00\",\n" +
                "  \"EditBorderPointCoreColor\": \"#ffffffff\",\n" +
                "  \"EditBorderWidth\": 8,\n" +
                "  \"EditPageFinishText\": \"完成\",\n" +
                "  \"EditPageGuideTitle\": \"\",\n" +
                "  \"EditPageRetakeText\": \"重拍\",\n" +
                "  \"EnableQualityCheck\": true,\n" +
                "  \"ManualTakeText\": \"手動拍\",\n" +
                "  \"Mode\": 0,\n" +
                "  \"NextStepButtonText\": \"拍下一張\",\n" +
                "  \"Orientation\": 1,\n" +
                "  \"OrientationGuideEnable\": true,\n" +
                "  \"OrientationGuideTimeout\": 0,\n" +
                "  \"Pages\": [],\n" +
                "  \"PassportInsideBackgroundColor\": \"#00000000\",\n" +
                "  \"PassportMRZHint\": \"請對準MRZ區域\",\n" +
                "  \"PassportMRZInsideBackgroundColor\": \"#73B94FFF\",\n" +
                "  \"PreviewPageBackText\": \"重拍\",\n" +
                "  \"ScreenOrientation180Hint\": \"請將手機轉180度拍照\",\n" +
                "  \"ScreenOrientationHint\": \"請將手機轉至橫式拍照\",\n" +
                "  \"SecondaryCertificateAmendHint\": \"若辨識錯誤\\n請選擇正確證件類型\",\n" +
                "  \"SecondaryCertificateKeystoneCorrection\": false,\n" +
                "  \"SecondaryCertificates\": [],\n" +
                "  \"StayPreviewIfVerifyFail\": true\n" +
                "}";

        // Parsing runs once per instance, at construction. The text is a constant, so a syntax
        // error in it would make every constructor call throw rather than yield a partly filled
        // object.
        sdkConfig = gson.fromJson(config, SDKConfig.class);
    }

    /**
     * Output is compact, not pretty-printed. Fields that are null are left out, because the
     * builder does not enable serializeNulls. Nothing is reset, so calling a setter and then
     * build() again yields the updated JSON.
     */
    public String build() {
        return gson.toJson(sdkConfig);
    }

    /**
     * No range check happens here; the value replaces the default of 85 as given. For example, new
     * DetectConfig().setAutoDetectThreshold(90).setCountDown(5).build() returns the defaults with
     * just those two keys changed.
     */
    public DetectConfig setAutoDetectThreshold(int threshold) {
        sdkConfig.setAutoDetectThreshold(threshold);
        return this;
    }

    public DetectConfig setAutoDetectingHint(String hint) {
        sdkConfig.setAutoDetectingHint(hint);
        return this;
    }

    public DetectConfig setAutoTakeText(String text) {
        sdkConfig.setAutoTakeText(text);
        return this;
    }

    /**
     * Replaces the default of 60 unchanged; any bounds are left to SDKConfig.
     */
    public DetectConfig setBlackScreenTransparency(int transparency) {
        sdkConfig.setBlackScreenTransparency(transparency);
        return this;
    }

    /**
     * Default is 3; the value is passed on without checks.
     */
    public DetectConfig setCountDown(int countDown) {
        sdkConfig.setCountDown(countDown);
        return this;
    }

    /**
     * Colour strings are forwarded as written. The defaults use # followed by six or eight hex
     * digits, but nothing here checks the format.
     */
    public DetectConfig setDetectBorderColor(String color) {
        sdkConfig.setDetectBorderColor(color);
        return this;
    }

    public DetectConfig setDetectBorderWidth(int width) {
        sdkConfig.setDetectBorderWidth(width);
        return this;
    }

    public DetectConfig setDetectCore(int core) {
        sdkConfig.setDetectCore(core);
        return this;
    }

    public DetectConfig setDetectGuideHint(String hint) {
        sdkConfig.setDetectGuideHint(hint);
        return this;
    }

    public DetectConfig setDetectGuideTitle(String title) {
        sdkConfig.setDetectGuideTitle(title);
        return this;
    }

    public DetectConfig setDetectHintDisplayTimeout(int timeout) {
        sdkConfig.setDetectHintDisplayTimeout(timeout);
        return this;
    }

    /**
     * DetectMode, DetectType and the top-level Mode are plain int codes with defaults 1, 1 and 0;
     * none is validated here.
     */
    public DetectConfig setDetectMode(int mode) {
        sdkConfig.setDetectMode(mode);
        return this;
    }

    public DetectConfig setDetectPageSize(int pageSize) {
        sdkConfig.setDetectPageSize(pageSize);
        return this;
    }

    public DetectConfig setDetectPreviewGuideHint(String hint) {
        sdkConfig.setDetectPreviewGuideHint(hint);
        return this;
    }

    public DetectConfig setDetectType(int type) {
        sdkConfig.setDetectType(type);
        return this;
    }

    /**
     * Default is #ffffff00; like the other colour setters, this one forwards the string unchecked.
     */
    public DetectConfig setEditBorderColor(String color) {
        sdkConfig.setEditBorderColor(color);
        return this;
    }

    public DetectConfig setEditBorderPointColor(String color) {
        sdkConfig.setEditBorderPointColor(color);
        return this;
    }

    public DetectConfig setEditBorderPointCoreColor(String color) {
        sdkConfig.setEditBorderPointCoreColor(color);
        return this;
    }

    public DetectConfig setEditBorderWidth(int width) {
        sdkConfig.setEditBorderWidth(width);
        return this;
    }

    public DetectConfig setEditPageFinishText(String text) {
        sdkConfig.setEditPageFinishText(text);
        return this;
    }

    public DetectConfig setEditPageRetakeText(String text) {
        sdkConfig.setEditPageRetakeText(text);
        return this;
    }

    public DetectConfig setManualTakeText(String text) {
        sdkConfig.setManualTakeText(text);
        return this;
    }

    /**
     * Sets the top-level Mode. Each PageConfig in the pages list carries its own Mode field as
     * well.
     */
    public DetectConfig setMode(int mode) {
        sdkConfig.setMode(mode);
        return this;
    }

    public DetectConfig setNextStepButtonText(String text) {
        sdkConfig.setNextStepButtonText(text);
        return this;
    }

    public DetectConfig setOrientation(int orientation) {
        sdkConfig.setOrientation(orientation);
        return this;
    }

    public DetectConfig setOrientationGuideEnable(boolean enable) {
        sdkConfig.setOrientationGuideEnable(enable);
        return this;
    }

    /**
     * Default is 0, and the guide itself is enabled by default through OrientationGuideEnable.
     */
    public DetectConfig setOrientationGuideTimeout(int timeout) {
        sdkConfig.setOrientationGuideTimeout(timeout);
        return this;
    }

    /**
     * Replaces the default empty list. This method makes no copy of the list, and build()
     * serialises its PageConfig entries along with every other field.
     */
    public DetectConfig setPages(ArrayList<PageConfig> pages) {
        sdkConfig.setPages(pages);
        return this;
    }

    public DetectConfig setPassportInsideBackgroundColor(String color) {
        sdkConfig.setPassportInsideBackgroundColor(color);
        return this;
    }

    public DetectConfig setPassportMRZHint(String hint) {
        sdkConfig.setPassportMRZHint(hint);
        return this;
    }

    public DetectConfig setPassportMRZInsideBackgroundColor(String color) {
        sdkConfig.setPassportMRZInsideBackgroundColor(color);
        return this;
    }

    public DetectConfig setPreviewPageBackText(String text) {
        sdkConfig.setPreviewPageBackText(text);
        return this;
    }

    public DetectConfig setScreenOrientation180Hint(String hint) {
        sdkConfig.setScreenOrientation180Hint(hint);
        return this;
    }

    public DetectConfig setScreenOrientationHint(String hint) {
        sdkConfig.setScreenOrientationHint(hint);
        return this;
    }

    public DetectConfig setSecondaryCertificateAmendHint(String hint) {
        sdkConfig.setSecondaryCertificateAmendHint(hint);
        return this;
    }

    /**
     * Default is false.
     */
    public DetectConfig setSecondaryCertificateKeystoneCorrection(boolean correction) {
        sdkConfig.setSecondaryCertificateKeystoneCorrection(correction);
        return this;
    }

    /**
     * Replaces the default empty Integer list; this method makes no copy of it.
     */
    public DetectConfig setSecondaryCertificates(ArrayList<Integer> certificates) {
        sdkConfig.setSecondaryCertificates(certificates);
        return this;
    }
}
