package com.miterio.cgimagerecognitioncore.control.whbox;

/**
 * Stand-in for the vendor's white-box decoder of the hidden OCR engine key. The key stays hidden:
 * nothing is decoded, so the on-device ID-card OCR path stays off.
 */
public class CGWhiteBoxUtilCore {
    public static String TableToText(short[][] table, long key) {
        throw new UnsupportedOperationException("the OCR engine key is not available");
    }
}
