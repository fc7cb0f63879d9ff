/*
 * Holds a video's name through a getter and setter; the constructor starts the other three int
 * fields at zero.
 */
package welletia.video.hdvideoplayer.activity;

public class VideoItem {

	private String name;
	private int sortOrder;
	private int sortType;
	private int duration;

	public VideoItem() {
		this.sortOrder = 0;
		this.sortType = 0;
		this.duration = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
