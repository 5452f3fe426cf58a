/*
 * Collects fixed base addresses and converts a raw address string into an escaped Android Uri.
 * Most image folders are built by appending subpaths to public_folder or site_public_folder. For
 * example, imgURLCover is public_folder followed by "c/cover/cover425x150/". decodeUrlUri passes
 * the string as the scheme-specific part of a java.net.URI, then parses its escaped ASCII form
 * with Uri.parse.
 */
package common;

import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class have all the url which are used by the activity
 * 
 * 
 */
public final class MyUrl {
	public static final String URL = "http://www.tilehub-net.example/ceramic_web/";

	public static final String cataURL = "http://www.tilehub.example/warehouse/catalog/";

	private static final String public_folder = "http://www.tilehub.example/warehouse/images/";

	/** Company Images */
	public static final String imgURLCom = public_folder + "c/company/";
	public static final String imgURLslider = "http://www.tilehub.example/warehouse/site/slider/";
	public static final String imgURLGalleryOriginal = public_folder + "o/gallery/";
	public static final String imgURLGallery = public_folder + "c/";

	public static final String imgURLCover = public_folder + "c/cover/cover425x150/";

	public static final String img_url_design = public_folder + "design/";

	public static final String site_public_folder = "http://www.tilehub.example/warehouse/site/";

	public static final String imgURLExhibition_c = site_public_folder + "exhibition/c/";
	public static final String imgURLExhibition_o = site_public_folder + "exhibition/o/";
	public static final String imgURLNews = site_public_folder + "ceramic-news/";
	public static final String imgURLWall_c = site_public_folder + "wall/c/";
	public static final String imgURLWall_o = site_public_folder + "wall/o/";
	public static final String imgNotification = site_public_folder + "androNotification/";

	public static final String img_pdfUrlLocker = "http://www.tilehub.example/warehouse/locker/";

	private MyUrl() {
	}

	/**
	 * used to encode the url
	 * 
	 * @param urlToDecode the url you want to encode
	 * @return the encoded url as Uri
	 */
	public static Uri decodeUrlUri(String urlToDecode) {
		URI uri1 = null;
		try {
			// With a null scheme and fragment, the whole string is quoted as the scheme-specific
			// part, so a space becomes %20.
			uri1 = new URI(null, urlToDecode, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// toASCIIString also escapes non-ASCII characters, so Uri.parse receives plain ASCII text.
		return Uri.parse(uri1.toASCIIString().trim());
	}

}
