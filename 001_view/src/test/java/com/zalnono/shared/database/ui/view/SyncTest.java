/*
 * Builds an Eclipse extension registry from two plug-in manifests and makes it the default, so
 * ConnectionManager finds the file connector as the plug-ins declare it. It then gets a file
 * database for a temporary folder. A config proxy answers every call with the same string. A
 * SyncTablePair built on it is given an offline table, and its URL is expected to be the error
 * text.
 */
package com.zalnono.shared.database.ui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnono.shared.connector.file.FileConnector;
import com.zalnono.shared.connector.file.FileDatabase;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.ui.view.sync.SyncTablePair;
import com.zalnono.shared.database.ui.view.sync.TablesSynchronizer;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Pairing of online and offline tables.
 */
class SyncTest {

	@Test
	void aPairWhoseSidesGiveDifferentUrlsHasNoUsableUrl(@TempDir Path dir) throws Exception {
		// the connectors come from the plug-ins' extensions, as in the host
		Object token = new Object();
		// The same token goes to createRegistry and to each addContribution, which lets the
		// contributions be added to this registry.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		for (String[] plugin : new String[][] { { "common", "com.zalnono.shared.common" },
				{ "stubs/file-connector", "com.zalnono.shared.connector.file" } }) {
			// The manifests are read one level above the working directory, so the test depends on
			// being run from its module folder.
			try (InputStream xml = Files.newInputStream(Path.of("..", plugin[0], "plugin.xml"))) {
				registry.addContribution(xml, ContributorFactorySimple.createContributor(plugin[1]), false, null, null,
						token);
			}
		}
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		Files.writeString(dir.resolve("M.module"), "attr|text|Text\n");
		FileDatabase database = (FileDatabase) ConnectionManager.INSTANCE
				.getDatabase(Map.of(ConnectionManager.CONNECTOR, "file", FileConnector.FOLDER, dir.toString()));
		IDatabaseViewConfig config = (IDatabaseViewConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IDatabaseViewConfig.class }, (p, m, a) -> "elsewhere#M");

		SyncTablePair pair = new SyncTablePair(database.getModule("M"), new TablesSynchronizer(config));
		pair.setOfflineTable("offline M");
		assertEquals("<error>", pair.getUrl());
	}
}
