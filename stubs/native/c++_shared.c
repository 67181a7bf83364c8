/*
 * Stand-in for the NDK's libc++_shared.so, which the SDK loads before OpenCV: on this machine the
 * served OpenCV links the system C++ runtime, so this library only answers the load.
 */
int cxx_shared_stand_in;
