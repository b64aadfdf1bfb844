/*
 * Lets the user draw over a stored image and save the result. newInstance puts the path into the
 * fragment's arguments. onCreateView decodes the image through EditorFiles.load into a mutable
 * bitmap and wraps it in DrawView, whose touch handler paints straight into that bitmap. The save
 * action hands that same bitmap to EditorFiles.save, and hasChanges reports whether any stroke has
 * been drawn.
 */
package com.tools.screenshot.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tools.screenshot_pro.R;

/**
 * Draws with the finger over the image in one red stroke; save keeps the drawing.
 */
public class CanvasFragment extends Fragment {
    private DrawView drawView;

    public static CanvasFragment newInstance(String imagePath) {
        return EditorFiles.withImage(new CanvasFragment(), imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawView = new DrawView(getContext(), EditorFiles.load(this));
        return drawView;
    }

    public boolean hasChanges() {
        // Returns false until onCreateView has built the view and at least one move event has
        // drawn a segment.
        return drawView != null && drawView.changed;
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
        // drawView is assigned in onCreateView, so saving relies on the view having been created.
        EditorFiles.save(this, drawView.bitmap);
        return true;
    }

    static class DrawView extends ImageView {
        final Bitmap bitmap;
        private final Canvas canvas;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float[] last = new float[2];
        /**
         * Set by the first drawn segment and never cleared, so undoing is impossible and
         * hasChanges stays true afterwards.
         */
        boolean changed;

        DrawView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            // Canvas needs a mutable bitmap, which EditorFiles.load decodes with inMutable set.
            canvas = new Canvas(bitmap);
            paint.setColor(Color.RED);
            paint.setStrokeCap(Paint.Cap.ROUND);
            setImageBitmap(bitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // the stroke goes into the image itself, in image pixels
            Matrix inverse = new Matrix();
            // The image matrix maps bitmap pixels to view coordinates; its inverse maps the touch
            // point back into bitmap pixels. If the matrix can't be inverted, inverse stays the
            // identity.
            getImageMatrix().invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Stroke width is 4 dp on screen, converted to image pixels. For example, with
                // density 2 and the image shown at half size, mapRadius turns 8 view pixels into
                // 16 image pixels, so the line looks equally thick at any scale.
                paint.setStrokeWidth(inverse.mapRadius(4 * getResources().getDisplayMetrics().density));
                // The segment starts at the previous event's point. DOWN only records that point,
                // so the first segment starts where the finger landed.
                canvas.drawLine(last[0], last[1], point[0], point[1], paint);
                changed = true;
                invalidate();
            }
            // Every action, DOWN and UP included, updates last, so the next MOVE continues from
            // this point.
            System.arraycopy(point, 0, last, 0, 2);
            // Consuming DOWN is what makes the view receive the rest of the gesture's MOVE events.
            return true;
        }
    }
}
