package beans;

/**
 * One company tile of the Home grids (diamond suppliers and recommended).
 */
public class BeanComDimondRecomm {

	private String com_id, com_img, com_name, cover;

	public BeanComDimondRecomm(String com_id, String com_img, String com_name, String cover) {
		this.com_id = com_id;
		this.com_img = com_img;
		this.com_name = com_name;
		this.cover = cover;
	}

	public String getCom_id() {
		return com_id;
	}

	public String getCom_img() {
		return com_img;
	}

	public String getCom_name() {
		return com_name;
	}

	public String getCover() {
		return cover;
	}
}
