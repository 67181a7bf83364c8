/*
 * Integer codes for choosing a detection core, and CGCoreConfig defaults to CGDetectCoreServer.
 */
package com.miterio.cgimagerecognitioncore.model;

public interface DetectCore {

    int CGDetectCoreServer = 1;
    int CGDetectCoreClient = 2;
    int CCInt = 4;
}
