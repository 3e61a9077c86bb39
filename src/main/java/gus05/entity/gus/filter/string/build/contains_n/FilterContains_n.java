/*
 * Builds a substring filter that compares normalized text. The pattern and every tested String
 * both pass through the charNormalize service looked up when the entity is created. The inner
 * filter is non-static because each test calls the outer normalize.
 */
package gus05.entity.gus.filter.string.build.contains_n;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterContains_n implements Entity,  Transform {
	
    /**
     * Resolved during construction; every filter built by this entity shares this one service.
     */
    private Service charNormalize=Outside.service(this, "gus.stringtransform.character.lowercasenormalize");
	
    public String getName() {return "gus.filter.string.build.contains_n";}
    public String getCreationDate() {return "2008.10.03";}
    
    /**
     * Required because the field initializer may throw a checked exception, which Java allows only
     * when every constructor declares it.
     */
    public FilterContains_n() throws Exception {}
    
    private String normalize(String s) throws Exception {
        return (String)charNormalize.transform(s);
    }
    
    public Object transform(Object x) throws Exception {
    	String value=normalize((String)x);
    	return new Filter_contains(value);
    }
    private class Filter_contains implements Filter {
		
		private String value;
		
		public Filter_contains(String value) {
			this.value=value;
		}
		
		public boolean filter(Object x) throws Exception {
			// The candidate is normalized on each call, so the stored pattern and the tested text
			// are in the same form.
			return normalize((String)x).contains(value);
		}
		
	}

	
	
}
