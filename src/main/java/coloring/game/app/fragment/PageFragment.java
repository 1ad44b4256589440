/*
 * Base class of the main-screen pages. It builds a vertical list inside a scroll view, receives
 * notice of refreshed data feeds, and offers two static helpers that make padded text rows and
 * buttons.
 */
package coloring.game.app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page of the main screen.
 */
public class PageFragment extends Fragment {
    /** The rows of a page that lists things. */
    public LinearLayout list;

    /**
     * A scrolling view of the page's list.
     */
    public View createList() {
        // createList also sets list, so list stays null until it runs. Callers add rows to list
        // and put the returned scroll view on screen.
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    /**
     * Told that the data feed with this request code has fresh data.
     */
    public void onDataResponse(int cmd) {
    }

    /**
     * The padding is in raw pixels, not dp: 24 left and right, 16 top and bottom.
     */
    public static TextView text(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    public static Button button(Context context, int textRes, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(textRes);
        button.setOnClickListener(listener);
        return button;
    }
}
