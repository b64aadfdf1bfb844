/*
 * Picks Teal in the theme list, then checks both the returned result and that a newly started
 * picker paints its toolbar in Teal's color. The second check shows the choice is stored and not
 * only returned.
 */
package app.galtarex.ui.activities;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    @Test
    public void pickedThemeIsStoredReturnedAndUsedByTheNextScreen() {
        SelectThemeActivity picker = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        // The theme list is the first child of the content_fragment container.
        ListView themes = (ListView) ((ViewGroup) picker.findViewById(R.id.content_fragment)).getChildAt(0);
        shadowOf(themes).clickFirstItemContainingText("Teal");

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        SelectThemeActivity next = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        ColorDrawable toolbar = (ColorDrawable) next.findViewById(R.id.toolbar).getBackground();
        // The color is compared as a full ARGB int read from the toolbar's ColorDrawable
        // background.
        assertEquals(0xFF00796B, toolbar.getColor());
    }
}
