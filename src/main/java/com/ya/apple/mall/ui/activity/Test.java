/*
 * Joins the three items with "、" into member_a、member_b、member_c, then splits a comma-free string
 * into one element.
 */
package com.ya.apple.mall.ui.activity;

public class Test<T> {

	
	
	static String[] items = {"member_a","member_b","member_c"};

	public static void main(String[] args) {
		String nameItem = "";
		for (String item : items) {
			nameItem += "、" + item;
		}
		
		nameItem = nameItem.replaceFirst("、", "");
		System.out.println(nameItem);
		String string = "member_a";
		String[] strings = string.split(",");
		System.out.println(strings[0]);

	}

}
