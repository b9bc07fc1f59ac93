/*
 * Editor part that builds the example model in its own transactional editing domain and shows it
 * as read-only text. init creates the domain, a resource and the sample model, falling back to an
 * empty root when building the sample throws. createPartControl creates the text and fills it, and
 * only then registers a post-commit listener that queues a refresh after every committed change.
 * The view config reaches the model through getRoot and getEditingDomain, and dispose removes the
 * listener.
 */
package com.zalnono.shared.example;

import com.zalnono.shared.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows the example model (offline tables, their entries and the linked items); the model lives
 * in the editor's transactional editing domain, which the database view listens to.
 */
public class ExampleEditor extends EditorPart {
	public static final String ID = "com.zalnono.shared.example.editor";

	private TransactionalEditingDomain domain;
	private EObject root;
	private Text text;

	/**
	 * Post-commit only, so it never vetoes or adds to a transaction; it only reacts after changes
	 * are committed.
	 */
	private final ResourceSetListener listener = new ResourceSetListener() {
		@Override
		public NotificationFilter getFilter() {
			return null;
		}

		@Override
		public Command transactionAboutToCommit(ResourceSetChangeEvent event) {
			return null;
		}

		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			// The refresh is queued with asyncExec so the widget is only touched on the UI thread.
			text.getDisplay().asyncExec(ExampleEditor.this::refresh);
		}

		@Override
		public boolean isAggregatePrecommitListener() {
			return false;
		}

		@Override
		public boolean isPrecommitOnly() {
			return false;
		}

		@Override
		public boolean isPostcommitOnly() {
			return true;
		}
	};

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		Resource resource = new ResourceImpl(URI.createURI("example:/model"));
		domain.getResourceSet().getResources().add(resource);
		try {
			root = ExampleModel.createSample();
		} catch (Exception e) {
			Logger.error(e);
			// An empty root keeps the editor usable, with no tables or items, when reading the
			// connector's module fails.
			root = EcoreUtil.create(ExampleModel.ROOT);
		}
		resource.getContents().add(root);
	}

	@Override
	public void createPartControl(Composite parent) {
		text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL);
		refresh();
		// Added only after text exists, because the listener's refresh dereferences text.
		domain.addResourceSetListener(listener);
	}

	private void refresh() {
		// A refresh queued before the editor closed can run after the widget is disposed.
		if (text.isDisposed()) {
			return;
		}
		// Builds a line such as "Offline table Requirements (url), synchronized 14:03:07", then "
		// id: text" for each entry, then "Items" and "  name -> id id" for each item with its
		// linked entry ids.
		StringBuilder s = new StringBuilder();
		for (EObject table : ExampleModel.list(root, ExampleModel.TABLES)) {
			s.append("Offline table ").append(ExampleModel.get(table, ExampleModel.NAME)).append(" (")
					.append(ExampleModel.get(table, ExampleModel.URL)).append(")");
			if (ExampleModel.get(table, ExampleModel.SYNCED) != null) {
				s.append(", synchronized ").append(ExampleModel.get(table, ExampleModel.SYNCED));
			}
			s.append('\n');
			for (EObject entry : ExampleModel.list(table, ExampleModel.ENTRIES)) {
				s.append("  ").append(ExampleModel.get(entry, ExampleModel.ID)).append(": ")
						.append(ExampleModel.get(entry, ExampleModel.TEXT)).append('\n');
			}
		}
		s.append("Items\n");
		for (EObject item : ExampleModel.list(root, ExampleModel.ITEMS)) {
			s.append("  ").append(ExampleModel.get(item, ExampleModel.ITEM_NAME)).append(" ->");
			for (EObject entry : ExampleModel.list(item, ExampleModel.LINKS)) {
				s.append(' ').append(ExampleModel.get(entry, ExampleModel.ID));
			}
			s.append('\n');
		}
		text.setText(s.toString());
	}

	public TransactionalEditingDomain getEditingDomain() {
		return domain;
	}

	public EObject getRoot() {
		return root;
	}

	@Override
	public void dispose() {
		// Removed so that committed changes stop queuing refreshes once the part is gone.
		domain.removeResourceSetListener(listener);
		super.dispose();
	}

	@Override
	public void setFocus() {
		text.setFocus();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * The input of the example editor: the example model.
	 */
	public static class Input implements IEditorInput {
		@Override
		public boolean exists() {
			return false;
		}

		@Override
		public ImageDescriptor getImageDescriptor() {
			return null;
		}

		@Override
		public String getName() {
			return "Example model";
		}

		@Override
		public IPersistableElement getPersistable() {
			// With no persistable element, the editor is not saved with the workbench state.
			return null;
		}

		@Override
		public String getToolTipText() {
			return getName();
		}

		@Override
		public <T> T getAdapter(Class<T> adapter) {
			return null;
		}
	}
}
