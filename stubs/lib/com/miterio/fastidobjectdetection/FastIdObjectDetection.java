package com.miterio.fastidobjectdetection;

import android.app.Activity;

/**
 * Stand-in for the vendor's optional object detection module, which is not included: init fails as a missing
 * module does (NoClassDefFoundError), and the core carries on without it.
 */
public class FastIdObjectDetection {
    public static void init(Activity activity) {
        throw new NoClassDefFoundError("object detection module not included");
    }
}
