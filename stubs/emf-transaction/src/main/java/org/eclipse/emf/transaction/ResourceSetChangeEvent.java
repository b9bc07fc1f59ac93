/*
 * Stand-in for org.eclipse.emf.transaction.ResourceSetChangeEvent of EMF Transaction, which is
 * not served for this platform.
 */
package org.eclipse.emf.transaction;

import java.util.EventObject;

/**
 * Tells a listener that a transaction made changes its filter selects.
 */
public class ResourceSetChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * @param source the domain that ran the transaction
	 */
	public ResourceSetChangeEvent(TransactionalEditingDomain source) {
		super(source);
	}

	/**
	 * @return the domain that ran the transaction
	 */
	public TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) getSource();
	}
}
