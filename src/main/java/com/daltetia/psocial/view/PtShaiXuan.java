package com.daltetia.psocial.view;

/**
 * A filter picked on a filter screen: type code, pet sex and owner sex.
 */
public class PtShaiXuan {
	private String code;
	private String d_sex;
	private String p_sex;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getD_sex() {
		return d_sex;
	}

	public void setD_sex(String d_sex) {
		this.d_sex = d_sex;
	}

	public String getP_sex() {
		return p_sex;
	}

	public void setP_sex(String p_sex) {
		this.p_sex = p_sex;
	}
}
