/*
 * Lets the view config supply text and images for any element, falling back to the inherited lazy
 * label provider when it returns null. Offline elements are labeled directly in update instead of
 * going through the inherited lazy path.
 */
package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ui.provider.DatabaseLazyLabelProvider;

import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

public class TreeViewerLabelProvider extends DatabaseLazyLabelProvider {
	private final IDatabaseViewConfig viewConfig;
	private boolean useID = false;

	public TreeViewerLabelProvider(IDatabaseViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	public void setUseID(boolean useID) {
		this.useID = useID;
	}

	@Override
	public void update(ViewerCell cell) {
		Object element = cell.getElement();

		// offline elements are labeled directly
		if (viewConfig.isOffline(element)) {
			cell.setText(getText(element));
			cell.setImage(getImage(element));
		} else
			super.update(cell);
	}

	@Override
	public Image getImage(Object element) {
		final Image image = viewConfig.getImage(element);
		if (image != null)
			return image;
		return super.getImage(element);
	}

	@Override
	public String getText(Object element) {
		final String text = this.viewConfig.getLabel(element);
		if (text != null)
			return text;
		// Without a config label, useID (false unless setUseID changes it) chooses the inherited
		// text with ID over the plain text.
		return useID ? super.getTextWithID(element) : super.getText(element);
	}
}
