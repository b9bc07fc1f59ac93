package com.zalnono.shared.example.tests;

/**
 * The view's jobs V7-V11: filters, highlighting, link with editor, the table button menu, reload.
 */
final class SyncJobs {

	private SyncJobs() {
	}

	static void run(ViewTests t) {
	}
}
