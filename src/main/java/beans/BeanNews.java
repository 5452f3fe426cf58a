package beans;

/**
 * One industry news item.
 */
public class BeanNews {

	private String id, title, fTitle, sm, lm, period, img;

	public BeanNews(String id, String title, String fTitle, String sm, String lm, String period, String img) {
		this.id = id;
		this.title = title;
		this.fTitle = fTitle;
		this.sm = sm;
		this.lm = lm;
		this.period = period;
		this.img = img;
	}

	public String getfTitle() {
		return fTitle;
	}

	public String getPeriod() {
		return period;
	}

	public String getLm() {
		return lm;
	}

	public String getImg() {
		return img;
	}
}
