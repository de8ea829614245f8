/*
 * Checks XShared, the module's key-value store: a value read with a default of another type throws
 * ClassCastException, a store given a name keeps values apart from the app's default store, and a
 * null default gives null even when a value is stored.
 */
package Hook.JiuWu.Xp.tools;

import static org.junit.Assert.assertEquals;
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
        // The Integer default selects the type read, so the stored String cannot be read as an
        // int.
        assertThrows(ClassCastException.class, () -> shared.getContent("UpdateServer", 1));
    }

    @Test
    public void eachStoreKeepsItsOwnFile() {
        XShared app = new XShared(RuntimeEnvironment.getApplication());
        XShared other = new XShared(RuntimeEnvironment.getApplication(), "Other");
        app.setContent("UpdateServer", "http://127.0.0.1:1");
        // Naming a store "Other" gives it separate contents, so the app store's value is not seen
        // there.
        assertEquals("", other.getContent("UpdateServer", ""));
        assertEquals("http://127.0.0.1:1", app.getContent("UpdateServer", ""));
    }

    @Test
    public void aNullDefaultGivesNull() {
        XShared shared = new XShared(RuntimeEnvironment.getApplication());
        shared.setContent("UpdateServer", "http://127.0.0.1:1");
        // With a null default the stored string is not returned.
        assertNull(shared.getContent("UpdateServer", null));
    }
}
