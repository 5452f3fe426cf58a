package com.ralsatix;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Static screen of common tile problems and their remedies, under a toolbar with an up arrow.
 */
public class TilesDoctor extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiles_doctor);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so these two
        // lines must stay after the one above.
        getSupportActionBar().setTitle(R.string.tiles_doctor_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives with this id, and it simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
