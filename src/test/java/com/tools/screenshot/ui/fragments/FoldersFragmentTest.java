/*
 * Checks the home screen's folders tab, which groups MediaStore images by parent folder. Images
 * are created in a temporary folder and inserted through ImageStore into a test MediaStore
 * provider. The tab lists folders by their newest image, shows image counts and opens
 * ImagesActivity for a tapped folder. Without storage permission it shows a grant button and
 * reloads once granted. Rows load asynchronously, so awaitRows polls until the list has the
 * expected child count.
 */
package com.tools.screenshot.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.galtarex.storage.ImageStore;

import com.tools.screenshot.testhost.MediaStoreProvider;
import com.tools.screenshot.ui.activities.HomeActivity;
import com.tools.screenshot.ui.activities.ImagesActivity;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FoldersFragmentTest {
    /**
     * A fresh directory per test, so images and folders from one test never appear in another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // a new default EventBus: an earlier test that ended with a main-thread delivery still
        // queued (the looper is cleared between tests) leaves the old one delivering nothing
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field cleared, the next getDefault call builds a new bus.
        bus.set(null, null);
        // Registers the test provider under the MediaStore authority, so ImageStore's inserts and
        // the tab's queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Creates the file with its parent folder and the given modification time, then inserts it
     * through ImageStore. Permission is granted first for the insert, and a test can deny it
     * afterwards.
     */
    private void addImage(String path, long modified) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new ImageStore(app).insertFile(file);
    }

    private static HomeActivity openFoldersTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        return activity;
    }

    private static RecyclerView awaitRows(HomeActivity activity, int rows) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_folders);
        // Polls up to 250 times with 20 ms sleeps, then asserts the count, so a timeout fails here
        // with the row count instead of later.
        for (int i = 0; i < 250 && list.getChildCount() != rows; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsFoldersNewestFirstAndTapOpensFolder() throws Exception {
        // Screenshots' newest image (3,000,000) is newer than Camera's newest (2,000,000), so
        // Screenshots comes first with "1 image" and Camera follows with "2 images".
        addImage("Camera/a.png", 1_000_000L);
        addImage("Screenshots/b.png", 3_000_000L);
        addImage("Camera/c.png", 2_000_000L);
        HomeActivity activity = openFoldersTab();

        RecyclerView list = awaitRows(activity, 2);
        assertEquals("Screenshots", text(list, 0, R.id.tv_folder_name));
        assertEquals("1 image", text(list, 0, R.id.tv_image_count));
        assertEquals("Camera", text(list, 1, R.id.tv_folder_name));
        assertEquals("2 images", text(list, 1, R.id.tv_image_count));

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the folder's full path, not its display name.
        assertEquals(new File(tmp.getRoot(), "Camera").getPath(), intent.getStringExtra("EXTRA_IMAGE_FOLDER"));
    }

    @Test
    public void withoutPermissionShowsGrantButtonAndGrantingReloads() throws Exception {
        addImage("Camera/a.png", 1_000_000L);
        // Denied after the image is added, so the image exists but the tab cannot read it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = openFoldersTab();
        View grant = activity.findViewById(R.id.view_grant_permission);
        assertEquals(View.VISIBLE, grant.getVisibility());

        // the user grants the storage permission the tab asked for
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant reaches the tab through the activity's permission result, with the request
        // code the tab used.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // The grant button hides, and the list loads the folder that was hidden before.
        assertEquals(View.GONE, grant.getVisibility());
        assertEquals("Camera", text(awaitRows(activity, 1), 0, R.id.tv_folder_name));
    }
}
