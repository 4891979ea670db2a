/*
 * Checks under Robolectric what the packaged app declares. The label matches the app_name string,
 * and exactly one wallpaper service exists, bound by the wallpaper permission. Its meta-data names
 * SettingsStarter as the settings activity, which must be a registered activity, and two bundled
 * assets must open and yield data.
 */
package com.pelmenex.modernlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void manifestDeclaresTheWallpaperAndItsSettings() throws Exception {
		// Looks the resource id up by name, so the test compares whatever app_name resolves to
		// rather than a fixed id.
		int appName = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		assertEquals(context.getString(appName), context.getPackageManager()
				.getApplicationLabel(context.getApplicationInfo()).toString());

		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()),
				PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		assertEquals(LiveStarter.class.getName(), services.get(0).serviceInfo.name);
		assertEquals("android.permission.BIND_WALLPAPER", services.get(0).serviceInfo.permission);

		// WallpaperInfo is built from the service's meta-data, which is why the query asked for
		// GET_META_DATA.
		WallpaperInfo info = new WallpaperInfo(context, services.get(0));
		assertEquals(SettingsStarter.class.getName(), info.getSettingsActivity());
		assertNotNull(context.getPackageManager().getActivityInfo(
				new ComponentName(context, info.getSettingsActivity()), 0));
	}

	@Test
	public void assetsOpen() throws Exception {
		for (String asset : new String[] {"data/pattern.png", "data/fonts/font.otf"}) {
			try (InputStream in = context.getAssets().open(asset)) {
				// read returns -1 at the end of a stream, so a byte of 0 or more shows the asset
				// is not empty.
				assertTrue(asset, in.read() >= 0);
			}
		}
	}
}
