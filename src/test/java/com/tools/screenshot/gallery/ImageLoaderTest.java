/*
 * Tests ImageLoader against media rows that ImageStore writes into a test MediaStore provider. The
 * image files are empty files in a temporary folder, dated through their modified time. The first
 * test covers grouping by folder and ordering by date. The second covers favorites, which work
 * without any media row and leave out files that no longer exist.
 */
package com.tools.screenshot.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import app.galtarex.storage.ImageStore;

import com.tools.screenshot.testhost.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so this loader object is never shared between
     * tests.
     */
    private final ImageLoader loader = new ImageLoader(app);

    @Before
    public void setUp() {
        // The loader and ImageStore reach MediaStore through the content resolver, so the provider
        // is registered before every test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private File image(String path, long modifiedSeconds) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // File wants milliseconds while MediaStore's DATE_MODIFIED is in seconds, so 100 becomes
        // 100000 ms.
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    private void add(String path, long modifiedSeconds) throws Exception {
        new ImageStore(app).insertFile(image(path, modifiedSeconds));
    }

    private static List<String> names(List<ImageFile> images) {
        List<String> names = new ArrayList<>();
        for (ImageFile image : images) {
            names.add(image.getFile().getName());
        }
        return names;
    }

    @Test
    public void foldersGroupImagesByDirectoryNewestFirst() throws Exception {
        // Each folder ranks by its newest image: B at 300, A at 200 (a2), AB at 50. That gives the
        // order B, A, AB, and inside A, a2 at 200 comes before a1 at 100.
        add("A/a1.png", 100);
        add("B/b1.png", 300);
        add("A/a2.png", 200);
        add("AB/ab.png", 50);
        // a row without a path is skipped, not fatal
        ContentValues bad = new ContentValues();
        // Its date, 999, is the highest, so the row would sort first if it were kept.
        bad.put(MediaStore.MediaColumns.DATA, "");
        bad.put(MediaStore.MediaColumns.DATE_MODIFIED, 999);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bad);

        List<ImageFolder> folders = loader.loadFolders();
        // Three folders means the row with the empty path added no folder.
        assertEquals(3, folders.size());
        assertEquals(new File(tmp.getRoot(), "B"), folders.get(0).getFolder());
        assertEquals(new File(tmp.getRoot(), "A"), folders.get(1).getFolder());
        assertEquals(Arrays.asList("a2.png", "a1.png"), names(folders.get(1).getImages()));
        // a folder lists its own images only, not those of "AB"
        assertEquals(Arrays.asList("a2.png", "a1.png"), names(loader.loadFolder(folders.get(1))));
    }

    @Test
    public void favoritesToggleAndListExistingNewestFirst() throws Exception {
        String older = image("A/old.png", 100).getPath();
        String newer = image("B/new.png", 200).getPath();
        File gone = image("A/gone.png", 300);
        // toggleFavorite returns true on adding a path, and the files need no media row.
        assertTrue(loader.toggleFavorite(older));
        assertTrue(loader.toggleFavorite(newer));
        assertTrue(loader.toggleFavorite(gone.getPath()));
        // A fresh loader sees the favorite, so favorites are stored outside the loader instance.
        assertTrue(new ImageLoader(app).isFavorite(older));
        // A favorite whose file was deleted is left out, and the rest come newest first: new at
        // 200, then old at 100.
        gone.delete();
        assertEquals(Arrays.asList("new.png", "old.png"), names(loader.loadFavorites()));

        // The second toggle removes the path yet still returns true, so the return value does not
        // tell whether the path is now a favorite.
        assertTrue(loader.toggleFavorite(older));
        assertFalse(loader.isFavorite(older));
        assertEquals(Arrays.asList("new.png"), names(loader.loadFavorites()));
    }
}
