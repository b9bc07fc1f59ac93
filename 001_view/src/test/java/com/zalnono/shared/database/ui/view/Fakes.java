package com.zalnono.shared.database.ui.view;

import com.zalnono.shared.database.AttributeValueAdapter;
import com.zalnono.shared.database.ISoftDeletableAdapter;
import com.zalnono.shared.database.ITableAdapter;
import com.zalnono.shared.database.ITableEntryAdapter;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Small in-test adapters: offline entries are strings "id:text", online entries answer their id,
 * name and one attribute value ("text").
 */
final class Fakes {

	interface Answer {
		Object answer(String method, Object[] args) throws Exception;
	}

	static <T> T of(Class<T> type, Answer answer, Class<?>... more) {
		Class<?>[] types = Arrays.copyOf(more, more.length + 1);
		types[more.length] = type;
		return type.cast(Proxy.newProxyInstance(Fakes.class.getClassLoader(), types, (p, m, a) -> {
			Object[] args = a == null ? new Object[0] : a;
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? p == args[0]
						: m.getName().equals("hashCode") ? System.identityHashCode(p) : "fake";
			}
			return answer.answer(m.getName(), args);
		}));
	}

	static ITableEntryAdapter entry(String id, String text, boolean deleted) {
		return of(ITableEntryAdapter.class, (m, a) -> m.equals("getID") ? id : m.equals("isDeleted") ? deleted
				: m.equals("getAttributeValue") ? new AttributeValueAdapter(text) : text, ISoftDeletableAdapter.class);
	}

	static ITableAdapter table(String url, ITableEntryAdapter... entries) {
		return of(ITableAdapter.class, (m, a) -> m.equals("getURL") ? url : Arrays.asList(entries));
	}

	/** offline tables map to their URL; links map offline entries to linked items */
	static IDatabaseViewConfig config(Map<Object, String> urls, Map<?, java.util.Collection<?>> links) {
		return of(IDatabaseViewConfig.class, (m, a) -> {
			switch (m) {
			case "getId":
				return a[0].toString().split(":")[0];
			case "getLabel":
				return a[0].toString().split(":")[1];
			case "getUrl":
				return urls.get(a[0]);
			case "getOfflineTables":
				return urls.keySet();
			case "getOfflineTableEntries":
				return a[0] == null ? Collections.emptyList() : (List<?>) a[0];
			case "getLinkedItems":
				return links;
			case "equals":
				return ((ITableEntryAdapter) a[0]).getName().equals(a[1].toString().split(":")[1]);
			default:
				return null;
			}
		});
	}
}
