package beans;

/**
 * One showroom of a company.
 */
public class BeanShowRooms {

	private String id, com_id, address, city, state, country, contact_person, mobile, phone, email;

	public BeanShowRooms(String id, String com_id, String address, String city, String state, String country, String contact_person, String mobile, String phone, String email) {
		this.id = id;
		this.com_id = com_id;
		this.address = address;
		this.city = city;
		this.state = state;
		this.country = country;
		this.contact_person = contact_person;
		this.mobile = mobile;
		this.phone = phone;
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

	public String getContact_person() {
		return contact_person;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}
}
