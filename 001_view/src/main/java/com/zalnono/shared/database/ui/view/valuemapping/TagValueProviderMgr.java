/*
 * Turns a table entry into a display string and remembers, per table URI, which attribute supplies
 * that string. For entries whose connector id is "doors" or "trello", the entry name is used. For
 * other connectors, getMappingAttr picks the attribute once per URI: first from the global
 * preference list, otherwise by asking the user in MappingDialog on the UI thread. The choice is
 * cached in mapping, and getValue converts the chosen attribute's value to flat text. init can be
 * called early so that this choice is made before values are requested. cachedAttrId carries the
 * choice from openMappingDialog back to getMappingAttr.
 */
package com.zalnono.shared.database.ui.view.valuemapping;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.manager.IConnectorFactory;
import com.zalnono.shared.database.ui.Activator;
import com.zalnono.shared.database.valueconverter.ValueConverters;
import com.zalnono.shared.logging.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class TagValueProviderMgr
{
    public static final TagValueProviderMgr INSTANCE = new TagValueProviderMgr();
    /**
     * Maps a table URI to an attribute id. A null value is stored too, meaning the question was
     * already settled without an attribute, so containsKey keeps the dialog from reopening for
     * that URI.
     */
    private Map<String, String> mapping = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Serializes the check-then-ask step in getMappingAttr, so only one thread resolves a missing
     * URI at a time.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Written by preselected or by the dialog runnable, and read in getMappingAttr right after
     * openMappingDialog while the lock is still held.
     */
    private String cachedAttrId;

    private TagValueProviderMgr()
    {
    }

    public void init(ITableAdapter table)
    {
        if (table == null)
        {
            return;
        }

        IConnectorFactory conn;

        try
        {
            conn = ConnectionManager.INSTANCE.getConnector(table);
        }
        catch (ExtensionException e)
        {
            return;
        }

        // For other connectors, this resolves and caches the mapping now, possibly opening the
        // dialog, so later getValue calls find it already stored.
        if (!conn.getId().equals("doors") && !conn.getId().equals("trello"))
        {
            getMappingAttr(table);
        }
    }

    public String getValue(ITableEntryAdapter tableEntry)
    {
        ITableAdapter table = tableEntry.getTable();

        if (table == null)
        {
            return null;
        }

        IConnectorFactory conn;

        try
        {
            conn = ConnectionManager.INSTANCE.getConnector(tableEntry);
        }
        catch (ExtensionException e)
        {
            return null;
        }

        if (conn.getId().equals("doors") || conn.getId().equals("trello"))
        {
            try
            {
                return tableEntry.getName();
            }
            catch (ConnectionException e)
            {
                return null;
            }
        }
        else
        {
            // A null id, meaning no attribute was chosen for this URI, falls back to the entry
            // name just as the two named connectors do.
            String attributeId = getMappingAttr(table);

            if (attributeId == null)
            {
                try
                {
                    return tableEntry.getName();
                }
                catch (ConnectionException e)
                {
                    return null;
                }
            }

            AttributeAdapter attr;

            try
            {
                attr = table.getTableEntryAttribute(attributeId);
            }
            catch (ConnectionException e)
            {
                return null;
            }

            // The FLAT conversion yields a single value; a null result gives null rather than the
            // text "null".
            Object value = ValueConverters.INSTANCE.getValue(attr,
                                                             tableEntry,
                                                             ValueConverters.Type.FLAT);

            if (value == null)
            {
                return null;
            }

            return value.toString();
        }
    }

    public String getMappingAttr(final ITableAdapter table)
    {
        String url;

        try
        {
            url = ConnectionManager.INSTANCE.getURI(table);
        }
        catch (ExtensionException e)
        {
            // When the URI lookup fails, nothing is cached, so the next call tries the lookup
            // again.
            return null;
        }

        try
        {
            // Other callers block here until the dialog closes and the result is stored. After
            // that, every later call for the same URI reads the cached id without asking again.
            lock.lock();

            if (!mapping.containsKey(url))
            {
                openMappingDialog(table);
                mapping.put(url, cachedAttrId);
            }
        }
        finally
        {
            lock.unlock();
        }

        // This read happens outside the lock; the synchronized map keeps it safe from puts for
        // other URIs.
        return mapping.get(url);
    }

    private void openMappingDialog(final ITableAdapter table)
    {
        if (preselected(table))
        {
            return;
        }

        // syncExec runs the dialog on the UI thread and blocks the calling thread until it
        // returns, all while the lock is held.
        Display.getDefault().syncExec(new Runnable()
        {
            @Override
            public void run()
            {
                MappingDialog dialog =
                        new MappingDialog(Display.getDefault().getActiveShell(), table);

                if (dialog.open() != Window.OK)
                {
                    cachedAttrId = null;
                }

                cachedAttrId = dialog.getAttributeId();
            }
        });
    }

    /**
     * Uses the first preferred attribute name the table has, if any, without asking the user.
     */
    private boolean preselected(ITableAdapter table)
    {
        // Reads the global preference key, which has no database-type suffix, unlike
        // MappingDialog's per-type list.
        List<String> preferedList = getPreferredAttributeNames();
        Map<String, String> found = new HashMap<String, String>();

        try
        {
            for (AttributeAdapter attr : table.getTableEntryAttributes())
            {
                if (preferedList.contains(attr.getTitle()))
                {
                    // Matching is by title, but the id is stored; if several attributes share a
                    // title, the last one overwrites the earlier entries.
                    found.put(attr.getTitle(), attr.getId());
                }
            }
        }
        catch (ConnectionException e)
        {
            // On a connection failure, the error is logged and the ranking continues with whatever
            // was collected. If nothing was collected, the method returns false and the dialog
            // opens.
            Logger.error(e);
        }

        // The walk follows preference order, so the highest-ranked name the table has wins, not
        // the first column. The id of the attribute with that title is stored.
        for (String string : preferedList)
        {
            if (found.containsKey(string))
            {
                cachedAttrId = found.get(string);
                return true;
            }
        }

        return false;
    }

    public List<String> getPreferredAttributeNames()
    {
        IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
        String possibleReqFieldsString = prefStore.getString("REQUIREMENT_MAPPING");
        return Arrays.asList(possibleReqFieldsString.split(", "));
    }
}
