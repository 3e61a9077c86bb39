package gus05.entity.gus.stringtransform.character.lowercasenormalize;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import java.text.Normalizer;

/**
 * Lowercases a string and removes its diacritics: "Élève" gives "eleve".
 */
public class LowerCaseNormalize implements Entity, Transform {

    public String getName() {return "gus.stringtransform.character.lowercasenormalize";}
    public String getCreationDate() {return "2008.06.16";}

    public Object transform(Object x) throws Exception {
        // Decomposed, each accent is a combining mark of its own, which is then dropped.
        String decomposed = Normalizer.normalize((String)x, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase();
    }
}
