/*
 * Runs BaseServiceImpl<User, Long> against a fresh in-memory H2 database for each test. Rows are
 * inserted through a helper, then row counts and read-back values are checked for id, entity,
 * condition and paged calls. Further checks cover the notColumn, notUpdateCol and version rules
 * declared on User.
 */
package cn.fennevia.service.base.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cn.fennevia.page.GridDataModel;
import cn.fennevia.page.PageObject;
import example.Example;
import example.User;

/**
 * BaseServiceImpl 经 GenericMapper 在内存 H2 上的各项功能
 */
class BaseServiceImplTest {

	private BaseServiceImpl<User, Long> service;

	@BeforeEach
	void setUp() throws Exception {
		// A new name per test gives a separate empty database, so CREATE TABLE tb_user never meets
		// an existing table.
		service = Example.service("test" + System.nanoTime());
	}

	/** 新增一个版本为 0 的用户 */
	private User insert(long id, String name) {
		User user = new User();
		user.setId(id);
		user.setName(name);
		user.setTags(Arrays.asList("a", "b"));
		user.setCreatedBy("creator");
		// Version 0 lets later updates that carry version 0 match the version condition.
		user.setVersion(0);
		service.insert(user);
		return user;
	}

	@Test
	void byId() {
		insert(1L, "Ann");
		assertEquals(Arrays.asList("a", "b"), service.findById(1L).getTags());
		assertNull(service.findById(null));
		User change = new User();
		change.setId(1L);
		// Name is left null, so updateById keeps "Ann"; the stored version becomes 1, which the
		// row read back carries into updateNULLById.
		change.setVersion(0);
		change.setTags(Arrays.asList("c"));
		assertEquals(1, service.updateById(change));
		User read = service.findById(1L);
		assertEquals("Ann", read.getName());
		assertEquals(Arrays.asList("c"), read.getTags());
		read.setName(null);
		assertEquals(1, service.updateNULLById(read));
		assertNull(service.findById(1L).getName());
		insert(2L, "Bob");
		insert(3L, "Cid");
		assertEquals(1, service.removeById(1L));
		assertNull(service.findById(1L));
		assertEquals(2, service.removeByIds(new Long[] { 2L, 3L }));
		// An empty condition map counts every row, so this shows that all three rows are gone.
		assertEquals(0, service.countByCondition(new HashMap<String, Object>()));
	}

	@Test
	void mergeById() {
		User user = new User();
		user.setId(1L);
		user.setName("Ann");
		user.setVersion(0);
		// The test expects the first call to create the row and the second to change it, leaving a
		// single row.
		assertEquals(1, service.mergeById(user));
		user.setName("Bea");
		assertEquals(1, service.mergeById(user));
		assertEquals("Bea", service.findById(1L).getName());
		assertEquals(1, service.countByCondition(new HashMap<String, Object>()));
		// A service with no mapper set, given a plain Object, is expected to throw a
		// RuntimeException.
		assertThrows(RuntimeException.class, () -> new BaseServiceImpl<Object, Long>().mergeById(new Object()));
	}

	@Test
	void byModel() {
		insert(1L, "Ann");
		insert(2L, "Bob");
		insert(3L, "Bob");
		User probe = new User();
		probe.setName("Ann");
		assertEquals(1L, service.getObjectByModel(probe).getId());
		probe.setId(2L);
		// getObjectByModelId uses the select-by-id statement, so the probe's name "Ann" is ignored
		// and row 2 comes back.
		assertEquals("Bob", service.getObjectByModelId(probe).getName());
		probe.setId(null);
		probe.setName("Bob");
		assertEquals(2, service.getListByModel(probe).size());
		// A User with no fields set adds no WHERE clause, so all three rows match.
		assertEquals(3, service.getListByModel(new User()).size());
	}

	@Test
	void byConditionAndPage() {
		for (long id = 1; id <= 5; id++) {
			insert(id, id < 5 ? "Bob" : "Ann");
		}
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("name", "Bob");
		// notAColumn is never read by the generated SQL, so it does not filter.
		condition.put("notAColumn", 1);
		assertEquals(4, service.countByCondition(condition));
		assertEquals(4, service.findModelsByCondition(condition).size());
		User probe = new User();
		probe.setName("Bob");
		PageObject po = new PageObject();
		po.setCondition(probe);
		// The expected total of 4 shows the Bob filter still applies after this null entry for
		// name.
		po.addCondition("name", null);
		po.setPageSize(3);
		// Four matches at three per page leave one row on page 2.
		po.setCurrPage(2);
		GridDataModel grid = service.getGridDataModelByCondition(po);
		assertEquals(4, grid.getTotalCount());
		assertEquals(1, grid.getResults().size());
		List<User> page = service.findModelsByCondition(po);
		assertEquals(1, page.size());
		assertEquals("Bob", page.get(0).getName());
	}

	@Test
	void notColumnNotUpdateColAndVersion() {
		User user = insert(1L, "Ann");
		// remark is not stored and createdBy is in notUpdateCol, so "creator" stays; the stored
		// version goes from 0 to 1.
		user.setRemark("not stored");
		user.setCreatedBy("changed");
		assertEquals(1, service.updateById(user));
		User read = service.findById(1L);
		assertEquals("creator", read.getCreatedBy());
		assertEquals(1, read.getVersion());
		user.setName("stale");
		// user still holds version 0, so both updates match no row and the name stays "Ann".
		assertEquals(0, service.updateById(user));
		assertEquals(0, service.updateNULLById(user));
		assertEquals("Ann", service.findById(1L).getName());
	}
}
