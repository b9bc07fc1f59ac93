/*
 * Pairs online table entries with offline entries by a shared ID string so they can be compared
 * and synchronized. run rebuilds the ID-keyed map of pairs after set chooses the online and
 * offline tables; the state queries and sync methods then read that map, so run must follow set
 * and be repeated whenever either side changes. syncAll and sync push each chosen pair through the
 * config and refresh the views afterwards, even after cancellation.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.ISoftDeletableAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.ui.view.IDatabaseViewConfig;
import com.zalnono.shared.logging.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class EntriesSynchronizer implements Runnable{

	private ITableAdapter table;
	private Object offlineTable;
	private final IDatabaseViewConfig reqConfig;
	/**
	 * Keyed by entry ID; the linked map keeps pairs in the order their IDs were first added.
	 */
	private final Map<String, TableEntryPair> syncMap;

	public EntriesSynchronizer(IDatabaseViewConfig reqConfig) {
		this.reqConfig = reqConfig;
		syncMap = new LinkedHashMap<>();
	}

	public Object getOfflineTable() {
		return offlineTable;
	}

	public void set(ITableAdapter table, Object offlineTable){
		syncMap.clear();
		this.table = table;
		this.offlineTable = offlineTable;
	}

	@Override
	public void run() {
		// IDs seen in this pass; any pair whose ID is missing at the end is dropped.
		Set<String> names = new HashSet<>();
		//sync online table entries
		for(ITableEntryAdapter tableEntry : getTableEntries()){
			// Soft-deleted online entries are ignored, so their ID gets no online side in this
			// pass.
			if(tableEntry instanceof ISoftDeletableAdapter && ((ISoftDeletableAdapter) tableEntry).isDeleted()){
				continue;
			}
			String name = tableEntry.getID();
			TableEntryPair reqPair = syncMap.get(name);
			if(reqPair == null){
				reqPair = new TableEntryPair(reqConfig);
				syncMap.put(name, reqPair);
			}
			reqPair.setTableEntry(tableEntry);
			// Clears the offline side left over from a previous run; the offline pass below sets
			// it again if the entry still exists.
			reqPair.setOfflineEntry(null, null);
			names.add(name);
		}
		//sync offline entries
		List<?> offlineEntries = reqConfig.getOfflineTableEntries(offlineTable);
		Map<?, Collection<?>> linkedItems = reqConfig.getLinkedItems(offlineEntries, offlineTable);
		for(Object offlineEntry : offlineEntries){
			String name = reqConfig.getId(offlineEntry);
			TableEntryPair reqPair = syncMap.get(name);
			// A new pair also replaces one that still holds an online entry from a previous run
			// whose ID was not seen now, e.g. one that has since been soft-deleted, so the stale
			// online side is not kept.
			if(reqPair == null || reqPair.getTableEntry() != null && !names.contains(name)){
				reqPair = new TableEntryPair(reqConfig);
				syncMap.put(name, reqPair);
			}
			reqPair.setOfflineEntry(offlineEntry, linkedItems.get(offlineEntry));
			names.add(name);
		}
		syncMap.keySet().retainAll(names);
	}

	private List<? extends ITableEntryAdapter> getTableEntries(){
		// Without an online table, and when loading fails (the error is logged), the online side
		// is empty.
		if(table == null){
			return Collections.emptyList();
		}
		try {
			return table.getAllEntries();
		} catch (ConnectionException e) {
			Logger.error(e);
			return Collections.emptyList();
		}
	}

	public TableEntryPair getSyncPair(Object item){
		if(item == null){
			return null;
		}
		if(item instanceof TableEntryPair){
			return (TableEntryPair) item;
		}else if(item instanceof ITableEntryAdapter){
			return syncMap.get(((ITableEntryAdapter) item).getID());
		}else{
			return syncMap.get(reqConfig.getId(item));
		}
	}

	public Object getOfflineEntry(Object item){
		if(item instanceof ITableEntryAdapter){
			return getIndieRequirement((ITableEntryAdapter) item);
		}else{
			return item;
		}
	}

	public Object getIndieRequirement(ITableEntryAdapter tabelEntry){
		TableEntryPair pair = syncMap.get(tabelEntry.getID());
		if(pair == null){
			return null;
		}else{
			return pair.getOfflineEntry();
		}
	}

	public Collection<TableEntryPair> getSyncPairs(){
		return syncMap.values();
	}

	/**
	 * With no offline table everything counts as UNCHANGED; otherwise the result is the first
	 * state differing from UNCHANGED among the offline entries the config links to this item.
	 */
	public int getSyncState(Object linkItem){
		if(offlineTable == null){
			return TableEntryPair.UNCHANGED;
		}
		for(Object offlineTableEntry : reqConfig.getOfflineTableEntries(linkItem, offlineTable)){
			int state = getSyncState(reqConfig.getId(offlineTableEntry));
			if(state != TableEntryPair.UNCHANGED){
				return state;
			}
		}
		return TableEntryPair.UNCHANGED;
	}

	private int getSyncState(String name){
		// An unset online table, a null ID or an ID without a pair all yield UNKNOWN.
		if(table == null || name == null){
			return TableEntryPair.UNKNOWN;
		}else{
			TableEntryPair syncPair = syncMap.get(name);
			if(syncPair == null){
				return TableEntryPair.UNKNOWN;
			}else{
				return syncPair.getSyncState();
			}
		}
	}

	public void syncAll(IProgressMonitor monitor) {
		Collection<TableEntryPair> reqPairs = syncMap.values();
		monitor.beginTask("Update Requirements", reqPairs.size());
		//update requirements
		for(TableEntryPair syncPair : reqPairs){
			// Cancelling stops before the next pair, but the views are still refreshed.
			if(monitor.isCanceled()){
				break;
			}
			monitor.setTaskName(syncPair.toString());
			reqConfig.syncTableEntry(syncPair);
			monitor.worked(1);
		}
		//update views
		reqConfig.syncViews(offlineTable);
	}

	public void sync(Collection<?> items, IProgressMonitor monitor) {
		monitor.beginTask("Update Requirements", items.size());
		//update requirements
		for(Object item : items){
			TableEntryPair syncPair = getSyncPair(item);
			if(syncPair != null){
				if(monitor.isCanceled()){
					break;
				}
				monitor.setTaskName(syncPair.toString());
				reqConfig.syncTableEntry(syncPair);
			}
			// Items without a pair still count one unit of work, so progress reaches the announced
			// total; cancellation is checked only for items that have a pair.
			monitor.worked(1);
		}
		//update views
		reqConfig.syncViews(offlineTable);
	}

	public boolean isOnline(){
		if(table != null){
			return true;
		}else{
			return false;
		}
	}

}
