/*
 * Thin layer over ImagesMediaStoreDao for images and folders, plus favourites kept in preferences.
 * Every favourite read fetches the stored set anew. Toggling writes a whole new set back
 * synchronously.
 */
package com.tools.screenshot.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Reads images and folders from the media store; favourites are kept as a set of paths in the
 * default preferences.
 */
public class ImageLoader {
    private static final String PREF_FAVORITES = "PREF_FAVORITES";

    private final ImagesMediaStoreDao dao;
    private final SharedPreferences prefs;

    public ImageLoader(Context context) {
        dao = new ImagesMediaStoreDao(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ImageFile getImage(Uri uri) {
        return dao.fromUri(uri);
    }

    public LinkedList<ImageFile> getImages(ImageFolder folder) {
        return dao.getImages(folder);
    }

    public LinkedList<ImageFile> loadFolder(ImageFolder folder) {
        // Gives the same result as getImages; both names lead to the dao.
        return getImages(folder);
    }

    public LinkedList<ImageFolder> loadFolders() {
        return dao.getFolders();
    }

    /**
     * Favourites whose files still exist, newest first.
     */
    public LinkedList<ImageFile> loadFavorites() {
        LinkedList<ImageFile> result = new LinkedList<>();
        // Paths of deleted files are skipped here but stay in preferences; toggling such a path
        // later removes it.
        for (String path : favorites()) {
            if (new File(path).exists()) {
                result.add(new ImageFile(path));
            }
        }
        Collections.sort(result, ImageFile.lastModifiedDesc);
        return result;
    }

    public boolean isFavorite(String path) {
        return favorites().contains(path);
    }

    /**
     * Adds the path to the favourites or removes it; false when the change could not be saved.
     */
    public boolean toggleFavorite(String path) {
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // then stored.
        Set<String> favorites = new HashSet<>(favorites());
        // remove returns false when the path was absent, and only then is it added, so a second
        // call undoes the first.
        if (!favorites.remove(path)) {
            favorites.add(path);
        }
        // commit writes at once on this thread and reports whether the write succeeded, unlike
        // apply.
        return prefs.edit().putStringSet(PREF_FAVORITES, favorites).commit();
    }

    private Set<String> favorites() {
        return prefs.getStringSet(PREF_FAVORITES, Collections.<String>emptySet());
    }
}
