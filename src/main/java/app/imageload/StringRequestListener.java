/*
 * Glide request listener that, when an image load fails, reports the failure through
 * AppUtils.logLoadFailure with the path string it was built with. Both callbacks return false, so
 * Glide still runs its default handling, such as showing the error drawable or delivering the
 * resource to the target.
 */
package app.imageload;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import base.utils.AppUtils;

public class StringRequestListener implements RequestListener {
    public final String path;
    public final Context context;

    public StringRequestListener(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,boolean isFirstResource) {
        // The stored path is reported, not the model Glide passes in, so the path given to the
        // constructor should be the one being loaded.
        AppUtils.logLoadFailure(e,path,context);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
