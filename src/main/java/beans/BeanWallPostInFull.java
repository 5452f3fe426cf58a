package beans;

/**
 * One wall post with its company.
 */
public class BeanWallPostInFull {

	private String id, com_id, title, descs, img, com_name, com_img, cover;

	public BeanWallPostInFull(String id, String com_id, String title, String descs, String img, String com_name, String com_img, String cover) {
		this.id = id;
		this.com_id = com_id;
		this.title = title;
		this.descs = descs;
		this.img = img;
		this.com_name = com_name;
		this.com_img = com_img;
		this.cover = cover;
	}

	public String getCom_id() {
		return com_id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescs() {
		return descs;
	}

	public String getImg() {
		return img;
	}

	public String getCom_name() {
		return com_name;
	}

	public String getCom_img() {
		return com_img;
	}

	public String getCover() {
		return cover;
	}
}
