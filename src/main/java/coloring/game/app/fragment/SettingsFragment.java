/*
 * Builds the Settings page as a plain vertical column of two buttons, each opening a dialog on the
 * hosting activity.
 */
package coloring.game.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dialog.RateDialog;
import app.dialog.SubscribeDialog;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * The Settings page: rate the app, or buy premium.
 */
public class SettingsFragment extends PageFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // requireActivity runs at click time, not at build time, so it throws only when a button
        // is clicked while the fragment is detached.
        layout.addView(button(getContext(), R.string.rate_us, v -> new RateDialog(requireActivity()).show()));
        layout.addView(button(getContext(), R.string.premium, v -> new SubscribeDialog(requireActivity()).show()));
        return layout;
    }
}
