/*
 * Stand-in for org.eclipse.emf.transaction.ResourceSetListener of EMF Transaction, which is not
 * served for this platform.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

/**
 * Listens to the transactions of a {@link TransactionalEditingDomain}.
 */
public interface ResourceSetListener {

	/**
	 * @return the filter of the notifications to receive; <code>null</code> for
	 *         {@link NotificationFilter#NOT_TOUCH}
	 */
	NotificationFilter getFilter();

	/**
	 * Called before a transaction commits, if it has notifications the filter selects.
	 * 
	 * @param event the changes
	 * @return a command to run in the same transaction, or <code>null</code>
	 * @throws RollbackException to undo the transaction
	 */
	Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException;

	/**
	 * Called after a transaction committed, if it has notifications the filter selects.
	 * 
	 * @param event the changes
	 */
	void resourceSetChanged(ResourceSetChangeEvent event);

	/**
	 * @return <code>true</code> to be called once before commit with all notifications (this
	 *         stand-in always calls pre-commit listeners once per transaction)
	 */
	boolean isAggregatePrecommitListener();

	/**
	 * @return <code>true</code> to receive only {@link #transactionAboutToCommit}
	 */
	boolean isPrecommitOnly();

	/**
	 * @return <code>true</code> to receive only {@link #resourceSetChanged}
	 */
	boolean isPostcommitOnly();
}
