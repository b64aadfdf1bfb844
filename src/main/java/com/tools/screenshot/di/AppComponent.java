/*
 * Hand-built dependency graph. The Builder collects the application and both modules, and build
 * checks them. The constructor then wires two providers, with the AdManager provider asking the
 * context provider on every get. Each inject method wraps the AdManager provider in the matching
 * activity's members injector and fills that activity's fields.
 */
package com.tools.screenshot.di;

import android.content.Context;

import ab.galtarex.ads.core.AdManager;

import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.ui.activities.CanvasActivity;
import com.tools.screenshot.ui.activities.CanvasActivityMembersInjector;
import com.tools.screenshot.ui.activities.CropActivity;
import com.tools.screenshot.ui.activities.CropActivityMembersInjector;
import com.tools.screenshot.ui.activities.GpuImageFiltersActivity;
import com.tools.screenshot.ui.activities.GpuImageFiltersActivityMembersInjector;
import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot.ui.activities.ImageDetailsActivityMembersInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects the ad manager into the editor and details screens. The provider does not cache: each
 * inject gets a new AdManager.
 */
public final class AppComponent {
    private Provider<Context> contextProvider;
    private Provider<AdManager> adManagerProvider;

    private AppComponent(final Builder builder) {
        this.contextProvider = new Factory<Context>() {
            @Override
            public Context get() {
                // Throws NullPointerException with this message if AppModule ever returns null,
                // instead of passing null on to AdManager.
                return Preconditions.checkNotNull(builder.appModule.provideContext(builder.application), "Cannot return null from a non-@Nullable @Provides method");
            }
        };
        this.adManagerProvider = new Factory<AdManager>() {
            @Override
            public AdManager get() {
                // The builder is captured rather than copied, so setter calls made on it after
                // build still change what later injections receive.
                return builder.adViewModule.provideAdManager(contextProvider.get());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(CanvasActivity activity) {
        // A fresh injector is created on each call; the other three inject methods follow the same
        // pattern.
        CanvasActivityMembersInjector.create(adManagerProvider).injectMembers(activity);
    }

    public void inject(CropActivity activity) {
        CropActivityMembersInjector.create(adManagerProvider).injectMembers(activity);
    }

    public void inject(GpuImageFiltersActivity activity) {
        GpuImageFiltersActivityMembersInjector.create(adManagerProvider).injectMembers(activity);
    }

    public void inject(ImageDetailsActivity activity) {
        ImageDetailsActivityMembersInjector.create(adManagerProvider).injectMembers(activity);
    }

    public static final class Builder {
        private CaptureScreenshotApplication application;
        private AdViewModule adViewModule;
        private AppModule appModule;

        private Builder() {
        }

        public Builder application(CaptureScreenshotApplication application) {
            // Every setter rejects null at once, so a missing part shows up only as a failure in
            // build, never as a stored null.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder adViewModule(AdViewModule adViewModule) {
            this.adViewModule = Preconditions.checkNotNull(adViewModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * An unset AppModule defaults to a new one; the application and the AdViewModule must be set.
         */
        public AppComponent build() {
            // The checks run after the default is applied and before construction, so a component
            // never exists with a missing module.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (adViewModule == null) {
                throw new IllegalStateException(AdViewModule.class.getCanonicalName() + " must be set");
            }
            if (application == null) {
                throw new IllegalStateException(CaptureScreenshotApplication.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(this);
        }
    }
}
