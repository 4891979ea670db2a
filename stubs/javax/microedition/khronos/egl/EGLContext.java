package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL, compiled with the tests, which come first on the class path: the Android
 * jar's EGL reaches natives that do not exist on the JVM. Its EGL10 answers false, 0 or null to every call.
 */
public abstract class EGLContext {
	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false
					: method.getReturnType() == int.class ? 0 : null);

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
