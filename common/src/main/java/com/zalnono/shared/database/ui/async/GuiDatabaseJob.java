package com.zalnono.shared.database.ui.async;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

import com.zalnono.shared.database.scheduler.DatabaseJob;

/**
 * A database job with a part on the UI thread before and after its background work.
 */
public abstract class GuiDatabaseJob extends DatabaseJob {

	/**
	 * @param name the job name shown to the user
	 */
	public GuiDatabaseJob(String name) {
		super(name);
	}

	/**
	 * Runs {@link #runInGuiBefore()} on the UI thread and waits for it, then
	 * {@link #runJob(IProgressMonitor)} in this job, then {@link #runInGuiAfter()} on the UI
	 * thread.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		Display display = Display.getDefault();
		display.syncExec(this::runInGuiBefore);
		try {
			runJob(monitor);
		} finally {
			display.asyncExec(this::runInGuiAfter);
		}
		return monitor.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
	}

	/**
	 * Runs on the UI thread before {@link #runJob(IProgressMonitor)}.
	 */
	protected abstract void runInGuiBefore();

	/**
	 * The background work.
	 * 
	 * @param monitor the progress monitor
	 */
	protected abstract void runJob(IProgressMonitor monitor);

	/**
	 * Runs on the UI thread after {@link #runJob(IProgressMonitor)}, also when it failed.
	 */
	protected abstract void runInGuiAfter();
}
