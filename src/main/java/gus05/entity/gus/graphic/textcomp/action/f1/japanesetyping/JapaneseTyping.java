/*
 * Binds F1 on a text component to toggle a Japanese typing mode. give places the action in the
 * component's input map, and transform returns the action instead. Each Holder1 gets an Execute
 * for its component from the "gus.japanese.typingholder" service. A press on an editable component
 * flips the mode, tints or restores the background, then calls that Execute.
 */
package gus05.entity.gus.graphic.textcomp.action.f1.japanesetyping;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class JapaneseTyping implements Entity, Give, Transform {

    @Override
    public String getName() {
        return "gus.graphic.textcomp.action.f1.japanesetyping";
    }

    @Override
    public String getCreationDate() {
        return "2006.11.10";
    }
    /**
     * This background tint marks the component while the mode is on.
     */
    public static final Color ACTIVATED_COLOR = new Color(212, 212, 141);
    private Service typingHolder = Outside.service(this, "gus.japanese.typingholder");
    private ActionBuilder actionBuilder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
    private KeyStroke japaneseTypingKey = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);

    public JapaneseTyping() throws Exception {
    }

    @Override
    public void give(Object o) throws Exception {
        final JTextComponent comp = (JTextComponent) o;
        final Holder1 h = new Holder1(comp);
        Action action = actionBuilder.build("TEXTCOMP_typejapanese", h);
        comp.getInputMap().put(japaneseTypingKey, action);
    }

    @Override
    public Object transform(Object o) throws Exception {
        JTextComponent comp = (JTextComponent) o;
        Holder1 h = new Holder1(comp);
        return actionBuilder.build("TEXTCOMP_typejapanese", h);
    }

    private class Holder1 implements Execute {

        private JTextComponent comp;
        private Color background0;
        private boolean activated = false;
        private Execute executeTyping;

        public Holder1(JTextComponent comp) throws Exception {
            this.comp = comp;
            // The typing executor is obtained once per holder. A failure here propagates out of
            // give or transform.
            executeTyping = (Execute) typingHolder.transform(comp);
        }

        @Override
        public void execute() throws Exception {
            // On a non-editable component a press changes nothing, and the typing executor is not
            // called.
            if (!comp.isEditable()) {
                return;
            }

            activated = !activated;
            if (activated) {
                // The current background is saved so that switching off restores it exactly.
                background0 = comp.getBackground();
                comp.setBackground(ACTIVATED_COLOR);
            } else {
                comp.setBackground(background0);
            }

            // The typing executor runs on both the on and the off press, so it is toggled in step
            // with this holder.
            executeTyping.execute();
        }
    }
}
