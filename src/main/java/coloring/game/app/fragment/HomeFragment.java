/*
 * Builds the Paint page in one list from three factories: the banners, then each category's header
 * and pictures, then the theme names. The list is rebuilt whenever data arrives. A tap on a VIP
 * picture by a non-VIP user opens a video dialog with a countdown timer, and the video's listener
 * unlocks the picture; any other tap stores the picture in My Art.
 */
package coloring.game.app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.item.Themes;
import com.telmevia.coloringbook.item.ThemesFactory;

import ads.AdIds;
import app.dialog.RewardAdDialog;
import app.dialog.RewardCountdownTimer;
import app.imageload.StringRequestListener;
import app.imageload.UriRequestListener;
import app.reward.RewardAdInfo;
import base.utils.AppUtils;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * The Paint page: the banners, the categories' pictures and the themes. A VIP-only picture asks a
 * non-VIP user to watch a video; any other tap adds the picture to My Art.
 */
public class HomeFragment extends PageFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list must exist before refresh, which fills it.
        View view = createList();
        refresh();
        return view;
    }

    @Override
    public void onDataResponse(int cmd) {
        // Data can come before the view is made; the list is built once it exists.
        if (list != null) {
            refresh();
        }
    }

    public void refresh() {
        Context context = requireContext();
        // Cleared first, so a rebuild never doubles the rows.
        list.removeAllViews();
        for (BannerFactory.BannerItem banner : BannerFactory.getInstance().getDatas()) {
            Uri uri = Uri.parse(banner.image);
            // image adds the view to the list at once, so banners come first in the list.
            ImageView view = image(context, 300, 100);
            // Failures reach UriRequestListener with the uri, for logging.
            Glide.with(this).load(uri).listener(new UriRequestListener(uri, context)).into(view);
        }
        for (AllFactory.Category category : AllFactory.getInstance().categories) {
            list.addView(text(context, category.name));
            for (CommonData picture : category.datas) {
                ImageView view = image(context, 120, 120);
                view.setContentDescription(picture.name);
                // Captures this picture's object, so each view opens its own picture.
                view.setOnClickListener(v -> open(picture));
                // The thumbnail loads as a bitmap; a failure reaches StringRequestListener.
                Glide.with(this).asBitmap().load(picture.thumbnail)
                        .listener(new StringRequestListener(picture.thumbnail, context)).into(view);
            }
        }
        // The themes come last, as a heading and then one text row per theme.
        list.addView(text(context, getString(R.string.themes)));
        for (Themes theme : ThemesFactory.getInstance().themes) {
            list.addView(text(context, theme.name));
        }
    }

    private ImageView image(Context context, int width, int height) {
        ImageView view = new ImageView(context);
        // Sizes are raw pixels, such as 300 by 100 for a banner.
        list.addView(view, new LinearLayout.LayoutParams(width, height));
        return view;
    }

    public void open(CommonData picture) {
        // Only a VIP picture seen by a non-VIP user goes through the video; VIP users add it
        // directly.
        if (picture.vip && !AppUtils.isVip(requireContext())) {
            RewardAdDialog dialog = new RewardAdDialog(requireActivity());
            dialog.listener = new RewardAdInfo(dialog, "picture", picture);
            // The timer is made after show, and its view is looked up in the dialog.
            dialog.show();
            // countdown is in seconds: 5 gives 5000 ms, ticking every 1000 ms.
            dialog.timer = new RewardCountdownTimer(dialog, dialog.countdown * 1000L, 1000,
                    dialog.findViewById(R.id.md), AdIds.pictureAdTag).start();
        } else {
            // A free picture is stored in My Art at once, with no dialog.
            AssetsItem.add(requireContext(), picture);
        }
    }
}
