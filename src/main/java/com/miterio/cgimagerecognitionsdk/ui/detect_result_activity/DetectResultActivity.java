/*
 * onCreate returns early when the base activity is not initialized. When the session has no image,
 * it reports error 25001 before any layout is set. Subclasses change the screen through layoutId
 * and keep the same buttons. Both reshot and a further page go to step 1 through startByStep. On
 * the last page, finishPage builds the result intent, releases core when present, and finishes.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_result_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitionsdk.R;
import com.miterio.cgimagerecognitionsdk.sdk.CGImageRecognitionSDK;
import com.miterio.cgimagerecognitionsdk.ui.BaseActivity;
import com.miterio.loggercore.CGLogger;

import utils.ColorParser;

/**
 * The captured image of the page (with the configured watermark). Reshot captures the page again;
 * finish goes on to the next page while DetectPageSize has more, else returns every page's image
 * to the caller: errCode 0 and CGImage, a JSON array of the images.
 */
public class DetectResultActivity extends BaseActivity {
    public ImageView resultImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialized and detectBundle come from BaseActivity; when initialized is false nothing
        // on this screen is set up.
        if (!initialized) {
            return;
        }
        if (detectBundle.getCGImage() == null) {
            ColorParser.returnError(this, 25001, "發生非預期錯誤，CGImage為空");
            return;
        }
        // layoutId can be overridden, so a subclass layout must still contain the view ids looked
        // up below.
        setContentView(layoutId());
        resultImageView = (ImageView) findViewById(R.id.detect_result_imageView);
        resultImageView.setImageBitmap(shownImage(detectBundle.getCGImage()));
        ((ImageButton) findViewById(R.id.reshot_button)).setOnClickListener(v -> startByStep(this, 1));
        ((ImageButton) findViewById(R.id.finish_button)).setOnClickListener(v -> finishPage());
    }

    public int layoutId() {
        return R.layout.activity_detect_result;
    }

    public Bitmap shownImage(CGImage image) {
        // With no watermark text, or an empty one, the plain detect bitmap is shown.
        if (sdkConfig.getWatermarkText() == null || sdkConfig.getWatermarkText().isEmpty()) {
            return image.getDetectBitmap();
        }
        try {
            return image.getWatermarkImage(sdkConfig.getWatermarkText(), sdkConfig.getWatermarkTextColor(), sdkConfig.getWatermarkTextAngle());
        } catch (CGException e) {
            CGLogger.e("DetectResultActivity", "watermark fail: " + e.getMessage());
            // A watermark failure falls back to the plain bitmap instead of ending the screen.
            return image.getDetectBitmap();
        }
    }

    public void finishPage() {
        // Example: with DetectPageSize 2 on page index 0, 0 + 1 < 2, so page 1 starts; on index 1,
        // 2 < 2 is false and the results are returned.
        if (detectBundle.getPageIndex() + 1 < sdkConfig.getDetectPageSize()) {
            detectBundle.nextPage();
            startByStep(this, 1);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CGImageRecognitionSDK.CG_ERROR_CODE_EXTRA_TAG, 0);
        intent.putExtra(CGImageRecognitionSDK.CG_ERROR_MSG_TAG, "");
        // getPageImages also includes the current image, so the last page is in the array.
        intent.putExtra(CGImageRecognitionSDK.CG_IMAGE_EXTRA_TAG, ColorParser.getInstance(this).toJson(detectBundle.getPageImages()));
        if (core != null) {
            // core may be null here, hence the check before release.
            core.release();
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back cancels the whole scan instead of returning to the camera, and returning true
            // stops the default handling.
            cancelDetect(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
