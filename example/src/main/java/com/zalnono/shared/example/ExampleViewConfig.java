/*
 * Adapts the database view to the example model: the view calls these methods to find offline
 * tables and entries, compare them with online entries, label them and write sync results back.
 * Offline data comes from the editor handed over in onEditorChanged, so most queries return empty
 * or null until an editor is linked. getLinkedItems and performModelChange need a linked editor.
 * performModelChange runs a task as a command on the editor's command stack and records its
 * changes for undo and redo.
 */
package com.zalnono.shared.example;

import com.zalnono.shared.connector.doors.impl.DoorsObject;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.ui.view.IDatabaseViewConfig;
import com.zalnono.shared.database.ui.view.Utils;
import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;
import com.zalnono.shared.database.ui.view.valuemapping.TagValueProviderMgr;
import com.zalnono.shared.database.utils.DatabaseItemUtils;
import com.zalnono.shared.logging.Logger;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The example's view config: the offline tables are those of the linked {@link ExampleEditor}'s
 * model, and changes to them run as commands in its editing domain.
 */
public class ExampleViewConfig implements IDatabaseViewConfig {
	/**
	 * Set by onEditorChanged and cleared by dispose; null means no model is linked.
	 */
	private ExampleEditor editor;
	private boolean enableLinkage;

	@Override
	public boolean checkEditor(IEditorPart editor) {
		return editor instanceof ExampleEditor;
	}

	@Override
	public void onEditorChanged(IEditorPart editor) {
		// Requires an ExampleEditor, the type checkEditor accepts; any other part type throws
		// ClassCastException here.
		this.editor = (ExampleEditor) editor;
	}

	@Override
	public IDialogSettings getDialogSettings() {
		return DialogSettings.getOrCreateSection(Activator.getDefault().getDialogSettings(),
				"com.zalnono.shared.database.ui.view" + Activator.PLUGIN_ID);
	}

	private static boolean is(Object element, org.eclipse.emf.ecore.EClass eClass) {
		return element instanceof EObject && ((EObject) element).eClass() == eClass;
	}

	@Override
	public String getId(Object element) {
		if (is(element, ExampleModel.ENTRY)) {
			return ExampleModel.get((EObject) element, ExampleModel.ID);
		}
		return is(element, ExampleModel.ITEM) ? ExampleModel.get((EObject) element, ExampleModel.ITEM_NAME) : null;
	}

	@Override
	public String getUrl(Object element) {
		return is(element, ExampleModel.TABLE) ? ExampleModel.get((EObject) element, ExampleModel.URL) : null;
	}

	@Override
	public boolean equals(ITableEntryAdapter obj1, Object obj2) {
		try {
			// An entry matches only when both its id and its text equal the online entry's id and
			// name, so an offline entry with an older text counts as different. obj2 must be an
			// EObject.
			return Objects.equals(obj1.getID(), getId(obj2))
					&& Objects.equals(obj1.getName(), ExampleModel.get((EObject) obj2, ExampleModel.TEXT));
		} catch (ConnectionException e) {
			Logger.error(e);
			return false;
		}
	}

	@Override
	public Collection<?> getOfflineTables() {
		// Returns the live list of the model's tables, or an empty list when no editor is linked.
		return editor == null ? Collections.emptyList() : ExampleModel.list(editor.getRoot(), ExampleModel.TABLES);
	}

	@Override
	public List<?> getOfflineChildren(Object element) {
		return getOfflineTableEntries(element);
	}

	@Override
	public List<?> getOfflineTableEntries(Object table) {
		return is(table, ExampleModel.TABLE) ? ExampleModel.list((EObject) table, ExampleModel.ENTRIES)
				: Collections.emptyList();
	}

	@Override
	public String getPreferencePageId() {
		return ExamplePreferencePage.ID;
	}

	/**
	 * @return the entries of the given table that the given item links to
	 */
	@Override
	public Collection<?> getOfflineTableEntries(Object item, Object table) {
		if (!is(item, ExampleModel.ITEM)) {
			return Collections.emptyList();
		}
		// An item's links can span tables, so only the linked entries whose container is the given
		// table are kept.
		return ExampleModel.list((EObject) item, ExampleModel.LINKS).stream()
				.filter(entry -> entry.eContainer() == table).toList();
	}

	@Override
	public Map<?, Collection<?>> getLinkedItems(List<?> modulesList, Object offlineTableEntry) {
		Map<Object, Collection<?>> linked = new LinkedHashMap<>();
		for (Object entry : modulesList) {
			// Each entry in modulesList is mapped, in list order, to the items that link it,
			// scanning every item for each entry.
			linked.put(entry, ExampleModel.getLinkedItems(editor.getRoot(), (EObject) entry));
		}
		return linked;
	}

	@Override
	public boolean isOffline(Object element) {
		return is(element, ExampleModel.TABLE) || is(element, ExampleModel.ENTRY);
	}

	@Override
	public void onSynchronizerChanged(EntriesSynchronizer synchronizer) {
	}

