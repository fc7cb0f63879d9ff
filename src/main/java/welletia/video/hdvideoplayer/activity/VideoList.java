/*
 * Lists the videos of one folder, or the results of a search, from a VideoDatabase cursor in a
 * RecyclerView. onCreate opens the database, picks the cursor from the "Folder" extra or the
 * SearchManager.QUERY extra, and gives it to VideoListAdapter. onDestroy closes the database. A
 * tapped row moves the cursor to that position, stores its path in AppState.videoPath and starts
 * VideoView with the position and file name. The toolbar colour comes from the saved index shared
 * with SettingsActivity. Leaving through back loads an interstitial ad, which shows once it has
 * loaded.
 */
package welletia.video.hdvideoplayer.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import welletia.video.hdvideoplayer.R;
import welletia.video.hdvideoplayer.adapter.VideoDatabase;
import welletia.video.hdvideoplayer.adapter.VideoListAdapter;

public class VideoList extends AppCompatActivity {
    Toolbar toolbar;
    private InterstitialAd interstitialAd;
    ImageView toolBack;
    SharedPreferences preferences;
    VideoDatabase videoDatabase;
    /**
     * This list must keep the same order as SettingsActivity's, because both read the same saved
     * "color" index.
     */
    Integer[] colors = {
            R.color.royal_blue, R.color.light_blue, R.color.sky_blue, R.color.blue, R.color.royal_green, R.color.forest_green,
            R.color.light_green, R.color.green, R.color.lime, R.color.brown, R.color.dark_brown,
            R.color.indigo, R.color.purple, R.color.deep_purple,  R.color.light_pink,  R.color.pink, R.color.royal_pink,
            R.color.royal_orange, R.color.orange, R.color.red, R.color.dark_red, R.color.yellow, R.color.amber,
            R.color.white, R.color.black,R.color.gray, R.color.dark_gray, R.color.light_gray, R.color.dark_magenta,
            android.R.color.transparent
    };
    /**
     * getActiveNetworkInfo returns null when no network is active, so the null check comes before
     * isConnectedOrConnecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Each call builds a new InterstitialAd and sends a request for it. The ad is shown from
     * onAdLoaded, so nothing appears if loading fails.
     */
    public void loadInterstitialAd(){

        //Initialize your InterstitialAd object.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full));
        //Create ad request.
        AdRequest adRequest=new AdRequest.Builder().build();
        //Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);

        //Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }


        });
    }
    @Override
    public void onBackPressed() {
        // super finishes the activity first. The ad is then requested and shows later, over
        // whatever screen is on top once it loads.
        super.onBackPressed();
        loadInterstitialAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_video_list);
        // The banner is only made visible and requested when a connection is active. Otherwise it
        // keeps the visibility set in the layout.
        if(isNetworkAvailable()){
            NativeExpressAdView adView = findViewById(R.id.adView3);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        preferences = getSharedPreferences("COLOR", MODE_PRIVATE);
        toolBack = findViewById(R.id.toolBack);
        // With no saved choice the default index 0 gives royal_blue.
        toolBack.setBackgroundColor(getResources().getColor(colors[preferences.getInt("color",0)]));
        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow goes through onBackPressed, so it also triggers the
                // interstitial.
                onBackPressed();
            }
        });
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The database stays open for the life of the activity because the adapter reads rows from
        // the cursor until onDestroy closes it.
        videoDatabase = new VideoDatabase(this);
        videoDatabase.open();
        RecyclerView recyclerView= findViewById(R.id.videoList);
        String foldername=getIntent().getStringExtra("Folder");
        AppState.folderName=foldername;
        // A search started from the toolbar's SearchView lists the matching videos of all folders.
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        // A search shows the query as the title; otherwise the folder name is shown.
        getSupportActionBar().setTitle(query == null ? foldername : query);
        final Cursor cursor = query == null ? videoDatabase.getVideosInFolder(foldername)
                : videoDatabase.searchVideos(query);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        VideoListAdapter videoListAdapter=new VideoListAdapter(this, cursor,
                new VideoListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The adapter position is used as the cursor row, which assumes the
                        // adapter shows rows in cursor order.
                        cursor.moveToPosition(position);
                        // The path is passed only through AppState, not as an intent extra, so it
                        // must be set before startActivity.
                        AppState.videoPath=cursor.getString(cursor.getColumnIndex("path"));
                        Intent intent = new Intent(VideoList.this,VideoView.class);
                        String fileName=cursor.getString(cursor.getColumnIndex("name"));
                        intent.putExtra("songpostion", position);
                        intent.putExtra("videofilename", fileName);
                        startActivity(intent);
                    }
                });
        recyclerView.setAdapter(videoListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu,menu);
        // The menu inflated from main_menu must contain action_search with a SearchView as its
        // action view, or this cast and lookup fail.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The searchable configuration is looked up for this activity's component, so a submitted
        // query is sent as a search intent that carries SearchManager.QUERY.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            searchView.setElevation(3);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.more:
                // Opens the store's publisher search through a market: URI. This fails if no app
                // can handle that scheme.
                Uri uri = Uri.parse("market://search?q=pub:" + "Example Publisher");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a separate task.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(goMarket);
                break;
            case R.id.theme:
                // When SettingsActivity returns, onResume repaints the toolbar with any new
                // colour.
                startActivity(new Intent(VideoList.this, SettingsActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The colour is re-read on every resume so a change made in SettingsActivity appears
        // without recreating this screen.
        toolBack.setBackgroundColor(getResources().getColor(colors[preferences.getInt("color",0)]));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database is closed only here, after the cursor it produced has stopped being used.
        videoDatabase.close();
    }
}
