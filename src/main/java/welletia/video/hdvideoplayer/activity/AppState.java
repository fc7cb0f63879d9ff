/*
 * Holds mutable app-wide values in public static fields; VideoList sets folderName when it opens
 * and videoPath just before starting the player screen.
 */
package welletia.video.hdvideoplayer.activity;

public class AppState {

	public static String appName = "HD video Player";

	public static String searchQuery = "";
	public static String currentFilter = "";

	public static String folderName;
	public static String videoPath;
	public static int playCount = 0;
	public static int scrollPosition = 0;
	public static int sortMode = 0;
	public static int viewMode = 0;
	public static int retryCount = 0;

	public static int volume=0;
	public static int columnCount = 1;

}
