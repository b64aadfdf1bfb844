/*
 * Displays one image file and offers actions on that file from the options menu. newInstance puts
 * the path and the folder-item flag into the arguments, onCreate reads them into imageFile, and
 * onViewCreated binds mScreenshot. onActivityCreated then loads the image with Glide and registers
 * on EventBus, which places the load after the binding. Menu actions use the current imageFile.
 * Rename events update imageFile and the host ImageDetailsActivity, and edit results switch the
 * host's current image, and both of these set the host's result to OK.
 */
package com.tools.screenshot.ui.fragments;

import ab.commons.io.FileUtils;
import ab.commons.text.StringUtils;
import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import ab.galtarex.utils.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.EntypoIcons;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.dialogs.DeleteConfirmationDialog;
import com.tools.screenshot.actions.ImageRenamedEvent;
import com.tools.screenshot.gallery.ImageLoader;
import com.tools.screenshot.helpers.ImageActions;
import com.tools.screenshot.helpers.RenameDialogs;
import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot.ui.activities.ImagesActivity;
import com.tools.screenshot.ui.dialogs.ImageInfoDialog;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Locale;

public class ImageDetailsFragment extends Fragment {
	final static Logger log = new Logger(ImageDetailsFragment.class.getSimpleName());

	/**
	 * Keys for the arguments bundle: newInstance writes the first two and onCreate reads them.
	 * EXTRA_FILE_NAME is read from result intents in onActivityResult.
	 */
	private static final String EXTRA_IMAGE = "EXTRA_IMAGE";
	private static final String EXTRA_HIDE_FOLDER_MENU_ITEM = "EXTRA_HIDE_FOLDER_MENU_ITEM";
	private static final String EXTRA_FILE_NAME = "EXTRA_FILE_NAME";

	@Bind(R.id.iv_screenshot) ImageView mScreenshot;

	/**
	 * Set from the arguments in onCreate and replaced after a successful rename; every menu action
	 * reads its current value.
	 */
	private File imageFile;
	private boolean hideFolderMenuItem;
	/**
	 * A single listener, built in the constructor, that is passed to each Glide load.
	 */
	private final ImageLoadListener loadListener;

	/**
	 * filePath must be non-empty, or onCreate(Bundle) throws IllegalStateException. hideFolderMenuItem
	 * hides the folder entry in the options menu.
	 */
	public static ImageDetailsFragment newInstance(String filePath, boolean hideFolderMenuItem) {
		// Values go into the arguments bundle rather than constructor parameters, because the
		// framework recreates fragments through the no-argument constructor and keeps only the
		// arguments.
		ImageDetailsFragment fragment = new ImageDetailsFragment();

		Bundle args = new Bundle();
		args.putString(EXTRA_IMAGE, filePath);
		args.putBoolean(EXTRA_HIDE_FOLDER_MENU_ITEM, hideFolderMenuItem);
		fragment.setArguments(args);
		return fragment;
	}

	public ImageDetailsFragment() {
		loadListener = new ImageLoadListener(this);
	}

