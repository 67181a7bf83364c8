/*
 * Sizes the detection preview for a portrait screen: it spans the full screen width with a height
 * scaled by the detect bitmap's aspect ratio, and the hint panel takes the same size. Once the
 * panel is laid out, it gets the texts and a box remapped into four corner points, then is shown.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

public class PortraitDetectPreviewActivity extends BaseDetectPreviewActivity {
    @Override
    public void setupLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenWidth = metrics.widthPixels;
        float i = screenWidth;
        // A 1920x1080 bitmap on a 1080 px wide screen gives 1080/1920*1080 = 607.5, cut to 607.
        final float previewHeight = (i / (float)cgImage.getDetectBitmap().getWidth()) * (float)cgImage.getDetectBitmap().getHeight();

        ViewGroup.LayoutParams previewLayoutParams = previewContainer.getLayoutParams();
        previewLayoutParams.width = screenWidth;
        previewLayoutParams.height = (int)previewHeight;
        previewContainer.setLayoutParams(previewLayoutParams);

        applyPreviewSize(screenWidth, (int)previewHeight);

        // hintVisible is still false here, so this redraw shows no text before the posted step
        // sets the box.
        hintPanel.setOrientation(0);
    }

    public void applyPreviewSize(int width, int height) {
        ViewGroup.LayoutParams hintPanelLayoutParams = hintPanel.getLayoutParams();
        hintPanelLayoutParams.width = width;
        hintPanelLayoutParams.height = height;
        hintPanel.setLayoutParams(hintPanelLayoutParams);
        hintPanel.post(new Runnable() {
            @Override
            public void run() {
                hintPanel.setTitle(sdkConfig.getEditPageGuideTitle());
                hintPanel.setHint(sdkConfig.getDetectPreviewGuideHint());

                int[] boxPoints = detectBundle.getDetectBoxPoints();

                // Swap the box axes for the portrait layout
                int[] convertedBoxPoints = {0,0,0,0,0,0,0,0};
                // Read as (x, y) pairs the result is (boxPoints[1], boxPoints[0]), (boxPoints[5],
                // boxPoints[0]), (boxPoints[5], boxPoints[2]), (boxPoints[1], boxPoints[2]);
                // HintPanel then takes index 1 as the box top and indices 5 and 7 as its bottom.
                convertedBoxPoints[0] = boxPoints[1];
                convertedBoxPoints[1] = boxPoints[0];
                convertedBoxPoints[2] = boxPoints[5];
                convertedBoxPoints[3] = boxPoints[0];
                convertedBoxPoints[4] = boxPoints[5];
                convertedBoxPoints[5] = boxPoints[2];
                convertedBoxPoints[6] = boxPoints[1];
                convertedBoxPoints[7] = boxPoints[2];

                hintPanel.setDetectBoxPoints(convertedBoxPoints);

                hintPanel.showHint();
            }
        });
    }
}
