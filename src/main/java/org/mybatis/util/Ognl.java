/*
 * Treats null, zero-length strings, zero-length arrays of any component type, empty collections
 * and empty maps as empty; any other object counts as not empty, including zero and " ".
 */
package org.mybatis.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 空值判断
 * <p>Ognl</p>
 */
public class Ognl {

	/**
	 * 是否不为空: null、空字符串、空数组、空集合与空 Map 都为空
	 * @param o
	 * @return
	 */
	public static boolean isNotEmpty(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof String) {
			return ((String) o).length() > 0;
		}
		if (o.getClass().isArray()) {
			return Array.getLength(o) > 0;
		}
		if (o instanceof Collection) {
			return !((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return !((Map<?, ?>) o).isEmpty();
		}
		return true;
	}
}
