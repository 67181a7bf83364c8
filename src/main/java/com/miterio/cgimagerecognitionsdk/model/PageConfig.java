/*
 * Holds per-page overrides for detection, read from the pages list of the SDK configuration.
 * BaseActivity picks the entry whose index equals the camera controller's page index and passes it
 * with the global config to ConfigMerger.merge. When no entry matches, the global config is used
 * as is.
 */
package com.miterio.cgimagerecognitionsdk.model;

import androidx.annotation.NonNull;

public class PageConfig {
    /**
     * Matched against the camera controller's page index. If two entries share an index, only the
     * first in list order is used.
     */
    private int Index = 0;
    private String DetectGuideTitle = null;
    private String EditPageGuideTitle = null;
    /**
     * Defaults to -999, which matches neither DetectOrientation value (0 or 1).
     */
    private int Orientation = -999;
    private int Mode = -999;
    private String ScreenOrientationHint = null;

    public String getDetectGuideTitle() {
        return DetectGuideTitle;
    }

    public String getEditPageGuideTitle() {
        return EditPageGuideTitle;
    }

    public int getIndex() {
        return Index;
    }

    public int getMode() {
        return Mode;
    }

    public int getOrientation() {
        return Orientation;
    }

    public String getScreenOrientationHint() {
        return ScreenOrientationHint;
    }

    public void setDetectGuideTitle(String detectGuideTitle) {
        DetectGuideTitle = detectGuideTitle;
    }

    public void setEditPageGuideTitle(String editPageGuideTitle) {
        EditPageGuideTitle = editPageGuideTitle;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public void setOrientation(int orientation) {
        Orientation = orientation;
    }

    public void setScreenOrientationHint(String screenOrientationHint) {
        ScreenOrientationHint = screenOrientationHint;
    }

    @NonNull
    @Override
    public String toString() {
        return "PageConfig{" +
                "Index=" + Index +
                ", DetectGuideTitle='" + DetectGuideTitle + '\'' +
                ", EditPageGuideTitle='" + EditPageGuideTitle + '\'' +
                ", Orientation=" + Orientation +
                ", Mode=" + Mode +
                ", ScreenOrientationHint='" + ScreenOrientationHint + '\'' +
                '}';
    }
}
