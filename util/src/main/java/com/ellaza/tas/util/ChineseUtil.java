/*
 * Counts the characters of a string that fall in the CJK range U+4E00 to U+9FA5. Its main method
 * prints that count next to the string's char length and GB18030 byte length for comparison.
 */
package com.ellaza.tas.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseUtil {

	public static int getLenOfChineseString(String nickname) {
		int chCnt = 0;
		String regEx = "[\\u4e00-\\u9fa5]"; 
		// 编译正则表达式
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(nickname);
		// Each find() matches exactly one character in the range. Full-width punctuation such as
		// "，" and "。" lies outside it, so the call in main returns 2.
		while (m.find())
			chCnt++;
		return chCnt;
	}
	
	public static void main(String[] args) throws Exception{
		System.out.println(getLenOfChineseString("woai 联通 、】,.，。"));
		System.out.println("woai 联通".length());
		// GB18030 encodes each of these Chinese characters in 2 bytes and each ASCII character in
		// 1, so this gives 5 + 4 = 9, and the next line gives 4.5.
		System.out.println("woai 联通".getBytes("GB18030").length);
		System.out.println(("woai 联通".getBytes("GB18030").length) / 2.0);
	}
}
