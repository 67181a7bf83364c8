package com.penpower.idcard;

/**
 * Stand-in for the Penpower ID-card OCR engine (a vendor native library that cannot be had).
 * A plain stand-in: it keeps no data and recognises nothing, so every recognition fails (rc -1).
 */
public class JNIIDCARD {
    public static void Init(byte[] dataDir) {
    }

    public static int IDCard_Understanding_Jpeg_Buffer(byte[] jpeg, int length, short[] readback, int readbackLength, byte[] key) {
        return -1;
    }
}
