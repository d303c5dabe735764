package com.fenvinia.hyt.ui.home;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    /**
     * The same view passed in is returned for every request of HomeContract.View.
     */
    private final HomeContract.View mView;

    public HomeModule(HomeContract.View mView) {
        this.mView = mView;
    }

    @Provides
    HomeContract.View provideView(){
        return mView;
    }
}
