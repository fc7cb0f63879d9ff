/*
 * Shows one text row for each cursor row, reading its name column, and reports taps to the
 * listener as adapter positions, which map back onto the same cursor. The cursor is borrowed: the
 * adapter never closes it and asks for its count on every getItemCount.
 */
package welletia.video.hdvideoplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final Cursor cursor;
    private final ItemClickListener itemClickListener;

    public VideoListAdapter(Context context, Cursor cursor, ItemClickListener itemClickListener) {
        this.context = context;
        this.cursor = cursor;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Binding moves the shared cursor, so any other reader must position it again before
        // reading.
        cursor.moveToPosition(position);
        ((TextView) holder.itemView).setText(cursor.getString(cursor.getColumnIndex("name")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read when the click happens, not when the row was
                // bound; while the holder is being removed it is RecyclerView.NO_POSITION, which
                // is -1.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
