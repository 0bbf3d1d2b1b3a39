/*
 * Finds theme packages by their intent filter, then for each one reads settings by name and type
 * through that package's Resources, decodes the wallpaper, maps activity class names to drawables
 * and counts pack entries, printing each value. Last it drives MainActivity through the pick
 * action and prints the returned bitmap. The static helpers are shared with LauncherTest and
 * MainActivityTest, so changing their conventions, null for an unset setting and 0 for no icon,
 * changes those assertions.
 */
package com.ixmevio.adw.theme.darkgirl18;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the ADW launcher, the host of this theme, which is not available here: under
 * Robolectric it finds the theme, applies it and picks an icon from it as the launcher does, and
 * prints what the launcher sees. It asserts nothing. Run it with: mvn -q test -Dtest=LauncherExample
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    /** What applying a theme reads: type, then name. */
    static final String[][] SETTINGS = {
        {"bool", "config_uiABBg"}, {"bool", "config_new_selectors"}, {"bool", "config_drawerLabels"},
        {"bool", "config_fadeDrawerLabels"}, {"bool", "config_desktop_indicator"}, {"bool", "use_drawer_icons_bg"},
        {"integer", "config_highlights_color"}, {"integer", "config_highlights_color_focus"},
        {"integer", "config_drawer_color"}, {"integer", "config_ab_scale_factor"}, {"integer", "bubble_radius"},
        {"string", "main_dock_style"}, {"string", "config_desktop_indicator_type"},
        {"color", "bubble_color"}, {"color", "bubble_text_color"}, {"color", "drawer_text_color"},
        {"color", "folder_title_color"}, {"color", "desktop_indicator_color"}, {"color", "config_drawer_color"},
        {"string", "theme_title"}, {"string", "theme_description"}, {"string", "authorName"},
        {"drawable", "theme_preview"}, {"drawable", "theme_icon"}, {"drawable", "theme_wallpaper"},
        {"drawable", "box_launcher_top"}, {"drawable", "ic_launcher_folder"}, {"drawable", "delete_zone_selector"},
        {"drawable", "home_arrows_left"}, {"drawable", "pager_dots"}, {"drawable", "lab_bg"},
    };

    /**
     * Only activities whose filter lists both the theme action and the default category match.
     */
    static List<ResolveInfo> findThemes(PackageManager pm) {
        return pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES").addCategory(Intent.CATEGORY_DEFAULT), 0);
    }

    /** A setting of the theme, read as its type is read; null where the theme does not set it. */
    static Object read(Resources theme, String pkg, String type, String name) {
        // Lookup is by name and type together, so a resource of the same name but another type
        // counts as unset.
        int id = theme.getIdentifier(name, type, pkg);
        if (id == 0) {
            return null;
        }
        switch (type) {
            case "bool": return theme.getBoolean(id);
            case "integer": return theme.getInteger(id);
            // Prints the ARGB value as eight uppercase hex digits, e.g. opaque red 0xFFFF0000
            // gives #FFFF0000; the null argument means no Resources.Theme is applied.
            case "color": return String.format("#%08X", theme.getColor(id, null));
            case "string": return theme.getString(id);
            // Drawables and other types are not loaded, only their id is printed, e.g. an id of
            // 255 prints as 0x000000ff.
            default: return String.format("0x%08x", id);
        }
    }

    static Bitmap wallpaper(Resources theme, String pkg) {
        return BitmapFactory.decodeResource(theme, theme.getIdentifier("theme_wallpaper", "drawable", pkg));
    }

    /** The theme's drawable for an app's activity; 0 where the app keeps its own icon. */
    static int iconFor(Resources theme, String pkg, String activityClass) {
        // Example: com.android.browser.BrowserActivity becomes
        // com_android_browser_browseractivity; Locale.ROOT keeps the lowercasing the same whatever
        // the device locale.
        return theme.getIdentifier(activityClass.toLowerCase(Locale.ROOT).replace('.', '_'), "drawable", pkg);
    }

    /** Starts the icon picker as the launcher does and taps its first icon. */
    static MainActivity pickFirstIcon() {
        // setup() runs create, start and resume, so the grid has its adapter before the click; the
        // intent carries the pick action, so onItemClick sets a result and finishes.
        MainActivity picker = Robolectric.buildActivity(MainActivity.class, new Intent(MainActivity.ACTION_PICK_ICON)).setup().get();
        ((GridView) picker.findViewById(R.id.icon_grid)).performItemClick(null, 0, 0);
        return picker;
    }

    @Test
    public void run() throws PackageManager.NameNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ResolveInfo found : findThemes(pm)) {
            String pkg = found.activityInfo.packageName;
            System.out.println("theme " + pkg + ": " + found.loadLabel(pm));
            // Resources of the theme package itself, so names resolve in its resource table rather
            // than the caller's.
            Resources theme = pm.getResourcesForApplication(pkg);
            for (String[] setting : SETTINGS) {
                System.out.println("  " + setting[0] + " " + setting[1] + " = " + read(theme, pkg, setting[0], setting[1]));
            }
            Bitmap wallpaper = wallpaper(theme, pkg);
            System.out.println("  wallpaper: " + wallpaper.getWidth() + "x" + wallpaper.getHeight());
            for (String app : new String[] {"com.android.browser.BrowserActivity",
                    "com.google.android.gm.ConversationListActivityGmail", "org.example.notes.NotesActivity"}) {
                // The third class is expected to have no themed drawable, and LauncherTest asserts
                // it gets 0.
                int icon = iconFor(theme, pkg, app);
                System.out.println("  icon of " + app + ": " + (icon == 0 ? "its own" : theme.getResourceEntryName(icon)));
            }
            for (String pack : new String[] {"icon_pack", "dock_pack"}) {
                // A missing array gives id 0 and getStringArray then throws, so both packs must
                // exist.
                System.out.println("  " + pack + ": " + theme.getStringArray(theme.getIdentifier(pack, "array", pkg)).length + " entries");
            }
        }

        Intent pick = new Intent(MainActivity.ACTION_PICK_ICON);
        // Resolves the pick action with MATCH_DEFAULT_ONLY, as a launcher would, to show which
        // activity answers it.
        System.out.println("icon picker: " + pm.resolveActivity(pick, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        ShadowActivity result = shadowOf(pickFirstIcon());
        // The bitmap comes back as a Parcelable extra under the key icon, set in onItemClick.
        Bitmap icon = result.getResultIntent().getParcelableExtra("icon");
        String code = result.getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED";
        System.out.println("  tapped the first icon: " + code + ", icon " + icon.getWidth() + "x" + icon.getHeight());
    }
}
