package beans;

/**
 * One design album, or one company album when com_email is set.
 */
public class BeanDesignTab {

	private String id, comId, albumName, albumImg, com_name, com_email;

	public BeanDesignTab(String id, String comId, String albumName, String albumImg, String com_name, String com_email) {
		this.id = id;
		this.comId = comId;
		this.albumName = albumName;
		this.albumImg = albumImg;
		this.com_name = com_name;
		this.com_email = com_email;
	}

	public String getId() {
		return id;
	}

	public String getComId() {
		return comId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public String getAlbumImg() {
		return albumImg;
	}

	public String getCom_name() {
		return com_name;
	}

	public String getCom_email() {
		return com_email;
	}
}
