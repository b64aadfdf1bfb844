/*
 * Checks that the in_house_apps bottom sheet expands by itself after the activity starts, and that
 * hiding the sheet finishes the activity.
 */
package app.galtarex.ui.activities;

import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;

import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InHouseApplicationsActivityTest {

    @Test
    public void opensExpandedAndHidingFinishes() {
        InHouseApplicationsActivity activity = Robolectric.buildActivity(InHouseApplicationsActivity.class).setup().get();
        BottomSheetBehavior sheet = BottomSheetBehavior.from(activity.findViewById(R.id.in_house_apps));
        // The sheet's state changes run as posted main-looper work, so a second of looper time is
        // run before each state assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertFalse(activity.isFinishing());

        // The hidden state is set straight on the behavior, as a swipe down would set it, and the
        // activity must react by finishing.
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
