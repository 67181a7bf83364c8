/*
 * Sizes the detection preview for a landscape screen: the preview fills the screen height and
 * takes the width that keeps the detect bitmap's aspect ratio, using the swapped ratio when the
 * configured orientation is 0. After the button panel is laid out, the hint panel gets the preview
 * width, capped so both fit across the screen, then receives its texts and box points and is
 * shown. A second posted step passes the rotation degrees and the affected views to ViewRotator.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miterio.cgimagerecognitionsdk.R;

import control.ViewRotator;

public class LandscapeDetectPreviewActivity extends BaseDetectPreviewActivity {
    @Override
    public void setupLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenHeight = metrics.heightPixels;
        final int navAwareWidth = getNavAwareWidth(metrics);
        float i = screenHeight;
        // For a 1920x1080 bitmap on a 1080 px tall screen, previewWidth is 1080/1080*1920 = 1920
        // and rotatedPreviewWidth is 1080/1920*1080 = 607.5, cut to 607 by the int casts.
        final float previewWidth = (i / (float)cgImage.getDetectBitmap().getHeight()) * (float)cgImage.getDetectBitmap().getWidth();
        final float rotatedPreviewWidth = (i / (float)cgImage.getDetectBitmap().getWidth()) * (float)cgImage.getDetectBitmap().getHeight();

        ViewGroup.LayoutParams previewLayoutParams = previewContainer.getLayoutParams();
        previewLayoutParams.width = sdkConfig.getOrientation() == 0 ? (int)rotatedPreviewWidth : (int)previewWidth;
        previewLayoutParams.height = screenHeight;

        final float frameWidth = sdkConfig.getOrientation() == 0 ? rotatedPreviewWidth : previewWidth;
        final RelativeLayout buttonPanel = findViewById(R.id.button_panel);
        // Posting waits for layout so buttonPanel.getWidth() is measured rather than 0.
        buttonPanel.post(new Runnable() {
            @Override
            public void run() {
                // Shrink the hint panel if preview and button panel do not fit side by side
                float fw = buttonPanel.getWidth() + frameWidth;
                // With navAwareWidth 2340 and a 300 px button panel, a 1920 frame fits (sum 2220)
                // and is kept; a 2100 frame gives 2400, so the width becomes 2340 - 300 = 2040.
                final int finalFw = fw >= navAwareWidth ? navAwareWidth - buttonPanel.getWidth() : (int)frameWidth;
                applyPreviewSize(finalFw, screenHeight);
            }
        });
        previewContainer.setLayoutParams(previewLayoutParams);

        previewContainer.post(new Runnable() {
            @Override
            public void run() {
                new ViewRotator().rotate(detectBundle.getRotationDegrees(), hintPanel, guideFrame, bottomBar, frameView, previewContainer, overlay);
            }
        });
    }

    private void applyPreviewSize(int width, int height) {
        ViewGroup.LayoutParams hintPanelLayoutParams = hintPanel.getLayoutParams();
        hintPanelLayoutParams.width = width;
        hintPanelLayoutParams.height = height;
        hintPanel.setLayoutParams(hintPanelLayoutParams);
        // Posting lets the new layout params take effect before showHint triggers a draw that
        // reads the panel's size and box points.
        hintPanel.post(new Runnable() {
            @Override
            public void run() {
                hintPanel.setTitle(sdkConfig.getEditPageGuideTitle());
                hintPanel.setHint(sdkConfig.getDetectPreviewGuideHint());

                hintPanel.setDetectBoxPoints(detectBundle.getDetectBoxPoints());

                hintPanel.showHint();
            }
        });
    }

    // Screen width including the navigation bar when the system shows one
    public final int getNavAwareWidth(DisplayMetrics metrics) {
        // getIdentifier returns 0 when the platform has no such resource, which leaves the bar
        // height at 0.
        int actualNavBarHeight = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 0;
        if (actualNavBarHeight > 0) {
            navigationBarHeight = getResources().getDimensionPixelSize(actualNavBarHeight);
        }
        return metrics.widthPixels + ( hasNavigationBar(getResources()) ? navigationBarHeight : 0 );
    }

    public final boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
