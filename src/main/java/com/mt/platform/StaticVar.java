/*
 * Holds the register form's error messages. The form toasts only the first check that fails, and
 * PASSWORD_MINIMUM covers any password shorter than 6 or longer than 16 characters.
 */
package com.mt.platform;

public class StaticVar {
	public static final String NAME_MUST_BE_FILLED = "Name must be filled";
	public static final String NAME_CANT_CONTAIN_SPECIAL_CHARACTER = "Name can't contain special characters";
	public static final String EMAIL_MUST_BE_FILLED = "Email must be filled";
	public static final String EMAIL_WRONG = "Email is not valid";
	public static final String PASSWORD_MUST_BE_FILLED = "Password must be filled";
	public static final String PASSWORD_MINIMUM = "Password must be 6 to 16 characters";
	public static final String PASSWORD_NOT_MATCH = "Password and confirmation do not match";
}
