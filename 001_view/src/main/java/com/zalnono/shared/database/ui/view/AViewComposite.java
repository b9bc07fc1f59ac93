package com.zalnono.shared.database.ui.view;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;

/**
 * Base composite for views that can save and restore their state in dialog
 * settings.
 */
public abstract class AViewComposite extends Composite {

    public AViewComposite(final Composite parent, final int style) {
        super(parent, style);
    }

    /**
     * Subclasses read their own subsection of the given section; a missing subsection should leave
     * the current state unchanged.
     */
    protected abstract void restoreState(final IDialogSettings section);

    protected abstract void saveState(final IDialogSettings section);
}
