/*
 * Builds the SQL text for the provider annotations on GenericMapper. Each public provider method
 * passes its statement type to build. build finds the entity class from the mapper's GenericMapper
 * type argument and reads its @Table. It gathers the non-static field names up the class chain as
 * column names, then reads the parameter through a MyBatis MetaObject to choose the columns that
 * hold non-null values. Every value is left as a #{name} placeholder that MyBatis binds against
 * the same parameter.
 */
package org.mybatis.core.jdbc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.builder.annotation.ProviderContext;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.mybatis.annotation.Table;
import org.mybatis.core.enums.StatementType;
import org.mybatis.mapper.interfaces.GenericMapper;

/**
 * 根据实体的 @Table 生成 GenericMapper 的 SQL 语句
 * <p>字段名与属性名一致, 实体为 Mapper 继承 GenericMapper 时给出的 T</p>
 * <p>SQLStatement</p>
 */
public class SQLStatement {

	/**
	 * 字符串是否为空(null 或 "")
	 * @param text
	 * @return
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static String insert(ProviderContext context, Object param) {
		return build(StatementType.INSERT, context, param);
	}

	public static String update(ProviderContext context, Object param) {
		return build(StatementType.UPDATE, context, param);
	}

	public static String updateNULL(ProviderContext context, Object param) {
		return build(StatementType.UPDATENULL, context, param);
	}

	public static String delete(ProviderContext context, Object param) {
		return build(StatementType.DELETE, context, param);
	}

	public static String deletes(ProviderContext context, Object param) {
		return build(StatementType.DELETES, context, param);
	}

	public static String select(ProviderContext context, Object param) {
		return build(StatementType.SELECT, context, param);
	}

	public static String selectCond(ProviderContext context, Object param) {
		return build(StatementType.SELECT_COND, context, param);
	}

	public static String selectCount(ProviderContext context, Object param) {
		return build(StatementType.SELECT_COUNT, context, param);
	}

	/**
	 * 生成语句
	 * @param type 语句类型
	 * @param context Mapper 的信息
	 * @param param 实体、ID、ID数组或条件 Map
	 * @return
	 */
	public static String build(StatementType type, ProviderContext context, Object param) {
		// Throws IllegalArgumentException when the mapper does not directly implement
		// GenericMapper.
		Class<?> clazz = entityClass(context.getMapperType());
		// The entity must carry @Table; without it table is null and the next line throws
		// NullPointerException.
		Table table = clazz.getAnnotation(Table.class);
		// Only the first key is used, so pkId = "id" gives " WHERE id = #{id}"; an empty pkId
		// array throws ArrayIndexOutOfBoundsException.
		String pk = table.pkId()[0];
		String byId = " WHERE " + pk + " = #{" + pk + "}";
		List<String> notColumn = Arrays.asList(table.notColumn());
		List<String> columns = new ArrayList<String>();
		// Walks from the entity up to Object, excluding Object, and takes the subclass fields
		// first; column order follows reflection order, which the JDK does not fix. For User this
		// yields id, name, tags, createdBy and version, because remark is in notColumn.
		for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !notColumn.contains(field.getName())) {
					columns.add(field.getName());
				}
			}
		}
		// The parameter may be an entity or a Map; a column missing from a Map reads as null and
		// is skipped, and Map keys that are not columns are never read. DELETE, DELETES and SELECT
		// never read values, so a bare id or id array works for them.
		MetaObject values = SystemMetaObject.forObject(param);
		StringBuilder sql = new StringBuilder();
		switch (type) {
		case INSERT:
			StringBuilder params = new StringBuilder();
			for (String col : columns) {
				// Only non-null properties are inserted; if every one is null, both builders stay
				// empty and substring(2) throws StringIndexOutOfBoundsException.
				if (values.getValue(col) != null) {
					sql.append(", ").append(col);
					params.append(", #{").append(col).append("}");
				}
			}
			return "INSERT INTO " + table.tabName() + " (" + sql.substring(2) + ") VALUES (" + params.substring(2) + ")";
		case UPDATE:
		case UPDATENULL:
			List<String> notUpdateCol = Arrays.asList(table.notUpdateCol());
			String version = table.version();
			for (String col : columns) {
				// The key, the version column and the notUpdateCol columns are never in SET.
				// UPDATENULL keeps columns whose value is null, so it writes NULLs; UPDATE skips
				// them.
				if (!col.equals(pk) && !col.equals(version) && !notUpdateCol.contains(col)
						&& (type == StatementType.UPDATENULL || values.getValue(col) != null)) {
					sql.append(", ").append(col).append(" = #{").append(col).append("}");
				}
			}
			// With a version column the update increments it and also requires the old value. For
			// User with only tags set this gives "UPDATE tb_user SET tags = #{tags}, version =
			// version + 1 WHERE id = #{id} AND version = #{version}". A stale version then matches
			// 0 rows.
			if (!isEmpty(version)) {
				sql.append(", ").append(version).append(" = ").append(version).append(" + 1");
				byId += " AND " + version + " = #{" + version + "}";
			}
			return "UPDATE " + table.tabName() + " SET " + sql.substring(2) + byId;
		case DELETE:
			// MyBatis binds a lone simple argument such as a Long whatever the placeholder is
			// named, so #{id} takes the id itself.
			return "DELETE FROM " + table.tabName() + byId;
		case DELETES:
			// The script wrapper lets MyBatis parse the foreach tag; "array" is the name MyBatis
			// gives a lone array parameter.
			return "<script>DELETE FROM " + table.tabName() + " WHERE " + pk
					+ " IN <foreach collection=\"array\" item=\"id\" open=\"(\" separator=\",\" close=\")\">#{id}</foreach></script>";
		case SELECT:
			return "SELECT " + String.join(", ", columns) + " FROM " + table.tabName() + byId;
		default:
			// Covers SELECT_COND and SELECT_COUNT. Each non-null value adds " AND col = #{col}",
			// and substring(4) drops the leading " AND". For example, {name: "Bob", notAColumn: 1}
			// gives "SELECT COUNT(*) FROM tb_user WHERE name = #{name}". With no non-null values
			// there is no WHERE, so every row matches.
			for (String col : columns) {
				if (values.getValue(col) != null) {
					sql.append(" AND ").append(col).append(" = #{").append(col).append("}");
				}
			}
			return "SELECT " + (type == StatementType.SELECT_COUNT ? "COUNT(*)" : String.join(", ", columns)) + " FROM "
					+ table.tabName() + (sql.length() == 0 ? "" : " WHERE" + sql.substring(4));
		}
	}

	/**
	 * Mapper 继承 GenericMapper 时给出的实体类型 T
	 */
	private static Class<?> entityClass(Class<?> mapperType) {
		// Only interfaces the mapper declares itself are checked, and the first GenericMapper
		// match wins. The cast fails if T is not a plain class.
		for (Type type : mapperType.getGenericInterfaces()) {
			if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == GenericMapper.class) {
				return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
			}
		}
		throw new IllegalArgumentException(mapperType.getName() + "没有继承" + GenericMapper.class.getName());
	}
}
