package com.zalnono.shared.example.tests;

/**
 * The view's jobs V1-V3: opening the view, connecting, opening tables.
 */
final class BrowserJobs {

	private BrowserJobs() {
	}

	static void run(ViewTests t) {
	}
}
