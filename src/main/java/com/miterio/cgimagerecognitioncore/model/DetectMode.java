/*
 * Integer codes that tell manual detection (0) from automatic detection (1).
 */
package com.miterio.cgimagerecognitioncore.model;

public interface DetectMode {
    int Manual = 0;
    int Auto = 1;
}
