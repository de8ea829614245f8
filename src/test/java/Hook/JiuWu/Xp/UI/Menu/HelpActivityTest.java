/*
 * Checks that HelpActivity is not finishing after setup but is once its LeftButton is clicked, so
 * the finish comes from the click and not from startup.
 */
package Hook.JiuWu.Xp.UI.Menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Hook.JiuWu.Xp.R;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Test
    public void backButtonFinishesTheScreen() {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertFalse(help.isFinishing());
        help.findViewById(R.id.LeftButton).performClick();
        assertTrue(help.isFinishing());
    }
}
