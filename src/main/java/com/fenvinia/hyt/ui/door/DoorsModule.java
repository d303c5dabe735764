/*
 * Supplies the view it was constructed with to anything that depends on DoorsContract.View, such
 * as the presenter's constructor.
 */
package com.fenvinia.hyt.ui.door;

import dagger.Module;
import dagger.Provides;

@Module
public class DoorsModule {
    private final DoorsContract.View mView;

    public DoorsModule(DoorsContract.View mView) {
        this.mView = mView;
    }

    @Provides
    DoorsContract.View provideView(){
        return mView;
    }
}
