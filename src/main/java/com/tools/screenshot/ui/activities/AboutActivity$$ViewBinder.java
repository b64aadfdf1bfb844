package com.tools.screenshot.ui.activities;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tools.screenshot_pro.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mAppImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.app_image, "field 'mAppImage'"), R.id.app_image, "field 'mAppImage'");
        target.mVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'mVersion'"), R.id.version, "field 'mVersion'");
        target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
        View view = (View) finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'inviteFriends'");
        target.mFab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'mFab'");
        view.setOnClickListener(new AboutActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mAppImage = null;
        target.mVersion = null;
        target.mCollapsingToolbarLayout = null;
        target.mFab = null;
    }
}
