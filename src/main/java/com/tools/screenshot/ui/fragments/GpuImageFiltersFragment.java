/*
 * Lets the user try GPUImage filters on a stored image and stack them. onCreate decodes the image
 * and creates the renderer. onCreateView adds one row per filter, and a tap on a row previews the
 * current image with that filter without changing it. apply makes the previewed result the new
 * current image and pushes the old one onto history, and undo pops it back. Save writes the
 * current image, so a filter that was previewed but not applied isn't saved.
 */
package com.tools.screenshot.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.screenshot.ui.activities.GpuImageFiltersActivity;
import com.tools.screenshot.utils.FilterNames;
import com.tools.screenshot_pro.R;

import java.util.ArrayDeque;
import java.util.Deque;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/**
 * Lists filters above the image. A tap previews a filter, the host's button applies it on top of
 * the filters applied before, and undo steps back one application.
 */
public class GpuImageFiltersFragment extends Fragment {
    // the images before each application, latest first
    private final Deque<Bitmap> history = new ArrayDeque<>();
    private GPUImage gpuImage;
    /**
     * The current image with every applied filter; previews never replace it.
     */
    private Bitmap image;
    /**
     * The filter tapped last, null until the first tap. It stays selected after apply and undo, so
     * another apply stacks it again.
     */
    private GPUImageFilter filter;
    private ImageView preview;

    public static GpuImageFiltersFragment newInstance(String imagePath) {
        return EditorFiles.withImage(new GpuImageFiltersFragment(), imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        gpuImage = new GPUImage(getContext());
        // Loaded in onCreate rather than onCreateView, so the current image and history outlive a
        // recreated view as long as the fragment instance lives.
        image = EditorFiles.load(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gpuimage_filters, container, false);
        preview = (ImageView) view.findViewById(R.id.preview);
        preview.setImageBitmap(image);

        ViewGroup list = (ViewGroup) view.findViewById(R.id.filters);
        // New filter instances are created each time the view is built, and each row's listener
        // keeps its own instance.
        GPUImageFilter[] filters = {
                new GPUImageGrayscaleFilter(), new GPUImageSepiaToneFilter(), new GPUImageColorInvertFilter(),
                new GPUImageContrastFilter(1.5f), new GPUImageSketchFilter(), new GPUImageToonFilter(),
                new GPUImageEmbossFilter(), new GPUImagePosterizeFilter(), new GPUImageGaussianBlurFilter(),
                new GPUImageSwirlFilter()
        };
        for (final GPUImageFilter item : filters) {
            TextView name = (TextView) inflater.inflate(R.layout.item_filter, list, false);
            name.setText(FilterNames.getName(item));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter = item;
                    // The preview renders from image, not from the last preview. Tapping sepia and
                    // then grayscale shows only grayscale on the current image.
                    preview.setImageBitmap(render());
                    ((GpuImageFiltersActivity) getActivity()).previewFilter(item);
                }
            });
            list.addView(name);
        }
        return view;
    }

    private Bitmap render() {
        // GPUImage holds one filter at a time, so the filter is set before each render; the result
        // is a new bitmap and image itself is left as it was.
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(image);
    }

    /**
     * Applies the filter picked last; before any pick this does nothing.
     */
    public void apply() {
        if (filter != null) {
            // One full bitmap is kept per apply. Example: applying grayscale and then sepia pushes
            // the original and then the grayscale image, and two undos restore the original.
            history.push(image);
            // Rendering from the current image is what stacks this filter on top of the earlier
            // ones.
            image = render();
            preview.setImageBitmap(image);
            ((GpuImageFiltersActivity) getActivity()).showFilterApplied(filter);
        }
    }

    public void undo() {
        if (!history.isEmpty()) {
            // When history is empty, undo does nothing.
            image = history.pop();
            preview.setImageBitmap(image);
        }
    }

    public boolean hasChanges() {
        // Becomes false again once undo has popped every application, even though filters were
        // applied and undone.
        return !history.isEmpty();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.editor, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        EditorFiles.save(this, image);
        return true;
    }
}
