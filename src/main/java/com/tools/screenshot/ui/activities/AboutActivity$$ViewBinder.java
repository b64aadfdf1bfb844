package com.tools.screenshot.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tools.screenshot_pro.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mAppImage = finder.castView(finder.findRequiredView(source, R.id.app_image, "field 'mAppImage'"), R.id.app_image, "field 'mAppImage'");
        target.mVersion = finder.castView(finder.findRequiredView(source, R.id.version, "field 'mVersion'"), R.id.version, "field 'mVersion'");
        target.mCollapsingToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
        View view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'inviteFriends'");
        target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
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
