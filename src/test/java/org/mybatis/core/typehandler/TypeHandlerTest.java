/*
 * Checks StringToListTypeHandler and BlobStringTypeHandler on an H2 table. Values are written
 * through setParameter and read back through getResult, together with whether the column ended up
 * SQL NULL.
 */
package org.mybatis.core.typehandler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.ibatis.type.TypeHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 类型处理器在 H2 表上的存取
 */
class TypeHandlerTest {

	private Connection conn;

	@BeforeEach
	void open() throws Exception {
		// Both tests reuse the database name "handler"; closing the only connection afterwards
		// drops the in-memory database, so CREATE TABLE succeeds again.
		conn = DriverManager.getConnection("jdbc:h2:mem:handler");
		conn.createStatement().execute("CREATE TABLE t (n INT, s VARCHAR(200), b BLOB)");
	}

	@AfterEach
	void close() throws Exception {
		conn.close();
	}

	/** 以处理器写入第 n 行的列 col, 再以处理器读回 */
	private <V> List<Object> roundTrip(TypeHandler<V> handler, String col, int n, V value) throws Exception {
		PreparedStatement ps = conn.prepareStatement("INSERT INTO t (n, " + col + ") VALUES (" + n + ", ?)");
		// No JDBC type is given, so the handler works from the value alone.
		handler.setParameter(ps, 1, value, null);
		ps.executeUpdate();
		// The second column reports whether the stored value is SQL NULL; n picks out the row just
		// written.
		ResultSet rs = conn.createStatement().executeQuery("SELECT " + col + ", " + col + " IS NULL FROM t WHERE n = " + n);
		rs.next();
		return Arrays.asList(handler.getResult(rs, col), rs.getBoolean(2));
	}

	@Test
	void stringToListStoresCommaTextAndNullAsEmptyList() throws Exception {
		StringToListTypeHandler handler = new StringToListTypeHandler();
		assertEquals(Arrays.asList(Arrays.asList("a", "b"), false), roundTrip(handler, "s", 1, Arrays.asList("a", "b")));
		ResultSet rs = conn.createStatement().executeQuery("SELECT s FROM t WHERE n = 1");
		rs.next();
		// The list is expected to be stored as comma-joined text.
		assertEquals("a,b", rs.getString(1));
		// Both null and an empty list are expected to be stored as NULL and read back as an empty
		// list.
		assertEquals(Arrays.asList(Collections.emptyList(), true), roundTrip(handler, "s", 2, null));
		assertEquals(Arrays.asList(Collections.emptyList(), true), roundTrip(handler, "s", 3, Collections.<String>emptyList()));
	}

	@Test
	void blobStringKeepsNonAsciiTextAndStoresEmptyAsNull() throws Exception {
		BlobStringTypeHandler handler = new BlobStringTypeHandler();
		String text = "中文 café ✓";
		assertEquals(Arrays.asList(text, false), roundTrip(handler, "b", 1, text));
		// Non-ASCII text is expected to survive the BLOB round trip, while an empty string is
		// stored as NULL and read back as null.
		assertEquals(Arrays.asList(null, true), roundTrip(handler, "b", 2, ""));
	}
}
