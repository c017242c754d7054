/*
 * Carries paging state and query conditions for one paged query: a page size (default 10), a
 * 1-based current page, a total record count, a flag, and a mutable condition map. Callers fill
 * the conditions with addCondition or setCondition and set the page. They then pass the object to
 * a service, which reads getCondition, getOffset and getPageSize to fetch a single page.
 */
package cn.fennevia.page;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class PageObject implements Serializable {

	private static final long serialVersionUID = -7932707520345647098L;
	
	/**
	 * 总记录数
	 */
	private int totalCount = 0;
	
	/**
	 * 一页显示多少条记录
	 */
	private int pageSize = 10;
	
	/**
	 * 当前页
	 */
	private int currPage = 1;
	
	/**
	 * Live, shared map: getCondition returns this same instance, so entries added by either add
	 * method, or directly through the returned map, all end up here.
	 */
	private Map<String,Object> condition = new HashMap<String,Object>();
	
	/**
	 * 是否执需要查询总数
	 */
	private boolean exeQuery = true;

	@Override
	public String toString() {
		// Leaves out the condition map.
		return "PageObject(totalCount=" + getTotalCount() + ", pageSize=" + getPageSize() + ", currPage=" + getCurrPage() + ", exeQuery=" + isExeQuery() + ")";
	}

	/**
	 * Compares the condition maps only by size, not by content, so two objects with equal counters
	 * and equally sized maps compare equal.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PageObject)) {
			return false;
		}
		PageObject other = (PageObject) obj;
		if (getTotalCount() != other.getTotalCount()) {
			return false;
		}
		if (getPageSize() != other.getPageSize()) {
			return false;
		}
		if (getCurrPage() != other.getCurrPage()) {
			return false;
		}
		if (getCondition().size() != other.getCondition().size()) {
			return false;
		}
		if (isExeQuery() != other.isExeQuery()) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes only the four scalar fields, and equals checks each of them, so objects that are
	 * equal get equal hash codes; 1231 and 1237 are the values Boolean.hashCode uses for true and
	 * false.
	 */
	public int hashCode() {
		int PRIME = 31;
		int result = 1;
		result = result * PRIME + getTotalCount();
		result = result * PRIME + getPageSize();
		result = result * PRIME + getCurrPage();
		result = result * PRIME + (isExeQuery() ? 1231 : 1237);
		return result;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean isExeQuery() {
		return exeQuery;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	public void setExeQuery(boolean exeQuery) {
		this.exeQuery = exeQuery;
	}

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}
	
	/**
	 * Zero-based row of the first record on the current page: pageSize 10 with currPage 3 gives 10
	 * * 2 = 20, and page 1 gives 0. There is no range check, so currPage must be at least 1 for a
	 * non-negative offset.
	 */
	public int getOffset() {
		return this.pageSize * (this.currPage - 1);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public Map<String, Object> getCondition() {
		return condition;
	}
	
	/**
	 * 设置查询条件
	 * @param obj 字段与数据库字段保持驼峰命名 tb_user 的字段为 agentCode 注意有大小写
	 */
	public void setCondition(Object obj) {
		try {
			// Copies every readable property of obj into the map, overwriting keys of the same
			// name and, unlike addCondition, keeping null values; any reflection failure is
			// rethrown unchecked.
			this.getCondition().putAll(PropertyUtils.describe(obj));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 添加查询条件，值为null时忽略
	 * @param key 字段与数据库字段保持驼峰命名 tb_user 的字段为 agentCode 注意有大小写
	 * @param value 条件值
	 */
	public void addCondition(String key,Object value) {
		// Null values are dropped, so a null never overwrites an existing key.
		if(value != null){
			getCondition().put(key, value);
		}
	}
}
