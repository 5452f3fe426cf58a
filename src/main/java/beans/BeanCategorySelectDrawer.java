package beans;

import android.text.Spannable;

/**
 * One drawer row: a category, or the fixed "Home" entry at index 0.
 */
public class BeanCategorySelectDrawer {

	private String cid, sequence, alias;
	private Spannable cat_name;
	private int cat_img;

	public BeanCategorySelectDrawer(String cid, Spannable cat_name, int cat_img, String sequence, String alias) {
		this.cid = cid;
		this.cat_name = cat_name;
		this.cat_img = cat_img;
		this.sequence = sequence;
		this.alias = alias;
	}

	public String getCid() {
		return cid;
	}

	public Spannable getCat_name() {
		return cat_name;
	}

	public int getCat_img() {
		return cat_img;
	}

	public void setCat_name(Spannable cat_name) {
		this.cat_name = cat_name;
	}
}
