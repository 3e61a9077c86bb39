package gus05.entity.gus.filter.string.build.startswith;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterStartsWith implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.startswith";}
    public String getCreationDate() {return "2008.06.16";}
    
    
    /**
     * Returns a case-sensitive prefix filter for x. An empty prefix matches every string, and a
     * null candidate throws NullPointerException.
     */
    public Object transform(Object x) throws Exception {
    	String value=(String)x;
    	return new Filter_startsWith(value);
    }

	private class Filter_startsWith implements Filter {
		
		private String value;
		
		public Filter_startsWith(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			return ((String)x).startsWith(value);
		}
		
	}
}
