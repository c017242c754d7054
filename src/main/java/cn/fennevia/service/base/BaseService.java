package cn.fennevia.service.base;

import cn.fennevia.page.GridDataModel;
import cn.fennevia.page.PageObject;

import java.util.List;
import java.util.Map;

/**
 * Generic CRUD contract for entity T keyed by PK. The paging methods take the offset and page size
 * from PageObject and filter by its condition map.
 */
public interface BaseService<T,PK> {

	/**
	 * 新增
	 * @param entity
	 */
	public void insert(T entity);
	
	/**
	 * 根据主键ID更新
	 * @param entity
	 * @return
	 */
	public int updateById(T entity);
	
	/**
	 * 根据主键ID更新（值为null也更新）
	 * @param entity
	 * @return
	 */
	public int updateNULLById(T entity);
	
	/**
	 * 根据主键ID更新 不存在则插入
	 * @param entity
	 * @return
	 */
	public int mergeById(T entity);
	
	/**
	 * 根据ID删除
	 * @param id
	 * @return
	 */
	public int removeById(PK id);
	
	/**
	 * 批量删除
	 * @param ids
	 * @return
	 */
	public int removeByIds(PK[] ids);
	
	/**
	 * 根据ID查询
	 * @param id
	 * @return
	 */
	public T findById(PK id);
	
	/**
	 * 根据对象条件获取一个对象
	 * @param t
	 * @return
	 */
	public T getObjectByModel(T t);
	
	/**
	 * 根据对象的ID 查询记录
	 * @param obj
	 * @return
	 */
	public T getObjectByModelId(T obj);
	
	/**
	 * 根据对象增件查询列表
	 * @param obj
	 * @return
	 */
	public List<T> getListByModel(T obj);
	
	/**
	 * 根据查询条件得到记录的数量
	 * @param condition
	 * @return
	 */
	public Integer countByCondition(Map<String,Object> condition);
	
	/**
	 * 根据查询条件得到记录列表
	 * @param condition
	 * @return
	 */
	public List<T> findModelsByCondition(Map<String,Object> condition);
	
	/**
	 * 分页查询
	 * @param po 分页及条件
	 * @return
	 */
	public GridDataModel getGridDataModelByCondition(PageObject po);
	
	/**
	 * 分页查询
	 * @param po
	 * @return
	 */
	public List<T> findModelsByCondition(PageObject po);
	
}
