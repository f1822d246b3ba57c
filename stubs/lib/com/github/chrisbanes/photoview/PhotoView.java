// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, a zoomable
// ImageView), which Maven does not serve here. The app only shows bitmaps in it, so it is a plain
// ImageView without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
