/*
 * Builds an any-word filter on normalized text. The whole pattern passes through the charNormalize
 * service before it is split on single spaces. Each candidate is normalized once per call, and the
 * filter accepts it when it contains any word.
 */
package gus05.entity.gus.filter.string.build.oneofthem_n;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterOneOfThem_n implements Entity,  Transform {
	
    /**
     * Resolved during construction and shared by every filter built here.
     */
    private Service charNormalize=Outside.service(this, "gus.stringtransform.character.lowercasenormalize");
	
    public String getName() {return "gus.filter.string.build.oneofthem_n";}
    public String getCreationDate() {return "2009.02.27";}
    
    /**
     * Needed so that Java allows the checked exception the field initializer may throw.
     */
    public FilterOneOfThem_n() throws Exception {}
    
    private String normalize(String s) throws Exception {
        return (String)charNormalize.transform(s);
    }
    
    public Object transform(Object x) throws Exception {
    	String value=normalize((String)x);
    	return new Filter_oneOfThem(value);
    }
    private class Filter_oneOfThem implements Filter {
		
		private String[]words;
		
		public Filter_oneOfThem(String value) {
			// Splitting happens after normalization, so the split sees the normalized spaces. A
			// leading or doubled space yields an empty word, which matches every String.
			this.words=value.split(" ");
		}
		
		public boolean filter(Object x) throws Exception {
			// Normalized once per call, not once per word.
			String s=normalize((String)x);
			for (int i=0; i<this.words.length;i++) {
				if (s.contains(this.words[i]))
					return true;
			}
			return false;
		}
		
	}

	
	
}
