package beans;

/**
 * One admin notification.
 */
public class BeanNotification {

	private String title, message, img;

	public BeanNotification(String title, String message, String img) {
		this.title = title;
		this.message = message;
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getImg() {
		return img;
	}
}
