/*
 * Holds the settings of one page entry, sent inside the list passed to DetectConfig.setPages. Each
 * field starts at a marker value: -999 for ints and null for strings. These markers differ from
 * every default in DetectConfig's JSON. Getters and setters read and write the fields with no
 * checks. Field names are capitalised so that Gson's default name mapping writes the same keys as
 * DetectConfig's default JSON.
 */
package com.zenrenix.sdk.config;

public class PageConfig {
    /**
     * Index has no counterpart among DetectConfig's defaults; it stays -999 until setIndex is
     * called.
     */
    private int  Index = -999;
    private int AutoDetectThreshold = -999;
    /**
     * String fields start null. A Gson instance like DetectConfig's, which does not call
     * serializeNulls, leaves null fields out of the JSON. The -999 ints, by contrast, are written
     * out as -999.
     */
    private String AutoDetectingHint = null;
    private int BlackScreenTransparency = -999;
    private String DetectBorderColor = null;
    private String DetectGuideHint = null;
    private String DetectGuideTitle = null;
    private int DetectHintDisplayTimeout = -999;
    private int DetectPageSize = -999;
    private String DetectPreviewGuideHint = null;
    private String EditPageGuideTitle = null;
    /**
     * Orientation and Mode mirror the top-level codes, whose defaults are 1 and 0; the page marker
     * -999 differs from both.
     */
    private int Orientation = -999;
    private int Mode = -999;
    private String NextStepButtonText = null;
    private String ScreenOrientationHint = null;
    private String ScreenOrientation180Hint = null;

    public int getAutoDetectThreshold() {
        return AutoDetectThreshold;
    }

    public String getAutoDetectingHint() {
        return AutoDetectingHint;
    }

    public int getBlackScreenTransparency() {
        return BlackScreenTransparency;
    }

    public String getDetectBorderColor() {
        return DetectBorderColor;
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

    public int getDetectPageSize() {
        return DetectPageSize;
    }

    public String getDetectPreviewGuideHint() {
        return DetectPreviewGuideHint;
    }

    public String getEditPageGuideTitle() {
        return EditPageGuideTitle;
    }

    /**
     * Getters return the stored value as is, so a caller reading a page sees -999 or null for any
     * field that was never set.
     */
    public int getIndex() {
        return Index;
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

    public String getScreenOrientation180Hint() {
        return ScreenOrientation180Hint;
    }

    public String getScreenOrientationHint() {
        return ScreenOrientationHint;
    }

    public void setAutoDetectThreshold(int autoDetectThreshold) {
        AutoDetectThreshold = autoDetectThreshold;
    }

    public void setAutoDetectingHint(String autoDetectingHint) {
        AutoDetectingHint = autoDetectingHint;
    }

    public void setBlackScreenTransparency(int blackScreenTransparency) {
        BlackScreenTransparency = blackScreenTransparency;
    }

    public void setDetectBorderColor(String detectBorderColor) {
        DetectBorderColor = detectBorderColor;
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

    public void setDetectPageSize(int detectPageSize) {
        DetectPageSize = detectPageSize;
    }

    public void setDetectPreviewGuideHint(String detectPreviewGuideHint) {
        DetectPreviewGuideHint = detectPreviewGuideHint;
    }

    public void setEditPageGuideTitle(String editPageGuideTitle) {
        EditPageGuideTitle = editPageGuideTitle;
    }

    /**
     * Setters store any value, including -999 or null, which puts a field back to its starting
     * marker.
     */
    public void setIndex(int index) {
        Index = index;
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

    public void setScreenOrientation180Hint(String screenOrientation180Hint) {
        ScreenOrientation180Hint = screenOrientation180Hint;
    }

    public void setScreenOrientationHint(String screenOrientationHint) {
        ScreenOrientationHint = screenOrientationHint;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and ints are printed bare. A null string
        // therefore prints as 'null' and cannot be told apart from the text null; for example, a
        // fresh page prints Index=-999, AutoDetectThreshold=-999, AutoDetectingHint='null'.
        return "PageConfig{" +
                "Index=" + Index +
                ", AutoDetectThreshold=" + AutoDetectThreshold +
                ", AutoDetectingHint='" + AutoDetectingHint + '\'' +
                ", BlackScreenTransparency=" + BlackScreenTransparency +
                ", DetectBorderColor='" + DetectBorderColor + '\'' +
                ", DetectGuideHint='" + DetectGuideHint + '\'' +
                ", DetectGuideTitle='" + DetectGuideTitle + '\'' +
                ", DetectHintDisplayTimeout=" + DetectHintDisplayTimeout +
                ", DetectPageSize=" + DetectPageSize +
                ", DetectPreviewGuideHint='" + DetectPreviewGuideHint + '\'' +
                ", EditPageGuideTitle='" + EditPageGuideTitle + '\'' +
                ", Orientation=" + Orientation +
                ", Mode=" + Mode +
                ", NextStepButtonText='" + NextStepButtonText + '\'' +
                ", ScreenOrientationHint='" + ScreenOrientationHint + '\'' +
                ", ScreenOrientation180Hint='" + ScreenOrientation180Hint + '\'' +
                '}';
    }
}
