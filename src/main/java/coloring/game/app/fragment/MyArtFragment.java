/*
 * Shows the user's stored pictures as text rows, and a tap offers a video reward for that picture.
 */
package coloring.game.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevia.coloringbook.item.AssetsItem;

import app.RewardController;

/**
 * The My Art page: the user's pictures; a tap offers the video reward for one.
 */
public class MyArtFragment extends PageFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates the list only; filling it waits for onResume.
        return createList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume, so pictures added from Paint appear on return.
        refresh();
    }

    public void refresh() {
        list.removeAllViews();
        for (AssetsItem item : AssetsItem.loadAll(requireContext())) {
            TextView view = text(getContext(), item.name);
            // A new RewardController for each tap, bound to the current activity.
            view.setOnClickListener(v -> new RewardController(requireActivity()).show(item));
            list.addView(view);
        }
    }
}
