/*
 * Int history cap; any value at or above MAX means unlimited, which effectiveLimit maps to
 * Integer.MAX_VALUE.
 */
package com.renterex.bettercommandhistory;

public record HistoryLimit(int limit) {
	public static final int MIN = 1;
	public static final int MAX = 16_384;
	public static final HistoryLimit DEFAULT = new HistoryLimit(4096);

	public boolean unlimited() {
		return this.limit >= MAX;
	}

	public int effectiveLimit() {
		return this.unlimited() ? Integer.MAX_VALUE : this.limit;
	}
}
