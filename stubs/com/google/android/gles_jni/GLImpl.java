package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's GL binding, compiled with the tests: EGL10's constants build an EGLContextImpl,
 * which makes one of these, and the Android jar's own reaches natives that do not exist on the JVM.
 */
public class GLImpl implements GL {
}
