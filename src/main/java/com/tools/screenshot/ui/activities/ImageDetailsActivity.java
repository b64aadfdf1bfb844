/*
 * Shows every image of one folder in a swipeable pager and lets the user crop, draw on, filter or
 * open the current image in another app. onCreate reads the starting image and its parent folder
 * from the intent. loadImages then either requests storage permission or reads the folder on a
 * background thread and posts an ImageListHolder on the event bus. The main-thread handler for
 * that holder builds or refreshes the pager adapter, selects the starting image and runs any
 * one-shot intent action. File events and editor results feed back through setCurrentImage or the
 * adapter, and each change sets RESULT_OK for the caller.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;
import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import app.galtarex.ui.activities.BaseAdActivity;
import app.galtarex.ui.icons.IconAdapter;
import ab.galtarex.utils.PageTransformerFactory;
import ab.galtarex.utils.PermissionUtils;
import ab.galtarex.utils.ToastUtils;
import ab.commons.io.FileUtils;
import ab.commons.text.StringUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.di.AdViewModule;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppModule;
import com.tools.screenshot.dialogs.DeleteConfirmationDialog;
import com.tools.screenshot.files.ImagesChangedEvent;
import com.tools.screenshot.files.NewFileEvent;
import com.tools.screenshot.gallery.ImageFile;
import com.tools.screenshot.gallery.ImageFolder;
import com.tools.screenshot.gallery.ImageLoader;
import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.output.FileBuilder;
import com.tools.screenshot.ui.settings.ApplySettingsDialog;
import com.tools.screenshot.ui.widgets.CustomViewPager;
import com.tools.screenshot.helpers.ImageActions;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class ImageDetailsActivity extends BaseAdActivity {
    private static final Logger logger = new Logger(ImageDetailsActivity.class.getSimpleName());

    private static final String EXTRA_IMAGE = "EXTRA_IMAGE";
    /**
     * Request codes for the editor activities. Results carrying them are passed on to the current
     * page's fragment in onActivityResult.
     */
    public static final int RC_CROP_IMAGE = 3;
    public static final int RC_APPLY_FILTER = 1;
    public static final int RC_DRAW_IMAGE = 4;
    private static final String EXTRA_HIDE_FOLDER_MENU_ITEM = "EXTRA_HIDE_FOLDER_MENU_ITEM";
    private static final String EXTRA_APPLY_OPEN_AFTER_CAPTURE_SETTING = "EXTRA_APPLY_OPEN_AFTER_CAPTURE_SETTING";
    /**
     * The only request code that onActivityResult handles itself instead of passing it to the page
     * fragment.
     */
    private static final int RC_OPEN_WITH = 5;
    /**
     * Intent action that makes the first matching load open a delete confirmation for the
     * requested image.
     */
    private static final String ACTION_IMAGE_DELETE = "IMAGE_DELETE";

    @Bind(R.id.view_pager) CustomViewPager mViewPager;
    @Bind(R.id.view_loading) View mLoading;

    @Inject AdManager adManager;

    /**
     * Created on the first non-empty ImageListHolder and null until then. The edit actions and
     * onActivityResult read it without a check, so they depend on a list having loaded.
     */
    private ImageDetailsPagerAdapter adapter;
    // specific image to search for
    private ImageFile currentImage;
    // folder in which currentImage is present
    ImageFolder imageFolder;
    boolean hideFolderMenuItem;
    /**
     * Cleared right after the settings dialog is shown, so later reloads of the same activity
     * never show it again.
     */
    private boolean applyOpenAfterCapture;

    /**
     * Opens the viewer on the given file with both menu flags off and the delete action set, so
     * the first load asks to confirm deleting that file.
     */
    public static Intent createDeleteIntent(Context context, File screenshot,
                                            Integer flags) {
        Intent intent = createIntent(context, screenshot.getAbsolutePath(), false, false, flags);
        intent.setAction(ACTION_IMAGE_DELETE);
        return intent;
    }

    public static void startForResult(Activity activity, String imagePath,
                                      boolean hideFolderMenuItem, boolean applyOpenAfterCapture,
                                      Integer flags,
                                      int requestCode) {
        Intent intent = createIntent(activity, imagePath, hideFolderMenuItem, applyOpenAfterCapture, flags);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String imagePath, boolean hideFolderMenuItem,
                             boolean applyOpenAfterCapture, Integer flags) {
        Intent intent = createIntent(context, imagePath, hideFolderMenuItem, applyOpenAfterCapture, flags);
        context.startActivity(intent);
    }

    /**
     * All starters build their intent here. flags is optional and only added when non-null, so
     * passing null leaves the default launch flags unchanged.
     */
    public static Intent createIntent(Context context, String imagePath,
                                      boolean hideFolderMenuItem,
                                      boolean applyOpenAfterCapture,
                                      Integer flags) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra(EXTRA_IMAGE, imagePath);
        intent.putExtra(EXTRA_HIDE_FOLDER_MENU_ITEM, hideFolderMenuItem);
        intent.putExtra(EXTRA_APPLY_OPEN_AFTER_CAPTURE_SETTING, applyOpenAfterCapture);
        if (flags != null) {
            intent.addFlags(flags);
        }
        return intent;
    }

    /**
     * Indices follow the order of the icons and labels in showEditMenu: 0 crop, 1 draw, 2 filter,
     * 3 open with. Any other index does nothing.
     */
    private void handleMenuChoice(int choice) {
        switch (choice) {
            case 0:
                cropImage();
                break;
            case 1:
                drawImage();
                break;
            case 2:
                applyFilter();
                break;
            case 3:
                openWithOtherApps();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when no result intent or no data URI came back, and onActivityResult treats
     * that as nothing to show.
     */
    private ImageFile getImageFromIntent(Intent data) {
        if (data != null && data.getData() != null) {
            return new ImageLoader(getApplicationContext()).getImage(data.getData());
        } else {
            return null;
        }
    }

    /**
     * Called only when the requested image is in the loaded list. The caller clears the action
     * right afterwards, so it fires once per launch.
     */
    private void handleIntentAction() {
        String action = getIntent().getAction();
        if (!StringUtils.isEmpty(action)) {
            switch (action) {
                case ACTION_IMAGE_DELETE:
                    new DeleteConfirmationDialog(this, currentImage.getFile());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns early while the activity is finishing. Without storage permission it requests it
     * with code 1 and waits for onRequestPermissionsResult to call back in. Otherwise it shows the
     * spinner and reads the folder off the main thread.
     */
    private void loadImages() {
        if (isFinishing()) {
            logger.debug("getImages(): activity is finishing");
            return;
        }

        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        mLoading.setVisibility(View.VISIBLE);

        // A new single-thread executor is made on each call. Calling shutdown right after execute
        // lets the queued task finish and then ends the thread. The list reaches the UI only
        // through the ImageListHolder event.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ImageListHolder(
                        new ImageLoader(getApplicationContext()).getImages(imageFolder)));
            }
        });
        executor.shutdown();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because mViewPager stays null until the binder assigns it.
        mViewPager.setPageTransformer(true, PageTransformerFactory.create());
    }

    public void removeImage(File image) {
        // RESULT_OK marks the folder contents as changed for whichever activity started this one.
        setResult(RESULT_OK);
        adapter.removeFile(image);
    }

    public void replaceImage(File oldImage, File newImage) {
        adapter.replaceFile(oldImage, newImage);
        setResult(RESULT_OK);
    }

    /**
     * Ignores null or missing files. Otherwise the file becomes the target image and the whole
     * folder is reloaded, so the pager moves to it when the new list arrives.
     */
    public void setCurrentImage(File newImage) {
        if (newImage == null || !newImage.exists()) {
            return;
        }

        currentImage = new ImageFile(newImage, false);
        loadImages();
    }

    @Override
    protected AdView createAdView() {
        return adManager.createAdView(null);
    }

    /**
     * Each edit action takes the image on the visible page, starts its activity with its own
     * request code and logs the image path as an analytics event.
     */
    public void cropImage() {
        ImageFile image = adapter.getCurrentImage();
        CropActivity.start(this, image.getFile().getAbsolutePath(), null, RC_CROP_IMAGE);
        Tracker.getInstance(this).logEvent("crop", EventParams.of("image",
                image.getFile().getAbsolutePath()));
    }

    public void drawImage() {
        ImageFile image = adapter.getCurrentImage();
        CanvasActivity.start(this, image.getFile().getAbsolutePath(), null,
                RC_DRAW_IMAGE);
        Tracker.getInstance(this).logEvent("draw",
                EventParams.of("image", image.getFile().getAbsolutePath()));
    }

    public void applyFilter() {
        ImageFile image = adapter.getCurrentImage();
        GpuImageFiltersActivity.start(this, image.getFile().getAbsolutePath(), null,
                RC_APPLY_FILTER);
        Tracker.getInstance(this).logEvent("apply_filter",
                EventParams.of("image", image.getFile().getAbsolutePath()));
    }

    public void openWithOtherApps() {
        ImageFile image = adapter.getCurrentImage();
        ImageActions.openWith(this, image.getFile(),
                RC_OPEN_WITH);
        Tracker.getInstance(this).logEvent("open_with_other_apps",
                EventParams.of("image", image.getFile().getAbsolutePath()));
    }

    /**
     * The icon and label arrays are parallel, and their order fixes the indices that
     * handleMenuChoice switches on. Reordering one array without the other sends taps to the wrong
     * action.
     */
    public void showEditMenu() {
        Icon[] icons = new Icon[]{
                MaterialIcons.md_crop,
                MaterialIcons.md_brush,
                MaterialIcons.md_filter,
                MaterialIcons.md_open_with
        };

        String[] choices = new String[]{
                getString(R.string.crop),
                getString(R.string.draw_over_image),
                getString(R.string.image_filters),
                getString(R.string.open_with)
        };

        new AlertDialog.Builder(this)
                .setAdapter(new IconAdapter(this, icons, choices),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handleMenuChoice(which);
                            }
                        }).create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // An open-with result reloads the folder around the returned image. Every other request
        // code goes to the fragment for the pager's current position, reached through
        // instantiateItem.
        switch (requestCode) {
            case RC_OPEN_WITH:
                if (resultCode == RESULT_OK) {
                    ImageFile newFile = getImageFromIntent(data);
                    if (newFile != null) {
                        setCurrentImage(newFile.getFile());
                        setResult(RESULT_OK);
                    }
                }
                break;
            default:
                ((android.support.v4.app.Fragment) adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).onActivityResult(requestCode, resultCode, data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        // Injection runs after setContentView because the ad module needs the ll_bottom container
        // from the inflated layout.
        AppComponent.builder()
                .application(CaptureScreenshotApplication.get(this))
                .adViewModule(new AdViewModule((ViewGroup) findViewById(R.id.ll_bottom)))
                .appModule(new AppModule())
                .build().inject(this);

        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE);
        currentImage = new ImageFile(imagePath);
        // The folder is the parent of the requested image, so the pager lists that image together
        // with the files beside it.
        imageFolder = new ImageFolder(FileUtils.getParentFolder(currentImage.getFile()));
        hideFolderMenuItem = getIntent().getBooleanExtra(EXTRA_HIDE_FOLDER_MENU_ITEM, false);
        applyOpenAfterCapture = getIntent()
                .getBooleanExtra(EXTRA_APPLY_OPEN_AFTER_CAPTURE_SETTING, false);
        bindViews();
        // Registering before loadImages makes sure this activity receives the ImageListHolder
        // posted by the background task. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadImages();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter = null;
        }
        super.onDestroy();
    }

    public void onEventMainThread(ImagesChangedEvent ice) {
        // Every file named in the change event is removed from the pager, and each removal sets
        // RESULT_OK.
        for (File f : ice.files) {
            removeImage(f);
        }
    }

    public void onEventMainThread(NewFileEvent nfe) {
        logger.debug(String.format("onEvent(): newFilePath=%s", nfe.file.getAbsolutePath()));
        // A newly created file becomes the target image and triggers a full reload.
        setCurrentImage(nfe.file);
        setResult(RESULT_OK);
    }

    public void onEventMainThread(FileBuilder fileBuilder) {
        logger.debug(String.format("onEvent(): screenshotEvent screenshot=%s", fileBuilder.file.getAbsolutePath()));
        setCurrentImage(fileBuilder.file);
        setResult(RESULT_OK);
    }


    /**
     * Hides the spinner. An empty folder closes the viewer with a toast. Otherwise the first list
     * creates the adapter and later lists replace its data. If the target image is missing, the
     * index falls back to 0 and the intent action is skipped. The action is cleared in both cases,
     * so a later reload, for example from setCurrentImage, never repeats the delete prompt.
     */
    public void onEventMainThread(ImageListHolder ilh) {
        mLoading.setVisibility(View.GONE);
        if (ilh.images.isEmpty()) {
            finish();
            ToastUtils.show(getApplicationContext(), getString(R.string.no_images_found));
        } else {
            if (adapter == null) {
                adapter = new ImageDetailsPagerAdapter(this, getSupportFragmentManager());
                adapter.setImages(ilh.images);
                mViewPager.setAdapter(adapter);
            } else {
                adapter.setImages(ilh.images);
                adapter.notifyDataSetChanged();
            }

            // the intent action applies on the first load only, if the requested image is in the list
            int index = adapter.indexOfImage(currentImage);
            if (index == -1) {
                index = 0;
            } else {
                handleIntentAction();
            }
            getIntent().setAction(null);

            mViewPager.setCurrentItem(index);
            if (applyOpenAfterCapture) {
                applyOpenAfterCapture = false;
                new ApplySettingsDialog(this).show(this);
            }
        }
    }

    /**
     * Code 1 matches the request made in loadImages. A grant retries the load, while a denial or
     * an empty result array closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
