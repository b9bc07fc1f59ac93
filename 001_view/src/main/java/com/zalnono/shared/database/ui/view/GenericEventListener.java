/*
 * Callback that receives one value of type T per event.
 */
package com.zalnono.shared.database.ui.view;

public interface GenericEventListener<T> {
	void onEvent(final T t);
}
