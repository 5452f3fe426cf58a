package beans;

/**
 * One exhibition event.
 */
public class BeanExhibition {

	private String id, event_name, event_img;

	public BeanExhibition(String id, String event_name, String event_img) {
		this.id = id;
		this.event_name = event_name;
		this.event_img = event_img;
	}

	public String getId() {
		return id;
	}

	public String getEvent_name() {
		return event_name;
	}

	public String getEvent_img() {
		return event_img;
	}
}
