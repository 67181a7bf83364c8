/*
 * An immutable holder: the four values are fixed by the constructor and only read afterwards. The
 * array is kept as passed rather than copied, so later changes the caller makes to it show through
 * getData.
 */
package com.miterio.cgcameraview.camera_implementation;

/**
 * A picture from the camera: the bytes with their size and format (0 NV21 preview frame, 1
 * encoded JPEG).
 */
public class BaseImage {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int format;

    public BaseImage(byte[] data, int width, int height, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }
}
