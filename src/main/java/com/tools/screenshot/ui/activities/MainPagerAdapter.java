/*
 * Supplies two fixed pages: position 0 builds a TriggersFragment and position 1 a FoldersFragment,
 * while any other position throws IllegalArgumentException. getCount must stay equal to the number
 * of switch cases.
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.tools.screenshot.ui.fragments.FoldersFragment;
import com.tools.screenshot.ui.fragments.TriggersFragment;

import java.util.Locale;

class MainPagerAdapter extends FragmentPagerAdapter
{
    public MainPagerAdapter( FragmentManager fm )
    {
        super( fm );
    }

    @Override
    public Fragment getItem( int pos )
    {
        Fragment f;
        switch ( pos ) {
            case 0:
                f = TriggersFragment.newInstance();
                break;
            case 1:
                f = FoldersFragment.newInstance();
                break;
            default:
                // The message includes the bad position; for example, a request for position 2
                // gives "illegal pos=2".
                throw new IllegalArgumentException( String.format(
                        Locale.getDefault(), "illegal pos=%d", pos ) );

        }
        return f;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

}
