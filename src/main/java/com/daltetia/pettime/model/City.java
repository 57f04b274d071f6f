package com.daltetia.pettime.model;

/**
 * A name with the first letter of its pinyin, for A-Z sorted lists; "#" sorts after Z.
 */
public class City implements Comparable<City> {

	private String name;
	private String firstLetter;

	public void setName(String name) {
		this.name = name;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	@Override
	public int compareTo(City another) {
		return Petinfo.compareLetters(firstLetter, another.firstLetter);
	}
}
