/*
 * Holds one page of records and the total record count. Both are set once in the constructor and
 * returned by reference from the getters, with no checks.
 */
package cn.fennevia.page;

import java.io.Serializable;
import java.util.List;

/**
 * 表格分页数据: 当前页的记录与总记录数
 */
public class GridDataModel implements Serializable {

	private static final long serialVersionUID = 3106264711834902315L;

	/**
	 * 当前页的记录
	 */
	private List<?> results;

	/**
	 * 总记录数
	 */
	private Integer totalCount;

	public GridDataModel(List<?> results, Integer totalCount) {
		this.results = results;
		this.totalCount = totalCount;
	}

	public List<?> getResults() {
		return results;
	}

	public Integer getTotalCount() {
		return totalCount;
	}
}
