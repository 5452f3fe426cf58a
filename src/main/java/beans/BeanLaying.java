/*
 * Holds one group header: an image resource id and the text that also keys that group's children.
 */
package beans;

public class BeanLaying {
	/**
	 * A drawable resource id, used with setImageResource.
	 */
	int imgage;
	String textDesc;
	public String getTextDesc() {
		return textDesc;
	}
	public void setTextDesc(String textDesc) {
		this.textDesc = textDesc;
	}
	public int getImgage() {
		return imgage;
	}
	public void setImgage(int imgage) {
		this.imgage = imgage;
	}

}
