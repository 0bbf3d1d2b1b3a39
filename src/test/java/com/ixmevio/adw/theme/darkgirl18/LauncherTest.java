/*
 * Checks, against the theme package found on the device, that every launcher setting resolves with
 * its declared type, that the dock style and indicator type strings parse as integers, that the
 * wallpaper decodes, and that app icons and every pack entry map to drawables. findTheme runs
 * before each test and takes the first theme found, so pkg and theme are set fresh for every test.
 */
package com.ixmevio.adw.theme.darkgirl18;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theme's resources, read by name and type as the launcher reads them (LauncherExample). */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private String pkg;
    private Resources theme;

    @Before
    public void findTheme() throws PackageManager.NameNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // get(0) throws if no theme activity matches, which fails every test at setup.
        pkg = LauncherExample.findThemes(pm).get(0).activityInfo.packageName;
        theme = pm.getResourcesForApplication(pkg);
    }

    @Test
    public void applyingTheThemeFindsEverySettingWithItsType() {
        for (String[] setting : LauncherExample.SETTINGS) {
            assertNotNull(setting[0] + " " + setting[1], LauncherExample.read(theme, pkg, setting[0], setting[1]));
        }
        // Integer.valueOf throws NumberFormatException on a non-numeric string and so fails the
        // test; the parsed value itself is discarded.
        Integer.valueOf((String) LauncherExample.read(theme, pkg, "string", "main_dock_style"));
        Integer.valueOf((String) LauncherExample.read(theme, pkg, "string", "config_desktop_indicator_type"));
        assertNotNull(LauncherExample.wallpaper(theme, pkg));
    }

    @Test
    public void appIconsFollowTheClassNameAndEveryPackEntryNamesADrawable() {
        assertNotEquals(0, LauncherExample.iconFor(theme, pkg, "com.android.browser.BrowserActivity"));
        assertEquals(0, LauncherExample.iconFor(theme, pkg, "org.example.notes.NotesActivity"));
        for (String pack : new String[] {"icon_pack", "dock_pack"}) {
            for (String name : theme.getStringArray(theme.getIdentifier(pack, "array", pkg))) {
                assertNotEquals(pack + " " + name, 0, theme.getIdentifier(name, "drawable", pkg));
            }
        }
    }
}
