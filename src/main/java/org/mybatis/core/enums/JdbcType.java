package org.mybatis.core.enums;

/**
 * JDBC 字段类型
 * <p>JdbcType</p>
 */
public enum JdbcType {

	/**
	 * Separate from org.apache.ibatis.type.JdbcType, which is the one the type handlers use.
	 */
	VARCHAR,
	TIMESTAMP,
	NUMERIC,
	INTEGER,
	BLOB,
	BIGINT;
	
}
