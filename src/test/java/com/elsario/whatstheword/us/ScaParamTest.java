/*
 * Checks that ScaParam.set_vis_enable_btn turns five lowercase keywords into a view's visibility
 * or enabled state.
 */
package com.elsario.whatstheword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaParamTest {

    @Test
    public void eachKnownValueAndNoOther() {
        // A bare view on the test application is enough; no activity is built.
        View v = new View(RuntimeEnvironment.getApplication());
        ScaParam.set_vis_enable_btn(v, "invisible");
        assertEquals(View.INVISIBLE, v.getVisibility());
        ScaParam.set_vis_enable_btn(v, "gone");
        assertEquals(View.GONE, v.getVisibility());
        ScaParam.set_vis_enable_btn(v, "visible");
        assertEquals(View.VISIBLE, v.getVisibility());
        ScaParam.set_vis_enable_btn(v, "false");
        assertFalse(v.isEnabled());
        ScaParam.set_vis_enable_btn(v, "true");
        assertTrue(v.isEnabled());
        // Matching is case-sensitive: "GONE" changes nothing, so the view stays visible and
        // enabled as the two previous calls left it.
        ScaParam.set_vis_enable_btn(v, "GONE");
        assertEquals(View.VISIBLE, v.getVisibility());
        assertTrue(v.isEnabled());
    }
}
