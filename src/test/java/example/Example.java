/*
 * Wires MyBatis by hand onto an in-memory H2 database. It builds a Configuration over an unpooled
 * data source, registers the list type handler, adds UserMapper and opens an auto-commit session.
 * It then creates tb_user and gives the session's mapper to a new BaseServiceImpl. main inserts
 * two users, updates one and prints the result of a default PageObject query.
 */
package example;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.core.typehandler.StringToListTypeHandler;

import cn.fennevia.page.GridDataModel;
import cn.fennevia.page.PageObject;
import cn.fennevia.service.base.impl.BaseServiceImpl;

/**
 * 示例: 内存 H2 数据库上的 BaseServiceImpl
 */
public class Example {

	/**
	 * 在内存 H2 数据库 db 中建表 tb_user, 构建 MyBatis 的 Configuration, 把 UserMapper 交给 BaseServiceImpl
	 * @param db 数据库名
	 * @return
	 */
	public static BaseServiceImpl<User, Long> service(String db) throws SQLException {
		// db is both the environment id and the database name in the URL, so distinct names give
		// distinct databases.
		Configuration configuration = new Configuration(new Environment(db, new JdbcTransactionFactory(),
				new UnpooledDataSource("org.h2.Driver", "jdbc:h2:mem:" + db, "sa", "")));
		// Every List property goes through StringToListTypeHandler, which lets tags fit a VARCHAR
		// column.
		configuration.getTypeHandlerRegistry().register(List.class, StringToListTypeHandler.class);
		// Registering the mapper makes MyBatis read its provider annotations; getMapper needs this
		// first.
		configuration.addMapper(UserMapper.class);
		// Auto-commit means each statement commits without an explicit commit. The session is kept
		// open, which keeps its connection and the in-memory database alive.
		SqlSession session = new SqlSessionFactoryBuilder().build(configuration).openSession(true);
		session.getConnection().createStatement().execute(
				"CREATE TABLE tb_user (id BIGINT PRIMARY KEY, name VARCHAR(50), tags VARCHAR(200), createdBy VARCHAR(50), version INT)");
		BaseServiceImpl<User, Long> service = new BaseServiceImpl<User, Long>();
		service.setGenericMapper(session.getMapper(UserMapper.class));
		return service;
	}

	public static void main(String[] args) throws SQLException {
		BaseServiceImpl<User, Long> service = service("example");
		for (long id = 1; id <= 2; id++) {
			User user = new User();
			user.setId(id);
			user.setName(id == 1 ? "Alice" : "Bob");
			user.setTags(Arrays.asList("user", id == 1 ? "admin" : "guest"));
			user.setCreatedBy("example");
			user.setVersion(0);
			service.insert(user);
			System.out.println("insert: " + user);
		}
		// The row read back carries version 0, so updateById matches it and raises the version to
		// 1.
		User alice = service.findById(1L);
		alice.setName("Alice Smith");
		System.out.println("updateById: " + service.updateById(alice) + " row");
		System.out.println("findById(1): " + service.findById(1L));
		GridDataModel grid = service.getGridDataModelByCondition(new PageObject());
		System.out.println("getGridDataModelByCondition: totalCount=" + grid.getTotalCount());
		for (Object row : grid.getResults()) {
			System.out.println("  " + row);
		}
	}
}
