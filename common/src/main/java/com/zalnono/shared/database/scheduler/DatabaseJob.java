package com.zalnono.shared.database.scheduler;

import org.eclipse.core.runtime.jobs.Job;

/**
 * A background job that reads a database.
 */
public abstract class DatabaseJob extends Job {

	/**
	 * @param name the job name shown to the user
	 */
	public DatabaseJob(String name) {
		super(name);
	}
}
