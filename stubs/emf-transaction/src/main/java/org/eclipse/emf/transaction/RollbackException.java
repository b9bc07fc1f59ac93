/*
 * Stand-in for org.eclipse.emf.transaction.RollbackException of EMF Transaction, which is not
 * served for this platform.
 */
package org.eclipse.emf.transaction;

/**
 * Thrown by a pre-commit listener to roll the transaction back.
 */
public class RollbackException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message why the transaction is rolled back
	 */
	public RollbackException(String message) {
		super(message);
	}
}
