/*
 * Robolectric tests check that the app's packaged resources resolve: the application info read
 * from the manifest, the mapping of every generated R id back to its type and entry name, the
 * splash theme's attributes, a few configuration values, and the loading of every drawable, mipmap
 * and raw file. All tests share the application and Resources fields, which are built for each
 * test instance.
 */
package com.welmera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The runner sets up the application before the test instance is created, so these field
     * initializers can read it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void hostLoadsTheApplicationFromItsManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.welmera.app", app.getPackageName());
        assertEquals("App", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                // Style entries with dots appear in R with underscores, so Theme_App_SplashScreen
                // is checked against the entry Theme.App.SplashScreen.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                assertEquals(type.getSimpleName() + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void themesApply() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // The index of each attribute in this array is the index passed to the getters below, so
        // the two must stay in the same order.
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
                android.R.attr.editTextBackground, android.R.attr.windowBackground,
                android.R.attr.windowSplashScreenAnimatedIcon});
        // colorPrimary is compared as a resolved color value, while the other three attributes are
        // compared as resource ids.
        assertEquals(res.getColor(R.color.colorPrimary, theme), a.getColor(0, 0));
        assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(1, 0));
        assertEquals(R.color.splashscreen_background, a.getResourceId(2, 0));
        assertEquals(R.drawable.splashscreen_logo, a.getResourceId(3, 0));
        // Returns the TypedArray to its pool once all reads are done.
        a.recycle();
    }

    @Test
    public void settingsReadBack() {
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    }

    @Test
    public void imagesLoadAndRawFilesOpen() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (type == R.raw.class) {
                    // Raw files are only opened and closed; a missing resource throws and fails
                    // the test.
                    res.openRawResource(field.getInt(null)).close();
                } else {
                    // The field name is the failure message, so the drawable that cannot be loaded
                    // is named.
                    assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
                }
            }
        }
    }
}
