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
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, w, h);
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(rect);
        return rect;
    }
}
