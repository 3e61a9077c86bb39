/*
 * Builds a case-insensitive suffix filter. The suffix is lowercased once in transform, and each
 * candidate is lowercased per call before endsWith, so ".TXT" becomes ".txt" and accepts
 * "Report.Txt".
 */
package gus05.entity.gus.filter.string.build.endswith_i;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterEndsWith_i implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.endswith_i";}
    public String getCreationDate() {return "2008.10.03";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=((String)x).toLowerCase();
    	return new Filter_endsWith(value);
    }

	private class Filter_endsWith implements Filter {
		
		private String value;
		
		public Filter_endsWith(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// Both sides must be lowercased the same way, or the stored suffix could not match.
			return ((String)x).toLowerCase().endsWith(value);
		}
		
	}
}
