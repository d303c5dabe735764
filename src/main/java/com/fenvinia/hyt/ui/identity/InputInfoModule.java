/*
 * Dagger module that supplies the View given to its constructor wherever an InputInfoContract.View
 * is needed.
 */
package com.fenvinia.hyt.ui.identity;

import dagger.Provides;

@dagger.Module
public class InputInfoModule {

    private final InputInfoContract.View mView;

    public InputInfoModule(InputInfoContract.View mView){
        this.mView = mView;
    }

    @Provides
    InputInfoContract.View provideView() {
        return this.mView;
    }
}
