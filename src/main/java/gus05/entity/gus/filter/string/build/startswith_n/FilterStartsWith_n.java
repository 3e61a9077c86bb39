/*
 * Builds prefix filters that compare strings in normalized form: the prefix and every candidate
 * pass through one string-transform service, which the entity looks up by name when it is created.
 */
package gus05.entity.gus.filter.string.build.startswith_n;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterStartsWith_n implements Entity,  Transform {
	
    private Service charNormalize=Outside.service(this, "gus.stringtransform.character.lowercasenormalize");
	
    public String getName() {return "gus.filter.string.build.startswith_n";}
    public String getCreationDate() {return "2008.06.16";}
    
    /**
     * Declares Exception because the field initializer calls Outside.service, which can throw it.
     */
    public FilterStartsWith_n() throws Exception {}
    
    private String normalize(String s) throws Exception {
        return (String)charNormalize.transform(s);
    }
    
    public Object transform(Object x) throws Exception {
    	// The prefix goes through the same service as each candidate in filter, so both sides
    	// compare in one form.
    	String value=normalize((String)x);
    	return new Filter_startsWith(value);
    }
    private class Filter_startsWith implements Filter {
		
		private String value;
		
		public Filter_startsWith(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// Normalizes the candidate on every call, while the prefix was normalized once, when
			// the filter was built.
			return normalize((String)x).startsWith(value);
		}
		
	}

	
	
}
