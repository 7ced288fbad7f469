/*
 * Checks under Robolectric that AppController's stored rating reads 0 before anything is stored.
 * It also checks that putrate writes it under "rate" in the private "myGamePreferences"
 * preferences, where getrate then finds it.
 */
package solrerel.coderzone.dslrcamera.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void rateIsZeroUntilStoredInTheGamePreferences() {
        assertEquals(0, AppController.getrate());
        AppController.putrate(4);
        assertEquals(4, AppController.getrate());
        assertEquals(4, RuntimeEnvironment.getApplication()
                .getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE).getInt("rate", 0));
    }
}
