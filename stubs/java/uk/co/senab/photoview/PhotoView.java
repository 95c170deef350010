// Stand-in for PhotoView 1.3's uk.co.senab.photoview.PhotoView (not served at 1.3 here): a plain
// ImageView (no zoom) that reports a tap on the image, or beside it, to its OnPhotoTapListener.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && onPhotoTapListener != null) {
            // Every ACTION_UP counts as a tap at the down position, at once, even after a drag or
            // long press, unlike the library, which reports only confirmed single taps, after the
            // double-tap wait.
            tapAt(downX, downY);
        }
        super.onTouchEvent(event);
        return true;
    }

    private void tapAt(float x, float y) {
        RectF shown = shownImageRect();
        if (shown != null && shown.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
    }

    /** Where the drawable is shown in this view, or null with no (or an empty) drawable. */
    private RectF shownImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, width, height);
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        matrix.mapRect(rect);
        return rect;
    }
}
