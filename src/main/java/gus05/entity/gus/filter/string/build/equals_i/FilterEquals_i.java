/*
 * Builds a case-insensitive equality filter. The expected value is lowercased once in transform,
 * and each candidate is lowercased per call, so "ABC" becomes "abc" and accepts "aBc".
 */
package gus05.entity.gus.filter.string.build.equals_i;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterEquals_i implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.equals_i";}
    public String getCreationDate() {return "2008.10.03";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=((String)x).toLowerCase();
    	return new Filter_equals(value);
    }

	private class Filter_equals implements Filter {
		
		private String value;
		
		public Filter_equals(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// Lowercasing only the stored value would reject candidates that contain uppercase
			// letters.
			return ((String)x).toLowerCase().equals(value);
		}
		
	}
}
