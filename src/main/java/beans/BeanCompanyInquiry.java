package beans;

/**
 * One inquiry a company received.
 */
public class BeanCompanyInquiry {

	private String id, name, email, contact, message;

	public BeanCompanyInquiry(String id, String name, String email, String contact, String message) {
		this.id = id;
		this.name = name;
		this.email = email;
		this.contact = contact;
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public String getContact() {
		return contact;
	}

	public String getMessage() {
		return message;
	}
}
