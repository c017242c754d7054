/*
 * Generic service that implements every BaseService operation by delegating to an injected
 * GenericMapper, under a class-level transaction that rolls back on any exception. Most methods
 * forward straight to the mapper. findById adds a null guard, and mergeById chooses between insert
 * and update by reflecting on the entity's Table annotation. The two paged queries turn a
 * PageObject into a MyBatis RowBounds window. The mapper must be set through setGenericMapper
 * before any call.
 */
package cn.fennevia.service.base.impl;

import cn.fennevia.page.GridDataModel;
import cn.fennevia.page.PageObject;
import cn.fennevia.service.base.BaseService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.mybatis.annotation.Table;
import org.mybatis.mapper.interfaces.GenericMapper;
import org.mybatis.util.Ognl;
import org.springframework.transaction.annotation.Transactional;

/**
 *<p>
 *	通用 Service 实现,通过 GenericMapper 为所有服务提供同样的接口
 *</p>
 *<p>
 *	本类使用了 @Transactional(value="core",rollbackFor = { Exception.class }) 所以由本类继承的子类享有同样的事务管理
 *</p>
 *<p>
 *  本类已经实现了 BaseService 的所有方法,如果有需要修改的方法可以重载和增加@Transactional 标签
 *</p>
 */
@Transactional(value="core",rollbackFor = { Exception.class })
public class BaseServiceImpl<T,PK> implements BaseService<T,PK> {

	// Annotation that mergeById looks up on the entity class to learn its primary key names.
	protected static final Class<? extends Annotation> MYBATISTABLE  = Table.class;
	
	// Every operation dereferences this field, so it must be injected through the setter before
	// use.
	protected GenericMapper<T,PK> genericMapper;
	
	public void setGenericMapper(GenericMapper<T,PK> genericMapper) {
		this.genericMapper = genericMapper;
	}

	public GenericMapper<T,PK> getGenericMapper() {
		return genericMapper;
	}

	@Override
	public void insert(T entity) {
		genericMapper.insertModel(entity);
	}
	
	@Override
	public int updateById(T entity) {
		return genericMapper.updateModelById(entity);
	}
	
	@Override
	public int updateNULLById(T entity) {
		return genericMapper.updateNULLById(entity);
	}
	
	@Override
	public int mergeById(T entity) {
		// Uses the runtime class of the entity, so entity must not be null.
		Class<?> clazz = entity.getClass();
		if(clazz.isAnnotationPresent(MYBATISTABLE)){
			Table antable = (Table) clazz.getAnnotation(MYBATISTABLE);
			if(Ognl.isNotEmpty(antable.pkId())){
				try {
					//暂时是单主键
					String pkId = antable.pkId()[0];
					// Builds the getter name from the first key only, e.g. pkId userId gives
					// getUserId; that getter must be public and take no arguments.
					pkId = StringUtils.capitalize(pkId);
					Method method = clazz.getMethod(new StringBuilder("get").append(pkId).toString());
					// A null key makes findById return null without a query, so the entity is
					// inserted.
					T oldEntity = findById((PK)method.invoke(entity));
					if(oldEntity == null){
						this.insert(entity);
					}else{
						genericMapper.updateModelById(entity);
					}
				} catch (Exception e) {
					// Reflection and mapper exceptions are wrapped unchecked, which still rolls
					// back the transaction.
					throw new RuntimeException(e);
				}
				// Returns 1 for both insert and update, not the mapper's affected-row count.
				return 1;
			}else{
				throw new RuntimeException(new StringBuilder(clazz.getName()).append("的注解").append(MYBATISTABLE.getName()).append("中缺少pkId信息").toString());
			}
		}else{
			throw new RuntimeException(new StringBuilder(clazz.getName()).append("缺少注解").append(MYBATISTABLE.getName()).toString());
		}
	}
	
	@Override
	public int removeById(PK id) {
		return genericMapper.deleteById(id);
	}
	
	@Override
	public int removeByIds(PK[] ids) {
		return genericMapper.deleteByIds(ids);
	}
	
	@Override
	public T findById(PK id) {
		// Returns null for a null id without querying; mergeById relies on this to treat an entity
		// without a key as a new row.
		if(id != null){
			return genericMapper.getObjectById(id);
		} else {
			return null;
		}
	}
	
	@Override
	public T getObjectByModel(T entity) {
		return genericMapper.getObjectByModel(entity);
	}
	@Override
	public T getObjectByModelId(T entity) {
		return genericMapper.getObjectByModelId(entity);
	}
	@Override
	public List<T> getListByModel(T entity) {
		return genericMapper.getListByModel(entity);
	}
	@Override
	public Integer countByCondition(Map<String, Object> condition) {
		return genericMapper.countByCondition(condition);
	}

	@Override
	public List<T> findModelsByCondition(Map<String, Object> condition) {
		return genericMapper.findModelsByCondition(condition);
	}
	
	@Override
	public GridDataModel getGridDataModelByCondition(PageObject po) {
		// Counts all matching rows with the same condition map before fetching the page, so the
		// total covers the whole result and not just this page.
		Integer totalCount = this.countByCondition(po.getCondition());
		// RowBounds takes an offset and then a limit: currPage 2 with pageSize 20 fetches rows 20
		// to 39.
		RowBounds rowBounds = new RowBounds(po.getOffset(), po.getPageSize());
		List<T> results = genericMapper.findModelsByCondition(po.getCondition(),rowBounds);
		return new GridDataModel(results,totalCount);
	}
	
	@Override
	public List<T> findModelsByCondition(PageObject po) {
		// Same window as the grid query, but without the count.
		RowBounds rowBounds = new RowBounds(po.getOffset(), po.getPageSize());
		return genericMapper.findModelsByCondition(po.getCondition(),rowBounds);
	}
}
