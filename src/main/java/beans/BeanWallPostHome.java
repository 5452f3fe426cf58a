package beans;

/**
 * One wall post headline.
 */
public class BeanWallPostHome {

	private String id, title, com_name, com_img;

	public BeanWallPostHome(String id, String title, String com_name, String com_img) {
		this.id = id;
		this.title = title;
		this.com_name = com_name;
		this.com_img = com_img;
	}

	public String getTitle() {
		return title;
	}

	public String getCom_name() {
		return com_name;
	}

	public String getCom_img() {
		return com_img;
	}
}
