/*
 * Extends UserProvinceModel with a UserCityModel city reference and its getter and setter.
 */
package com.torsarex.app.coinmarketlib.model;

public class UserCountyModel extends UserProvinceModel{
	
	private UserCityModel city;

	public UserCityModel getCity() {
		return city;
	}

	public void setCity(UserCityModel city) {
		this.city = city;
	}
	
}
