package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.databinding:viewbinding, which isn't served here; PermissionX calls it. */
public interface ViewBinding {
    View getRoot();
}
