/*
 * Drives StartLayout through start and resume, then advances Robolectric's main-looper clock in
 * ten steps of 500 ms, printing the countdown text at each step. Any Throwable from the hand-off
 * ends the loop and is printed with the elapsed time; the started intent and finishing state are
 * printed either way.
 */
package Hook.JiuWu.Xp;

import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.UI.StartLayout;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Starts the app as a launcher does and lets the splash's clock run up to its hand-off.
@RunWith(RobolectricTestRunner.class)
public class StartLayoutExample {
    @Test
    public void run() {
        // uptimeMillis follows Robolectric's clock, so the printed times are simulated, not real.
        long start = SystemClock.uptimeMillis();
        ActivityController<StartLayout> controller = Robolectric.buildActivity(StartLayout.class).create();
        StartLayout splash = controller.get();
        TextView text = splash.findViewById(R.id.mainTextView1);
        System.out.println("splash created; background address picked: " + StartLayout.BG + "; countdown shows \"" + text.getText() + "\"");
        try {
            controller.start().resume();
            for (int i = 0; i < 10; i++) {
                // idleFor moves the clock forward and runs every task due within that time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                System.out.println("after " + (SystemClock.uptimeMillis() - start) + " ms the countdown shows \"" + text.getText() + "\"");
            }
        } catch (Throwable e) {
            System.out.println("hand-off (the hidden class name) at " + (SystemClock.uptimeMillis() - start) + " ms: " + e);
        }
        System.out.println("next activity started: " + shadowOf(splash).getNextStartedActivity() + ", splash finishing: " + splash.isFinishing());
    }
}
