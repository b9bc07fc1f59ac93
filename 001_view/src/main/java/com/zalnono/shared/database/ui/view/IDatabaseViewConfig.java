package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.ui.view.sync.EntriesSynchronizer;
import com.zalnono.shared.database.ui.view.sync.TableEntryPair;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;

/**
 * Supplies the view with model data, offline table access, settings and synchronization hooks for
 * a database view.
 */
public interface IDatabaseViewConfig {

	public boolean checkEditor(IEditorPart editor);

	public void onEditorChanged(IEditorPart editor);

	/**
	 * 
	 * @return The dialog settings for this view. Should consist of an existing
	 *         settings section "com.zalnono.shared.database.ui.view" +
	 *         pluginId
	 */
	public IDialogSettings getDialogSettings();

	/**
	 * 
	 * @param element
	 * @return A unique identifier for the given element or null.
	 */
	public String getId(Object element);

	/**
	 * 
	 * @param element
	 * @return A unique URL for the given element.
	 */
	public String getUrl(Object element);

	/**
	 * A method to check two table entries for equality
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	public boolean equals(ITableEntryAdapter obj1, Object obj2);
	
	/**
	 * Offline elements are those for which isOffline returns true; the offline getters below take
	 * such elements.
	 */
	public Collection<?> getOfflineTables();

	public List<?> getOfflineChildren(Object element);

	public List<?> getOfflineTableEntries(Object table);

	public String getPreferencePageId();

	public Collection<?> getOfflineTableEntries(Object table, Object parent);

	/**
	 * Result maps each linked key to its items for the given offline entry.
	 */
	public Map<?, Collection<?>> getLinkedItems(List<?> modulesList,
			Object offlineTableEntry);

	public boolean isOffline(Object element);

	public void onSynchronizerChanged(EntriesSynchronizer synchronizer);
	
	public void onSynchronizerInputChanged();

	public void syncTableEntry(TableEntryPair pair);

	public void syncViews(Object item);

	public TransactionalEditingDomain getEditingDomain();

	public void dispose();

	public Image getImage(Object element);

	public String getLabel(Object element);

	/**
	 * Returns whether a resource set change has to be reflected in the view.
	 */
	public boolean hasRessourceChanged(ResourceSetChangeEvent event);

	/**
	 * Returns a runnable progress monitor
	 * @return
	 */
	public IProgressMonitor getProgressMonitor();

	/**
	 * Performs undoable model change
	 * @param string
	 * @param task
	 */
	public void performModelChange(String string, Runnable task);

	/**
	 * Replaces the old url with the new one.
	 * @param off
	 * @param newURL
	 */
	public void replaceUrl(Object off, String newURL);

	/**
	 * Written by DatabaseView.enableLinkage so the setting persists with the config.
	 */
	public void setEnableLinkage(boolean enableLinkage);

	public boolean getEnableLinkage();

}
