package beans;

/**
 * One file of a company locker.
 */
public class BeanLocker {

	private String id, com_id, img_pdf;

	public BeanLocker(String id, String com_id, String img_pdf) {
		this.id = id;
		this.com_id = com_id;
		this.img_pdf = img_pdf;
	}

	public String getImg_pdf() {
		return img_pdf;
	}
}
