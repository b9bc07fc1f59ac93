/*
 * Stand-in for org.eclipse.emf.transaction.NotificationFilter of EMF Transaction, which is not
 * served for this platform.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.notify.Notification;

/**
 * Selects the notifications a {@link ResourceSetListener} receives.
 */
public abstract class NotificationFilter {

	/** lets through every notification that changes something; the filter of a listener whose filter is <code>null</code> */
	public static final NotificationFilter NOT_TOUCH = new NotificationFilter() {
		@Override
		public boolean matches(Notification notification) {
			return !notification.isTouch();
		}
	};

	/**
	 * @param notification a notification
	 * @return <code>true</code> if the listener receives it
	 */
	public abstract boolean matches(Notification notification);
}
