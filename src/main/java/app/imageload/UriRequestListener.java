package app.imageload;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import base.utils.AppUtils;

/**
 * Glide request listener that logs a failed load of the given Uri through AppUtils.logLoadFailure,
 * using the Uri's path component. Returning false from both callbacks leaves the target update to
 * Glide's normal handling.
 */
public class UriRequestListener implements RequestListener {
    public final Uri uri;
    public final Context context;

    public UriRequestListener(Uri uri, Context context) {
        this.uri = uri;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,boolean isFirstResource) {
        // Only uri.getPath() is logged, so the scheme and query are not included; a null uri would
        // throw here.
        AppUtils.logLoadFailure(e,uri.getPath(),context);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
