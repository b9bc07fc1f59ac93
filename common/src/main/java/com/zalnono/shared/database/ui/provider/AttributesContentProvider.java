package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.IStructuredContentProvider;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.logging.Logger;

/**
 * Lists the entry attributes ({@link com.zalnono.shared.database.AttributeAdapter}) of the input
 * table.
 */
public class AttributesContentProvider implements IStructuredContentProvider {

	/**
	 * @return the attributes of an {@link ITableAdapter} input; none for other input or when the
	 *         table cannot be read (logged)
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ITableAdapter) {
			try {
				return ((ITableAdapter) inputElement).getTableEntryAttributes().toArray();
			} catch (ConnectionException e) {
				Logger.error(e);
			}
		}
		return new Object[0];
	}
}
