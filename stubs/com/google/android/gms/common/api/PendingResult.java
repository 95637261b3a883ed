package com.google.android.gms.common.api;

/** Stand-in for a Play services call's pending result; the stand-in answers at once. */
public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public R await() {
		return result;
	}
}
