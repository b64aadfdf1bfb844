/*
 * Hosts an ImagesFragment that lists either the favorite images or the images of one folder,
 * chosen by whether a folder path came in the intent. onCreate binds the toolbar, picks the
 * fragment and title, and adds the fragment only on a fresh start, since after recreation the
 * fragment manager restores the earlier one. Results with request code 1 and back presses go to
 * the fragment found in the content container.
 */
package com.tools.screenshot.ui.activities;

import app.galtarex.ui.activities.BaseThemedActivity;
import ab.commons.io.FileUtils;
import ab.commons.text.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.ui.fragments.ImagesFragment;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.util.Locale;

public class ImagesActivity extends BaseThemedActivity {
    private static final Logger logger = new Logger(ImagesActivity.class.getSimpleName());

    private static final String EXTRA_IMAGE_FOLDER = "EXTRA_IMAGE_FOLDER";

    @Bind(R.id.toolbar) Toolbar mToolbar;

    private Fragment currentFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, ImagesActivity.class);
        context.startActivity(intent);
    }

    public static void startWithFolder(Context context, String folderPath) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra(EXTRA_IMAGE_FOLDER, folderPath);
        context.startActivity(intent);
    }

    /**
     * An empty or missing folder extra means favorites. Otherwise the title comes from
     * FileUtils.getName of the folder. The fragment instance is created on every call, even when
     * showFragment is then skipped.
     */
    private void setupFragment() {
        Intent intent = getIntent();
        String imageFolderPath = intent.getStringExtra(EXTRA_IMAGE_FOLDER);
        String titleStr;
        if (StringUtils.isEmpty(imageFolderPath)) {
            titleStr = getString(R.string.favorites);
            currentFragment = ImagesFragment.newFavoritesInstance();
        } else {
            titleStr = FileUtils.getName(new File(imageFolderPath));
            currentFragment = ImagesFragment.newFolderInstance(imageFolderPath);
        }
        setTitle(titleStr);
    }

    /**
     * Looks the fragment up in the container rather than using currentFragment, which after
     * recreation is a new instance that was never attached.
     */
    private void refreshFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if (f instanceof ImagesFragment) {
            ((ImagesFragment) f).loadImages();
        }
    }

    private void showFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, currentFragment).commit();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug(String.format(Locale.getDefault(),
                "onActivityResult(): reqCode=%d, resultCode=%d, data=%s", requestCode, resultCode,
                data == null ? "null" : data.toString()));
        // Only request code 1 with RESULT_OK reloads the fragment's images. Every result is still
        // passed on to the superclass.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshFragment();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if (f instanceof ImagesFragment) {
            // Back leaves the activity only when clearSelection returns false; a true result keeps
            // the user on this screen.
            if (!((ImagesFragment) f).clearSelection()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        ButterKnife.bind(this);
        setupFragment();
        if (savedInstanceState == null) showFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // When going up would leave this app's task, a new task with the parent back stack is
            // built. Otherwise the activity navigates up inside the current task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mToolbar.setTitle(title);
    }
}
