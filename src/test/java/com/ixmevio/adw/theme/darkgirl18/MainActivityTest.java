/*
 * Drives MainActivity under Robolectric in each of its roles: found as the single theme entry,
 * labelled with theme_title; opened from the drawer, where the grid shows one cell per icon_pack
 * entry and a tap leaves it open; and resolved for the pick action, where a tap finishes it with
 * RESULT_OK and a Bitmap extra.
 */
package com.ixmevio.adw.theme.darkgirl18;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager pm = context.getPackageManager();

    @Test
    public void launcherThemeListFindsTheActivityUnderTheThemeTitle() {
        List<ResolveInfo> themes = LauncherExample.findThemes(pm);
        assertEquals(1, themes.size());
        assertEquals(MainActivity.class.getName(), themes.get(0).activityInfo.name);
        assertEquals(context.getString(R.string.theme_title), themes.get(0).loadLabel(pm).toString());
    }

    @Test
    public void fromTheDrawerTheGridShowsEveryIconAndATapPicksNothing() {
        // The launch intent carries the MAIN action, not the pick action, so onItemClick ignores
        // the tap.
        Intent drawer = pm.getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, drawer).setup().get();
        GridView grid = activity.findViewById(R.id.icon_grid);
        assertEquals(context.getResources().getStringArray(R.array.icon_pack).length, grid.getAdapter().getCount());
        // Passing null as convertView makes the adapter build a fresh ImageView for position 0.
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());

        grid.performItemClick(null, 0, 0);
        // isFinishing stays false because finish is called only for the pick action.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickIconEndsWithTheTappedIcon() {
        ResolveInfo picker = pm.resolveActivity(new Intent(MainActivity.ACTION_PICK_ICON), PackageManager.MATCH_DEFAULT_ONLY);
        // Checks that the manifest routes the pick action to this activity, separately from the
        // click that follows.
        assertEquals(MainActivity.class.getName(), picker.activityInfo.name);

        MainActivity activity = LauncherExample.pickFirstIcon();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getParcelableExtra("icon") instanceof Bitmap);
    }
}
