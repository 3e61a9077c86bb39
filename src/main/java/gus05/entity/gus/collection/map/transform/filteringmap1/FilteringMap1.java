/*
 * Filters a map of string fields to string values into a new Properties holding only the entries
 * that pass two string filters, one on the field and one on the value. register must first receive
 * an info pair under key info. Each part is compiled into a Filter by the rule-building service
 * unless it starts with ignore:, in which case that side accepts everything. transform then checks
 * that both infos are set and tests every entry with keep.
 */
package gus05.entity.gus.collection.map.transform.filteringmap1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Register;
import gus05.framework.features.Transform;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class FilteringMap1 implements Entity, Transform, Register {
	
	public String getName() {
		return "gus.collection.map.transform.filteringmap1";
	}
	
	public String getCreationDate() {
		return "2009.02.27";
	}

	private Service filterRule;
	private String fieldInfo;
	private String valueInfo;
	private boolean fieldInfoIgnored = false;
	private boolean valueInfoIgnored = false;
	private Filter fieldInfoFilter;
	private Filter valueInfoFilter;
	
	public FilteringMap1() throws Exception {
		filterRule = Outside.service( this, "gus.filter.string.build.rule1" );
	}
	
	private Filter buildFilter( String info ) throws Exception {
		return (Filter) filterRule.transform( info );
	}
	
	public void register( String key, Object content ) throws Exception {
		if ( key.equals( "info" ) ) {
			initInfo( (String[]) content );
		}
		else throw new Exception( "Unknown key: " + key );
	}
	
	private void initInfo( String[] content ) throws Exception {
		// Exactly two strings are required: field rule first, value rule second.
		if ( content.length != 2 ) {
			throw new Exception( "Wrong info number: " + content.length );
		}
		fieldInfo = content[0];
		valueInfo = content[1];
		
		// Example: {"ignore:", "abc"} leaves fields unfiltered and builds a filter only for
		// values; text after ignore: is not used.
		fieldInfoIgnored = fieldInfo.startsWith( "ignore:" );
		valueInfoIgnored = valueInfo.startsWith( "ignore:" );
		
		// A later register call replaces both infos and both filters.
		fieldInfoFilter = ( fieldInfoIgnored ) ? null : 
			buildFilter( fieldInfo );
		valueInfoFilter = ( valueInfoIgnored ) ? null : 
			buildFilter( valueInfo );
	}
	
	public Object transform( Object o ) throws Exception {
		// Calling transform before register fails here rather than with a null filter inside keep.
		if ( fieldInfo == null ) {
			throw new Exception( "Info field has not been initialized yet" );
		}
		if ( valueInfo == null ) {
			throw new Exception( "Info value has not been initialized yet" );
		}
		
		Map inputMap = (Map) o;
		// The result is a fresh Properties; the input map is not changed.
		Properties resultMap = new Properties();
		
		for ( String field : (Set<String>) inputMap.keySet() ) {
			// Keys and values must be strings, or the casts throw ClassCastException.
			String value = (String) inputMap.get( field );
			if ( keep( field, value ) ) resultMap.setProperty( field, value );
		}
		
		return resultMap;		
	}
	
	private boolean keep( String field, String value ) throws Exception {
		// An entry is kept only if every non-ignored filter accepts it; with both sides ignored,
		// all entries are kept.
		if ( !fieldInfoIgnored && !fieldInfoFilter.filter( field ) ) return false;
		if ( !valueInfoIgnored && !valueInfoFilter.filter( value ) ) return false;
		
		return true;
	}
	
}
