/*
 * Adds a toggleable search highlight to text components. give binds Ctrl+F to an action, and
 * transform returns that action instead. Each execute flips state: activating takes the selection,
 * or asks for an expression in a dialog, then paints every literal occurrence green and collapses
 * the selection. Deactivating removes those highlights and starts again when new text is selected.
 * A document listener repaints on every edit while the highlight is active.
 */
package gus05.entity.gus.graphic.textcomp.action.f.highlight1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class Highlight1 implements Entity, Give, Transform {
    @Override
    public String getName() {
        return "gus.graphic.textcomp.action.f.highlight1";
    }

    @Override
    public String getCreationDate() {
        return "2006.10.06";
    }

    public Highlight1() throws Exception {
    }
    private ActionBuilder actionBuilder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
    private KeyStroke highlightKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK);

    @Override
    public void give(Object o) throws Exception {
        final JTextComponent comp = (JTextComponent) o;
        // Each call builds a separate executor, and each executor adds its own listener to the
        // document.
        final HighlightExecute exec = new HighlightExecute(comp);
        Action action = actionBuilder.build("TEXTCOMP_highlight", exec);
        comp.getInputMap().put(highlightKey, action);
    }

    @Override
    public Object transform(Object o) throws Exception {
        JTextComponent c = (JTextComponent) o;
        HighlightExecute e = new HighlightExecute(c);
        return actionBuilder.build("TEXTCOMP_highlight", e);
    }

    /**
     * Every executor owns one painter instance. removeHighlights matches on it, so it only clears
     * highlights painted by that executor.
     */
    private class HighlightPainter extends DefaultHighlighter.DefaultHighlightPainter {

        public HighlightPainter() {
            super(Color.GREEN);
        }
    }

    private class HighlightExecute implements Execute, DocumentListener {

        private JTextComponent comp;
        private Highlighter high;
        private HighlightPainter painter;
        private boolean activated = false;
        private String exp;
        private boolean found;

        private String selected() {
            return comp.getSelectedText();
        }

        private boolean hasSelection() {
            return (selected() != null && !selected().equals(""));
        }

        public HighlightExecute(JTextComponent comp) {
            this.comp = comp;
            this.high = comp.getHighlighter();
            this.painter = new HighlightPainter();
            comp.getDocument().addDocumentListener(this);
        }

        public void activate() {

            // The result is null when the dialog is cancelled, and then nothing changes.
            exp = retrieveExpression();
            if (exp==null || exp.equals("")) {
                return;
            }

            addHighlights();
            // When nothing matches, activated stays false and the selection is kept, so the next
            // press asks again.
            if (!found) return;

            int pos = comp.getCaretPosition();
            // Collapsing the selection to the caret means that a later press only finds a
            // selection if the user has picked new text since.
            comp.select(pos, pos);

            activated = true;
        }

        public void disactivate() {
            removeHighlights();

            activated = false;
            // For example, with "foo" highlighted, selecting "bar" and pressing Ctrl+F clears the
            // "foo" highlights and highlights "bar" instead.
            if (hasSelection()) activate();
        }

        /**
         * This runs on every insert, remove or attribute change. It rebuilds the highlights so
         * that they follow the edited text, and only clears them when inactive.
         */
        public void update() {
            removeHighlights();
            if (activated) {
                addHighlights();
            }
        }

        public void execute() throws Exception {
            if (activated) {
                disactivate();
            } else {
                activate();
            }
        }

        private String retrieveExpression() {
            if (hasSelection()) return selected();

            return JOptionPane.showInputDialog(null, "Please, type an expression:", "Search expression", JOptionPane.PLAIN_MESSAGE);
        }

        public void addHighlights() {

            try {
                // Quoting makes the expression literal, so "a.b" matches only the text "a.b" and
                // not "axb".
                Pattern p = Pattern.compile(Pattern.quote(exp), Pattern.DOTALL);
                Matcher m = p.matcher(comp.getText());

                // found is reset on each pass, so it reflects only the latest scan of the text.
                found = false;

                while (m.find()) {
                    found = true;

                    high.addHighlight(m.start(), m.end(), painter);
                }
            } catch (Exception ex) {
                Outside.err(Highlight1.this, "addHighlights()", ex);
            }
        }

        public void removeHighlights() {
            // The highlights are read into an array first and then removed one by one from the
            // highlighter.
            Highlighter.Highlight[] hilites = high.getHighlights();

            for (int i = 0; i < hilites.length; i++) {
                if (hilites[i].getPainter().equals(painter)) {
                    high.removeHighlight(hilites[i]);
                }
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            update();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            update();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            update();
        }
    }
}
