/*
 * Declares a callback that receives the new Android PointF whenever a point changes.
 */
package app.callbacks;

import android.graphics.PointF;

public interface PointListener {
    void onPointChanged(PointF point);
}
