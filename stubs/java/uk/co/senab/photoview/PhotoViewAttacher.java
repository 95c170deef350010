// Stand-in for PhotoView 1.3's uk.co.senab.photoview.PhotoViewAttacher (not served at 1.3 here):
// holds the tap listener type that the app implements.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are the tap's position on the shown image, from 0 to 1. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
