/*
 * The fields are public and named exactly like the capitalized JSON keys, so a reflective JSON
 * mapper can fill them by name.
 */
package com.miterio.externals.model;

/**
 * The JSON answer of the "BlurDetection" facade call: Code 0 on success, Result.Status true when
 * the image is blurry.
 */
public class MlBlurResult {
    public int Code;
    public String Message;
    public Result Result;

    public static class Result {
        public boolean Status;
    }
}
