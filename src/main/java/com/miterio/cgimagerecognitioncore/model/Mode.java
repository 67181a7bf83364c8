/*
 * Integer codes for the side being captured, front 0 and back 1, and CGCoreConfig defaults to
 * Front.
 */
package com.miterio.cgimagerecognitioncore.model;

public interface Mode {
    int Front = 0;
    int Back = 1;
}
