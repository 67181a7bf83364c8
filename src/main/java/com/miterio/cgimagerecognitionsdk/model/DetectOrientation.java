/*
 * Integer codes for detection screen orientation, compared with the configured orientation value.
 */
package com.miterio.cgimagerecognitionsdk.model;

public interface DetectOrientation {
    int Portrait = 0;
    int Landscape = 1;
}
