/*
 * Stand-in for the vendor's native library libCGICoreMobile.so (not to be had): binds the natives
 * declared in com.miterio.externals.CGICoreMobile and hands each call on to the static method of
 * the same name in com.miterio.externals.CGICoreMobileStandIn (stubs/lib), which does the work on
 * the served OpenCV. Built by build/natives.sh.
 */
#include <jni.h>

static jclass impl(JNIEnv *env) {
    static jclass cls;
    if (!cls) cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/miterio/externals/CGICoreMobileStandIn"));
    return cls;
}

static jmethodID method(JNIEnv *env, const char *name, const char *sig) {
    return (*env)->GetStaticMethodID(env, impl(env), name, sig);
}

/* JNI names: "_" in a Java method name is written "_1" */
#define F(ret, name) JNIEXPORT ret JNICALL Java_com_miterio_externals_CGICoreMobile_##name
#define VOID0(jname, name) F(void, jname)(JNIEnv *e, jclass c) { (*e)->CallStaticVoidMethod(e, impl(e), method(e, name, "()V")); }
#define VOIDO(jname, name, sig) F(void, jname)(JNIEnv *e, jclass c, jobject a) { (*e)->CallStaticVoidMethod(e, impl(e), method(e, name, sig), a); }

VOIDO(CardVerification_1LoadModel, "CardVerification_LoadModel", "(Ljava/lang/String;)V")
VOID0(CardVerification_1ReleaseModel, "CardVerification_ReleaseModel")
VOID0(NativeInterfaceFacade_1Release, "NativeInterfaceFacade_Release")
VOIDO(MRZRecognizer_1LoadPassportMRZFeature, "MRZRecognizer_LoadPassportMRZFeature", "(Ljava/lang/Object;)V")
VOID0(MRZRecognizer_1ReleasePassportMRZFeature, "MRZRecognizer_ReleasePassportMRZFeature")
VOIDO(MRZRecognizer_1LoadResidentCertificateMRZFeature, "MRZRecognizer_LoadResidentCertificateMRZFeature", "(Ljava/lang/Object;)V")
VOID0(MRZRecognizer_1ReleaseResidentCertificateMRZFeature, "MRZRecognizer_ReleaseResidentCertificateMRZFeature")
VOIDO(MRZRecognizer_1LoadTaiwanCompatriotPermitMRZFeature, "MRZRecognizer_LoadTaiwanCompatriotPermitMRZFeature", "(Ljava/lang/Object;)V")
VOID0(MRZRecognizer_1ReleaseTaiwanCompatriotPermitMRZFeature, "MRZRecognizer_ReleaseTaiwanCompatriotPermitMRZFeature")

F(jboolean, CardVerification_1Verify)(JNIEnv *e, jclass c, jlong addr, jint a, jint b, jstring s) {
    return (*e)->CallStaticBooleanMethod(e, impl(e), method(e, "CardVerification_Verify", "(JIILjava/lang/String;)Z"), addr, a, b, s);
}
F(jboolean, FullScreenDetection_1Detect)(JNIEnv *e, jclass c, jlong addr, jint a, jint b, jstring s) {
    return (*e)->CallStaticBooleanMethod(e, impl(e), method(e, "FullScreenDetection_Detect", "(JIILjava/lang/String;)Z"), addr, a, b, s);
}
F(jboolean, ReflectiveLightDetector_1Detect)(JNIEnv *e, jclass c, jlong addr, jint a, jint b) {
    return (*e)->CallStaticBooleanMethod(e, impl(e), method(e, "ReflectiveLightDetector_Detect", "(JII)Z"), addr, a, b);
}
F(jboolean, ShadowDetector_1Detect)(JNIEnv *e, jclass c, jlong addr, jint a, jint b) {
    return (*e)->CallStaticBooleanMethod(e, impl(e), method(e, "ShadowDetector_Detect", "(JII)Z"), addr, a, b);
}
F(jstring, NativeInterfaceFacade)(JNIEnv *e, jclass c, jstring fn, jlong addr, jstring json) {
    return (*e)->CallStaticObjectMethod(e, impl(e), method(e, "NativeInterfaceFacade", "(Ljava/lang/String;JLjava/lang/String;)Ljava/lang/String;"), fn, addr, json);
}
F(jstring, MRZRecognizer_1PassportMRZRecognize)(JNIEnv *e, jclass c, jlong addr) {
    return (*e)->CallStaticObjectMethod(e, impl(e), method(e, "MRZRecognizer_PassportMRZRecognize", "(J)Ljava/lang/String;"), addr);
}
F(jstring, MRZRecognizer_1ResidentCertificateMRZRecognize)(JNIEnv *e, jclass c, jlong addr) {
    return (*e)->CallStaticObjectMethod(e, impl(e), method(e, "MRZRecognizer_ResidentCertificateMRZRecognize", "(J)Ljava/lang/String;"), addr);
}
F(jstring, MRZRecognizer_1TaiwanCompatriotPermitMRZRecognize)(JNIEnv *e, jclass c, jlong addr, jstring s) {
    return (*e)->CallStaticObjectMethod(e, impl(e), method(e, "MRZRecognizer_TaiwanCompatriotPermitMRZRecognize", "(JLjava/lang/String;)Ljava/lang/String;"), addr, s);
}
F(jintArray, CardFrame_1SearchLine)(JNIEnv *e, jclass c, jlong addr, jint type) {
    return (*e)->CallStaticObjectMethod(e, impl(e), method(e, "CardFrame_SearchLine", "(JI)[I"), addr, type);
}
F(void, CardFrame_1KeystoneCorrection)(JNIEnv *e, jclass c, jlong addr, jint ax, jint ay, jint bx, jint by,
                                      jint cx, jint cy, jint dx, jint dy, jint type) {
    (*e)->CallStaticVoidMethod(e, impl(e), method(e, "CardFrame_KeystoneCorrection", "(JIIIIIIIII)V"), addr, ax, ay, bx, by, cx, cy, dx, dy, type);
}
