/*
 * Robolectric tests of the video list, the player and the colour settings screen, run through real
 * activity lifecycles. Most tests go through start, which plants files and runs FolderList once so
 * the video table is refilled, then opens VideoList with the given intent. The tap in
 * tapSecondVideo sets AppState.videoPath, which the player test then reads.
 */
package welletia.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import welletia.video.hdvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Intent carrying only the Folder extra; tests reuse it and never change it.
     */
    static final Intent MOVIES = new Intent().putExtra("Folder", "Movies");

    static VideoList start(Intent intent, String... files) throws Exception {
        for (String file : files) {
            FolderListTest.addFile(file);
        }
        // FolderList is set up only for its onCreate side effect: rescanning storage into the
        // table that VideoList reads.
        Robolectric.buildActivity(FolderList.class).setup();
        return Robolectric.buildActivity(VideoList.class, intent).setup().get();
    }

    static String rows(VideoList activity) {
        // Only the children the RecyclerView has laid out are read, which covers these short
        // lists.
        RecyclerView list = activity.findViewById(R.id.videoList);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        }
        return rows.toString();
    }

    /**
     * The navigation button is found by its type, not by an id; every ImageButton child is
     * clicked.
     */
    static void clickUpArrow(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static Intent tapSecondVideo() throws Exception {
        // b.mp4 is planted before a.mp4 and a DCIM file is added, so the expected text checks both
        // the sort by name and the folder filter; after sorting, child 1 is b.mp4.
        VideoList activity = start(MOVIES, "Movies/b.mp4", "Movies/a.mp4", "DCIM/c.mp4");
        assertEquals("a.mp4 b.mp4 ", rows(activity));
        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        ((RecyclerView) activity.findViewById(R.id.videoList)).getChildAt(1).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsAFoldersVideosAndATapPicksOne() throws Exception {
        Intent started = tapSecondVideo();
        assertTrue(AppState.videoPath.endsWith("/Movies/b.mp4"));
        assertEquals(VideoView.class.getName(), started.getComponent().getClassName());
        assertEquals("b.mp4", started.getStringExtra("videofilename"));
        // The -1 default makes a missing extra fail this check.
        assertEquals(1, started.getIntExtra("songpostion", -1));
    }

    @Test
    public void leavingTheListClosesItsDatabase() throws Exception {
        ActivityController<VideoList> videoList = Robolectric.buildActivity(VideoList.class, MOVIES).setup();
        // Reads the activity's own videoDatabase field; isOpen turning false after destroy shows
        // that destroying the list closes it.
        SQLiteDatabase db = videoList.get().videoDatabase.getReadableDatabase();
        videoList.destroy();
        assertFalse(db.isOpen());
    }

    @Test
    public void playerPlaysThePickedVideoFullScreen() throws Exception {
        // The player starts with the very intent the list produced, so its title and path come
        // from the same tap.
        VideoView player = Robolectric.buildActivity(VideoView.class, tapSecondVideo()).setup().get();
        // setContentView was given the view itself, so it is the only child of the content frame.
        CustomVideoView videoView =
                (CustomVideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals(AppState.videoPath, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // The expected measured width is the full display width.
        assertEquals(player.getResources().getDisplayMetrics().widthPixels, videoView.getMeasuredWidth());
        assertEquals("b.mp4", player.getTitle());
    }

    @Test
    public void searchListsTheMatchingVideosOfAllFolders() throws Exception {
        VideoList activity = start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "trip"),
                "Movies/trip.mp4", "DCIM/old trip.mkv", "Movies/work.mp4");
        // Matches come from both folders, work.mp4 is left out, and "old trip.mkv" sorts ahead of
        // "trip.mp4".
        assertEquals("old trip.mkv trip.mp4 ", rows(activity));
        assertEquals("trip", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void adIsShownOnlyWithANetwork() throws Exception {
        VideoList online = start(MOVIES);
        assertEquals(View.VISIBLE, online.findViewById(R.id.adView3).getVisibility());
        // Clearing the active network is checked on a second, newly started VideoList, not on the
        // one already running.
        shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        VideoList offline = start(MOVIES);
        assertEquals(View.GONE, offline.findViewById(R.id.adView3).getVisibility());
    }

    @Test
    public void menuOpensTheThemeScreenAndTheStore() throws Exception {
        VideoList activity = start(MOVIES);
        shadowOf(activity).clickMenuItem(R.id.theme);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.more);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the market scheme is checked, not which listing opens.
        assertEquals("market", store.getData().getScheme());
    }

    static int toolBackColor(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.toolBack).getBackground()).getColor();
    }

    @Test
    public void aTappedColourIsStoredAndColoursBothToolbars() throws Exception {
        ActivityController<VideoList> videoList =
                Robolectric.buildActivity(VideoList.class, MOVIES).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        GridView colorss = settings.findViewById(R.id.colorss);
        // 30 is the length of SettingsActivity's colors array, which ColorAdapter serves one
        // square per entry.
        assertEquals(30, colorss.getCount());
        int blue = settings.getResources().getColor(R.color.blue);
        // Position 3 holds R.color.blue, and the square's ColorDrawable carries the resolved
        // colour value.
        assertEquals(blue, ((ColorDrawable) colorss.getChildAt(3).getBackground()).getColor());

        colorss.performItemClick(colorss.getChildAt(3), 3, 3);
        assertEquals(blue, toolBackColor(settings));
        // The stored value is the grid position, not the colour, under key "color" in the "COLOR"
        // preferences.
        assertEquals(3, settings.getSharedPreferences("COLOR", 0).getInt("color", 0));
        // The test relies on cycling the list through pause and resume for the stored colour to
        // reach its toolbar.
        videoList.pause().resume();
        assertEquals(blue, toolBackColor(videoList.get()));
    }

    @Test
    public void toolbarArrowGoesBack() throws Exception {
        VideoList videoList = start(MOVIES);
        clickUpArrow(videoList.findViewById(R.id.toolbar));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        clickUpArrow(settings.findViewById(R.id.toolbar));
        // The up arrow finishes both screens.
        assertTrue(videoList.isFinishing());
        assertTrue(settings.isFinishing());
    }
}
