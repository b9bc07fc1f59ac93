package com.zalnono.shared.ui.view;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.ViewPart;

/**
 * A view that follows the active editor while linkage is enabled: every activated editor that
 * {@link #isEditorOfInterest(IEditorPart)} is handed to {@link #onActiveEditorChanged(IEditorPart)};
 * when that editor closes, <code>null</code> is handed on.
 */
public abstract class LinkedWithEditorViewPart extends ViewPart {

	private final IPartListener2 partListener = new IPartListener2() {
		@Override
		public void partActivated(IWorkbenchPartReference partRef) {
			IWorkbenchPart part = partRef.getPart(false);
			if (linkage && part instanceof IEditorPart) {
				linkTo((IEditorPart) part);
			}
		}

		@Override
		public void partClosed(IWorkbenchPartReference partRef) {
			if (linkedEditor != null && partRef.getPart(false) == linkedEditor) {
				linkedEditor = null;
				onActiveEditorChanged(null);
			}
		}
	};

	private boolean linkage;
	private boolean listening;
	private IEditorPart linkedEditor;

	/**
	 * Turns following the active editor on or off; turning it on links the view to the active
	 * editor right after the call, so that an overriding method has taken in the new state first.
	 * 
	 * @param enable <code>true</code> to follow the active editor
	 */
	public void enableLinkage(boolean enable) {
		linkage = enable;
		IWorkbenchPage page = getSite() == null ? null : getSite().getPage();
		if (enable && page != null) {
			getSite().getShell().getDisplay().asyncExec(() -> {
				if (linkage && listening && page.getActiveEditor() != null) {
					linkTo(page.getActiveEditor());
				}
			});
		}
	}

	/**
	 * Starts listening to the editors of the view's page; call once the part control exists.
	 */
	protected void activatePartListener() {
		if (!listening) {
			getSite().getPage().addPartListener(partListener);
			listening = true;
		}
	}

	@Override
	public void dispose() {
		if (listening) {
			getSite().getPage().removePartListener(partListener);
			listening = false;
		}
		super.dispose();
	}

	private void linkTo(IEditorPart editor) {
		if (isEditorOfInterest(editor)) {
			linkedEditor = editor;
			onActiveEditorChanged(editor);
		}
	}

	/**
	 * @param editor the newly active editor of interest, <code>null</code> when the linked editor
	 *            closed
	 */
	protected abstract void onActiveEditorChanged(IEditorPart editor);

	/**
	 * @param editor an activated editor
	 * @return <code>true</code> if the view follows this editor
	 */
	protected abstract boolean isEditorOfInterest(IEditorPart editor);
}
