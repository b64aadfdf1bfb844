/*
 * Lists image folders in a RecyclerView that reloads on pull-to-refresh, on image-change events
 * and once storage permission is granted. onViewCreated binds the views and attaches
 * FoldersFragment$1 to the swipe layout. onActivityCreated then builds the FolderAdapter,
 * registers on the default EventBus and runs a first refresh, so it needs the views to be bound
 * already. Each refresh goes through refreshFolders, which either asks for write-storage
 * permission or starts FoldersFragment$2. That task posts a FoldersLoadedEvent, which comes back
 * through onEventMainThread and is handed to the adapter.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.utils.PermissionUtils;
import ab.galtarex.utils.ThemeUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.screenshot.files.ImagesChangedEvent;
import com.tools.screenshot.ui.adapters.FolderAdapter;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

public class FoldersFragment extends Fragment {
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult;
     * results carrying any other code are ignored there.
     */
    private static final int REQ_PERMISSION_WRITE_EXTERNAL_STORAGE = 1;

    @Bind(R.id.rv_folders) RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_no_images) View mNoImagesFound;
    /**
     * Made visible while write-storage permission is missing, and hidden again as soon as a load
     * starts.
     */
    @Bind(R.id.view_grant_permission) View mGrantPermissions;

    /**
     * Created in onActivityCreated before the EventBus registration, so it is already set when the
     * first FoldersLoadedEvent arrives.
     */
    private FolderAdapter adapter;

    public static FoldersFragment newInstance() {
        return new FoldersFragment();
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folders, container, false);
    }

    /**
     * Reloads only when this request code comes back with the permission granted. On a denial
     * nothing is done here, so the grant view stays as refreshFolders left it.
     */
    @Override public void onRequestPermissionsResult(final int requestCode,
            final String permissions[],
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    refreshFolders();
                }
            }
            break;
        }
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        mSwipeRefreshLayout.setColorSchemeColors(ThemeUtils.getPrimaryColor(getContext()),
                ThemeUtils.getAccentColor(getContext()));
        // Sets how far the list has to be pulled before FoldersFragment$1 is called.
        mSwipeRefreshLayout.setDistanceToTriggerSync(320);
        mSwipeRefreshLayout.setOnRefreshListener(new FoldersFragment$1(this));
    }

    @Override public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new FolderAdapter(getActivity());
        adapter.setEmptyView(mNoImagesFound);
        mRecyclerView.setAdapter(adapter);

        // Guarded so that a repeated onActivityCreated() does not register twice. onDestroy() makes the
        // matching unregister call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshFolders();
    }

    /**
     * Any change to the images reloads the whole folder list, and this is subject to the same
     * permission check as every other refresh.
     */
    public void onEventMainThread(ImagesChangedEvent event) {
        refreshFolders();
    }

    /**
     * EventBus calls this on the main thread, as the method name requests, so the adapter is never
     * touched from the background thread that posted the event.
     */
    public void onEventMainThread(FoldersLoadedEvent event) {
        adapter.setFolders(event.folders);
    }

    /**
     * Click handler for btn_grant_permission; it only repeats the permission request, and the
     * reload follows from onRequestPermissionsResult.
     */
    @OnClick(R.id.btn_grant_permission) public void onGrantPermission() {
        requestStoragePermission();
    }

    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestStoragePermission() {
        requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Package-private so that FoldersFragment$1 can call it. With no permission the spinner is
     * stopped here, because no task will run to stop it. Every such call issues the permission
     * request again.
     */
    final void refreshFolders() {
        if (!PermissionUtils.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission();
            mSwipeRefreshLayout.setRefreshing(false);
            mGrantPermissions.setVisibility(View.VISIBLE);
        } else {
            mGrantPermissions.setVisibility(View.GONE);
            // A new task is created on each call because an AsyncTask instance can be executed
            // only once.
            new FoldersFragment$2(this).execute();
        }
    }

}
