/*
 * Holds one search result: an id, image and cover as strings, plus a name kept as a Spannable so
 * styling spans stay attached to the text. An empty constructor allows filling fields through
 * setters instead.
 */
package beans;

import android.text.Spannable;

public class BeanSearch {

	private String com_id,com_img,cover;
	/**
	 * Spannable rather than String, so highlighting spans can be set on the name and shown as they
	 * are.
	 */
	private Spannable com_name;
	public BeanSearch() {
		super();
	}
	public BeanSearch(String com_id, String com_img,
			Spannable com_name, String cover) {
		super();
		this.com_id = com_id;
		this.com_img = com_img;
		this.com_name = com_name;
		this.cover = cover;
	}
	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getCom_id() {
		return com_id;
	}
	public void setCom_id(String com_id) {
		this.com_id = com_id;
	}
	public String getCom_img() {
		return com_img;
	}
	public void setCom_img(String com_img) {
		this.com_img = com_img;
	}
	public Spannable getCom_name() {
		return com_name;
	}
	public void setCom_name(Spannable com_name) {
		this.com_name = com_name;
	}
	


}
