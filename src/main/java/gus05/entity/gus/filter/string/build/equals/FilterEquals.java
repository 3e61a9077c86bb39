/*
 * Builds an exact-match filter. transform takes the expected String and returns a Filter that
 * accepts only Strings equal to it, case included, so "Abc" rejects "abc".
 */
package gus05.entity.gus.filter.string.build.equals;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterEquals implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.equals";}
    public String getCreationDate() {return "2008.08.03";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=(String)x;
    	return new Filter_equals(value);
    }

	private class Filter_equals implements Filter {
		
		private String value;
		
		public Filter_equals(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// A null candidate fails with NullPointerException.
			return ((String)x).equals(value);
		}
		
	}
}
