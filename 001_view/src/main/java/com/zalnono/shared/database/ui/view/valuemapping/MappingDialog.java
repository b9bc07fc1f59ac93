/*
 * Lets the user choose which column of one table holds the requirement description, through a
 * read-only combo of that table's attributes. The combo is filled from the table and then
 * preselected: the best-ranked match in a preference list stored per database type, else a column
 * titled "Description", else the first item. Only pressing OK records the chosen attribute's id.
 * Callers open the dialog and then read getAttributeId, which stays null if the dialog was closed
 * another way or nothing was selected.
 */
package com.zalnono.shared.database.ui.view.valuemapping;

import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ui.Activator;
import com.zalnono.shared.database.ui.provider.AttributesContentProvider;
import com.zalnono.shared.database.ui.provider.AttributesLabelProvider;
import com.zalnono.shared.ui.utils.SelectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MappingDialog extends TitleAreaDialog
{
    private final ITableAdapter table;
    private ComboViewer comboViewer;
    /**
     * Written only in okPressed, so it remains null unless OK was pressed with an attribute
     * selected.
     */
    private String attrId;

    protected MappingDialog(Shell parentShell, ITableAdapter table)
    {
        super(parentShell);
        this.table = table;
    }

    @Override
    protected Control createContents(Composite parent)
    {
        // Title and message are set after super.createContents because the title area widgets
        // exist only once that call returns.
        Control contents = super.createContents(parent);
        parent.getShell().setText("Module Configuration");
        setTitle("Module Configuration");
        setMessage("Select the column that contains the requirement description for table <<"
                   + table.getName() + ">>.");

        return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite container = (Composite) super.createDialogArea(parent);
        Composite comp = new Composite(container, SWT.NONE);

        comp.setLayout(new GridLayout(1, false));
        comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        comboViewer = new ComboViewer(comp, SWT.READ_ONLY);
        comboViewer.getCombo().setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
        comboViewer.setContentProvider(new AttributesContentProvider());
        comboViewer.setLabelProvider(new AttributesLabelProvider());
        // Setting the input fills the combo items from the table through the content provider;
        // preselect reads those items, so this must come first.
        comboViewer.setInput(table);

        preselect();
        return container;
    }

    /**
     * Selects the item ranked highest in the preferred names, falling back to a
     * "Description" column or the first item.
     */
    private void preselect()
    {
        int descIndex = 0;
        int prefIndex = 0;
        // index holds the best preference rank seen so far, with MAX_VALUE meaning no match yet,
        // and prefIndex holds that item's combo position. For preferences [Text, Description,
        // Summary] and items [Id, Summary, Text], Summary gives index 2 and prefIndex 1, then Text
        // gives index 0 and prefIndex 2, and the loop stops.
        int index = Integer.MAX_VALUE;
        String[] elements = comboViewer.getCombo().getItems();
        List<String> preferredStrings =
                getPreferredAttributeNames(table.getDatabase().getDatabaseType());
        preferredStrings = preferredStrings == null ? new ArrayList<String>() : preferredStrings;

        for (int i = 0; i < comboViewer.getCombo().getItemCount(); i++)
        {

            if (index != 0 && preferredStrings.contains(elements[i])
                    && preferredStrings.indexOf(elements[i]) < index)
            {
                index = preferredStrings.indexOf(elements[i]);
                prefIndex = i;
            }

            // If several items match, the last one wins; with no match descIndex stays 0, which
            // selects the first item.
            if ("Description".equals(elements[i]) || "description".equals(elements[i]))
            {
                descIndex = i;
            }

            // Rank 0 cannot be beaten, so the scan ends early.
            if (index == 0)
            {
                break;
            }
        }

        comboViewer.getCombo().select(index >= 0 && index != Integer.MAX_VALUE ? prefIndex
                : descIndex);
    }

    public List<String> getPreferredAttributeNames(String id)
    {
        IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
        // The key is suffixed with the database type, and the entries are separated by a comma and
        // a space; their order is their rank.
        String possibleReqFieldsString = prefStore.getString("REQUIREMENT_MAPPING" + id);
        return Arrays.asList(possibleReqFieldsString.split(", "));
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        // Only an OK button is created, replacing the default OK and Cancel pair.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    @Override
    protected void okPressed()
    {
        // The selection is read before super.okPressed() closes the dialog and disposes the combo.
        AttributeAdapter attr = SelectionUtils.getItem(comboViewer.getSelection(),
                                                       AttributeAdapter.class);

        attrId = attr == null ? null : attr.getId();

        super.okPressed();
    }

    public String getAttributeId()
    {
        return attrId;
    }
}
