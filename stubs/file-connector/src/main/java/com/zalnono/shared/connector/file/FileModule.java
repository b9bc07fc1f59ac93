/*
 * Stand-in for the DOORS / Trello database servers that can't be had here: a module (table) read
 * from one file of a folder instead of from a server.
 */
package com.zalnono.shared.connector.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zalnono.shared.connector.doors.impl.DoorsObject;
import com.zalnono.shared.connector.doors.impl.ModuleView;
import com.zalnono.shared.database.AttributeAdapter;
import com.zalnono.shared.database.AttributeValueAdapter;
import com.zalnono.shared.database.ColumnAdapter;
import com.zalnono.shared.database.IColumnAdapter;
import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.ISoftDeletableAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.IViewAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.valueconverter.ValueConverters;

/**
 * A module read from a file whose lines (fields separated by '|', <code>#</code> starts a
 * comment line) are:
 * <ul>
 * <li><code>attr|&lt;id&gt;|&lt;title&gt;</code>: an attribute</li>
 * <li><code>view|&lt;name&gt;|&lt;attr id&gt;:&lt;width&gt;,...[|&lt;attr id&gt;=&lt;value&gt;]</code>:
 * a view with its columns and an optional filter; the first view is the default view, and a file
 * without views gets one view of all attributes</li>
 * <li><code>obj|&lt;id&gt;|&lt;absolute number&gt;|&lt;parent absolute number or empty&gt;[|deleted]|&lt;attr id&gt;=&lt;value&gt;|...</code>:
 * an object (entry); values may be HTML; under the connector id "doors" its id is the absolute
 * number</li>
 * </ul>
 * The file is read on first access and again after {@link #cleanUp()} or a reload of the database.
 */
public class FileModule implements ITableAdapter {

	private static final int DEFAULT_WIDTH = 150;

	private final FileDatabase database;
	private final String name;
	private final File file;
	private final Map<String, IViewAdapter> views = new HashMap<>();
	private Content content;

	/**
	 * @param database the database holding the module
	 * @param name the module name
	 * @param file the module file
	 */
	FileModule(FileDatabase database, String name, File file) {
		this.database = database;
		this.name = name;
		this.file = file;
	}

