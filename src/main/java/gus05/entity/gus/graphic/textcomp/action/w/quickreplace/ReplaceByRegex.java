/*
 * Transform that replaces every regex match in a String with newExp, where $n in newExp refers to
 * a captured group.
 */
package gus05.entity.gus.graphic.textcomp.action.w.quickreplace;

import gus05.framework.features.Transform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplaceByRegex implements Transform{
	protected String exp;
	protected String newExp;


	public ReplaceByRegex(String exp, String newExp){
		this.exp = exp;
		this.newExp = newExp;
	}

	public Object transform(Object what) throws Exception{
		String s = (String)what;
		// The pattern is recompiled on every call; an invalid exp throws PatternSyntaxException
		// here.
		Pattern p = Pattern.compile(exp);
		Matcher m = p.matcher(s);
		return m.replaceAll(newExp);
	}
}
