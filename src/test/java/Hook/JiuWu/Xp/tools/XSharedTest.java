package Hook.JiuWu.Xp.tools;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XSharedTest {
    @Test
    public void aStoredValueOfAnotherTypeThrows() {
        XShared shared = new XShared(RuntimeEnvironment.getApplication());
        shared.setContent("UpdateServer", "http://127.0.0.1:1");
        assertThrows(ClassCastException.class, () -> shared.getContent("UpdateServer", 1));
    }

    @Test
    public void aNullDefaultGivesNull() {
        XShared shared = new XShared(RuntimeEnvironment.getApplication());
        shared.setContent("UpdateServer", "http://127.0.0.1:1");
        assertNull(shared.getContent("UpdateServer", null));
    }
}
