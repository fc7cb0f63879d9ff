/*
 * Feeds a GridView with plain coloured squares, one for each color resource id in the hosting
 * SettingsActivity's colors array. The grid's column width sets each square's side, so the cells
 * stay square whatever the column count.
 */
package welletia.video.hdvideoplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import welletia.video.hdvideoplayer.activity.SettingsActivity;

/**
 * One square per entry of the colors of SettingsActivity, in the same order, so that a grid
 * position is an index into them.
 */
public class ColorAdapter extends BaseAdapter {

    private final Context context;
    private final Integer[] colors;

    public ColorAdapter(Context context) {
        this.context = context;
        // The context must be a SettingsActivity, or this cast throws ClassCastException; the
        // field holds that activity's own array, not a copy.
        this.colors = ((SettingsActivity) context).colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View square = convertView != null ? convertView : new View(context);
        // This cast assumes the parent is a GridView, and the width is read again on every bind,
        // including when a recycled square is reused.
        int size = ((GridView) parent).getColumnWidth();
        square.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // Entries are color resource ids, so each is resolved to an ARGB value here.
        square.setBackgroundColor(context.getResources().getColor(colors[position]));
        return square;
    }
}
