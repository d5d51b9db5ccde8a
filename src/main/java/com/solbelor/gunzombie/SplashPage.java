package com.solbelor.gunzombie;

import android.content.Intent;

/**
 * The launcher: the banner page, after which the game starts.
 */
public class SplashPage extends BannerFirstPage {

    @Override
    public void initLayout() {
    }

    @Override
    public void onSkip() {
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }
}
