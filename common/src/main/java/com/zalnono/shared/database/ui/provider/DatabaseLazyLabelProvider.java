package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

import com.zalnono.shared.database.ITableEntryAdapter;

/**
 * Labels the tree of table entries; see {@link DatabaseLabelProvider}.
 */
public class DatabaseLazyLabelProvider extends ColumnLabelProvider {

	private final DatabaseLabelProvider labels = new DatabaseLabelProvider();

	@Override
	public String getText(Object element) {
		return labels.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		return labels.getImage(element);
	}

	/**
	 * @param element an element
	 * @return for a table entry its id and its text, else the text
	 */
	public String getTextWithID(Object element) {
		return element instanceof ITableEntryAdapter ? ((ITableEntryAdapter) element).getID() + " " + labels.getText(element)
				: labels.getText(element);
	}
}
