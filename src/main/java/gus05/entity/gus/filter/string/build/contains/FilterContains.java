/*
 * Builds a case-sensitive substring filter. transform casts its input to the pattern String and
 * returns a Filter that accepts any String containing that pattern, so pattern "ab" accepts "cabd"
 * but rejects "CABD".
 */
package gus05.entity.gus.filter.string.build.contains;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterContains implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.contains";}
    public String getCreationDate() {return "2008.10.03";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=(String)x;
    	return new Filter_contains(value);
    }

	private class Filter_contains implements Filter {
		
		private String value;
		
		public Filter_contains(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// A non-String argument fails the cast with ClassCastException.
			return ((String)x).contains(value);
		}
		
	}
}
