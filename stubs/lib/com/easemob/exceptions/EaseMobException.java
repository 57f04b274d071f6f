/* Stand-in for the EaseMob chat SDK's EaseMobException: the checked error of the group calls, written from the app's callers. */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}
