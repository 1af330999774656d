/*
 * Plain bean with a getter and setter for each field and no checks, so any field may be null. The
 * test server's entries carry the same six keys, as PromoServer.entry shows.
 */
package com.galbelia.ads.youfly.bean;

/** One promoted app as the promotion server lists it. */
public class App {
	private String name;
	private String img;
	/**
	 * In the test server's entries, type is "market" or "web".
	 */
	private String type;
	private String url;
	/**
	 * The test server always sends "1" here.
	 */
	private String jifen;
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
