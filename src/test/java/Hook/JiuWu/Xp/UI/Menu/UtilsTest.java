/*
 * Checks the one-second guard in Utils.isFastClick: after a 1100 ms sleep the first call returns
 * true, an immediate second call returns false, and after another 1100 ms it returns true again.
 */
package Hook.JiuWu.Xp.UI.Menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    // isFastClick reads System.currentTimeMillis, which Robolectric's clock does not move: real sleeps
    @Test
    public void refusesASecondTapWithinASecondAndAllowsOneAfter() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first sleep clears any tap recorded before the test began.
        Thread.sleep(1100);
        assertTrue(Utils.isFastClick(activity));
        assertFalse(Utils.isFastClick(activity));
        Thread.sleep(1100);
        assertTrue(Utils.isFastClick(activity));
    }
}
