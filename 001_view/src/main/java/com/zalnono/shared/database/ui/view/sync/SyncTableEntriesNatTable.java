/*
 * Sets up the NatTable for sync views. A SyncDataValueProvider makes body cells yield whole
 * TableEntryPairs, and one shared OfflineEntriesCellPainter draws every cell carrying the body
 * label. A SyncMapDisplayConverter turns values under the column label into text. enableSync
 * switches the painter's colour mode for every cell it draws. configure registers the provider,
 * both label accumulators, the converter, the painter and the mouse bindings, and then calls the
 * superclass.
 */
package com.zalnono.shared.database.ui.view.sync;

import com.zalnono.shared.database.IColumnAdapter;
import com.zalnono.shared.database.ui.view.IDatabaseViewConfig;
import com.zalnono.shared.database.ui.view.handler.ExternLinkClickHandler;
import com.zalnono.shared.database.ui.view.nat.TableEntriesNatTable;
import com.zalnono.shared.database.ui.view.nat.accumulator.ColumnLabelAccumulator;

import java.util.List;

import org.eclipse.nebula.widgets.nattable.config.AbstractUiBindingConfiguration;
import org.eclipse.nebula.widgets.nattable.config.CellConfigAttributes;
import org.eclipse.nebula.widgets.nattable.style.DisplayMode;
import org.eclipse.nebula.widgets.nattable.ui.binding.UiBindingRegistry;
import org.eclipse.swt.widgets.Composite;

public class SyncTableEntriesNatTable extends TableEntriesNatTable<Object> {

    static final String INDIE_REQ_LABEL = "indieReq";
    public static final String INDIE_REQ_COLUMNLABEL = "indieReq_column";

    /**
     * One painter instance serves all cells, so its sync flag and stored link layout are shared
     * across the whole table.
     */
    private final OfflineEntriesCellPainter offlineEntriesCellPainter;

    public SyncTableEntriesNatTable(Composite parent, IDatabaseViewConfig viewConfig) {
        super(parent);

        offlineEntriesCellPainter = new OfflineEntriesCellPainter(viewConfig);

        showFixedRowHeader(true);
    }

    public void enableSync(boolean enable) {
        offlineEntriesCellPainter.enableSyncColor(enable);
    }

    @Override
    public void setColumns(List<? extends Object> columns) {
        // Rebuilds the column list from scratch. IColumnAdapter columns keep their own width,
        // while the others go through the single-argument addColumn.
        clearColumns();
        for (Object column : columns) {
            if (column instanceof IColumnAdapter) {
                this.addColumn(column, ((IColumnAdapter) column).getWidth());
            } else {
                this.addColumn(column);
            }
        }

    }

    @Override
    public void configure() {
        // Makes body cells return TableEntryPairs, which the painter registered below needs in
        // order to draw anything.
        bodyDataProvider.addDataValueProvider(new SyncDataValueProvider());

        addColumnConfigLabelAccumulator(new ColumnLabelAccumulator(bodyDataProvider, this, INDIE_REQ_COLUMNLABEL));
        getConfigRegistry().registerConfigAttribute(CellConfigAttributes.DISPLAY_CONVERTER, new SyncMapDisplayConverter(),
                DisplayMode.NORMAL, INDIE_REQ_COLUMNLABEL);

        addBodyConfigLabelAccumulator(new ColumnLabelAccumulator(bodyDataProvider, this, INDIE_REQ_LABEL));

        getConfigRegistry().registerConfigAttribute(CellConfigAttributes.CELL_PAINTER, offlineEntriesCellPainter,
                DisplayMode.NORMAL, INDIE_REQ_LABEL);

        // Mouse down goes to the links handler from createLinkHandler and double-click to the
        // external link handler. Each handler is passed as both matcher and action.
        addConfiguration(new AbstractUiBindingConfiguration() {
            @Override
            public void configureUiBindings(UiBindingRegistry uiBindingRegistry) {
                LinksClickHandler linksClickHandler = createLinkHandler();
                uiBindingRegistry.registerFirstMouseDownBinding(linksClickHandler, linksClickHandler);
                ExternLinkClickHandler doubleClickHandler = new ExternLinkClickHandler();
                uiBindingRegistry.registerFirstDoubleClickBinding(doubleClickHandler, doubleClickHandler);
            }
        });

        super.configure();
    }

    /**
     * Subclasses can override this to supply a different links handler; it is called each time the
     * UI bindings are configured.
     */
    protected LinksClickHandler createLinkHandler() {
        return new LinksClickHandler();
    }
}
