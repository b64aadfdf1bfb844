/*
 * Drives the folder picker through a temporary tree whose root holds alpha/beta and gamma. The
 * picker is launched by its own start helper from a fragment, the launch intent is caught from the
 * host and used to build the picker, and the test then walks from gamma up to the root and down to
 * alpha/beta. Finally it checks the result the picker returns on select.
 */
package app.galtarex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectDirectoryActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void navigatesUpAndDownAndReturnsThePickedFolder() throws Exception {
        File root = tmp.getRoot();
        File target = tmp.newFolder("alpha", "beta");
        File start = tmp.newFolder("gamma");

        // started the way SaveSettingsFragment starts it
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment caller = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        SelectDirectoryActivity.start(caller, start.getPath(), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();

        SelectDirectoryActivity picker = Robolectric.buildActivity(SelectDirectoryActivity.class, intent).setup().get();
        TextView path = (TextView) picker.findViewById(R.id.path);
        ShadowListView list = shadowOf((ListView) picker.findViewById(R.id.list));
        // The path label starts at the folder passed in the launch intent.
        assertEquals(start.getAbsolutePath(), path.getText().toString());

        // The .. entry moves to the parent folder, here the temporary root.
        click(list, "..");
        assertEquals(root.getAbsolutePath(), path.getText().toString());
        click(list, "alpha");
        click(list, "beta");
        picker.findViewById(R.id.select).performClick();

        // Select finishes with RESULT_OK and the picked folder's absolute path in EXTRA_DIR_NAME.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(target.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("EXTRA_DIR_NAME"));
    }

    private static void click(ShadowListView list, String name) {
        // The listing may be filled by posted work, so the looper is idled before every click.
        // clickFirstItemContainingText matches a substring, so alpha would also match a sibling
        // named alphabet if that came first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.clickFirstItemContainingText(name);
    }
}
