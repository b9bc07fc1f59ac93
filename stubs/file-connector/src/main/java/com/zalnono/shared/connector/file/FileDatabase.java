/*
 * Stand-in for the DOORS / Trello database servers that can't be had here: a database that is a
 * folder holding one file per module and a list of favorites.
 */
package com.zalnono.shared.connector.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.IDatabaseItemAdapter;
import com.zalnono.shared.database.IFavoriteAdapter;
import com.zalnono.shared.database.events.DbEventCtrl;
import com.zalnono.shared.database.events.IDbEvent;
import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A folder of module files (<code>&lt;name&gt;.module</code>, see {@link FileModule}) with an
 * optional <code>favorites.txt</code> whose lines are <code>&lt;name&gt;|&lt;module&gt;</code>
 * (<code>#</code> starts a comment line). Modules keep their identity across reloads.
 */
public class FileDatabase implements IDatabaseAdapter {

	static final String MODULE_SUFFIX = ".module";
	private static final String FAVORITES = "favorites.txt";

	private final File folder;
	private final String type;
	private final boolean doors;
	private final DbEventCtrl eventCtrl = new DbEventCtrl();
	private Map<String, FileModule> modules;

	/**
	 * @param folder the folder of module files
	 * @param type the database type, the connector id
	 * @param doors whether entries and views are DOORS objects and module views
	 */
	public FileDatabase(File folder, String type, boolean doors) {
		this.folder = folder;
		this.type = type;
		this.doors = doors;
	}

	@Override
	public String getDatabaseType() {
		return type;
	}

	@Override
	public DbEventCtrl getEventCtrl() {
		return eventCtrl;
	}

	boolean isDoors() {
		return doors;
	}

	/**
	 * Reads the folder and the modules read so far again and tells the listeners that the table
	 * entries changed; does nothing if the folder was not read yet.
	 */
	@Override
	public void forceReloadIfLoaded() throws ConnectionException {
		synchronized (this) {
			if (modules == null) {
				return;
			}
			modules = readModules();
			for (FileModule module : modules.values()) {
				module.reloadIfLoaded();
			}
		}
		eventCtrl.fire(() -> IDbEvent.TABLE_ENTRY);
	}

	@Override
	public synchronized List<FileModule> getChildren() throws ConnectionException {
		if (modules == null) {
			modules = readModules();
		}
		return new ArrayList<>(modules.values());
	}

	/**
	 * @param name a module name
	 * @return the module, <code>null</code> if the folder has none of that name
	 * @throws ConnectionException if the folder cannot be read
	 */
	public synchronized FileModule getModule(String name) throws ConnectionException {
		getChildren();
		return modules.get(name);
	}

	@Override
	public List<IFavoriteAdapter> getFavorites() throws ConnectionException {
		List<IFavoriteAdapter> favorites = new ArrayList<>();
		File file = new File(folder, FAVORITES);
		if (!file.isFile()) {
			return favorites;
		}
		for (String[] fields : readLines(file)) {
			String name = fields[0];
			String module = fields.length > 1 ? fields[1] : name;
			favorites.add(new IFavoriteAdapter() {
				@Override
				public String getName() {
					return name;
				}

				@Override
				public IDatabaseItemAdapter getDatabaseItem() throws ConnectionException {
					return getModule(module);
				}
			});
		}
		return favorites;
	}

	/**
	 * Lists the module files, keeping the module objects already known by name.
	 */
	private Map<String, FileModule> readModules() throws ConnectionException {
		File[] files = folder.listFiles((dir, name) -> name.endsWith(MODULE_SUFFIX));
		if (files == null) {
			throw new ConnectionException("The folder " + folder + " cannot be read");
		}
		Arrays.sort(files);
		Map<String, FileModule> read = new LinkedHashMap<>();
		for (File file : files) {
			String name = file.getName().substring(0, file.getName().length() - MODULE_SUFFIX.length());
			FileModule module = modules == null ? null : modules.get(name);
			read.put(name, module != null ? module : new FileModule(this, name, file));
		}
		return read;
	}

	/**
	 * @param file a text file
	 * @return its lines split at '|', without empty and comment lines
	 * @throws ConnectionException if the file cannot be read
	 */
	static List<String[]> readLines(File file) throws ConnectionException {
		List<String[]> lines = new ArrayList<>();
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.isBlank() && !line.startsWith("#")) {
					lines.add(line.split("\\|", -1));
				}
			}
		} catch (IOException e) {
			throw new ConnectionException("The file " + file + " cannot be read", e);
		}
		return lines;
	}
}
