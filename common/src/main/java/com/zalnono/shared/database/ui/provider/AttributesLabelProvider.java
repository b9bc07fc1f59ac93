/*
 * Gives AttributeAdapter elements their title as their label text.
 */
package com.zalnono.shared.database.ui.provider;

import org.eclipse.jface.viewers.LabelProvider;

import com.zalnono.shared.database.AttributeAdapter;

/**
 * Shows an attribute by its title.
 */
public class AttributesLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		// Any other element falls back to LabelProvider's default text, its toString().
		return element instanceof AttributeAdapter ? ((AttributeAdapter) element).getTitle() : super.getText(element);
	}
}
