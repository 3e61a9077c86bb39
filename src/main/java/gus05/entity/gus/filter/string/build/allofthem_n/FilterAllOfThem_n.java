/*
 * Builds string filters that accept a text only when it contains every space-separated word of a
 * query. Both sides are first put through a character-normalising service, so they are compared in
 * the same form. transform normalises and splits the query once, and each filter call then
 * normalises the tested text.
 */
package gus05.entity.gus.filter.string.build.allofthem_n;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

/**
 * builds a filter: the string has to contain all of the words
 * (with normalized characters)
 */
public class FilterAllOfThem_n implements Entity, Transform {

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.filter.string.build.allofthem_n";
   }

   public String getCreationDate() {
      return "2009.02.27";
   }

   // ---------- specific entity methods ------------------------------------

   private Service charNormalize;

   public FilterAllOfThem_n() throws Exception {
      charNormalize = Outside.service(this, "gus.stringtransform.character.lowercasenormalize");
   }

   private String normalize(String givenInstance) throws Exception {
      return (String)charNormalize.transform(givenInstance);
   }

   /**
    * A non-String give fails the cast with ClassCastException.
    */
   public Object transform(Object give) throws Exception {
      // gives: string - !!! to normalized
      String allwords = normalize((String)give);
      return new Filter_allOfThem(allwords);
   }

   private class Filter_allOfThem implements Filter {
      // attributes

      private String[] words;

      // constructor

      public Filter_allOfThem(String allwords) {
         // Splitting on single spaces keeps empty strings for doubled or leading spaces, so "a  b"
         // gives "a", "", "b". An empty word is contained in any string, so it never rejects.
         words = allwords.split(" ");
      }

      // override methods
      @Override
      public boolean filter(Object give) throws Exception {
         // init

         // !!! to normalized
         String instanceToFilter = normalize((String)give);

         // filter
         for (int i=0 ; i<words.length ; i++) {
            // Word order and overlap are not checked. The query "ab b" accepts "xaby" because both
            // words occur, even though they share the same b.
            if (!instanceToFilter.contains(words[i])) {
               return false;
            }
         }

         // Also reached when words holds only an empty string, which is what splitting an empty
         // query gives, so an empty query accepts every text.
         return true;
      }
   }
}
