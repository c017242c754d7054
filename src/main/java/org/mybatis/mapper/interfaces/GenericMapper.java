package org.mybatis.mapper.interfaces;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.session.RowBounds;
import org.mybatis.core.jdbc.SQLStatement;

/**
 * 通用 Mapper, 实体的 Mapper 继承本接口即有增删改查, SQL 由 SQLStatement 根据实体的 @Table 生成
 * <p>GenericMapper</p>
 */
public interface GenericMapper<T,PK> {

	/**
	 * 新增(值为null的字段不插入)
	 * @param entity
	 */
	@InsertProvider(type = SQLStatement.class, method = "insert")
	void insertModel(T entity);

	/**
	 * 根据主键ID更新(值为null的字段不更新)
	 * @param entity
	 * @return
	 */
	@UpdateProvider(type = SQLStatement.class, method = "update")
	int updateModelById(T entity);

	/**
	 * 根据主键ID更新（值为null也更新）
	 * @param entity
	 * @return
	 */
	@UpdateProvider(type = SQLStatement.class, method = "updateNULL")
	int updateNULLById(T entity);

	/**
	 * 根据ID删除
	 * @param id
	 * @return
	 */
	@DeleteProvider(type = SQLStatement.class, method = "delete")
	int deleteById(PK id);

	/**
	 * 批量删除
	 * @param ids
	 * @return
	 */
	@DeleteProvider(type = SQLStatement.class, method = "deletes")
	int deleteByIds(PK[] ids);

	/**
	 * 根据ID查询
	 * @param id
	 * @return
	 */
	@SelectProvider(type = SQLStatement.class, method = "select")
	T getObjectById(PK id);

	/**
	 * 根据对象条件获取一个对象
	 * @param entity
	 * @return
	 */
	@SelectProvider(type = SQLStatement.class, method = "selectCond")
	T getObjectByModel(T entity);

	/**
	 * 根据对象的ID 查询记录
	 * @param entity
	 * @return
	 */
	@SelectProvider(type = SQLStatement.class, method = "select")
	T getObjectByModelId(T entity);

	/**
	 * 根据对象条件查询列表
	 * @param entity
	 * @return
	 */
	@SelectProvider(type = SQLStatement.class, method = "selectCond")
	List<T> getListByModel(T entity);

	/**
	 * 根据查询条件得到记录的数量
	 * @param condition
	 * @return
	 */
	@SelectProvider(type = SQLStatement.class, method = "selectCount")
	Integer countByCondition(Map<String,Object> condition);

	/**
	 * 根据查询条件得到记录列表
	 * @param condition
	 * @return
	 */
	@SelectProvider(type = SQLStatement.class, method = "selectCond")
	List<T> findModelsByCondition(Map<String,Object> condition);

	/**
	 * 分页查询
	 * @param condition
	 * @param rowBounds 分页
	 * @return
	 */
	List<T> findModelsByCondition(Map<String,Object> condition, RowBounds rowBounds);
}
