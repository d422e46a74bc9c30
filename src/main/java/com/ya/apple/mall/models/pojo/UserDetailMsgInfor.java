package com.ya.apple.mall.models.pojo;

/**
 * User profile response; the field values inside Result are used as sent, without checks.
 */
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

	public static class ResultEntity {
		public String headPortrait;
		public String nick;
		public String birthday;
		/**
		 * An integer gender code, stored without interpreting its values.
		 */
		public int gender;
		public String want;
		public int joinDay;
		public String address;
	}
}
