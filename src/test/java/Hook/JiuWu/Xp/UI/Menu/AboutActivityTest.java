/*
 * Builds AboutActivity through its full lifecycle and checks that clicking its LeftButton puts the
 * activity into finishing state.
 */
package Hook.JiuWu.Xp.UI.Menu;

import static org.junit.Assert.assertTrue;

import Hook.JiuWu.Xp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void backCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.LeftButton).performClick();
        assertTrue(about.isFinishing());
    }
}