	@Override
	public void onSynchronizerInputChanged() {
	}

	/**
	 * Copies the online entry into the model: a new entry, a new text, or the entry removed (with
	 * its links) when it was deleted online.
	 */
	@Override
	public void syncTableEntry(TableEntryPair pair) {
		ITableEntryAdapter online = pair.getTableEntry();
		EObject offline = (EObject) pair.getOfflineEntry();
		try {
			if (DatabaseItemUtils.isDeleted(online)) {
				// A deleted online entry with no offline copy leaves the model as it is.
				if (offline != null) {
					EcoreUtil.delete(offline);
					pair.setOfflineEntry(null, null);
				}
			} else if (offline == null) {
				EObject table = (EObject) Utils.getOfflineTable(this, online.getTable());
				// With no offline table for the online one, nothing is created and the pair stays
				// without an offline entry.
				if (table != null) {
					offline = ExampleModel.createEntry(online.getID(), online.getName());
					ExampleModel.list(table, ExampleModel.ENTRIES).add(offline);
					pair.setOfflineEntry(offline, Collections.emptyList());
				}
			} else {
				offline.eSet(ExampleModel.TEXT, online.getName());
			}
		} catch (ConnectionException e) {
			// A connection failure is only logged; the sync state is reset below either way.
			Logger.error(e);
		}
		pair.resetSyncState();
	}

	/**
	 * Notes the time of the synchronization in the offline table.
	 */
	@Override
	public void syncViews(Object item) {
		// LocalTime.toString after truncation gives HH:mm:ss, so 14:03:07.512 becomes "14:03:07".
		// At a whole minute the seconds are dropped, as in "14:03".
		if (is(item, ExampleModel.TABLE)) {
			((EObject) item).eSet(ExampleModel.SYNCED, LocalTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
		}
	}

	@Override
	public TransactionalEditingDomain getEditingDomain() {
		return editor == null ? null : editor.getEditingDomain();
	}

	@Override
	public void dispose() {
		editor = null;
	}

	@Override
	public Image getImage(Object element) {
		if (!isOffline(element)) {
			return null;
		}
		return PlatformUI.getWorkbench().getSharedImages()
				.getImage(is(element, ExampleModel.TABLE) ? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_FILE);
	}

	@Override
	public String getLabel(Object element) {
		if (is(element, ExampleModel.TABLE)) {
			return ExampleModel.get((EObject) element, ExampleModel.NAME);
		} else if (is(element, ExampleModel.ENTRY)) {
			return ExampleModel.get((EObject) element, ExampleModel.TEXT);
		} else if (element instanceof ITableEntryAdapter && !(element instanceof DoorsObject)) {
			return TagValueProviderMgr.INSTANCE.getValue((ITableEntryAdapter) element);
		}
		return getId(element);
	}

	@Override
	public boolean hasRessourceChanged(ResourceSetChangeEvent event) {
		// Only changes in the linked editor's domain count, so changes in other editors' domains
		// do not refresh the view.
		return editor != null && event.getEditingDomain() == editor.getEditingDomain();
	}

	@Override
	public IProgressMonitor getProgressMonitor() {
		return new NullProgressMonitor();
	}

	@Override
	public void performModelChange(String string, Runnable task) {
		// Executed on the linked editor's command stack, so the change joins its undo history; an
		// editor must be linked.
		editor.getEditingDomain().getCommandStack().execute(new ModelChange(string, task));
	}

	@Override
	public void replaceUrl(Object off, String newURL) {
		performModelChange("Replace URL", () -> ((EObject) off).eSet(ExampleModel.URL, newURL));
	}

	@Override
	public void setEnableLinkage(boolean enableLinkage) {
		this.enableLinkage = enableLinkage;
	}

	@Override
	public boolean getEnableLinkage() {
		return enableLinkage;
	}

	/**
	 * An undoable model change: the changes the task makes are recorded and reversed on undo.
	 */
	private final class ModelChange extends AbstractCommand {
		private final Runnable task;
		private ChangeDescription change;

		ModelChange(String label, Runnable task) {
			super(label);
			this.task = task;
		}

		@Override
		protected boolean prepare() {
			return true;
		}

		@Override
		public void execute() {
			// Constructing the recorder starts recording every change in the resource set, so all
			// of the task's edits are captured.
			ChangeRecorder recorder = new ChangeRecorder(editor.getEditingDomain().getResourceSet());
			try {
				task.run();
			} finally {
				// Done in finally, so a task that throws still ends recording and leaves a
				// description of what it changed before failing.
				change = recorder.endRecording();
				recorder.dispose();
			}
		}

		@Override
		public void undo() {
			// applyAndReverse restores the recorded state and turns the description into its
			// inverse, so the next call redoes it. Undo and redo must therefore alternate, as the
			// command stack calls them.
			change.applyAndReverse();
		}

		@Override
		public void redo() {
			change.applyAndReverse();
		}
	}
}
