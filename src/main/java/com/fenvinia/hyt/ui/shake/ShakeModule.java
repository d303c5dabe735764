/*
 * Hands the view given at construction to Dagger, so the presenter is bound to that activity.
 */
package com.fenvinia.hyt.ui.shake;

import dagger.Module;
import dagger.Provides;

@Module
public class ShakeModule {
    private final ShakeContract.View mView;

    public ShakeModule(ShakeContract.View view) {
        mView = view;
    }

    @Provides
    ShakeContract.View provideView() {
        return mView;
    }
}
