/*
 * MyBatis type handler that stores Java strings in BLOB columns and reads them back, encoding and
 * decoding with UTF-8. Writing turns the string into bytes and streams them into the statement.
 * Each read path fetches a Blob from the result set or callable statement and passes it to
 * getBlobAsString for decoding.
 */
package org.mybatis.core.typehandler;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.mybatis.core.jdbc.SQLStatement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 在字符串与 BLOB 之间转换的类型处理器
 */
public class BlobStringTypeHandler extends BaseTypeHandler<String> {
	
	protected final static Logger LOG = LoggerFactory.getLogger(BlobStringTypeHandler.class);
	
	/** 字符编码 */
	private static String CharacterEncoding = "UTF-8"; 
	
	@Override
	public void setNonNullParameter(PreparedStatement ps, int parameterIndex, String parameter, JdbcType jdbcType) throws SQLException {
		// Strings that SQLStatement.isEmpty reports as empty are stored as SQL NULL rather than as
		// an empty BLOB, so they read back as null.
		if(SQLStatement.isEmpty(parameter)){
			ps.setNull(parameterIndex,Types.BLOB);
		}else{
			byte[] bytes = null;
			try {
				bytes = parameter.getBytes(CharacterEncoding);
			} catch (UnsupportedEncodingException e) {
				LOG.error(e.getMessage(),e);
			}
			// The length passed is the byte count, not the character count; each multi-byte
			// character adds more than one byte.
			ps.setBlob(parameterIndex,new ByteArrayInputStream(bytes),bytes.length);
		}
	}

	@Override
	public String getNullableResult(ResultSet rs, String columnName) throws SQLException{
		return getBlobAsString(rs.getBlob(columnName));
	}
	
	public String getBlobAsString(Blob blob) throws SQLException{
		// A SQL NULL column yields a null Blob, and so a null string.
		if(blob == null){
			return null;
		}
		try {
			// JDBC Blob positions start at 1, so this reads the whole value; the long length is
			// narrowed to int.
			byte[] bytes = blob.getBytes(1,(int)blob.length());
			
			if(bytes == null){
				return null;
			}else{
				return CharacterEncoding!=null? new String(bytes,CharacterEncoding):new String(bytes);
			}
		} catch (UnsupportedEncodingException e) {
			LOG.error(e.getMessage(),e);
		}
		return null;
	}

	@Override
	public String getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		return getBlobAsString(rs.getBlob(columnIndex));
	}

	@Override
	public String getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return getBlobAsString(cs.getBlob(columnIndex));
	}
}
