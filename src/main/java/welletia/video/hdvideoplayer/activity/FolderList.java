/*
 * Each creation rescans all of external storage on the main thread and replaces every stored row
 * before the list appears. The rows are bare folder names, so two directories with the same last
 * name segment show as one entry. The tapped name travels to VideoList as the "Folder" extra.
 */
package welletia.video.hdvideoplayer.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import welletia.video.hdvideoplayer.adapter.VideoDatabase;

/**
 * The launcher: fills the video table from external storage and lists the folders that hold
 * videos. A tap opens the folder in VideoList.
 */
public class FolderList extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoDatabase videoDatabase = new VideoDatabase(this);
        videoDatabase.open();
        videoDatabase.fill(Environment.getExternalStorageDirectory());
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                videoDatabase.getFolders()));
        // getFolders returns a list it built itself from a cursor it has already closed, so
        // closing the database here leaves the adapter's rows intact.
        videoDatabase.close();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, VideoList.class);
        intent.putExtra("Folder", (String) l.getItemAtPosition(position));
        startActivity(intent);
    }
}
