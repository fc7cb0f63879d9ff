/*
 * SQLite store for the scan that FolderList runs. open() must come before fill, the queries or
 * close, because they all use the db field it sets. fill walks the directory tree inside one
 * transaction. getFolders feeds the folder list, while getVideosInFolder and searchVideos return
 * cursors of name and path sorted by name, which the caller owns and must close.
 */
package welletia.video.hdvideoplayer.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One table of the video files found on the device, each with its name, path and the name of the
 * folder that holds it.
 */
public class VideoDatabase extends SQLiteOpenHelper {

    private static final String[] EXTENSIONS = {
            ".mp4", ".mkv", ".3gp", ".avi", ".webm", ".mov", ".flv", ".wmv", ".m4v", ".mpg"
    };
    private SQLiteDatabase db;

    public VideoDatabase(Context context) {
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY, name TEXT, path TEXT, folder TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /**
     * Replaces the table's rows with the video files found under dir and all its subfolders.
     */
    public void fill(File dir) {
        db.beginTransaction();
        // Every fill starts from an empty table, so files removed from storage also drop out of
        // the lists.
        db.delete("videos", null, null);
        addVideos(dir);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void addVideos(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is unreadable or not a directory, and that branch
        // of the walk simply ends.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addVideos(file);
                continue;
            }
            for (String extension : EXTENSIONS) {
                // Lower-casing lets "clip.MKV" match ".mkv"; the break moves on to the next file
                // once one extension has matched, so each file is inserted at most once.
                if (file.getName().toLowerCase().endsWith(extension)) {
                    ContentValues values = new ContentValues();
                    values.put("name", file.getName());
                    values.put("path", file.getPath());
                    // Only the parent's last name segment is stored, so for DCIM/Camera/clip.MKV
                    // the folder is "Camera", not "DCIM".
                    values.put("folder", dir.getName());
                    db.insert("videos", null, values);
                    break;
                }
            }
        }
    }

    public List<String> getFolders() {
        Cursor cursor = db.rawQuery("SELECT DISTINCT folder FROM videos ORDER BY folder", null);
        List<String> folders = new ArrayList<>();
        while (cursor.moveToNext()) {
            folders.add(cursor.getString(0));
        }
        cursor.close();
        return folders;
    }

    public Cursor getVideosInFolder(String folder) {
        return getVideos("folder = ?", folder);
    }

    /**
     * The videos whose name contains query.
     */
    public Cursor searchVideos(String query) {
        // The query is wrapped in % on both sides, so "trip" matches "old trip.mkv"; SQLite's LIKE
        // ignores ASCII case, and any % or _ typed by the user also act as wildcards.
        return getVideos("name LIKE ?", "%" + query + "%");
    }

    private Cursor getVideos(String selection, String argument) {
        return db.query("videos", new String[]{"name", "path"}, selection, new String[]{argument},
                null, null, "name");
    }
}
