/*
 * Binds right mouse-down in the grid body to a row selection action that leaves an existing
 * full-row selection intact.
 */
package com.zalnono.shared.database.ui.view.nat;

import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.config.AbstractUiBindingConfiguration;
import org.eclipse.nebula.widgets.nattable.layer.LayerUtil;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;
import org.eclipse.nebula.widgets.nattable.ui.action.IMouseAction;
import org.eclipse.nebula.widgets.nattable.ui.binding.UiBindingRegistry;
import org.eclipse.nebula.widgets.nattable.ui.matcher.MouseEventMatcher;
import org.eclipse.nebula.widgets.nattable.viewport.action.ViewportSelectRowAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

public class RightClickConfiguration extends AbstractUiBindingConfiguration {

	private final SelectionLayer selectionLayer;

	/**
	 * Package-private; the selection layer is used to check whether the clicked row is already
	 * selected.
	 */
	RightClickConfiguration(SelectionLayer selectionLayer) {
		super();
		this.selectionLayer = selectionLayer;
	}

	public void configureUiBindings(UiBindingRegistry uiBindingRegistry) {
		uiBindingRegistry.registerMouseDownBinding(
				MouseEventMatcher.bodyRightClick(SWT.NONE), new IMouseAction() {

					// Created once per binding and reused for every click; both modifier flags are
					// off, so it selects just the clicked row.
					ViewportSelectRowAction selectRowAction = new ViewportSelectRowAction(
							false, false);

					public void run(NatTable natTable, MouseEvent event) {
						// The y position is mapped to a table row, then converted into the
						// selection layer's coordinates so it can be compared with its selection.
						int rowPos = LayerUtil.convertRowPosition(natTable,
								natTable.getRowPositionByY(event.y),
								selectionLayer);
						// Skipping an already selected row keeps a multi-row selection from being
						// replaced by the single clicked row.
						if (selectionLayer.isRowPositionFullySelected(rowPos)) {
							return;
						}
						selectRowAction.run(natTable, event);
					}
				});
	}
}
