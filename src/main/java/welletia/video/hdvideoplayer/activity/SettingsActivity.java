/*
 * Lets the user pick a toolbar colour from a grid and keeps the choice as an index in the "COLOR"
 * preferences file. The stored int is a position in the colors array, so each screen that reads
 * the same key maps it back to a colour resource through an array in the same order. onCreate
 * paints the toolbar backdrop from the saved index, and each grid tap repaints it and saves the
 * new index. onResume reads the index again.
 */
package welletia.video.hdvideoplayer.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import welletia.video.hdvideoplayer.R;
import welletia.video.hdvideoplayer.adapter.ColorAdapter;

public class SettingsActivity extends AppCompatActivity {
    ImageView toolBack;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * There are 30 entries, indices 0 to 29. The tapped grid position indexes this array directly,
     * and VideoList keeps an identical list, so the two arrays must stay in the same order or the
     * screens will show different colours for one saved index.
     */
    public Integer[] colors = {
            R.color.royal_blue, R.color.light_blue, R.color.sky_blue, R.color.blue, R.color.royal_green, R.color.forest_green,
            R.color.light_green, R.color.green, R.color.lime, R.color.brown, R.color.dark_brown,
            R.color.indigo, R.color.purple, R.color.deep_purple,  R.color.light_pink,  R.color.pink, R.color.royal_pink,
            R.color.royal_orange, R.color.orange, R.color.red, R.color.dark_red, R.color.yellow, R.color.amber,
            R.color.white, R.color.black,R.color.gray, R.color.dark_gray, R.color.light_gray, R.color.dark_magenta,
            android.R.color.transparent
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_settings);
        // The translucent status flag is set only on API 19 exactly, not on later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Nothing is saved until the first pick, so getInt falls back to 0, which is royal_blue.
        preferences = getSharedPreferences("COLOR", MODE_PRIVATE);
        editor = preferences.edit();

        toolBack = findViewById(R.id.toolBack);
        // A saved index of 19, for example, resolves to R.color.red.
        toolBack.setBackgroundColor(getResources().getColor(colors[preferences.getInt("color",0)]));

        GridView colorss = findViewById(R.id.colorss);
        colorss.setAdapter(new ColorAdapter(this));

        colorss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                toolBack.setBackgroundColor(getResources().getColor(colors[position]));

                // commit writes the value synchronously, so the new index is already stored when
                // VideoList's onResume reads it after the user goes back.
                editor.putInt("color",position);
                editor.commit();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The index is read again here because the value may have changed while this screen was in
        // the background.
        toolBack.setBackgroundColor(getResources().getColor(colors[preferences.getInt("color",0)]));
    }
}
