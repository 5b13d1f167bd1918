/*
 * Checks under Robolectric that the ids ColorResources holds as constants equal the ids the
 * build's R classes give, in both the app's and com.ralrobex.spaceplus's R. It also checks that
 * the framework resolves them: the title color's id maps back to its entry name, and result_white
 * reads as opaque white.
 */
package com.apps.go.clean.boost.master;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import com.ralrobex.color.ColorResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ids that the code gives as numbers are the ids that aapt gave the resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinningTest {
    @Test
    public void numberedIdsComeBackFromRAndResources() {
        assertEquals(ColorResources.result_main_title_color, R.color.result_main_title_color);
        assertEquals(ColorResources.result_white, com.ralrobex.spaceplus.R.color.result_white);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("result_main_title_color",
                res.getResourceEntryName(ColorResources.result_main_title_color));
        assertEquals(0xFFFFFFFF, res.getColor(ColorResources.result_white, null));
    }
}
