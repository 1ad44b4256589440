/*
 * Privacy notice of the first start. It cannot be cancelled, so it closes only through Agree,
 * which stores the choice that StartupTask reads on later starts.
 */
package coloring.game.app.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.util.PreferenceUtils;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * The privacy notice of the first start: Agree stores the choice and closes it.
 */
public class PrivacyDialog extends BaseDialog {
    public PrivacyDialog(Activity activity) {
        super(activity);
        // Back and touches outside do not close it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding in raw pixels.
        layout.setPadding(48, 48, 48, 48);
        TextView text = new TextView(activity);
        text.setText(R.string.privacy_text);
        layout.addView(text);
        Button agree = new Button(activity);
        agree.setText(R.string.agree);
        agree.setOnClickListener(v -> {
            // Stored before dismiss, so the choice is kept even if the dialog closes at once.
            PreferenceUtils.get(activity).edit().putInt("sp:privacy:show", 1).apply();
            dismiss();
        });
        layout.addView(agree);
        setContentView(layout);
    }
}
