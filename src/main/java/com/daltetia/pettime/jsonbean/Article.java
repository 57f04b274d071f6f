package com.daltetia.pettime.jsonbean;

/**
 * One article row of the home page's list; only its title is shown.
 */
public class Article {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
