package welletia.video.hdvideoplayer.activity;

import android.content.Context;
import android.util.AttributeSet;

public class CustomVideoView extends android.widget.VideoView {

    int height = 300, width = 800;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both the surface and the layout follow the given width and height.
     */
    public void setVideoSize(int width, int height) {

        this.height = height;
        this.width = width;

        /**
         * set the size you want to be with surfaceview
         */
        getHolder().setFixedSize(width, height);
        requestLayout();
        invalidate();

    }

    /**
     * Measure specs are ignored, so the view always takes the last size given to setVideoSize, or
     * 800 by 300 before any call.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /**
         * set the size you want to be with videoview
         */
        setMeasuredDimension(width, height);
    }
}
