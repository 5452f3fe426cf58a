package beans;

/**
 * One catalogue file of a company.
 */
public class BeanCatelog {

	private String id, com_id, name, catelog_file;

	public BeanCatelog(String id, String com_id, String name, String catelog_file) {
		this.id = id;
		this.com_id = com_id;
		this.name = name;
		this.catelog_file = catelog_file;
	}

	public String getName() {
		return name;
	}

	public String getCatelog_file() {
		return catelog_file;
	}
}
