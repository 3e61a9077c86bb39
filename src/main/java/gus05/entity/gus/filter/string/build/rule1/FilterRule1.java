/*
 * Turns a rule String of the form "<type>:<value>" into a Filter. It dispatches on the type prefix
 * to one of the builder services stored in the fields and passes the value on as that builder's
 * pattern. The type "all" returns the shared ALL filter and "none" returns the shared NONE filter.
 * Any other type throws an Exception naming the rule.
 */
package gus05.entity.gus.filter.string.build.rule1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

public class FilterRule1 implements Entity,  Transform {
    /**
     * Each builder service is looked up by its registered name when this entity is constructed, so
     * lookups happen once and are reused by every call to transform.
     */
    private Service filter_equals=Outside.service(this, "gus.filter.string.build.equals");
    private Service filter_equals_i=Outside.service(this, "gus.filter.string.build.equals_i");
    private Service filter_equals_n=Outside.service(this, "gus.filter.string.build.equals_n");
    private Service filter_startswith=Outside.service(this, "gus.filter.string.build.startswith");
    private Service filter_startswith_i=Outside.service(this, "gus.filter.string.build.startswith_i");
    private Service filter_startswith_n=Outside.service(this, "gus.filter.string.build.startswith_n");
    private Service filter_endswith=Outside.service(this, "gus.filter.string.build.endswith");
    private Service filter_endswith_i=Outside.service(this, "gus.filter.string.build.endswith_i");
    private Service filter_endswith_n=Outside.service(this, "gus.filter.string.build.endswith_n");
    private Service filter_contains=Outside.service(this, "gus.filter.string.build.contains");
    private Service filter_contains_i=Outside.service(this, "gus.filter.string.build.contains_i");
    private Service filter_contains_n=Outside.service(this, "gus.filter.string.build.contains_n"); 
    private Service filter_allofthem=Outside.service(this, "gus.filter.string.build.allofthem");
    private Service filter_allofthem_i=Outside.service(this, "gus.filter.string.build.allofthem_i");
    private Service filter_allofthem_n=Outside.service(this, "gus.filter.string.build.allofthem_n"); 
    private Service filter_oneofthem=Outside.service(this, "gus.filter.string.build.oneofthem");
    private Service filter_oneofthem_i=Outside.service(this, "gus.filter.string.build.oneofthem_i");
    private Service filter_oneofthem_n=Outside.service(this, "gus.filter.string.build.oneofthem_n"); 
 
    
    public String getName() {return "gus.filter.string.build.rule1";}
    public String getCreationDate() {return "2008.10.03";}
    
    /**
     * The field initializers may throw checked exceptions, and Java allows that only because this
     * constructor declares them.
     */
    public FilterRule1() throws Exception {}
    
    // rule format: "<type>:<value>", e.g. "co_i:abc"
    public Object transform(Object x) throws Exception {
    	String s=(String)x;
    	// The limit of 2 keeps any later colons in the value, so "co:a:b" gives type "co" and
    	// value "a:b". Without a colon, ss has length 1, and every type except "all" and "none"
    	// then throws ArrayIndexOutOfBoundsException on ss[1].
    	String[] ss=s.split(":",2);
    	// Matching is exact and case-sensitive, so "EQ:abc" reaches the final throw.
    	if (ss[0].equals("eq")) return filter_equals.transform(ss[1]);
    	else 	if (ss[0].equals("eq_i")) return filter_equals_i.transform(ss[1]);
    	else 	if (ss[0].equals("eq_n")) return filter_equals_n.transform(ss[1]);
    	else    	if (ss[0].equals("st")) return filter_startswith.transform(ss[1]);
    	else 	if (ss[0].equals("st_i")) return filter_startswith_i.transform(ss[1]);
    	else 	if (ss[0].equals("st_n")) return filter_startswith_n.transform(ss[1]);
    	else  	if (ss[0].equals("en")) return filter_endswith.transform(ss[1]);
    	else  	if (ss[0].equals("en_i")) return filter_endswith_i.transform(ss[1]);
    	else  	if (ss[0].equals("en_n")) return filter_endswith_n.transform(ss[1]);
    	else  	if (ss[0].equals("co")) return filter_contains.transform(ss[1]);
    	else  	if (ss[0].equals("co_i")) return filter_contains_i.transform(ss[1]); 
    	else  	if (ss[0].equals("co_n")) return filter_contains_n.transform(ss[1]);
    	else  	if (ss[0].equals("aothem")) return filter_allofthem.transform(ss[1]);
    	else  	if (ss[0].equals("aothem_i")) return filter_allofthem_i.transform(ss[1]);
    	else  	if (ss[0].equals("aothem_n")) return filter_allofthem_n.transform(ss[1]);
    	else  	if (ss[0].equals("oothem")) return filter_oneofthem.transform(ss[1]);
    	else  	if (ss[0].equals("oothem_i")) return filter_oneofthem_i.transform(ss[1]);
    	else  	if (ss[0].equals("oothem_n")) return filter_oneofthem_n.transform(ss[1]);
    	else 	if (ss[0].equals("all")) return ALL;
    	else 	if (ss[0].equals("none")) return NONE;
    	else 	throw new Exception("Invalid rule: "+s);
    }
   
    /**
     * A single shared instance that accepts any input, including null, because it never reads its
     * argument.
     */
    public static final Filter ALL=new Filter() {
        public boolean filter(Object x) throws Exception {
            return true;
        }
    };
    
    /**
     * A single shared instance that rejects every input without reading it.
     */
    public static final Filter NONE=new Filter() {
        public boolean filter(Object x) throws Exception {
            return false;
        }
    };
	
	
}
