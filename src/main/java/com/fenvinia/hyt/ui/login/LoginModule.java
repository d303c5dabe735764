package com.fenvinia.hyt.ui.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    /**
     * The same view passed in is returned for every request of LoginContract.View.
     */
    private final LoginContract.View mView;

    public LoginModule(LoginContract.View mView) {
        this.mView = mView;
    }

    @Provides
    LoginContract.View provideView(){
        return mView;
    }
}
