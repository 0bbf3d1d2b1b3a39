/*
 * Loads the drawables named by the icon_pack string array into a grid and, only when started with
 * the launcher's pick-icon action, answers a tap by returning that icon as a bitmap and closing.
 * onCreate fills the icons list once, and both the grid's adapter and onItemClick index into it by
 * position, so a grid position is always a list index.
 */
package com.ixmevio.adw.theme.darkgirl18;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

/** The theme's icon grid: opened from the app drawer it shows the icons, from the launcher's picker it picks one. */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    static final String ACTION_PICK_ICON = "org.adw.launcher.icons.ACTION_PICK_ICON";

    private final List<Integer> icons = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Resources res = getResources();
        for (String name : res.getStringArray(R.array.icon_pack)) {
            // getIdentifier returns 0 for a name with no drawable of that name, and that 0 is
            // still added, so the list keeps one entry per array entry.
            icons.add(res.getIdentifier(name, "drawable", getPackageName()));
        }
        GridView grid = (GridView) findViewById(R.id.icon_grid);
        grid.setAdapter(new ArrayAdapter<Integer>(this, 0, icons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the grid's recycled view; the layout id 0 given to the adapter is never
                // inflated because getView builds the ImageView itself.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setImageResource(getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opened from the drawer the action differs, so a tap does nothing and the activity stays
        // open.
        if (ACTION_PICK_ICON.equals(getIntent().getAction())) {
            Intent result = new Intent().putExtra("icon", BitmapFactory.decodeResource(getResources(), icons.get(position)));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
