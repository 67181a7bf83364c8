/*
 * Builds a per-page SDKConfig. It copies the session config through SDKConfig's copy constructor,
 * then overwrites only the fields the page sets on the copy.
 */
package config;

import com.miterio.cgimagerecognitionsdk.model.PageConfig;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

/**
 * The config for one page: a copy of the session config with the page's own settings laid over it
 * (titles and hint when set, orientation and mode when not -999).
 */
public class ConfigMerger {
    public static SDKConfig merge(PageConfig page, SDKConfig config) {
        SDKConfig merged = new SDKConfig(config);
        // For the text fields, null means "not set". An empty string counts as set and replaces
        // the session value.
        if (page.getDetectGuideTitle() != null) {
            merged.setDetectGuideTitle(page.getDetectGuideTitle());
        }
        if (page.getEditPageGuideTitle() != null) {
            merged.setEditPageGuideTitle(page.getEditPageGuideTitle());
        }
        if (page.getScreenOrientationHint() != null) {
            merged.setScreenOrientationHint(page.getScreenOrientationHint());
        }
        // -999 is the "not set" marker for the int fields. A page orientation of 1 replaces the
        // session's value, while -999 keeps it.
        if (page.getOrientation() != -999) {
            merged.setOrientation(page.getOrientation());
        }
        if (page.getMode() != -999) {
            merged.setMode(page.getMode());
        }
        return merged;
    }
}
