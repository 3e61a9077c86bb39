package gus05.entity.gus.filter.string.build.startswith_i;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterStartsWith_i implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.startswith_i";}
    public String getCreationDate() {return "2008.10.03";}
    
    
    public Object transform(Object x) throws Exception {
    	// The prefix here and each candidate in filter are both lowercased in the default locale,
    	// so prefix "PDF" matches "pdf.txt".
    	String value=((String)x).toLowerCase();
    	return new Filter_startsWith(value);
    }

	private class Filter_startsWith implements Filter {
		
		private String value;
		
		public Filter_startsWith(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			return ((String)x).toLowerCase().startsWith(value);
		}
		
	}
}
