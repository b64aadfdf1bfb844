/*
 * Covers the gallery screens on three images in one Pictures folder: the image grid with its sort
 * orders and selection mode, the favourites list, the details pager with its menu actions, the
 * delete intent, and the path from an editor's result back into the pager. Helpers open screens
 * through the base class, wait for asynchronous loading with await, and read which image each grid
 * tile opens by tapping it and capturing the intent it starts for a result. Most checks read files
 * on disk and media store rows, so they prove what was really renamed, deleted or shared.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.screenshot.ui.sorting.SortOrder;
import com.tools.screenshot_pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The gallery: a folder's images, favourites, the details pager and its actions. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends GalleryTestBase {
    private File a, b, c;

    @Before
    public void addImages() throws Exception {
        // The modified times 100, 300 and 200 seconds order the images newest first as b, c, a;
        // the paddings of 200, 300 and 100 bytes make c the smallest file and b the largest, since
        // the PNG part is the same for all three.
        a = image("a.png", 100, 200);
        b = image("b.png", 300, 300);
        c = image("c.png", 200, 100);
    }

    private ImagesActivity openImages(Intent intent, int images) throws InterruptedException {
        ImagesActivity activity = open(ImagesActivity.class, intent);
        // The grid fills asynchronously, so the helper polls until the expected number of tiles
        // has been laid out.
        await(() -> grid(activity).getChildCount() == images);
        return activity;
    }

    private ImagesActivity openFolder() throws InterruptedException {
        // All three images share the folder, so the folder grid must show 3 tiles.
        return openImages(new Intent(app, ImagesActivity.class).putExtra("EXTRA_IMAGE_FOLDER", a.getParent()), 3);
    }

    private static RecyclerView grid(ImagesActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static Toolbar toolbar(Activity activity) {
        // The idle applies any posted title and menu updates before the toolbar is read.
        ShadowLooper.idleMainLooper();
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    /** Taps each tile in turn and returns the images the details screen is opened on. */
    private static List<File> tapAll(ImagesActivity activity) {
        ShadowLooper.idleMainLooper();
        List<File> images = new ArrayList<>();
        for (int i = 0; i < grid(activity).getAdapter().getItemCount(); i++) {
            grid(activity).findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // Every tile tap is expected to start the details screen for a result with request
            // code 1; the list keeps grid order, so list order equals sort order.
            assertEquals(1, started.requestCode);
            images.add(new File(started.intent.getStringExtra("EXTRA_IMAGE")));
        }
        return images;
    }

    private ImageDetailsActivity openDetails(File image) throws InterruptedException {
        return openDetails(ImageDetailsActivity.createIntent(app, image.getPath(), false, false, null));
    }

    private static void chooseEdit(ImageDetailsActivity activity, int choice) {
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // The edit menu opens a list dialog, and choice is both the clicked row's position and its
        // id.
        dialog().getListView().performItemClick(null, choice, choice);
    }

    @Test
    public void listsFolderNewestFirstAndSortsByEachOrder() throws Exception {
        ImagesActivity activity = openFolder();
        assertEquals("Pictures", toolbar(activity).getTitle().toString());
        assertEquals(Arrays.asList(b, c, a), tapAll(activity));

        // Rows in turn are: newest first (b, c, a by 300, 200, 100 s), oldest first, names
        // descending, names ascending, largest first (paddings 300, 200, 100) and smallest first;
        // each row is indexed by the SortOrder ordinal.
        File[][] expected = {{b, c, a}, {a, c, b}, {c, b, a}, {a, b, c}, {b, a, c}, {c, a, b}};
        for (SortOrder order : SortOrder.values()) {
            shadowOf(activity).clickMenuItem(R.id.action_sort);
            assertEquals(order.getTitle(app), dialog().getListView().getAdapter().getItem(order.ordinal()));
            dialog().getListView().performItemClick(null, order.ordinal(), order.ordinal());
            // The idle also runs work delayed up to 100 ms, so the re-sorted grid is in place
            // before tapAll reads it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(order.name(), Arrays.asList(expected[order.ordinal()]), tapAll(activity));
        }
    }

    @Test
    public void favoritesListTheTwoImagesMarkedInTheDetailsMenu() throws Exception {
        // c opens at page 1, so the first favourite is c; page 2 holds a in the newest-first order
        // b, c, a, so a is the second.
        ImageDetailsActivity details = openDetails(c);
        shadowOf(details).clickMenuItem(R.id.action_favorite);
        details.mViewPager.setCurrentItem(2);
        shadowOf(details).clickMenuItem(R.id.action_favorite);

        // With no folder extra, the images screen shows favourites, which must list exactly those
        // two, c before a.
        ImagesActivity favorites = openImages(new Intent(app, ImagesActivity.class), 2);
        assertEquals("Favorites", toolbar(favorites).getTitle().toString());
        assertEquals(Arrays.asList(c, a), tapAll(favorites));
    }

    @Test
    public void selectAllSharesAndDeletesTheImagesAndRefreshesFolders() throws Exception {
        // The home screen stays open while the test runs, and its folder list on pager page 1 must
        // first show the one folder, so the final check proves it refreshed after the delete.
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView folders = (RecyclerView) home.findViewById(R.id.rv_folders);
        await(() -> folders.getChildCount() == 1);

        ImagesActivity activity = openFolder();
        assertFalse(toolbar(activity).getMenu().findItem(R.id.action_delete).isVisible());
        // A long click enters selection mode, which shows delete and hides sort in the toolbar
        // menu.
        grid(activity).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        MenuItem delete = toolbar(activity).getMenu().findItem(R.id.action_delete);
        assertTrue(delete.isVisible() && !toolbar(activity).getMenu().findItem(R.id.action_sort).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // After select all, the multiple-send intent carries one stream per image, 3 in all.
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        confirm();
        for (File image : Arrays.asList(a, b, c)) {
            assertFalse(image.exists());
            assertEquals(0, rows(image));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_no_images).getVisibility());
        // The folder list on the still-open home screen drops to zero once its only folder has no
        // images left.
        await(() -> folders.getChildCount() == 0);
    }

    @Test
    public void opensOnTheSecondOfThreeImagesWithAnAdBelow() throws Exception {
        ImageDetailsActivity activity = openDetails(c);
        assertEquals(3, activity.mViewPager.getAdapter().getCount());
        // Newest first gives b, c, a, so c sits at index 1 of the 3 pages.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(c, current(activity));
        Fragment page = (Fragment) activity.mViewPager.getAdapter().instantiateItem(activity.mViewPager, 1);
        ImageView shown = (ImageView) page.getView().findViewById(R.id.iv_screenshot);
        await(() -> shown.getDrawable() != null);
        // instantiateItem returns the fragment already made for page 1, whose image view fills
        // asynchronously; the bottom bar must then hold exactly one child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_bottom)).getChildCount());
    }

    @Test
    public void detailsMenuSharesSetsAsPrintsShowsInfoRenamesAndDeletes() throws Exception {
        ImageDetailsActivity activity = openDetails(c);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_share);
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(c), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadow.clickMenuItem(R.id.action_set_as);
        ShadowActivity.IntentForResult setAs = shadow.getNextStartedActivityForResult();
        assertEquals(2, setAs.requestCode);
        Intent attach = setAs.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(c), attach.getData());

        shadow.clickMenuItem(R.id.action_print);
        PrintDialogActivity print = open(PrintDialogActivity.class, shadow.getNextStartedActivity());
        // The print screen hands its page data to a JavaScript interface named AndroidPrintDialog,
        // which is read back here to check the MIME type, title and Base64 content.
        PrintDialogHolder page = (PrintDialogHolder) shadowOf((WebView) print.findViewById(R.id.webview))
                .getJavascriptInterface("AndroidPrintDialog");
        assertEquals("image/png c.png", page.getType() + " " + page.getTitle());
        assertArrayEquals(Files.readAllBytes(c.toPath()), Base64.decode(page.getContent(), Base64.DEFAULT));

        shadow.clickMenuItem(R.id.action_info);
        String info = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        // The info text must hold the path and the 4 by 3 size written by image().
        assertTrue(info, info.contains(c.getPath()) && info.contains("4 x 3"));

        shadow.clickMenuItem(R.id.action_rename);
        EditText name = (EditText) ((ViewGroup) dialog().findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        // The rename field shows the name without its extension, and the extension is kept, so
        // typing renamed yields renamed.png.
        assertEquals("c", name.getText().toString());
        name.setText("renamed");
        confirm();
        File renamed = new File(c.getParent(), "renamed.png");
        assertTrue(renamed.exists() && !c.exists());
        assertEquals(1, rows(renamed));
        assertEquals(renamed, current(activity));

        // The idle clears work posted by the rename before the delete menu is used.
        ShadowLooper.idleMainLooper();
        shadow.clickMenuItem(R.id.action_delete);
        confirm();
        assertFalse(renamed.exists());
        assertEquals(0, rows(renamed));
        // After the delete, the pager holds the 2 images that are left, and the result code is
        // RESULT_OK.
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void deleteIntentAsksToDeleteTheImage() throws Exception {
        ImageDetailsActivity activity = openDetails(ImageDetailsActivity.createDeleteIntent(app, c, null));
        AlertDialog asked = dialog();
        // a new screenshot reloads the list without asking again
        File d = image("d.png", 400, 0);
        // d is written with modified time 400, newer than every other image, so the list reload
        // puts it first.
        activity.setCurrentImage(d);
        await(() -> d.equals(current(activity)));
        assertSame(asked, dialog());
        // The confirm still deletes c, the image named by the delete intent, even though the
        // current page has moved to d.
        confirm();
        assertFalse(c.exists());
        assertTrue(d.exists());
    }

    @Test
    public void editMenuStartsCropDrawFiltersAndOpenWith() throws Exception {
        ImageDetailsActivity activity = openDetails(c);
        Class<?>[] editors = {CropActivity.class, CanvasActivity.class, GpuImageFiltersActivity.class};
        // Choices 0 to 2 start the crop, canvas and filter editors; choice 3 starts a chooser
        // wrapping a view intent; each has its own request code.
        int[] requestCodes = {3, 4, 1, 5};
        for (int choice = 0; choice < 4; choice++) {
            chooseEdit(activity, choice);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(requestCodes[choice], started.requestCode);
            if (choice < 3) {
                assertEquals(editors[choice].getName(), started.intent.getComponent().getClassName());
                assertEquals(c.getPath(), started.intent.getStringExtra("EXTRA_IMAGE"));
            } else {
                Intent view = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(Uri.fromFile(c), view.getData());
            }
        }
    }

    @Test
    public void anEditorsResultFileBecomesTheCurrentPage() throws Exception {
        ImageDetailsActivity activity = openDetails(c);
        chooseEdit(activity, 1);
        Intent draw = shadowOf(activity).getNextStartedActivityForResult().intent;
        // drawn.png has modified time 50, older than a at 100, so it sorts last and the pager must
        // show it at index 3, after b, c and a.
        File drawn = image("drawn.png", 50, 0);
        shadowOf(activity).receiveResult(draw, Activity.RESULT_OK, new Intent().putExtra("EXTRA_FILE_NAME", drawn.getPath()));
        await(() -> drawn.equals(current(activity)));
        assertEquals(3, activity.mViewPager.getCurrentItem());
    }
}
