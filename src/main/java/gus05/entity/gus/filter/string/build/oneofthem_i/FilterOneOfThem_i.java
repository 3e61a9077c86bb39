/*
 * Builds a case-insensitive any-word filter. The pattern is lowercased before it is split on
 * single spaces, and each candidate is lowercased once per call, so "Red BLUE" accepts "a Blue
 * car".
 */
package gus05.entity.gus.filter.string.build.oneofthem_i;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterOneOfThem_i implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.oneofthem_i";}
    public String getCreationDate() {return "2009.02.27";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=((String)x).toLowerCase();
    	return new Filter_oneOfThem(value);
    }

	private class Filter_oneOfThem implements Filter {
		
		private String[]words;
		
		public Filter_oneOfThem(String value) {
			// An empty word, produced by a leading or doubled space or by an empty pattern, makes
			// the filter accept every String.
			this.words=value.split(" ");
		}
		
		public boolean filter(Object x) throws Exception {
			// Lowercased once here rather than once per word.
			String s=((String)x).toLowerCase();
			for (int i=0; i<this.words.length;i++) {
				if (s.contains(this.words[i]))
					return true;
			}
			return false;
		}
		
	}
}
