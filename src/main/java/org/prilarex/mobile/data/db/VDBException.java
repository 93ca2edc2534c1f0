/*
 * Unchecked exception for database errors, built from a message or a wrapped cause.
 */
package org.prilarex.mobile.data.db;

public class VDBException extends RuntimeException {
	public VDBException(String detailMessage) {
		super(detailMessage);
	}

	public VDBException(Throwable throwable) {
		super(throwable);
	}
}
