/*
 * The fields are plain session state behind getters and setters. A page moves through it like
 * this: ImageCorrector sets the current image, nextPage moves that image into pageImages and
 * clears it, and getPageImages returns the pages. getPageImages builds a new list on each call, so
 * adding to the result does not change the session, though the images themselves are shared.
 */
package camera;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.model.DetectBox;

import java.util.ArrayList;

/**
 * The state of one scan session that travels between the SDK screens as JSON ("detect_bundle_tag"):
 * the page being captured, the step, the guide box on the preview, the device rotation, the
 * captured image and the finished pages' images.
 */
public class CameraController {
    /**
     * Zero-based; DetectResultActivity compares index + 1 with the configured page count.
     */
    private int pageIndex = 0;
    /** 1: the preview screen was reached, so the next step captures again. */
    private int stepState = 0;
    /** 1: skip the preview screen after a capture. */
    private int previewMode = 0;
    private int rotation = 0;
    private int detectCore = 1;
    /** 0 manual, 1 automatic capture. */
    private int captureMode = 0;
    private DetectBox detectBox;
    private CGImage cgImage;
    private ArrayList<CGImage> pageImages = new ArrayList<>();

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStepState() {
        return stepState;
    }

    /**
     * Sets stepState and nothing else.
     */
    public void setState(int stepState) {
        this.stepState = stepState;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    public CGImage getCGImage() {
        return cgImage;
    }

    public void setResultImage(CGImage cgImage) {
        this.cgImage = cgImage;
    }

    /** Device rotation in degrees (0, 90, 180, 270) when the frame was taken. */
    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** The turn that keeps views upright for the device rotation. */
    public int getRotationDegrees() {
        // For example, rotation 90 gives 270, 270 gives 90, and 0 gives 0 because 360 % 360 is 0.
        return (360 - rotation) % 360;
    }

    public DetectBox getDetectBox() {
        return detectBox;
    }

    public void setDetectBox(DetectBox detectBox) {
        this.detectBox = detectBox;
    }

    /** The guide box as LU, RU, RD, LD x,y in preview-view pixels. */
    public int[] getDetectBoxPoints() {
        // Throws NullPointerException while no box is set, so check isReady first.
        return detectBox.toPoints();
    }

    /** Frames are searched only once the guide box is laid out on the preview. */
    public boolean isReady() {
        return detectBox != null;
    }

    public void setDetectCore(int detectCore) {
        this.detectCore = detectCore;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    /** Keeps the current image as a finished page and moves to the next page. */
    public void nextPage() {
        // The current image is added even when null, so every page keeps its slot in the list.
        pageImages.add(cgImage);
        cgImage = null;
        // Each new page starts again from step 0.
        stepState = 0;
        pageIndex++;
    }

    /** The finished pages' images, then the current one. */
    public ArrayList<CGImage> getPageImages() {
        ArrayList<CGImage> all = new ArrayList<>(pageImages);
        if (cgImage != null) {
            all.add(cgImage);
        }
        return all;
    }
}
