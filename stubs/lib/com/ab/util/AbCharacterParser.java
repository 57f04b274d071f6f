/* Stand-in for the andbase library's AbCharacterParser: the pinyin of Chinese text (lower case,
 * no tones, other characters kept), handed on to pinyin4j; written from the app's callers. */
package com.ab.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AbCharacterParser {

	private static AbCharacterParser instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private AbCharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized AbCharacterParser getInstance() {
		if (instance == null) {
			instance = new AbCharacterParser();
		}
		return instance;
	}

	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : chs.toCharArray()) {
			sb.append(pinyin(c));
		}
		return sb.toString();
	}

	private String pinyin(char c) {
		try {
			String[] p = PinyinHelper.toHanyuPinyinStringArray(c, format);
			return p != null && p.length > 0 ? p[0] : String.valueOf(c);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return String.valueOf(c);
		}
	}
}
