/*
 * transform wraps a text component in a Typing object, which is both the DocumentFilter and the
 * Execute that installs or removes it. KANA maps romaji syllables to hiragana and is built once
 * from two space-separated lists. While the filter is on, a single typed lowercase letter is
 * joined to the romaji letters just before the caret, and the longest matching suffix is replaced
 * by its kana; otherwise a lone n or a doubled consonant becomes ん or っ.
 */
package gus05.entity.gus.japanese.typingholder;

import gus05.framework.core.Entity;
import gus05.framework.features.Execute;
import gus05.framework.features.Transform;

import java.util.HashMap;
import java.util.Map;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Gives, for a text component, an Execute that switches romaji-to-hiragana typing on and off.
 * While it is on, each syllable becomes hiragana as soon as it is complete.
 */
public class TypingHolder implements Entity, Transform {

    public String getName() {
        return "gus.japanese.typingholder";
    }

    public String getCreationDate() {
        return "2006.11.10";
    }

    /**
     * Romaji and kana alternate, separated by single spaces; the loop below reads them two at a
     * time, so a missing entry would shift every later pair.
     */
    private static final String SYLLABLES =
        "a あ i い u う e え o お ka か ki き ku く ke け ko こ ga が gi ぎ gu ぐ ge げ go ご "
        + "sa さ shi し si し su す se せ so そ za ざ ji じ zi じ zu ず ze ぜ zo ぞ "
        + "ta た chi ち ti ち tsu つ tu つ te て to と da だ di ぢ du づ de で do ど "
        + "na な ni に nu ぬ ne ね no の ha は hi ひ fu ふ hu ふ he へ ho ほ "
        + "ba ば bi び bu ぶ be べ bo ぼ pa ぱ pi ぴ pu ぷ pe ぺ po ぽ ma ま mi み mu む me め mo も "
        + "ya や yu ゆ yo よ ra ら ri り ru る re れ ro ろ wa わ wo を nn ん";

    // the i-column kana that take a small ya, yu or yo: kya きゃ, sha しゃ, ja じゃ ...
    private static final String CONTRACTED = "ky き gy ぎ sh し sy し j じ jy じ zy じ ch ち ty ち "
        + "ny に hy ひ by び py ぴ my み ry り";

    /**
     * Shared by every Typing and only read once the static block has filled it.
     */
    private static final Map<String, String> KANA = new HashMap<String, String>();

    static {
        String[] s = SYLLABLES.split(" ");
        for (int i = 0; i < s.length; i += 2) KANA.put(s[i], s[i + 1]);
        String[] c = CONTRACTED.split(" ");
        // Each prefix gives three entries: "ky" with き yields kya きゃ, kyu きゅ and kyo きょ.
        for (int i = 0; i < c.length; i += 2) {
            KANA.put(c[i] + "a", c[i + 1] + "ゃ");
            KANA.put(c[i] + "u", c[i + 1] + "ゅ");
            KANA.put(c[i] + "o", c[i + 1] + "ょ");
        }
    }

    public Object transform(Object o) throws Exception {
        return new Typing((JTextComponent) o);
    }

    private static boolean isRomaji(char c) {
        return c >= 'a' && c <= 'z';
    }

    private static boolean isVowel(char c) {
        return "aiueo".indexOf(c) >= 0;
    }

    private class Typing extends DocumentFilter implements Execute {

        private JTextComponent comp;
        private DocumentFilter previous;
        private boolean activated = false;

        public Typing(JTextComponent comp) {
            this.comp = comp;
        }

        public void execute() throws Exception {
            AbstractDocument doc = (AbstractDocument) comp.getDocument();
            // Calls alternate: the first installs this filter, the second restores the one found
            // before; the document must be an AbstractDocument.
            activated = !activated;
            if (activated) {
                // Saving the earlier filter, null included, lets switching off give back exactly
                // what was there.
                previous = doc.getDocumentFilter();
                doc.setDocumentFilter(this);
            } else {
                doc.setDocumentFilter(previous);
            }
        }

        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException {
            // An insert takes the same path as a replacement that removes nothing.
            replace(fb, offset, 0, text, attrs);
        }

        /**
         * Only one typed lowercase letter is converted; other text goes in unchanged.
         */
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            // Pastes, uppercase letters and null text pass through unchanged.
            if (text == null || text.length() != 1 || !isRomaji(text.charAt(0))) {
                fb.replace(offset, length, text, attrs);
                return;
            }
            // Any selection is removed first, so pending sees the text right before the caret.
            fb.remove(offset, length);
            char c = text.charAt(0);
            // With "ky" before the caret and "a" typed, romaji is "kya".
            String pending = pending(fb, offset);
            String romaji = pending + c;
            // the longest syllable that the typed letter completes
            for (int k = romaji.length(); k > 0; k--) {
                // k runs from longest to shortest: for "kya" the full suffix matches, and offset -
                // (k - 1) = offset - 2 replaces the two pending letters with きゃ.
                String kana = KANA.get(romaji.substring(romaji.length() - k));
                if (kana != null) {
                    fb.replace(offset - (k - 1), k - 1, kana, attrs);
                    return;
                }
            }
            // No suffix matched; a space stands for no pending letter.
            char last = pending.isEmpty() ? ' ' : pending.charAt(pending.length() - 1);
            // A pending n before a consonant other than y becomes ん: "n" then "k" gives "んk",
            // ready for "ka", while "ny" stays for "nya".
            if (last == 'n' && c != 'y') {
                fb.replace(offset - 1, 1, "ん" + c, attrs);
            } else if (last == c && !isVowel(c)) {
                // A doubled consonant gives small tsu: "k" then "k" gives "っk".
                fb.replace(offset - 1, 1, "っ" + c, attrs);
            } else {
                // The letter goes in as typed and waits for more, as a lone "k" does.
                fb.replace(offset, 0, text, attrs);
            }
        }

        // the romaji letters, at most three, just before the offset
        private String pending(FilterBypass fb, int offset) throws BadLocationException {
            // Three characters are enough, since the longest keys, such as "tsu" or "kya", have
            // two letters before the typed one; near the start of the document fewer are read.
            int start = Math.max(0, offset - 3);
            String before = fb.getDocument().getText(start, offset - start);
            int i = before.length();
            while (i > 0 && isRomaji(before.charAt(i - 1))) i--;
            return before.substring(i);
        }
    }
}
