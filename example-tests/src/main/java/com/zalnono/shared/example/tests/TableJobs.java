package com.zalnono.shared.example.tests;

/**
 * The view's jobs V4-V6, V12, V13: browsing a table, columns and views, cell content, hyperlinks, ids and selections.
 */
final class TableJobs {

	private TableJobs() {
	}

	static void run(ViewTests t) {
	}
}
