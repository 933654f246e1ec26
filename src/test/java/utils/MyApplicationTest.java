/*
 * Checks that Robolectric builds the manifest's MyApplication and that getAppContext returns that
 * same object. It also checks that AppSettings writes and reads through it: setClearInterval(7)
 * returns true and 7 reads back.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void appStartsWithManifestApplicationAndSettingsUseItsContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getAppContext());
        assertTrue(AppSettings.setClearInterval(7));
        assertEquals(7, AppSettings.getClearInterval());
    }
}
