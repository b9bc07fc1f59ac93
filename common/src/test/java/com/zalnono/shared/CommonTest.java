package com.zalnono.shared;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.junit.jupiter.api.Test;

import com.zalnono.shared.database.IDatabaseAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.events.DbEventCtrl;
import com.zalnono.shared.database.events.IDbEvent;
import com.zalnono.shared.database.events.IDbEventListener;
import com.zalnono.shared.database.manager.ConnectionManager;
import com.zalnono.shared.database.manager.ConnectorFactory;
import com.zalnono.shared.database.manager.ExtensionException;
import com.zalnono.shared.database.manager.IConnector;
import com.zalnono.shared.ui.utils.SelectionUtils;
import com.zalnono.shared.utilities.TypeConverter;

class CommonTest {

	private static final ConnectionManager CM = ConnectionManager.INSTANCE;

	/** A connector whose tables are named by their path and give their URL through the manager. */
	private static final IConnector CONNECTOR = new IConnector() {
		@Override
		public IDatabaseAdapter createDatabase(Map<String, String> params) {
			return proxy(IDatabaseAdapter.class, (m, a) -> null);
		}

		@Override
		public ITableAdapter getTable(IDatabaseAdapter database, String path) {
			return "missing".equals(path) ? null : proxy(ITableAdapter.class, (m, a) -> switch (m) {
			case "getURL" -> CM.getURL(database, path);
			case "getDatabase" -> database;
			default -> path;
			});
		}
	};

	interface Answer {
		Object answer(String method, Object[] args) throws Exception;
	}

	static <T> T proxy(Class<T> type, Answer answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> answer.answer(m.getName(), a)));
	}

	@Test
	void tableUrlRoundTrip() throws Exception {
		CM.addConnector(new ConnectorFactory("t", "Test", CONNECTOR, Map.of("host", "localhost"), null, null));
		Map<String, String> params = CM.getConnector("t").getIdBuilder().getParams();
		IDatabaseAdapter db = CM.getDatabase(Map.of("connector", "t", "host", "localhost"));
		assertSame(db, CM.getDatabase(params));

		String url = CM.getURL(db, "a b/#c&d=e");
		assertEquals("t?host=localhost#a+b%2F%23c%26d%3De", url);
		assertEquals(params, CM.getParams(url));
		ITableAdapter table = CM.getTable(url);
		assertEquals("a b/#c&d=e", table.getName());
		assertSame(db, table.getDatabase());
		assertEquals(url, CM.getURI(table));
		assertEquals("t", CM.getConnector(table).getId());
		assertNull(CM.getTable("t?host=localhost#missing"));

		assertThrows(ExtensionException.class, () -> CM.getTable("t?host=localhost"));
		assertThrows(ExtensionException.class, () -> CM.getDatabase(Map.of("connector", "nope")));
		assertThrows(ExtensionException.class, () -> CM.getParams("?host=x#t"));
		assertThrows(ExtensionException.class,
				() -> CM.getConnector(CONNECTOR.getTable(proxy(IDatabaseAdapter.class, (m, a) -> null), "x")));
	}

	@Test
	void eventsReachListenersWhoseMaskMatches() {
		DbEventCtrl ctrl = new DbEventCtrl();
		List<String> got = new ArrayList<>();
		for (int mask : new int[] { IDbEvent.TABLE_ENTRY, 1 }) {
			ctrl.addListener(new IDbEventListener() {
				@Override
				public int getFilter() {
					return mask;
				}

				@Override
				public void onEvent(IDbEvent event) {
					got.add(mask + ":" + event.getType());
				}
			});
		}
		ctrl.fire(() -> IDbEvent.TABLE_ENTRY);
		assertEquals(List.of("64:64"), got);
	}

	@Test
	void typeConverter() {
		assertNull(TypeConverter.toIntArray(null));
		assertNull(TypeConverter.toStringArray(null));
		assertArrayEquals(new int[] { 2, 3, 2 }, TypeConverter.toIntArray(TypeConverter.toStringArray(new int[] { 2, 3, 2 })));
	}

	@Test
	void selectionUtils() {
		ISelection selection = SelectionUtils.getSelection(List.of("a", 1, "b"));
		assertEquals("a", SelectionUtils.getItem(selection, String.class));
		assertEquals(List.of("a", "b"), SelectionUtils.getItems(selection, String.class));
		assertEquals(List.of("a", 1, "b"), SelectionUtils.getItems(selection));
		assertNull(SelectionUtils.getItem(SelectionUtils.getSelection((Object) null), String.class));
		assertEquals(List.of(1), SelectionUtils.getItems(SelectionUtils.getSelection((Object) 1)));
	}
}
