/*
 * Static help screen with three fixed texts on tile care: general upkeep steps, things to do and
 * things to avoid. onCreate puts them into three TextViews under a toolbar whose up arrow closes
 * the activity.
 */
package com.ralsatix;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class TilesCare extends AppBaseActivity {

    private TextView txtTilesCare,txtTilesCareDo,txtTilesCareDontDo;
    /**
     * General care text. The \n breaks and leading asterisks make the steps show one per line in
     * txtTilesCare.
     */
    private String tiles_care="Tile care is the porcess of taking care of your tile regular like" +
            " any other things that you are " +
            "care in your regular life.There are several way to take care of your tiles or some basic points that maintain tiles and keep it clean or good.\n"
            +"\n"
            +"Tile flooring is a durable choice for kitchens, bathrooms, and other areas of the home that might get wet from time to time. With the proper care, tile flooring can look like new for years. Learn basic tile flooring care, deep cleaning techniques, and how to clean stained grout. These techniques are appropriate for both ceramic and faux tile flooring.\n"
            +"\n"
            +"*Sweep or vacuum the floor daily.\n"
            +"*Dry the floor.\n"
            +"*Mop the floor with warm water\n"
            +"*Clean up spills promptly\n"
            +"*Clean the dirtier spills with disinfectant\n"
            +"*Mop the floor with warm water and a vinegar solution\n"
            +"*Remove stains from tile floors\n"
            +"*Clean mildew from tile floors.\n"
            +"*Remove rust spots from tile floors.\n"
            +"*Try a pencil eraser.\n"
            +"*Use baking soda.\n"
            +"*Remove tougher stains with bleach. ";

    /**
     * One paragraph of recommended practices, shown in txtTilesCareDo.
     */
    private String tiles_do="When cleaning porcelain tiles, it is best to work in small sections " +"to ensure the cleaning product is applied and removed in a timely manner."
            +" Do rinse entire area with clear water after cleaning to remove any cleaning solution residue."+ " If the floor is polished, use half the amount of detergent as described above."
            +" Do test scouring powders and sealants on a small area prior to full application."
           + " Do have a damaged or broken tile removed and replaced only by a qualified tiler. ";

    /**
     * One paragraph of practices to avoid, shown in txtTilesCareDontDo.
     */
    private String tiles_dont_do="Do not allow the cleaning solution to dry on the surface of the porcelain tiles."
            +" This can result in staining and streaking."+" Do not use a cleaning agent that contains color."
            +" Avoid staining on the floor by wiping up spills as soon as possible."
            +" Do not use cleaners containing acid or bleach for routine maintenance."
            +" It is recommended that a small test area be conducted with any cleaning product before applying it to the entire floor."
            +" Do not harsh cleaning aids like steel wool pads or any scouring pads containing metal. ";

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiles_care);

        toolbar=(Toolbar) findViewById( R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtTilesCare = (TextView) findViewById(R.id.txtTilesCare);
        txtTilesCareDo = (TextView) findViewById(R.id.txtTilesCareDo);
        txtTilesCareDontDo = (TextView) findViewById(R.id.txtTilesCareDontDo);

        txtTilesCare.setText(tiles_care);
        txtTilesCareDo.setText(tiles_do);
        txtTilesCareDontDo.setText(tiles_dont_do);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the toolbar menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // No break follows finish, so the home case still falls through to
            // super.onOptionsItemSelected.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
