/*
 * Robolectric test of the app's start. It plants a lower-case video, an upper-case video and a
 * text file on the emulated external storage. It then resolves the launcher activity through the
 * package manager and checks that only the two video folders appear, sorted, and that a tap sends
 * the folder's name on.
 */
package welletia.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher that the manifest names, as the host does: this is also the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

    /**
     * Creates an empty file and its parent directories first; the scan checks names only, so no
     * content is needed. VideoListTest uses this helper too.
     */
    static void addFile(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    @Test
    public void listsTheFoldersOfVideosAndOpensOne() throws Exception {
        addFile("Movies/trip.mp4");
        addFile("DCIM/Camera/clip.MKV");
        addFile("Documents/notes.txt");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("welletia.video.hdvideoplayer");
        FolderList activity = (FolderList) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        ListView list = activity.getListView();
        assertEquals(2, list.getCount());
        // "Camera" comes before "Movies" because the rows are sorted, and it is the file's direct
        // parent, not "DCIM".
        assertEquals("Camera", list.getItemAtPosition(0));
        assertEquals("Movies", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoList.class.getName(), started.getComponent().getClassName());
        assertEquals("Movies", started.getStringExtra("Folder"));
    }
}
