package com.daltetia.pettime.model;

/**
 * A pet category (name and code) with the first letter of the name's pinyin, for the A-Z
 * sorted category lists; "#" sorts after Z.
 */
public class Petinfo implements Comparable<Petinfo> {

	private String name;
	private String catecode;
	private String firstLetter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCatecode() {
		return catecode;
	}

	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	@Override
	public int compareTo(Petinfo another) {
		return compareLetters(firstLetter, another.firstLetter);
	}

	/** Orders A to Z, then "#". */
	static int compareLetters(String a, String b) {
		if (a.equals(b)) {
			return 0;
		}
		if ("#".equals(a)) {
			return 1;
		}
		if ("#".equals(b)) {
			return -1;
		}
		return a.compareTo(b);
	}
}
