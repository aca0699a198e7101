package com.belsaren.models;

/**
 * One banner: its name and the URL of its image.
 */
public class BannerListModel {
	
	String name;
	String image_url;
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setImage_url(String image_url)
	{
		this.image_url = image_url;
	}
	
	public String getImage_url()
	{
		return image_url;
	}

}
