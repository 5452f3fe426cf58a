package beans;

/**
 * One tile size: its id and its inch label.
 */
public class BeanSize {

	private String id, inch;

	public BeanSize(String id, String inch) {
		this.id = id;
		this.inch = inch;
	}

	public String getId() {
		return id;
	}

	public String getInch() {
		return inch;
	}
}
