package com.pelmenex.modernlivepaper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the device's GL threads and GL, the host's part under Robolectric, where no GL thread renders.
 * On one thread of its own, which the tests share, it calls each started GLSurfaceView.Renderer's
 * onSurfaceCreated and onSurfaceChanged, then onDrawFrame again and again, as a GLSurfaceView's thread does on
 * a device. Its GL10 draws and computes nothing: it answers false, 0, "" or null to every call.
 */
public final class GlHost {
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getReturnType() == boolean.class ? false
					: method.getReturnType() == int.class ? 0 : method.getReturnType() == String.class ? "" : null);
	private static final List<GLSurfaceView.Renderer> RENDERERS = new CopyOnWriteArrayList<>();
	private static final BlockingQueue<FutureTask<?>> CALLS = new LinkedBlockingQueue<>();
	private static volatile Throwable failure;

	static {
		Thread thread = new Thread(() -> {
			List<FutureTask<?>> calls = new ArrayList<>();
			while (true) {
				// A call waits for a whole frame that starts after it, so that the frame takes in what came before.
				CALLS.drainTo(calls);
				// Unlike GLSurfaceView, which gives each view its own GL thread, every started
				// renderer draws here in turn on this one thread.
				for (GLSurfaceView.Renderer renderer : RENDERERS) {
					try {
						renderer.onDrawFrame(GL);
					} catch (Throwable t) {
						// Frames go on, as the backend's pause and resume wait for them; the first failure is kept.
						if (failure == null)
							failure = t;
					}
				}
				calls.forEach(FutureTask::run);
				calls.clear();
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "GLThread");
		thread.setDaemon(true);
		thread.start();
	}

	/** The surface is created and sized, then the renderer draws frames until stop. */
	public static void start(Object renderer, int width, int height) throws Exception {
		GLSurfaceView.Renderer started = (GLSurfaceView.Renderer) renderer;
		onGl(() -> {
			started.onSurfaceCreated(GL, null);
			started.onSurfaceChanged(GL, width, height);
			return RENDERERS.add(started);
		});
	}

	public static void surfaceChanged(Object renderer, int width, int height) throws Exception {
		onGl(() -> {
			((GLSurfaceView.Renderer) renderer).onSurfaceChanged(GL, width, height);
			return null;
		});
	}

	public static void stop() {
		RENDERERS.clear();
		failure = null;
	}

	/** Runs the call on the GL thread after the next whole frame; a frame's failure is thrown here. */
	public static <T> T onGl(Callable<T> call) throws Exception {
		try {
			FutureTask<T> task = new FutureTask<>(call);
			CALLS.add(task);
			T result = task.get(60, TimeUnit.SECONDS);
			if (failure != null)
				throw new AssertionError("a frame failed on the GL thread", failure);
			return result;
		} catch (ExecutionException e) {
			throw new AssertionError("the GL thread failed", e.getCause());
		}
	}

	/**
	 * Shows or hides a wallpaper as the framework's reportVisibility does: it records the visibility in the
	 * engine, then calls onVisibilityChanged.
	 */
	public static void setVisible(WallpaperService.Engine engine, boolean visible) throws Exception {
		Field reported = WallpaperService.Engine.class.getDeclaredField("mReportedVisible");
		reported.setAccessible(true);
		reported.setBoolean(engine, visible);
		engine.onVisibilityChanged(visible);
	}
}
