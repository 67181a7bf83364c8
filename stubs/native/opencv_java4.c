/*
 * Stand-in for OpenCV's Android library libopencv_java4.so: loading it loads the served OpenCV
 * (org.openpnp:opencv, whose jar carries the Linux natives) through nu.pattern.OpenCV.loadLocally(),
 * in the class loader of the code that called System.loadLibrary("opencv_java4").
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "nu/pattern/OpenCV");
    if (!cls) return JNI_ERR;
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "loadLocally", "()V"));
    if ((*env)->ExceptionCheck(env)) return JNI_ERR;
    return JNI_VERSION_1_6;
}
