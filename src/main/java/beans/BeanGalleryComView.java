package beans;

import java.io.Serializable;

/**
 * One gallery album of a company; Serializable, as it travels as an intent extra.
 */
public class BeanGalleryComView implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id, com_id, album, product;

	public BeanGalleryComView(String id, String com_id, String album, String product) {
		this.id = id;
		this.com_id = com_id;
		this.album = album;
		this.product = product;
	}

	public String getAlbum() {
		return album;
	}

	public String getProduct() {
		return product;
	}
}
