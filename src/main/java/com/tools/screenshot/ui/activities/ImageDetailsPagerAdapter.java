/*
 * Backs the image details ViewPager with its own list of ImageFile entries. setImages, removeFile
 * and replaceFile change that list and then call notifyDataSetChanged. Because getItemPosition
 * always answers POSITION_NONE, every page is rebuilt from the current list through getItem.
 * Removing the last image finishes the activity, and getCurrentImage reads the activity's pager
 * position against the list.
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.tools.screenshot.gallery.ImageFile;
import com.tools.screenshot.ui.fragments.ImageDetailsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageDetailsPagerAdapter extends FragmentStatePagerAdapter
{
    private final List<ImageFile> images;
    final ImageDetailsActivity activity;

    public ImageDetailsPagerAdapter( ImageDetailsActivity activity, FragmentManager fm )
    {
        super( fm );
        images = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Returns -1 for a null image or one not in the list; matching relies on ImageFile.equals.
     */
    int indexOfImage( ImageFile img )
    {
        int pos = -1;
        if ( img != null ) {
            pos = images.indexOf( img );
        }
        return pos;
    }

    // search by file
    private int indexOfFile( File imgfile )
    {
        // Compares with File.equals, which matches path names, so the same file given by a
        // different path is not found.
        final int size = images.size();
        int pos = -1;
        for ( int i = 0; i < size; ++i ) {
            if ( images.get( i ).getFile().equals( imgfile ) ) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public int getItemPosition( Object object )
    {
        // -2: position none, pages are always recreated
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem( int pos )
    {
        // Each page receives the image's absolute path and the activity's hideFolderMenuItem flag
        // as they are when the page is created.
        return ImageDetailsFragment.newInstance(
                images.get( pos ).getFile().getAbsolutePath(),
                activity.hideFolderMenuItem );
    }

    void removeFile( File img )
    {

        int position = -1;
        for ( int whichPage = 0, size = images.size(); whichPage < size; ++whichPage ) {
            if ( images.get( whichPage ).getFile().equals( img ) ) {
                position = whichPage;
                break;
            }
        }

        if ( position != -1 ) {
            images.remove( position );
            notifyDataSetChanged();
            // Only an actual removal can finish the activity: with one image left, removing it
            // empties the list and finish is called, while a file not in the list changes nothing.
            if ( images.isEmpty() ) {
                activity.finish();
            }
        }
    }

    void replaceFile( File oldfile, File newfile )
    {
        int pos = indexOfFile( oldfile );
        if ( pos != -1 ) {
            ImageFile oldImg = images.get( pos );
            // The new entry keeps the old entry's details, so only the file changes.
            images.set( pos, new ImageFile( newfile, oldImg.getDetails() ) );
            notifyDataSetChanged();
        }
    }

    void setImages( List<ImageFile> newImages )
    {
        images.clear();
        images.addAll( newImages );
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    ImageFile getCurrentImage()
    {
        final ImageFile img;
        if ( images.isEmpty() ) {
            img = null;
        } else {
            // Assumes the pager's current item is a valid index into the list; an empty list
            // returns null before the pager is read.
            img = images.get( activity.mViewPager.getCurrentItem() );
        }
        return img;
    }
}