	@Override
	public IDatabaseAdapter getDatabase() {
		return database;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getURL() throws ConnectionException {
		try {
			return ConnectionManager.INSTANCE.getURL(database, name);
		} catch (ExtensionException e) {
			throw new ConnectionException("The URL of module '" + name + "' cannot be built", e);
		}
	}

	@Override
	public void openMode(OpenMode mode) throws ConnectionException {
		content();
	}

	/**
	 * Does nothing: the file is not held open between reads.
	 */
	@Override
	public void close() {
	}

	/**
	 * Drops what was read, so that the next access reads the file again.
	 */
	@Override
	public synchronized void cleanUp() {
		content = null;
	}

	synchronized void reloadIfLoaded() throws ConnectionException {
		if (content != null) {
			content = read();
		}
	}

	@Override
	public List<? extends ITableEntryAdapter> getAllEntries() throws ConnectionException {
		return content().entries;
	}

	@Override
	public List<? extends ITableEntryAdapter> getChildren() throws ConnectionException {
		return content().children.get("");
	}

	@Override
	public Set<AttributeAdapter> getTableEntryAttributes() throws ConnectionException {
		return new LinkedHashSet<>(content().attributes.values());
	}

	@Override
	public AttributeAdapter getTableEntryAttribute(String idOrTitle) throws ConnectionException {
		Content read = content();
		AttributeAdapter attribute = read.attributes.get(idOrTitle);
		if (attribute == null) {
			for (AttributeAdapter candidate : read.attributes.values()) {
				if (candidate.getTitle().equals(idOrTitle)) {
					return candidate;
				}
			}
		}
		return attribute;
	}

	@Override
	public IViewAdapter getDefaultView() throws ConnectionException {
		return getViews().get(0);
	}

	/**
	 * @return the views of the file; a view keeps its identity across reloads
	 */
	@Override
	public synchronized List<IViewAdapter> getViews() throws ConnectionException {
		List<IViewAdapter> list = new ArrayList<>();
		for (String viewName : content().views.keySet()) {
			list.add(views.computeIfAbsent(viewName,
					n -> database.isDoors() ? new DoorsView(this, n) : new PlainView(this, n)));
		}
		return list;
	}

	private synchronized Content content() throws ConnectionException {
		if (content == null) {
			content = read();
		}
		return content;
	}

	private ViewSpec viewSpec(Content read, String viewName) throws ConnectionException {
		ViewSpec spec = read.views.get(viewName);
		if (spec == null) {
			throw new ConnectionException("Module '" + name + "' has no view '" + viewName + "' any more");
		}
		return spec;
	}

	/**
	 * @return the columns of the named view: one per attribute, named by its title
	 */
	private List<IColumnAdapter> getColumns(IViewAdapter view) throws ConnectionException {
		ViewSpec spec = viewSpec(content(), view.getName());
		List<IColumnAdapter> columns = new ArrayList<>();
		for (int i = 0; i < spec.attributes.size(); i++) {
			AttributeAdapter attribute = spec.attributes.get(i);
			columns.add(new ColumnAdapter<>(view, attribute.getTitle(), spec.widths.get(i), attribute));
		}
		return columns;
	}

	/**
	 * @return the ids of the entries whose value matches the named view's filter, all without one
	 */
	private Set<String> getVisibleIDs(String viewName) throws ConnectionException {
		Content read = content();
		ViewSpec spec = viewSpec(read, viewName);
		Set<String> ids = new LinkedHashSet<>();
		for (Entry entry : read.entries) {
			if (spec.filter == null || spec.filter[1].equals(entry.row().values.get(spec.filter[0]))) {
				ids.add(entry.getID());
			}
		}
		return ids;
	}

	/**
	 * Reads the file.
	 */
	private Content read() throws ConnectionException {
		Content read = new Content();
		Map<String, Row> rows = new LinkedHashMap<>();
		for (String[] fields : FileDatabase.readLines(file)) {
			String line = String.join("|", fields);
			try {
				if (fields[0].equals("attr")) {
					read.attributes.put(fields[1], new AttributeAdapter(fields[1], fields[2]));
				} else if (fields[0].equals("view")) {
					read.views.put(fields[1], new ViewSpec(fields[2], fields.length > 3 ? fields[3] : null, read.attributes));
				} else if (fields[0].equals("obj")) {
					Row row = new Row(fields, read.attributes);
					if (rows.put(row.absoluteNumber, row) != null) {
						throw new ConnectionException("Absolute number used twice in " + file + ": " + line);
					}
					Entry entry = database.isDoors() ? new DoorsEntry(this, row) : new PlainEntry(this, row);
					read.entries.add(entry);
					read.children.computeIfAbsent(row.parent, p -> new ArrayList<>()).add(entry);
				} else {
					throw new ConnectionException("Unknown line in " + file + ": " + line);
				}
			} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
				throw new ConnectionException("Malformed line in " + file + ": " + line + " (" + e.getMessage() + ")", e);
			}
		}
		for (Entry entry : read.entries) {
			Row row = entry.row();
			if (!row.parent.isEmpty() && !rows.containsKey(row.parent)) {
				throw new ConnectionException("Unknown parent " + row.parent + " in " + file);
			}
			row.children = read.children.getOrDefault(row.absoluteNumber, Collections.emptyList());
		}
		read.children.putIfAbsent("", Collections.emptyList());
		if (read.views.isEmpty()) {
			read.views.put("Standard view", new ViewSpec(String.join(",", read.attributes.keySet()), null, read.attributes));
		}
		return read;
	}

	/**
	 * What was read from the file.
	 */
	private static final class Content {
		final Map<String, AttributeAdapter> attributes = new LinkedHashMap<>();
		final Map<String, ViewSpec> views = new LinkedHashMap<>();
		final List<Entry> entries = new ArrayList<>();
		final Map<String, List<Entry>> children = new HashMap<>();
	}

	/**
	 * One view line: the attributes and widths of the columns and the optional filter (attribute
	 * id and value).
	 */
	private static final class ViewSpec {
		final List<AttributeAdapter> attributes = new ArrayList<>();
		final List<Integer> widths = new ArrayList<>();
		final String[] filter;

