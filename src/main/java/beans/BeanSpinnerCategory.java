package beans;

/**
 * One category of a spinner: its id and its name.
 */
public class BeanSpinnerCategory {

	private String catId, catName;

	public BeanSpinnerCategory(String catId, String catName) {
		this.catId = catId;
		this.catName = catName;
	}

	public String getCatId() {
		return catId;
	}

	public String getCatName() {
		return catName;
	}
}
