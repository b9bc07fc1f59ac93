package com.zalnono.shared.database.events;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event controller of a database: holds the listeners and dispatches each event to those
 * whose filter mask contains the event type.
 */
public class DbEventCtrl {

	private final CopyOnWriteArrayList<IDbEventListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * @param listener receives the events its filter selects from now on; a listener added again is
	 *            still held once
	 */
	public void addListener(IDbEventListener listener) {
		listeners.addIfAbsent(listener);
	}

	/**
	 * Sends the event to every listener whose filter mask shares a bit with the event type.
	 * 
	 * @param event the event
	 */
	public void fire(IDbEvent event) {
		for (IDbEventListener listener : listeners) {
			if ((listener.getFilter() & event.getType()) != 0) {
				listener.onEvent(event);
			}
		}
	}
}
