/*
 * Parsed user profile response. Code and Msg feed the SireBaseInfor success check, and Result
 * holds the profile fields behind plain getters. Only ResultEntity is Serializable; the outer
 * response is not.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;

public class UserDetailMsgInfor extends SireBaseInfor {
	public int Code;
	public String ExceptionMsg;
	public ResultEntity Result;
	public String Msg;
	@Override
	public int getResCode() {
		return Code;
	}

	@Override
	public String getMSG() {
		return Msg;
	}

	public static class ResultEntity implements Serializable {
		public String headPortrait;
		public String nick;
		public String birthday;
		public int gender;
		public String want;
		public int joinDay;
		public String address;

		public String getHeadPortrait() {
			return headPortrait;
		}

		public String getNick() {
			return nick;
		}

		public String getBirthday() {
			return birthday;
		}

		public int getGender() {
			return gender;
		}

		public String getWant() {
			return want;
		}

		/**
		 * Returns the stored day count as text, so 30 becomes "30".
		 */
		public String getJoinDay() {
			return String.valueOf(joinDay);
		}

		public String getAddress() {
			return address;
		}
	}
}
