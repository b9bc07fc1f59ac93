package com.zalnono.shared.example;

import com.zalnono.shared.database.ui.view.DatabaseView;

/**
 * The example's database view: a {@link DatabaseView} handed the example's config.
 */
public class ExampleView extends DatabaseView {
	public static final String ID = "com.zalnono.shared.example.view";

	private final ExampleViewConfig config;

	public ExampleView() {
		this(new ExampleViewConfig());
	}

	private ExampleView(ExampleViewConfig config) {
		super(config);
		this.config = config;
	}

	public ExampleViewConfig getViewConfig() {
		return config;
	}
}
