package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.PetOwner;

/**
 * A pet of the activity ranking (ActivityList) with its score and owner.
 */
public class Huodongpet {

	private String nickName;
	private String headImg;
	private String score;
	private PetOwner petOwner;

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getScore() {
		return score;
	}

	public PetOwner getPetOwner() {
		return petOwner;
	}
}
