/*
 * Builds a case-insensitive substring filter. The pattern is lowercased once in transform, and
 * each tested String is lowercased on every call, so pattern "AB" becomes "ab" and accepts "xaBy".
 */
package gus05.entity.gus.filter.string.build.contains_i;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterContains_i implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.contains_i";}
    public String getCreationDate() {return "2008.10.03";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=((String)x).toLowerCase();
    	return new Filter_contains(value);
    }

	private class Filter_contains implements Filter {
		
		private String value;
		
		public Filter_contains(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// Lowercasing here must match the lowercasing applied to the stored pattern, or
			// mixed-case inputs would be missed.
			return ((String)x).toLowerCase().contains(value);
		}
		
	}
}
