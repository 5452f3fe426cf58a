/*
 * Shows a fixed catalogue of tile types as an expandable list where each group row pairs a
 * drawable with a title and opens onto one paragraph of description. In onCreate, three parallel
 * arrays are read by a shared index. The image and title become the header beans, and the
 * description becomes a one-item child list stored under that header's title. An adapter over both
 * collections is attached, the group indicator is moved near the right edge using a dip-to-pixel
 * conversion, and an expand listener keeps a single group open. The toolbar's up arrow finishes
 * the activity.
 */
package com.ralsatix;

import adapter.TypeOfTilesExapndCustomAdapter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.Toast;

import beans.BeanLaying;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeOfTiles extends AppBaseActivity {

	private Toolbar toolbar;
	/**
	 * Filled in onCreate and read again by the expand listener to collapse the previous group.
	 */
	private ExpandableListView expListViewTypeOfTile;
	/**
	 * Index of the group opened most recently, updated by the expand listener; as an int field it
	 * starts at 0, and the listener treats -1 as meaning no group is open.
	 */
	private int lastExpandedPosition;

	/**
	 * Group rows in display order, one bean per tile type, built from imgList and textDesc.
	 */
	private ArrayList<BeanLaying> listDataHeader = new ArrayList<BeanLaying>();
	/**
	 * Child rows keyed by header title; each value holds exactly one string, the description at
	 * the same index as its header.
	 */
	private HashMap<String, ArrayList<String>> listDataChild = new HashMap<String, ArrayList<String>>();

	/**
	 * Adapter over listDataHeader and listDataChild; the expand listener asks it for the child
	 * count of the group being opened.
	 */
	private TypeOfTilesExapndCustomAdapter adapterLaying;
	/**
	 * Descriptions staged in header order, then copied into listDataChild by index in the second
	 * loop.
	 */
	private ArrayList<String> childContent = new ArrayList<String>();

	/**
	 * Group icons; entry i goes with textDesc[i] and subContent[i], so the three arrays must keep
	 * the same order and length (16 entries each here).
	 */
	private int[] imgList = { R.drawable.a1vitrified, R.drawable.a2walltiles,
			R.drawable.a3floor,  R.drawable.a4por,
			 R.drawable.a5eleationtiles, R.drawable.a6quartzstonetiles,
			R.drawable.a7sanitaryware, R.drawable.a8quarry_tiles,
			R.drawable.a9mosaictiles, R.drawable.a10pebble,
			R.drawable.a11islamic,R.drawable.a12ceiling,
			R.drawable.a13glasstiles,R.drawable.a14western,R.drawable.a15decorative,
			R.drawable.a16digital
			
			};

	/**
	 * Group titles; the loop bound comes from this array, so imgList and subContent need at least
	 * as many entries or indexing throws ArrayIndexOutOfBoundsException. Titles are also the map
	 * keys, so a repeated title would replace the earlier group's child list.
	 */
	private String[] textDesc = {  "Vitrified Tiles", "Digital Wall Tiles / Glazed Tiles",
			"Digital Floor TIles","Porcelain Tiles","Eleation Tiles", "Quartz Stone Tiles",
			"Sanitary ware", "Quarry Tiles", "Mosaic Tiles", "Pebble Tile", "Islamic Tile",
			"Ceiling Tile","Glass Tiles","Western tilework","Decorative tilework and coloured brick","Digital printed tiles"
			};
	
	/**
	 * Description paragraphs, one per title at the same index; each becomes the single child of
	 * its group.
	 */
	private String[] subContent={
			"Vitrified tile is a tile produced using vitrification. By this process the tiles created have very low porosity. making it stain-resistant and strong. It is an alternative to marble and granite flooring.Vitrified Tile is made by baking fine minerals like clay and silica, at extreme high temperatures where the individual grains or particles melt and fuse make a vitreous surface. Thus creating a single mass making them extremely hard with low porosity.Vitrified tile is a tile produced using vitrification. By this process the tiles created have very low porosity. making it stain-resistant and strong. It is an alternative to marble and granite flooring. ",
			"Glazed tile is a type of ceramic tile to which a glaze has been applied. After the glaze is painted or sprayed on, the tile is filed at high temperatures, causing a chemical reaction which makes the glaze vitrify, essentially turning into glass.Glazed vitrified tiles (GVT) have a glazed surface. They offer a wide variety of design, art work and surface textures like wood grain, bamboo, slate or stone.",
			"A tile is a manufactured piece of hard-wearing material such as ceramic, stone, metal, or even glass, generally used for covering roofs, floors, walls, showers, or other objects such as tabletops.It is used for wall and ceiling applications.Tiles are most often made of ceramic.Glazed tile is a type of ceramic tile to which a glaze has been applied. After the glaze is painted or sprayed on, the tile is filed at high temperatures, causing a chemical reaction which makes the glaze vitrify, essentially turning into glass. ",
			"Porcelain is A hard, white, translucent ceramic made by firing a pure clay and then glazing it with variously colored fusible materials.It is hard but delicate shiny white substance made by heating a special type of clay to a high temperature, used to make cups, plates, decorations, etc. ",
			"Eleation tiles is in interiors and exteriors of your home.Give your home a new and glorious look with elevation tiles.Give your home a new and glorious look with Elevation Tiles. You can use these tiles in interiors and exteriors.",
			"Quartz Stone Tiles is a composite material made by sruched of stone by aghesive.The two common stones used in producing these products are marbles and quartz.engineered marbles the most common application is indoor flooring and walls, while the quartz based product is used primarily for kitchen countertops. ",
			"Sanitary ware is plumbing fixtures, as sinks or toilet bowls, made of ceramic material or enameled metal.Sanitary ware are Devices of porcelain enamel, stainless steel, or other material, such as bathtubs, sewer pipes, toilet bowls, and washbasins. ",
			"Quarry tile is a building construction material made by the extrusion process from natural clay or shales.Traditional quarry tile was unglazed and either red or gray,quarry tile is available with abrasive frit embedded in the surface to provide a non-slip finish in wet areas such as commercial kitchens.Quarry tile is extensively used for floors where a very durable material is required like indoor or outdoor.High quality quarry tiles are made from a mixture of natural ingredients including clays, shales and feldspar.These tiles are slip resisting and are an excellent choice for areas subject to heavy spills and moisture. ",
			"Mosaic is the art of creating images with an assemblage of small pieces of colored glass, stone, or other materials. It is a technique of decorative art or interior decoration. Most mosaics are made of small, flat, roughly square, pieces of stone or glass of different colors, known as tesserae; but some, especially floor mosaics, may also be made of small rounded pieces of stone, and called \"pebble mosaics\".mosaic is \"a picture or other design constructed from smaller pieces\"A special feature is that the pieces are normally solid and durable. The physical qualities of the materials add greatly to the significance of the mosaic.Tiles and mosaics are so closely connected it can be hard to make distinctions. Geometric tile arrangements are mosaics, and many mosaics are made of tiles, whether glass or ceramic.",
			"pebble tiles are tiles made up of small pebbles attached to a backing. The tile is generally designed in an interlocking pattern so that final installations fit of multiple tiles fit together to have a seamless appearance. A relatively new tile design, pebble tiles were originally developed in Indonesia using pebbles found in various locations in the country. Today, pebble tiles feature all types of stones and pebbles from around the world. ",
			"Early Islamic mosaics in Persia consist mainly of geometric decorations in mosques and mausoleums, made of glazed brick. Typical turquoise tiling becomes popular in 10th-11th century and is used mostly for Kufic inscriptions on mosque walls. ",
			"Ceiling tiles are lightweight tiles used in the interior of buildings. They are placed in an aluminium grid and they provide little thermal insulation but are generally designed to improve the acoustics of a room. Mineral fibre tiles are fabricated from a range of products; wet felt tiles can be manufactured from perlite, mineral wool, and fibers from recycled paper, stonewool tiles are created by combining molten stone and binders which is then spun to create the tile, or gypsum tiles which are based on the soft mineral and then finished with vinyl, paper or a decorative face. ",
			"Glass tiles are tiles which have been made from glass.and glass tiles can be used in a wide variety of applications,Some glass tiles are made from recycled glass. Recycled glass tiles come in a range of colors, shapes, and sizes, and in addition to being visually interesting, they are also environmentally sound, because they keep glass out of landfills, giving it a second lease on life in the form of tiles.lass was used in mosaics as early,Whereas clay tiles are dated as early as 8000 BC, there were significant barriers to the development of glass tiles, included the high temperatures required to melt glass, and the complexities of mastering various annealing curves for glass. ",
			"Medieval Europe made considerable use of painted tiles, sometimes producing very elaborate schemes, of which few have survived. Religious and secular stories were depicted. The imaginary tiles with Old testament scenes shown on the floor in Jan van Eyck's 1434 Annunciation in Washington are an example. The 14th century \"Tring tiles\" in the British Museum show childhood scenes from the Life of Christ, possibly for a wall rather than a floor,[15] while their 13th century \"Chertsey Tiles\", though from an abbey, show scenes of Richard the Lionheart battling with Saladin in very high-quality work. Medieval letter tiles were used to create Christian inscriptions on church floors.",
			"Decorative tilework should be distinguished from mosaic, where forms are made of great numbers of tiny irregularly positioned tesserae in a single colour, usually of glass or sometimes ceramic. The earliest evidence of glazed brick is the discovery of glazed bricks in the Elamite Temple at Chogha Zanbil, dated to the 13th century BC. Glazed and coloured bricks were used to make low reliefs in Ancient Mesopotamia, most famously the Ishtar Gate of Babylon (ca. 575 BC), now partly reconstructed in Berlin, with sections elsewhere. Mesopotamian craftsmen were imported for the palaces of the Persian Empire such as Persepolis",
			"Printing techniques and digital manipulation of art and photography are used in what is known as \"custom tile printing\". Dye sublimation printers, inkjet printers and ceramic inks and toners permit printing on a variety of tile types yielding photographic-quality reproduction.[18] Using digital image capture via scanning or digital cameras, bitmap/raster images can be prepared in photo editing software programs. Specialized custom-tile printing techniques permit transfer under heat and pressure or the use of high temperature kilns to fuse the picture to the tile substrate. This has become a method of producing custom tile murals for kitchens, showers, and commercial decoration in restaurants, hotels, and corporate lobbies.",
			
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must contain views with the ids toolbar and expListViewTypeOfTile, which are
		// looked up next.
		setContentView(R.layout.type_of_tiles);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Installing the toolbar as the action bar first is what lets getSupportActionBar enable
		// the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		expListViewTypeOfTile = (ExpandableListView) findViewById(R.id.expListViewTypeOfTile);

		// First pass: for index i, build a header bean from imgList[i] and textDesc[i] and queue
		// subContent[i]; with 16 titles this yields 16 headers and 16 descriptions.
		for (int iCount = 0; iCount < textDesc.length; iCount++) {

			BeanLaying beanLaying = new BeanLaying();
			beanLaying.setImgage(imgList[iCount]);
			beanLaying.setTextDesc(textDesc[iCount]);

			listDataHeader.add(beanLaying);
			childContent.add(subContent[iCount]);
		}

		// Second pass: wrap each description in its own list and store it under the title of the
		// header at the same index, so group i gets one child.
		for (int iCount = 0; iCount < listDataHeader.size(); iCount++) {
			BeanLaying beanLaying = listDataHeader.get(iCount);
			ArrayList<String> listChildView = new ArrayList<String>();
			listChildView.add(childContent.get(iCount));
			listDataChild.put(beanLaying.getTextDesc(), listChildView);

			// The adapter is created and attached on every pass over the same two collections, so
			// the last one, made after the map is full, is what the list and the expand listener
			// use.
			adapterLaying = new TypeOfTilesExapndCustomAdapter(this,
					listDataHeader, listDataChild);
			expListViewTypeOfTile.setAdapter(adapterLaying);

		}

		// Indicator bounds are pixel offsets from the list's left edge, so the screen width is
		// read in pixels first.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Places the group indicator between 50 dp and 10 dp from the right edge; e.g. width 1080
		// px at density 2.0 gives bounds 1080 - 100 = 980 to 1080 - 20 = 1060.
		expListViewTypeOfTile.setIndicatorBounds(width
				- GetPixelFromDips(50),
				width - GetPixelFromDips(10));

		// Keep only one group expanded at a time.
		expListViewTypeOfTile
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						// The previously opened group is collapsed only when a different group
						// opens; expanding the same index again leaves it alone.
						if (lastExpandedPosition != -1
								&& groupPosition != lastExpandedPosition) {
							expListViewTypeOfTile
									.collapseGroup(lastExpandedPosition);
						}
						// Recorded before the child check so the next expansion collapses this
						// group.
						lastExpandedPosition = groupPosition;

						// If the adapter reports no children for this group, a short "No records"
						// toast is shown; with the arrays above, each group is given one child.
						int iCount = adapterLaying
								.getChildrenCount(groupPosition);
						if (iCount > 0) {

						} else {
							Toast.makeText(getApplicationContext(),
									"No records", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * The argument is a dip value; it is multiplied by the display density and rounded half up by
	 * adding 0.5 before truncation: 50 at density 1.5 gives 75.5, returned as 75, and 10 at
	 * density 2.0 gives 20.5, returned as 20.
	 */
	public int GetPixelFromDips(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Only the up arrow is handled here; every other item falls through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
		if (item.getItemId() == android.R.id.home) {
			finish(); // close this activity and return to previous activity (if
			return true;
			// there is any)
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * No menu resource is inflated, so the options menu has no entries of its own.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
