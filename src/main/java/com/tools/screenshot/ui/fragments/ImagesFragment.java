/*
 * Shows screenshot images in a grid, taken either from the favorites or from one folder, as set by
 * the factory arguments. onCreate reads the arguments into imageStore and favoritesOnly,
 * onViewCreated binds the views and sets up the grid and pull-to-refresh, and onActivityCreated
 * wraps imageStore's list in an ImagesAdapter, registers on EventBus and starts a load. The load
 * runs in ImagesFragment$4 and returns as an ImagesLoadedEvent, which showImages puts into
 * imageStore before the adapter redraws. The options menu switches between selection actions and
 * sorting depending on the adapter's selection.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.analytics.Tracker;
import ab.galtarex.utils.DeviceUtils;
import ab.galtarex.utils.ThemeUtils;
import ab.commons.text.StringUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.helpers.ImageActions;
import com.tools.screenshot.dialogs.DeleteConfirmationDialog;
import com.tools.screenshot.gallery.ImageFile;
import com.tools.screenshot.gallery.ImageFolder;
import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.ui.adapters.ImagesAdapter;
import com.tools.screenshot.ui.sorting.SortDialog;
import com.tools.screenshot.ui.sorting.SortOrder;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImagesFragment extends Fragment {

    private static final Logger logger = new Logger(ImagesFragment.class.getSimpleName());

    /**
     * Package-private rather than private because ImagesFragment$$ViewBinder assigns these three
     * fields directly; they stay null until ButterKnife.bind runs in onViewCreated.
     */
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;

    @Bind(R.id.view_no_images) View mEmptyView;

    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the list the adapter displays; it is built in onCreate and set to null in onDestroy.
     */
    ImageFolder imageStore;
    /**
     * True only for the favorites instance; ImagesFragment$4 reads it to choose between loading
     * favorites and loading imageStore's folder.
     */
    boolean favoritesOnly;
    /**
     * Created in onActivityCreated and cleared in onDestroy, so toggleSelectAll and clearSelection
     * check it for null.
     */
    ImagesAdapter adapter;

    /**
     * Built on the first sort request and reused for later ones.
     */
    private SortDialog sortDialog;

    /**
     * Dereferences mRecyclerView, so this can only run after the views are bound. The grid has 4
     * columns when DeviceUtils.isTablet reports true and 2 otherwise.
     */
    private void setupLayoutManager() {
        final boolean isTablet = DeviceUtils.isTablet(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), isTablet ? 4 : 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void reloadImages() {
        // Drops any selection, then redraws every row from the current list.
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }


    /**
     * The keys put here must match the keys read back from getArguments() when imageStore is built.
     */
    public static ImagesFragment newFavoritesInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_FAVORITES", true);
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only EXTRA_FOLDER, so favoritesOnly reads back as false and onCreate builds imageStore
     * from this name.
     */
    public static ImagesFragment newFolderInstance(String folderName) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_FOLDER", folderName);
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns one File per ImageFile in the collection's iteration order; an empty input gives an
     * empty list.
     */
    private Collection<File> toFiles(Collection<ImageFile> selectedImages) {
        List<File> result = new ArrayList<File>();
        for(ImageFile i : selectedImages) {
            result.add(i.getFile());
        }
        return result;
    }

    /**
     * Sorts imageStore's list in place with the matching ImageFile comparator, then marks every
     * row as changed. An empty list is left untouched, and a SortOrder without a case here throws
     * IllegalArgumentException. Example: with 5 images and NAME_ASC, the list is ordered by name
     * and rows 0 to 4 are refreshed.
     */
    private void sortImages(SortOrder sortingTechnique) {
        if(!imageStore.getImages().isEmpty()) {
            Comparator comparator = null;
            switch (sortingTechnique) {
                case LAST_MODIFIED_DESC:
                    comparator = ImageFile.lastModifiedDesc;
                    break;
                case LAST_MODIFIED_ASC:
                    comparator = ImageFile.lastModifiedAsc;
                    break;
                case NAME_DESC:
                    comparator = ImageFile.nameDesc;
                    break;
                case NAME_ASC:
                    comparator = ImageFile.nameAsc;
                    break;
                case SIZE_DESC:
                    comparator = ImageFile.sizeDesc;
                    break;
                case SIZE_ASC:
                    comparator = ImageFile.sizeAsc;
                    break;
                default:
                    throw new IllegalArgumentException(String.format("invalid sortingTechnique=%s", sortingTechnique.getTitle(getContext())));
            }


            Collections.sort(imageStore.getImages(), comparator);
            adapter.notifyItemRangeChanged(0, imageStore.getImages().size());
        }
    }

    /* Lets the delayed sort task reach the private sort method. */
    static void applySortOrder(ImagesFragment fragment, SortOrder sortOrder) {
        fragment.sortImages(sortOrder);
    }

    /**
     * Stores the loaded list in imageStore, empties the event's list, then redraws with the
     * selection cleared.
     */
    private void showImages(List<ImageFile> images) {
        imageStore.setImages(images);
        images.clear();
        reloadImages();
    }

    /**
     * Does nothing when nothing is selected. Otherwise it builds a delete confirmation dialog for
     * the selected files, attaches ImagesFragment$3 so each reported file leaves the adapter, and
     * records the dialog with the tracker.
     */
    public void confirmDelete() {
        Collection<ImageFile> selectedImages = adapter.getSelectedImages();
        if(selectedImages == null || selectedImages.isEmpty())
            return;
        DeleteConfirmationDialog deleteConfirmationDialog = new DeleteConfirmationDialog(getActivity(), toFiles(selectedImages));
        deleteConfirmationDialog.setListener(new ImagesFragment$3(this));
        Tracker.getInstance(getContext()).trackDialog("delete_image_confirmation_dialog", "delete_image_confirmation_dialog", "image_options");
    }

    /**
     * Selects everything unless everything is already selected, in which case it clears the
     * selection; with no adapter yet it does nothing.
     */
    public void toggleSelectAll() {
        if(adapter != null) {
            if(adapter.isAllSelected())
                adapter.clearSelection();
            else
                adapter.selectAll();
        }
    }

    /**
     * Clear the selection of items.
     *
     * @return true if there was a selection that was cleared, false otherwise.
     */
    public boolean clearSelection() {
        boolean result = false;
        if(adapter != null && adapter.hasSelection()) {
            adapter.clearSelection();
            result = true;
        }
        return result;
    }

    /**
     * Each call starts a new ImagesFragment$4; the results arrive later in onEventMainThread, not
     * as a return value.
     */
    public void loadImages() {
        new ImagesFragment$4(this).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_images, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle extras = getArguments();
        favoritesOnly = extras.getBoolean("EXTRA_FAVORITES", false);
        String folderName = extras.getString("EXTRA_FOLDER");
        if(StringUtils.isEmpty(folderName))
            imageStore = new ImageFolder((File)null);
        else
            imageStore = new ImageFolder(folderName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        FragmentActivity activity = getActivity();
        // With no activity, the menu is left without these items.
        if(activity == null) {
            logger.log("onCreateOptionsMenu(): activity is null");
            return;
        }

        inflater.inflate(R.menu.main, menu);

        // A missing adapter counts as no selection, so only sort shows. Example: with 2 images
        // selected, select-all, delete and share appear and sort is hidden.
        boolean hasSelection = false;
        if(adapter != null && adapter.hasSelection())
            hasSelection = true;

        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        buildIcon(selectAll, activity, MaterialIcons.md_done_all);
        selectAll.setVisible(hasSelection);

        MenuItem delete = menu.findItem(R.id.action_delete);
        buildIcon(delete, activity, MaterialIcons.md_delete);
        delete.setVisible(hasSelection);

        MenuItem share = menu.findItem(R.id.action_share);
        buildIcon(share, activity, MaterialIcons.md_share);
        share.setVisible(hasSelection);

        MenuItem sort = menu.findItem(R.id.action_sort);
        buildIcon(sort, activity, MaterialIcons.md_sort);
        sort.setVisible(!hasSelection);
    }

    private void buildIcon(MenuItem item, FragmentActivity activity, MaterialIcons icon) {
        Drawable drawable = new IconDrawable(activity, icon)
                .colorRes(R.color.white)
                .actionBarSize();
        item.setIcon(drawable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the following lines dereference the bound views.
        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        setupLayoutManager();

        mSwipeRefreshLayout.setColorSchemeColors(ThemeUtils.getAccentColor(getContext()));
        // Sets how far the user must pull before the refresh fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(320);
        mSwipeRefreshLayout.setOnRefreshListener(new ImagesFragment$2(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the four items handled here; any other id goes to the superclass.
        boolean result = false;
        final int id = item.getItemId();
        if(id == R.id.action_select_all) {
            toggleSelectAll();
            result = true;
        }
        else {
            final Tracker tracker = Tracker.getInstance(getContext());
            if(id == R.id.action_share) {
                ArrayList<ImageFile> selectedImages = adapter != null ? adapter.getSelectedItems() : new ArrayList<ImageFile>();
                ImageActions.share(getActivity(), adapter.getSelectedItems());
                tracker.trackShare("images", String.valueOf(selectedImages.size()));
                result = true;
            }
            else if(id == R.id.action_sort) {
                // Created once with ImagesFragment$1 as its listener, which sorts 100 ms after a
                // choice.
                if(sortDialog == null) {
                    sortDialog = new SortDialog(getActivity(), new ImagesFragment$1(this));
                }
                sortDialog.show();
                result = true;
            }
            else if(id == R.id.action_delete) {
                confirmDelete();
                result = true;
            }
            else {
                result = super.onOptionsItemSelected(item);
            }
        }
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated in the fragment lifecycle, so the bound views already exist
        // when the adapter is attached.
        adapter = new ImagesAdapter(getActivity(), imageStore.getImages());
        adapter.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(adapter);

        // The check skips registering again when this instance is already a subscriber.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Registration comes before the load so that the posted ImagesLoadedEvent has a
        // subscriber.
        loadImages();
    }

    /**
     * EventBus delivers this on the main thread. It stops the refresh indicator, then hands the
     * loaded list to showImages.
     */
    public void onEventMainThread(ImagesLoadedEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        showImages(event.images);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no later ImagesLoadedEvent reaches showImages after imageStore
        // and adapter are set to null.
        EventBus.getDefault().unregister(this);
        imageStore.getImages().clear();
        imageStore = null;
        adapter = null;
        super.onDestroy();
    }


}
