package org.mybatis.core.jdbc;

/**
 * 根据实体的 @Table 生成 GenericMapper 的 SQL 语句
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
}
