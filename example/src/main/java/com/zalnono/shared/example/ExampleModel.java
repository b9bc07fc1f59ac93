/*
 * Defines a dynamic EMF package in static fields: four classes, string attributes and many-valued
 * references. Tables and items are contained by the root and entries by their table, while item
 * links only refer to entries. list and get are typed shortcuts for eGet. createSample copies a
 * module read through the database connector into a table and links two items to its entries, and
 * getLinkedItems finds the items that refer to a given entry.
 */
package com.zalnono.shared.example;

import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;
import com.zalnono.shared.database.exception.ConnectionException;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.manager.ExtensionException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The example's model, as dynamic EMF: a root holding the offline tables (copies of online tables
 * with their entries) and the items linked to entries (test cases, say).
 */
public final class ExampleModel {
	private static final EcoreFactory F = EcoreFactory.eINSTANCE;
	/**
	 * Declared before the class and feature constants, because static initializers run in text
	 * order and eClass adds each class to this package.
	 */
	private static final EPackage PACKAGE = F.createEPackage();

	public static final EClass ROOT = eClass("Root");
	public static final EClass TABLE = eClass("Table");
	public static final EClass ENTRY = eClass("Entry");
	public static final EClass ITEM = eClass("Item");

	public static final EAttribute NAME = attribute(TABLE, "name");
	public static final EAttribute URL = attribute(TABLE, "url");
	public static final EAttribute SYNCED = attribute(TABLE, "synchronized");
	public static final EAttribute ID = attribute(ENTRY, "id");
	public static final EAttribute TEXT = attribute(ENTRY, "text");
	public static final EAttribute ITEM_NAME = attribute(ITEM, "name");
	public static final EReference TABLES = reference(ROOT, "tables", TABLE, true);
	public static final EReference ITEMS = reference(ROOT, "items", ITEM, true);
	public static final EReference ENTRIES = reference(TABLE, "entries", ENTRY, true);
	/**
	 * Not containment, so linking an item to an entry leaves the entry in its table.
	 */
	public static final EReference LINKS = reference(ITEM, "links", ENTRY, false);

	static {
		PACKAGE.setName("example");
		PACKAGE.setNsPrefix("example");
		PACKAGE.setNsURI("http://zalnono.com/shared/example");
	}

	private ExampleModel() {
	}

	private static EClass eClass(String name) {
		EClass eClass = F.createEClass();
		eClass.setName(name);
		PACKAGE.getEClassifiers().add(eClass);
		return eClass;
	}

	private static EAttribute attribute(EClass owner, String name) {
		EAttribute attribute = F.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private static EReference reference(EClass owner, String name, EClass type, boolean containment) {
		EReference reference = F.createEReference();
		reference.setName(name);
		reference.setEType(type);
		// -1 is EMF's unbounded upper bound, which makes every reference a list.
		reference.setUpperBound(-1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	@SuppressWarnings("unchecked")
	public static EList<EObject> list(EObject owner, EReference reference) {
		// For a many-valued reference eGet returns the live list, so adding to it changes the
		// model.
		return (EList<EObject>) owner.eGet(reference);
	}

	public static String get(EObject object, EAttribute attribute) {
		return (String) object.eGet(attribute);
	}

	public static EObject createEntry(String id, String text) {
		EObject entry = EcoreUtil.create(ENTRY);
		entry.eSet(ID, id);
		entry.eSet(TEXT, text);
		return entry;
	}

	/**
	 * Builds the example's model: a copy of the module "Requirements" of the "doors" connector with
	 * its entries, taken as if before the last changes online (so the newest entry is missing, one
	 * text is older and the entries deleted since are still there), and items linked to entries.
	 */
	public static EObject createSample() throws ExtensionException, ConnectionException {
		ConnectionManager manager = ConnectionManager.INSTANCE;
		ConnectorFactory doors = manager.getConnector("doors");
		// Opens the database built from the connector's id builder parameters and reads its module
		// named Requirements.
		ITableAdapter online = doors.getConnector().getTable(manager.getDatabase(doors.getIdBuilder().getParams()),
				"Requirements");
		EObject table = EcoreUtil.create(TABLE);
		table.eSet(NAME, online.getName());
		table.eSet(URL, manager.getURI(online));
		List<? extends ITableEntryAdapter> entries = online.getAllEntries();
		// Copies every online entry except the last two. With six online entries, indices 0 to 3
		// are copied, index 4 is left out, and index 5 is added next under the text "An entry
		// deleted online", giving five offline entries. Fewer than two online entries make subList
		// throw.
		for (ITableEntryAdapter entry : entries.subList(0, entries.size() - 2)) {
			list(table, ENTRIES).add(createEntry(entry.getID(), entry.getName()));
		}
		list(table, ENTRIES).add(createEntry(entries.get(entries.size() - 1).getID(), "An entry deleted online"));
		List<EObject> copied = list(table, ENTRIES);
		// Index 2 is the third copied entry; its text now differs from the online one.
		copied.get(2).eSet(TEXT, "An older text");
		EObject root = EcoreUtil.create(ROOT);
		list(root, TABLES).add(table);
		// Each row is an item name followed by indices into the offline entries. Index 4 needs at
		// least five offline entries, which means at least six online entries.
		String[][] items = { { "Test start-up", "1", "2" }, { "Test wheel speed", "4" } };
		for (String[] item : items) {
			EObject object = EcoreUtil.create(ITEM);
			object.eSet(ITEM_NAME, item[0]);
			for (int i = 1; i < item.length; i++) {
				list(object, LINKS).add(copied.get(Integer.parseInt(item[i])));
			}
			list(root, ITEMS).add(object);
		}
		return root;
	}

	/**
	 * @param root the model root
	 * @param entry an offline entry
	 * @return the items linked to the entry
	 */
	public static List<EObject> getLinkedItems(EObject root, EObject entry) {
		List<EObject> linked = new ArrayList<>();
		for (EObject item : list(root, ITEMS)) {
			if (list(item, LINKS).contains(entry)) {
				linked.add(item);
			}
		}
		return linked;
	}
}
