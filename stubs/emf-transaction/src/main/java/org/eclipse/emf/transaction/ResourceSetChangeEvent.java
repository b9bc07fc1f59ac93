/*
 * Stand-in for org.eclipse.emf.transaction.ResourceSetChangeEvent of EMF Transaction, which is
 * not served for this platform.
 */
package org.eclipse.emf.transaction;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;

/**
 * The changes of one transaction, as a listener's filter selects them.
 */
public class ResourceSetChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final transient List<Notification> notifications;

	/**
	 * @param source the domain that ran the transaction
	 * @param notifications the notifications of the transaction
	 */
	public ResourceSetChangeEvent(TransactionalEditingDomain source, List<Notification> notifications) {
		super(source);
		this.notifications = Collections.unmodifiableList(notifications);
	}

	/**
	 * @return the domain that ran the transaction
	 */
	public TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) getSource();
	}

	/**
	 * @return the notifications, in the order the changes happened
	 */
	public List<Notification> getNotifications() {
		return notifications;
	}
}