	/**
	 * Handles three cases: with no activity it only logs, with a null or missing file it shows a
	 * toast and finishes the host, and otherwise it has Glide load the image fitted to centre with
	 * no animation.
	 */
	private void refreshView(File img) {
		Activity parent;
		if ((parent = getActivity()) == null) {
			log.error("refreshView(): activity is null");
		} else if (img == null || !img.exists()) {
			// The log message gives only "null" or "does not exist", never the path itself.
			log.error(String.format("refreshView(): imageFile=%s", img == null ? "null" : "does not exist"));
			ToastUtils.show(parent, getString(R.string.file_does_not_exist));
			parent.finish();
		} else {
			Glide.with(this).load(imageFile).fitCenter().dontAnimate().listener(loadListener).into(mScreenshot);
		}
	}

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_image_details, container, false);
	}

	public void showDeleteDialog() {
		new DeleteConfirmationDialog(getContext(), imageFile);
	}

	/**
	 * Returns early unless the host is an ImageDetailsActivity, because the success path casts to
	 * that type. Results that are not OK are only logged. On an OK crop, draw or filter result
	 * with a non-empty EXTRA_FILE_NAME, the host switches to that file and sets its own result to
	 * OK so that its caller can tell the image changed.
	 */
	@Override public void onActivityResult(int reqCode, int resultCode, Intent data) {
		log.debug(String.format(Locale.getDefault(), "onActivityResult(): reqCode=%d, resultCode=%d, data=%s", reqCode,
                resultCode, data == null ?
						"null" :
						data.toString()));

		Activity parent = getActivity();
		if (parent == null || !(parent instanceof ImageDetailsActivity)) {
			return;
		}

		if (resultCode != Activity.RESULT_OK) {
			log.debug("reqCode=%d onAcitivityResult(): resultCode=%d", reqCode, resultCode);
		} else {
			switch (reqCode) {
			// These three edit request codes are handled by one path; any other code skips the
			// switch.
			case ImageDetailsActivity.RC_CROP_IMAGE:
			case ImageDetailsActivity.RC_DRAW_IMAGE:
			case ImageDetailsActivity.RC_APPLY_FILTER:
				if (data != null) {
					final String fileName = data.getStringExtra(EXTRA_FILE_NAME);
					if (!StringUtils.isEmpty(fileName)) {
						((ImageDetailsActivity) parent).setCurrentImage(new File(fileName));
						parent.setResult(Activity.RESULT_OK);
					} else {
						log.debug("reqCode=%d, filePath is empty", reqCode);
					}
				} else {
					log.debug("reqCode=%d, data is null", reqCode);
				}
				break;
			}

			super.onActivityResult(reqCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Required before onCreateOptionsMenu will be called for this fragment.
		setHasOptionsMenu(true);

		// Needs the arguments set by newInstance. A missing or empty path stops creation with
		// IllegalStateException.
		Bundle args = getArguments();
		String filePath = args.getString(EXTRA_IMAGE);
		if(StringUtils.isEmpty(filePath)) {
			throw new IllegalStateException(String.format("filePath=%s specified for ImageDetailsFragment", filePath));
		}

		imageFile = new File(filePath);
		// Treated as false when the key is absent, so the folder item is shown.
		hideFolderMenuItem = args.getBoolean(EXTRA_HIDE_FOLDER_MENU_ITEM, false);
	}

	/**
	 * Inflates the menu, then sets white action-bar-sized font icons only while attached to an
	 * activity. The folder item is titled after the image's parent folder and hidden when
	 * hideFolderMenuItem is set.
	 */
	@Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.image_details, menu);

		Activity parent = getActivity();
		if (parent != null) {
			MenuItem item = menu.findItem(R.id.action_edit);
			item.setIcon(new IconDrawable(parent, MaterialIcons.md_edit).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_share);
			item.setIcon(new IconDrawable(parent, MaterialIcons.md_share).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_delete);
			item.setIcon(new IconDrawable(parent, MaterialIcons.md_delete).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_print);
			item.setIcon(new IconDrawable(parent, MaterialIcons.md_print).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_info);
			item.setIcon(new IconDrawable(parent, MaterialIcons.md_info).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_folder);
			item.setIcon(new IconDrawable(parent, EntypoIcons.entypo_images).colorRes(R.color.white).actionBarSize());
			item.setTitle(FileUtils.getName(FileUtils.getParentFolder(imageFile)));
			item.setVisible(!hideFolderMenuItem);

			item = menu.findItem(R.id.action_rename);
			item.setIcon(
					new IconDrawable(parent, MaterialCommunityIcons.mdi_rename_box).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_set_as);
			item.setIcon(new IconDrawable(parent, MaterialIcons.md_wallpaper).colorRes(R.color.white).actionBarSize());

			item = menu.findItem(R.id.action_favorite);
			// The favourite state is read again each time the menu is built. This is why
			// invalidating the menu after a toggle switches the icon between filled and outlined.
			item.setIcon((new ImageLoader(parent).isFavorite(imageFile.getAbsolutePath())
					? new IconDrawable(parent, MaterialIcons.md_favorite) :
                    new IconDrawable(parent, MaterialIcons.md_favorite_border)).colorRes(R.color.white).actionBarSize());
		}
	}

	@Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// ButterKnife fills mScreenshot through ImageDetailsFragment$$ViewBinder here. This has to
		// happen before onActivityCreated calls refreshView, which loads into that view.
		ButterKnife.bind(this, view);
	}

    /**
     * Dispatches on the item id. Every branch except edit also records the action with Tracker.
     * Handled items return true, unknown ids go to super, and the method returns false when no
     * activity is attached.
     */
    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        // Cast assumes the host is an AppCompatActivity. action_edit further assumes it is an ImageDetailsActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return false;
        }

	    Tracker analytics = Tracker.getInstance(getContext());

	    int id = item.getItemId();
	    if (id == R.id.action_rename) {
			RenameDialogs.show(activity, imageFile);
		    analytics.trackDialog("rename_image_dialog", "rename_image_dialog", "image_options");

	    } else if (id == R.id.action_folder) {
		    // Opens the images screen on the parent folder and then finishes the host, so the user
		    // lands on the folder list.
		    ImagesActivity.startWithFolder(getContext(), FileUtils.getParentFolder(imageFile).getAbsolutePath());
		    activity.finish();

		    // For analytics a null parent folder is recorded as the string "null".
		    File file = FileUtils.getParentFolder(imageFile);
		    analytics.trackScreen("images", EventParams.of("folder", file != null ? file.getAbsolutePath() : "null"));

	    } else if (id == R.id.action_share) {
		    ImageActions.share(getActivity(), imageFile);
		    analytics.trackShare("image", imageFile.getAbsolutePath());

	    } else if (id == R.id.action_delete) {
		    showDeleteDialog();
		    analytics.trackDialog("delete_image_confirmation_dialog", "delete_image_confirmation_dialog", "image_options");

	    } else if (id == R.id.action_set_as) {
		    ImageActions.setAs(activity, imageFile, 2);
		    analytics.trackScreen("set_as_profile_picture", EventParams.of("image", imageFile.getAbsolutePath()));

	    } else if (id == R.id.action_print) {
		    ImageActions.print(activity, imageFile);
		    analytics.logEvent("print", EventParams.of("image", imageFile.getAbsolutePath()));

	    } else if (id == R.id.action_edit) {
		    ((ImageDetailsActivity) activity).showEditMenu();

	    } else if (id == R.id.action_info) {
		    new ImageInfoDialog(activity, imageFile).show();
		    analytics.trackScreen("details", EventParams.of("image", imageFile.getAbsolutePath()));

	    } else if (id == R.id.action_favorite) {
		    // toggleFavorite reports whether the change worked, and isFavorite is read afterwards
		    // so that the message reflects the new state. For example, a successful toggle on a
		    // non-favourite gives isFavorite true, which shows marked_favorite and logs
		    // "mark_favorite".
		    ImageLoader imageLoader = new ImageLoader(getContext());
		    String sourceFile = imageFile.getAbsolutePath();
		    boolean success = imageLoader.toggleFavorite(sourceFile);
		    boolean isFavorite = imageLoader.isFavorite(sourceFile);

		    String toastMessage;
		    if (success) {
			    // Rebuilds the menu so that onCreateOptionsMenu redraws the favourite icon.
			    activity.supportInvalidateOptionsMenu();
			    toastMessage = isFavorite ? activity.getString(R.string.marked_favorite) : activity.getString(
					    R.string.unmarked_favorite);
		    } else {
			    // On failure the menu is left as it was, but the event name below still comes from
			    // the isFavorite read.
			    toastMessage = getString(R.string.failed_to_mark_favorites);
		    }
		    ToastUtils.show(activity, toastMessage);
		    analytics.logEvent(isFavorite ? "mark_favorite" : "remove_from_favorites",
			    EventParams.of("image", imageFile.getAbsolutePath()));

	    } else {
		    return super.onOptionsItemSelected(item);
	    }
	    return true;
    }

	@Override public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading the image in onActivityCreated() means the file check and the finish-on-missing
		// behaviour run each time onActivityCreated() is called.
		refreshView(imageFile);
		// Guarded so that a repeated onActivityCreated() does not register twice. onDestroy() makes the
		// matching unregister call.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Failed renames are ignored. On success imageFile points to the new file, so later menu
	 * actions use the renamed path, and the host swaps old for new and sets its result to OK.
	 */
	public void onEventMainThread(ImageRenamedEvent event) {
		if (event.success) {
			imageFile = new File(event.newFile.getAbsolutePath());
			ImageDetailsActivity parent = (ImageDetailsActivity) getActivity();
			if (parent != null) {
				parent.replaceImage(event.oldFile, event.newFile);
				parent.setResult(Activity.RESULT_OK);
			}
		}
	}

	@Override public void onDestroy() {
		// Pairs with the guarded register in onActivityCreated, so the fragment stops receiving
		// rename events once it is destroyed.
		EventBus.getDefault().unregister(this);
		// Clearing the drawable before super.onDestroy() leaves the view holding no reference to the
		// loaded image.
		mScreenshot.setImageDrawable(null);
		super.onDestroy();
	}
}
