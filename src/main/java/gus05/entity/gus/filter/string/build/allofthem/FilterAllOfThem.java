package gus05.entity.gus.filter.string.build.allofthem;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

/**
 * builds a filter: the string has to contain all of the words
 */
public class FilterAllOfThem implements Entity, Transform {

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.filter.string.build.allofthem";
   }

   public String getCreationDate() {
      return "2009.02.27";
   }

   // ---------- specific entity methods ------------------------------------

   public Object transform(Object give) throws Exception {
      // gives: string
      String allwords = (String)give;
      // The argument must be a String.
      return new Filter_allOfThem(allwords);
   }

   private class Filter_allOfThem implements Filter {
      // attributes

      private String[] words;

      // constructor

      public Filter_allOfThem(String allwords) {
         // Splits on each single space: "a  b" gives ["a", "", "b"], and "" gives [""]. An empty
         // word is contained in every string, so it always matches.
         words = allwords.split(" ");
      }

      // override methods
      @Override
      public boolean filter(Object give) throws Exception {
         // init
         String instanceToFilter = (String)give;

         // filter
         for (int i=0 ; i<words.length ; i++) {
            // Substring test, not whole word: "cat" matches "concatenate". All words must be
            // present, in any order.
            if (!instanceToFilter.contains(words[i])) {
               return false;
            }
         }

         return true;
      }
   }
}
