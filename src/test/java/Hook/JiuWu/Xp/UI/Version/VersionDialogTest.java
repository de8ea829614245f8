/*
 * Shows the version dialog directly on a main screen opened with no update-server address, clicks
 * its No button, then checks the toast text and that the dialog has closed.
 */
package Hook.JiuWu.Xp.UI.Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.MainActivityTest;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionDialogTest {
    @Test
    public void noToastsAndCloses() {
        VersionDialog.Dialogshow(MainActivityTest.open(null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.No).performClick();
        // the toast's text is a hidden string: empty
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
