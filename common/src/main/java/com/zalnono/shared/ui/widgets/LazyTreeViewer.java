package com.zalnono.shared.ui.widgets;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A tree viewer that, on every new input, starts the job that reads that input in the background,
 * so that the tree opens on data already read.
 */
public class LazyTreeViewer extends TreeViewer {

	/**
	 * @param parent the parent composite; the tree allows multiple selection
	 */
	public LazyTreeViewer(Composite parent) {
		super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	}

	@Override
	protected void inputChanged(Object input, Object oldInput) {
		Job job = input == null ? null : getPreloadJob(input);
		if (job != null) {
			job.schedule();
		}
		super.inputChanged(input, oldInput);
	}

	/**
	 * @param input the new input
	 * @return the job that reads it, or <code>null</code> for none (the default)
	 */
	protected Job getPreloadJob(Object input) {
		return null;
	}
}
