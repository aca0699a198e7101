/*
 * Mutable value holder with a getter and setter for each of its five fields. punjabi is
 * package-private while the other four are public, so code outside the class can also read and
 * write those four directly.
 */
package com.example.turban;

public class GetterSetter {
	public int url;
	String punjabi;
	public String link;
	public String info;
	public String desc;
	public int getUrl() {
		return url;
	}
	public String getPunjabi() {
		return punjabi;
	}
	public String getLink() {
		return link;
	}
	public String getInfo() {
		return info;
	}
	public String getDesc() {
		return desc;
	}
	public void setUrl(int url) {
		this.url = url;
	}
	public void setPunjabi(String punjabi) {
		this.punjabi = punjabi;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setDesc(String desc) {
		this.desc=desc;
	}
}
