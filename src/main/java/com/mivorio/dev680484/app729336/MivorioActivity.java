package com.mivorio.dev680484.app729336;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the subclass's content, closes a screen whose feature is
 * off, sets up the action bar and handles its up arrow.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean isRootActivity();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract boolean isFeatureEnabled();

    protected abstract void setContentLayout();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout();
        if (!isFeatureEnabled()) {
            finish();
        }
    }

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
            actionBar.setDisplayHomeAsUpEnabled(!isRootActivity());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** The base screen shows no ads of its own; screens with a banner reload it here. */
    public void refreshAds() {
    }
}