		ViewSpec(String columns, String filter, Map<String, AttributeAdapter> known) {
			for (String column : columns.split(",")) {
				String[] idWidth = column.split(":");
				attributes.add(attribute(known, idWidth[0].trim()));
				widths.add(idWidth.length > 1 ? Integer.parseInt(idWidth[1].trim()) : DEFAULT_WIDTH);
			}
			this.filter = filter == null ? null : filter.split("=", 2);
			if (filter != null && (this.filter.length < 2 || attribute(known, this.filter[0]) == null)) {
				throw new IllegalArgumentException("filter without '='");
			}
		}
	}

	private static AttributeAdapter attribute(Map<String, AttributeAdapter> known, String id) {
		AttributeAdapter attribute = known.get(id);
		if (attribute == null) {
			throw new IllegalArgumentException("unknown attribute '" + id + "'");
		}
		return attribute;
	}

	/**
	 * One object line: id, absolute number, parent, deletion state and values by attribute id.
	 */
	static final class Row {
		final String id;
		final String absoluteNumber;
		final String parent;
		final boolean deleted;
		final Map<String, String> values = new HashMap<>();
		final Map<String, AttributeAdapter> attributes;
		List<Entry> children;

		Row(String[] fields, Map<String, AttributeAdapter> attributes) {
			id = fields[1];
			absoluteNumber = String.valueOf(Integer.parseInt(fields[2].trim()));
			parent = fields[3].trim();
			deleted = fields.length > 4 && fields[4].equals("deleted");
			this.attributes = attributes;
			for (int i = deleted ? 5 : 4; i < fields.length; i++) {
				String[] value = fields[i].split("=", 2);
				values.put(attribute(attributes, value[0]).getId(), value[1]);
			}
		}
	}

	/**
	 * An entry of a module file, whatever the connector id.
	 */
	interface Entry extends ITableEntryAdapter, ISoftDeletableAdapter {

		/**
		 * @return what the file says about the entry
		 */
		Row row();

		/**
		 * @return the first non-empty attribute value in attribute order, as one line of plain text
		 */
		@Override
		default String getName() {
			for (AttributeAdapter attribute : row().attributes.values()) {
				String value = ValueConverters.INSTANCE.getStringValue(attribute, this, ValueConverters.Type.FLAT);
				if (!value.isEmpty()) {
					return value;
				}
			}
			return getID();
		}

		@Override
		default AttributeValueAdapter getAttributeValue(AttributeAdapter attribute) {
			String value = row().values.get(attribute.getId());
			return value == null ? null : new AttributeValueAdapter(value);
		}

		@Override
		default List<Entry> getChildren() {
			return row().children;
		}

		@Override
		default boolean isDeleted() {
			return row().deleted;
		}
	}

	/**
	 * An entry of a DOORS module: its id is its absolute number.
	 */
	private static final class DoorsEntry extends DoorsObject implements Entry {
		private final Row row;

		DoorsEntry(ITableAdapter module, Row row) {
			super(module, row.absoluteNumber);
			this.row = row;
		}

		@Override
		public Row row() {
			return row;
		}
	}

	/**
	 * An entry of another connector: its id is the one of the file.
	 */
	private static final class PlainEntry implements Entry {
		private final ITableAdapter module;
		private final Row row;

		PlainEntry(ITableAdapter module, Row row) {
			this.module = module;
			this.row = row;
		}

		@Override
		public Row row() {
			return row;
		}

		@Override
		public String getID() {
			return row.id;
		}

		@Override
		public ITableAdapter getTable() {
			return module;
		}
	}

	/**
	 * A view of a DOORS module; its filter decides the visible objects.
	 */
	private static final class DoorsView extends ModuleView {
		DoorsView(FileModule module, String name) {
			super(module, name);
		}

		@Override
		public List<IColumnAdapter> getColumns() throws ConnectionException {
			return ((FileModule) getModule()).getColumns(this);
		}

		@Override
		protected Set<String> readVisibleObjectIDs() throws ConnectionException {
			return ((FileModule) getModule()).getVisibleIDs(getName());
		}
	}

	/**
	 * A view of another connector: its columns only.
	 */
	private static final class PlainView implements IViewAdapter {
		private final FileModule module;
		private final String name;

		PlainView(FileModule module, String name) {
			this.module = module;
			this.name = name;
		}

		@Override
		public ITableAdapter getModule() {
			return module;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public List<IColumnAdapter> getColumns() throws ConnectionException {
			return module.getColumns(this);
		}
	}
}
