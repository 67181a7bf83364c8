/*
 * Mutable settings holder whose fields start with defaults taken from the DetectCore, DetectType
 * and Mode constant interfaces, plus two integer thresholds and a quality-check flag. Each setter
 * overwrites one field with no range or code check, so any int, including ones matching no
 * constant, is kept as given.
 */
package com.miterio.cgimagerecognitioncore.model;

public class CGCoreConfig {

    /**
     * The fields are named like the constant interfaces, and a simple name here would resolve to
     * the int field rather than the type, so the fully qualified interface name is needed to reach
     * the constant.
     */
    private int DetectCore = com.miterio.cgimagerecognitioncore.model.DetectCore.CGDetectCoreServer;
    private int DetectType = com.miterio.cgimagerecognitioncore.model.DetectType.IDCard;
    private int Mode = com.miterio.cgimagerecognitioncore.model.Mode.Front;
    private int AutoDetectThreshold = 85;
    private int AutoDetectTwinklingThreshold = 170;
    private boolean EnableQualityCheck = true;

    public int getAutoDetectThreshold() {
        return AutoDetectThreshold;
    }

    public int getAutoDetectTwinklingThreshold() {
        return AutoDetectTwinklingThreshold;
    }

    public int getDetectCore() {
        return DetectCore;
    }

    public int getDetectType() {
        return DetectType;
    }

    public int getMode() {
        return Mode;
    }

    public boolean isEnableQualityCheck() {
        return EnableQualityCheck;
    }

    public void setAutoDetectThreshold(int autoDetectThreshold) {
        AutoDetectThreshold = autoDetectThreshold;
    }

    public void setAutoDetectTwinklingThreshold(int autoDetectTwinklingThreshold) {
        AutoDetectTwinklingThreshold = autoDetectTwinklingThreshold;
    }

    public void setDetectCore(int detectCore) {
        DetectCore = detectCore;
    }

    public void setDetectType(int detectType) {
        DetectType = detectType;
    }

    public void setEnableQualityCheck(boolean enableQualityCheck) {
        EnableQualityCheck = enableQualityCheck;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

}
