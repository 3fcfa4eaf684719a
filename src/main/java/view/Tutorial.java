/*
 * Shows a showcase overlay that highlights a given view with a title, a description and a custom
 * style, and dismisses it when the user touches outside. The two methods differ only in where the
 * showcase's button sits: the bottom-left or bottom-right corner of its parent, inset by a 12 dp
 * margin on every side. The caller's listener receives the showcase's events.
 */
package view;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.dalvadex.torrentfinder.R;

public class Tutorial {

    public static void showTutorial(View v, Activity activity, String title, String description, OnShowcaseEventListener listener) {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Converts 12 dp to pixels by multiplying by the screen density and truncating, so a
        // density of 2.75 gives 33 px.
        int margin = Float.valueOf(12 * activity.getResources().getDisplayMetrics().density).intValue();
        lps.setMargins(margin, margin, margin, margin);

        ViewTarget target = new ViewTarget(v);
        ShowcaseView sv = new ShowcaseView.Builder(activity, true)
                .setTarget(target)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setShowcaseEventListener(listener)
                .hideOnTouchOutside()
                .build();

        // The button's placement is set after build(), replacing the library's default position
        // with the layout params above.
        sv.setButtonPosition(lps);
    }

    public static void showTutorialRight(View v, Activity activity, String title, String description, OnShowcaseEventListener listener) {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // This rule is the only difference from showTutorial, anchoring the button to the right
        // edge instead of the left.
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin = Float.valueOf(12 * activity.getResources().getDisplayMetrics().density).intValue();
        lps.setMargins(margin, margin, margin, margin);

        ViewTarget target = new ViewTarget(v);
        ShowcaseView sv = new ShowcaseView.Builder(activity, true)
                .setTarget(target)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setShowcaseEventListener(listener)
                .hideOnTouchOutside()
                .build();

        sv.setButtonPosition(lps);
    }
}
