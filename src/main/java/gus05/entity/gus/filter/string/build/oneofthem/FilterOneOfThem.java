/*
 * Builds an any-word filter. transform splits the pattern on single spaces, and the returned
 * Filter accepts a String containing at least one of the words, so "red blue" accepts "a blue
 * car".
 */
package gus05.entity.gus.filter.string.build.oneofthem;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterOneOfThem implements Entity,  Transform {
	
    public String getName() {return "gus.filter.string.build.oneofthem";}
    public String getCreationDate() {return "2009.02.27";}
    
    
    public Object transform(Object x) throws Exception {
    	String value=(String)x;
    	return new Filter_oneOfThem(value);
    }

	private class Filter_oneOfThem implements Filter {
		
		private String[]words;
		
		public Filter_oneOfThem(String value) {
			// With split(" "), a leading or doubled space yields an empty word, and an empty
			// pattern yields [""]. Every String contains "", so such patterns accept everything.
			this.words=value.split(" ");
		}
		
		public boolean filter(Object x) throws Exception {
			String s=(String)x;
			for (int i=0; i<this.words.length;i++) {
				// The scan stops at the first matching word.
				if (s.contains(this.words[i]))
					return true;
			}
			return false;
		}
		
	}
}
