/*
 * Holds one list entry as seven plain strings, all set at once by the constructor and each
 * readable and replaceable through its own getter and setter. No field is checked or converted, so
 * nulls and empty strings pass through unchanged.
 */
package beans;

public class BeanComListFragment {


	private String com_id,com_name,plan,com_img,cover,alias,com_mno;

	/**
	 * Arguments are taken in the order id, name, plan, image, cover, alias, mno, which differs
	 * from the field declaration order, so callers must match this order.
	 */
	public BeanComListFragment( String com_id,String com_name, String plan,
			String com_img, String cover,String alias, String com_mno) {
		super();
		this.com_id = com_id;
		this.com_name = com_name;
		this.plan = plan;
		this.com_img = com_img;
		this.cover = cover;
		this.alias = alias;
		this.com_mno = com_mno;
	}


	public String getCom_mno() {
		return com_mno;
	}


	public void setCom_mno(String com_mno) {
		this.com_mno = com_mno;
	}


	
	public String getCom_id() {
		return com_id;
	}


	public void setCom_id(String com_id) {
		this.com_id = com_id;
	}


	public String getCom_name() {
		return com_name;
	}


	public void setCom_name(String com_name) {
		this.com_name = com_name;
	}


	public String getCom_img() {
		return com_img;
	}


	public void setCom_img(String com_img) {
		this.com_img = com_img;
	}


	public String getCover() {
		return cover;
	}


	public void setCover(String cover) {
		this.cover = cover;
	}


	public String getAlias() {
		return alias;
	}


	public void setAlias(String alias) {
		this.alias = alias;
	}


	public String getPlan() {
		return plan;
	}


	public void setPlan(String plan) {
		this.plan = plan;
	}

	
}
