/*
 * Builds a case-sensitive suffix filter. transform takes the suffix String and returns a Filter
 * accepting Strings that end with it, so ".txt" accepts "a.txt" but rejects "a.TXT".
 */
package gus05.entity.gus.filter.string.build.endswith;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterEndsWith implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.endswith";}
    public String getCreationDate() {return "2008.06.16";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=(String)x;
    	return new Filter_endsWith(value);
    }

	private class Filter_endsWith implements Filter {
		
		private String value;
		
		public Filter_endsWith(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// An empty suffix accepts every String.
			return ((String)x).endsWith(value);
		}
		
	}
}
