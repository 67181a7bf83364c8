/*
 * Carries six fixed sizes from the preview setup to the detect-box layouts, with one getter each.
 * The constructor takes them in the order view width, view height, image width, image height,
 * preview width, display height. They are plain ints with no checks, so swapped arguments are not
 * detected.
 */
package preview;

/**
 * The sizes the detect-box layouts work from: the preview view on screen, the camera image shown
 * in it, the preview width in image pixels, and the display height.
 */
public class DetectViewInfo {
    private final int viewWidth, viewHeight, imageWidth, imageHeight, previewWidth, displayHeight;

    public DetectViewInfo(int viewWidth, int viewHeight, int imageWidth, int imageHeight, int previewWidth, int displayHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.previewWidth = previewWidth;
        this.displayHeight = displayHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }
}
