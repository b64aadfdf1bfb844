/*
 * Lets the user pick a rectangle of a stored image and save it as a new file. CropView keeps the
 * frame in bitmap pixels, starting as the whole image. onDraw maps it through the image matrix to
 * dim the area outside it, and onTouchEvent maps touches back through the inverse matrix to move
 * or resize it. The save action rounds the frame to whole pixels, copies that region with
 * Bitmap.createBitmap and passes the copy to EditorFiles.save.
 */
package com.tools.screenshot.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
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
 * Shows the image with a crop frame. Dragging inside the frame moves it, dragging an edge or a
 * corner resizes it, and save keeps the part inside the frame.
 */
public class CropFragment extends Fragment {
    private CropView cropView;

    public static CropFragment newInstance(String imagePath) {
        return EditorFiles.withImage(new CropFragment(), imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cropView = new CropView(getContext(), EditorFiles.load(this));
        return cropView;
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
        Rect frame = new Rect();
        // Each edge is rounded to the nearest int; for example, 10.4 to 200.6 becomes left 10,
        // right 201, width 191. The touch clamps keep the frame inside the image and at least 1
        // pixel wide and high, so the rounded region stays inside the bitmap with a size of 1 or
        // more, as createBitmap requires.
        cropView.frame.round(frame);
        EditorFiles.save(this, Bitmap.createBitmap(cropView.bitmap, frame.left, frame.top, frame.width(), frame.height()));
        return true;
    }

    static class CropView extends ImageView {
        final Bitmap bitmap;
        // the frame in image pixels
        final RectF frame;
        /**
         * Bounds of the whole bitmap, from 0,0 to width,height; every clamp in onTouchEvent keeps
         * the frame inside it.
         */
        private final RectF image;
        /**
         * shown and shownImage are scratch rectangles that onDraw refills on each call with the
         * frame and the image in view coordinates.
         */
        private final RectF shown = new RectF();
        private final RectF shownImage = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Grab distance of 24 dp in view pixels; the frame's outline is drawn at a twelfth of it,
         * 2 dp.
         */
        private final float reach;
        /**
         * Set on DOWN and read on every MOVE of the same gesture: which edges follow the finger,
         * or whether the whole frame moves. A corner sets one horizontal and one vertical edge.
         */
        private boolean left, top, right, bottom, moving;
        private float lastX, lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            frame = new RectF(image);
            reach = 24 * getResources().getDisplayMetrics().density;
            paint.setStrokeWidth(reach / 12);
            setImageBitmap(bitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            getImageMatrix().mapRect(shownImage, image);
            // Both rectangles are recomputed on every draw because the image matrix changes with
            // the view's size.
            getImageMatrix().mapRect(shown, frame);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            // Four bands are dimmed: full-width bands above and below the frame, and side bands
            // only as tall as the frame, so no area is painted twice.
            canvas.drawRect(shownImage.left, shownImage.top, shownImage.right, shown.top, paint);
            canvas.drawRect(shownImage.left, shown.bottom, shownImage.right, shownImage.bottom, paint);
            canvas.drawRect(shownImage.left, shown.top, shown.left, shown.bottom, paint);
            canvas.drawRect(shown.right, shown.top, shownImage.right, shown.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(shown, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            float x = point[0];
            float y = point[1];

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // edges within reach of the finger follow it; elsewhere inside, the frame moves
                float r = inverse.mapRadius(reach);
                // alongX and alongY limit edge grabs to the frame's span widened by r, so a touch
                // in line with an edge but far past the frame's end doesn't grab it.
                boolean alongX = x > frame.left - r && x < frame.right + r;
                boolean alongY = y > frame.top - r && y < frame.bottom + r;
                // When the frame is narrower than 2r both vertical edges can be in reach; !left
                // lets the left edge win, and top wins over bottom the same way. Example: frame
                // from 100 to 130, r 24, touch at x 115: both distances are 15, so only left is
                // set.
                left = alongY && Math.abs(x - frame.left) < r;
                right = alongY && !left && Math.abs(x - frame.right) < r;
                top = alongX && Math.abs(y - frame.top) < r;
                bottom = alongX && !top && Math.abs(y - frame.bottom) < r;
                // A touch outside the frame and beyond every edge's reach sets nothing, so the
                // following MOVE events change nothing.
                moving = !(left || right || top || bottom) && frame.contains(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (moving) {
                    // The move is clamped so the frame can't leave the image. Example: with
                    // frame.left at 10, a drag of -30 becomes -10 and the frame stops at the
                    // image's left edge.
                    frame.offset(clamp(x - lastX, -frame.left, image.right - frame.right),
                            clamp(y - lastY, -frame.top, image.bottom - frame.bottom));
                }
                if (left) {
                    // Each edge keeps at least 1 image pixel from the opposite edge and stays
                    // inside the image; left and top clamp to 0 because the image starts at the
                    // origin.
                    frame.left = clamp(x, 0, frame.right - 1);
                }
                if (right) {
                    frame.right = clamp(x, frame.left + 1, image.right);
                }
                if (top) {
                    frame.top = clamp(y, 0, frame.bottom - 1);
                }
                if (bottom) {
                    frame.bottom = clamp(y, frame.top + 1, image.bottom);
                }
                invalidate();
            }
            // Recorded on every event so the next MOVE measures its drag from here; on DOWN this
            // is the start point.
            lastX = x;
            lastY = y;
            return true;
        }

        private static float clamp(float value, float min, float max) {
            // If min exceeds max, min wins. The callers never pass such bounds: the frame stays
            // inside the image, so -frame.left is at most 0 and image.right - frame.right is at
            // least 0.
            return Math.max(min, Math.min(max, value));
        }
    }
}
