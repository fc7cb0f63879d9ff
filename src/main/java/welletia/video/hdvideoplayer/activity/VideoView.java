/*
 * Full-screen player that takes its title from the "videofilename" extra but its file from the
 * shared AppState.videoPath, so a caller must set that field before starting it. The view is sized
 * to the display's pixel width and height, and playback starts at once with standard media
 * controls.
 */
package welletia.video.hdvideoplayer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.MediaController;

/**
 * The player: plays AppState.videoPath across the whole screen, titled with the file's name.
 */
public class VideoView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("videofilename"));
        CustomVideoView videoView = new CustomVideoView(this);
        setContentView(videoView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        videoView.setVideoSize(metrics.widthPixels, metrics.heightPixels);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(AppState.videoPath);
        videoView.start();
    }
}
