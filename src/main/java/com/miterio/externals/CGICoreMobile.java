/*
 * Declares static JNI entry points into native code for card image work. They cover card
 * verification and MRZ recognition for passports, resident certificates and Taiwan compatriot
 * permits. Others cover card edge search with keystone correction, card detection, and blur,
 * reflection and shadow checks. Every method is native with no Java body, so its behaviour lives
 * in the native library, and calling one before that library is loaded throws
 * UnsatisfiedLinkError. Images cross the boundary as a long Image_addr rather than as Java
 * objects, and Load and Release methods come in pairs by name for the card model and each MRZ
 * feature set.
 */
package com.miterio.externals;

import android.content.res.AssetManager;

public class CGICoreMobile {
    public static native void CardVerification_LoadModel(String path);

    public static native void CardVerification_ReleaseModel();

    public static native boolean CardVerification_Verify(long Image_addr, int FrontBack, int CardType, String base64);

    public static native void NativeInterfaceFacade_Release();

    public static native String NativeInterfaceFacade(String function, long Image_addr, String json_base64);

    public static native String MRZRecognizer_PassportMRZRecognize(long Image_addr);

    public static native void MRZRecognizer_LoadPassportMRZFeature(AssetManager mgr);

    public static native void MRZRecognizer_ReleasePassportMRZFeature();

    public static native String MRZRecognizer_ResidentCertificateMRZRecognize(long Image_addr);

    public static native void MRZRecognizer_LoadResidentCertificateMRZFeature(AssetManager mgr);

    public static native void MRZRecognizer_LoadTaiwanCompatriotPermitMRZFeature(AssetManager mgr);

    public static native void MRZRecognizer_ReleaseResidentCertificateMRZFeature();

    public static native void MRZRecognizer_ReleaseTaiwanCompatriotPermitMRZFeature();

    public static native int[] CardFrame_SearchLine(long Image_addr, int Flag);

    /**
     * Takes the four source corners A to D as x/y pairs plus a size.
     */
    public static native void CardFrame_KeystoneCorrection(long Image_addr, int SourceAX, int SourceAY, int SourceBX,
                                                           int SourceBY, int SourceCX, int SourceCY, int SourceDX, int SourceDY, int QualifiedImageSize);

    /**
     * Takes the same four source corners, mapped onto four caller-given destination corners
     * instead of a size.
     */
    public static native void CardFrame_CustomKeystoneCorrection(long Image_addr, int SourceAX, int SourceAY,
                                                                 int SourceBX, int SourceBY, int SourceCX, int SourceCY, int SourceDX, int SourceDY, int DestAX,
                                                                 int DestAY, int DestBX, int DestBY, int DestCX, int DestCY, int DestDX, int DestDY);

    public static native String MRZRecognizer_TaiwanCompatriotPermitMRZRecognize(long Image_addr, String base64);

    public static native String ObjectDetection_DetectCard(long Image_addr, String base64);

    public static native boolean FullScreenDetection_Detect(long Image_addr, int Margin, int CardType, String base64);

    public static native boolean BlurryDetector_Detect(long Image_addr, int FrontBack, int Margin);

    public static native boolean ReflectiveLightDetector_Detect(long Image_addr, int FrontBack, int Margin);

    public static native boolean ShadowDetector_Detect(long Image_addr, int FrontBack, int Margin);
}
