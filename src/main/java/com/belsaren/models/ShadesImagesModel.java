/*
 * Holds one shade as an int image value paired with a string code, set and read through plain
 * accessors.
 */
package com.belsaren.models;

public class ShadesImagesModel {
	
	int shadeImage ;
	String shadeCode;
	public void setImage(int image)
	{
		this.shadeImage = image ;
	}
	
	public int getImage()
	{
		return shadeImage;
	}
	
	public void setCode(String code)
	{
		this.shadeCode = code ;
	}
	
	public String getCode()
	{
		return this.shadeCode;
	}

}
