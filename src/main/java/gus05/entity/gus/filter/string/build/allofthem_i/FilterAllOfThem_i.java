package gus05.entity.gus.filter.string.build.allofthem_i;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

/**
 * builds a filter: the string has to contain all of the words
 * (case insensitive version)
 */
public class FilterAllOfThem_i implements Entity, Transform {

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.filter.string.build.allofthem_i";
   }

   public String getCreationDate() {
      return "2009.02.27";
   }

   // ---------- specific entity methods ------------------------------------

   public Object transform(Object give) throws Exception {
      // gives: string - !!! to lowercase
      String allwords = ((String)give).toLowerCase();
      // The words are lowercased once, when the filter is built.
      return new Filter_allOfThem(allwords);
   }

   private class Filter_allOfThem implements Filter {
      // attributes

      private String[] words;

      // constructor

      public Filter_allOfThem(String allwords) {
         // Splitting happens after lowercasing, so each word is already in lowercase.
         words = allwords.split(" ");
      }

      // override methods
      @Override
      public boolean filter(Object give) throws Exception {
         // init
         // !!! to lowercase
         String instanceToFilter = ((String)give).toLowerCase();

         // filter
         for (int i=0 ; i<words.length ; i++) {
            // Both sides are lowercased with the default locale, so the match ignores case: "Cat"
            // matches "CONCATENATE". A non-String argument throws ClassCastException.
            if (!instanceToFilter.contains(words[i])) {
               return false;
            }
         }

         return true;
      }
   }
}
