/*
 * Shows a full-screen help page from the howtouse layout, reusing a title bar whose back button
 * closes the page and whose title text is removed. onCreate applies the full-screen window
 * settings first, then sets the layout and tints the status bar with MainActivity.titleColor.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.MainActivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HelpActivity extends Activity {

    /**
     * Returns early when the activity or its window is null; otherwise hides the status bar
     * through both the window flag and the decor view's UI visibility flags.
     */
    public static void hideStatusBar(Activity context) {
        if (context == null) {
            return;
        }
        Window window = context.getWindow();
        if (window == null) {
            return;
        }
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(flag, flag);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The display cutout mode only exists from Android P onward, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Writes the attributes back so the cutout change takes effect.
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideStatusBar(this);
        setContentView(R.layout.howtouse);

        getWindow().setStatusBarColor(MainActivity.titleColor);

        Button back = findViewById(R.id.LeftButton);
        back.setBackground(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(new BackClickListener());

        RelativeLayout titleLayout = findViewById(R.id.Titlelayout);
        // Clearing the background and removing the title text leaves the title bar with neither.
        titleLayout.setBackground(null);
        TextView textView = titleLayout.findViewById(R.id.title);
        titleLayout.removeView(textView);

    }

    /**
     * An inner, non-static class, so it can reach the enclosing activity and finish it.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HelpActivity.this.finish();
        }
    }
}
