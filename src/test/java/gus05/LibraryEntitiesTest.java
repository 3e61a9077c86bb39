/*
 * Tests the panel that the service gus.graphic.textcomp.buildgui.panel1 builds around a JTextArea
 * by running its key bindings and checking the text, selection, highlights, background and toolbar
 * labels. Each binding is run by taking the Action bound to the key stroke and calling it on the
 * event thread. Bindings that open input dialogs go through TestSupport.answering, which types
 * each answer in. setUp gives every test a fresh App in its own temporary folder. tearDown
 * disposes the frame and a showing dialog, so a later test that looks for a showing dialog does
 * not find an old one.
 */
package gus05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gus05.entity.gus.graphic.textcomp.action.f1.japanesetyping.JapaneseTyping;
import gus05.framework.core.App;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The text component entities as TextCompPanel1 joins them on a JTextArea, Japanese typing, and
 * the about panel1 offered by name.
 */
public class LibraryEntitiesTest {

	private App app;
	private JTextArea area = new JTextArea();
	private JComponent panel;
	private JFrame frame = new JFrame();

	@Before
	public void setUp() throws Exception {
		app = TestSupport.newApp(TestSupport.tempDir());
		// The service takes the area and gives back the component wrapped around it; the toolbar
		// and scroll pane searches below look inside this component.
		panel = (JComponent) Outside.service(app, "gus.graphic.textcomp.buildgui.panel1").transform(area);
		frame.add(panel);
		// The frame gives the panel a parent and a size; only the popup test makes it visible.
		frame.setSize(300, 300);
	}

	@After
	public void tearDown() {
		frame.dispose();
		JDialog dialog = TestSupport.showingDialog();
		// Only the first showing dialog that TestSupport finds is disposed.
		if (dialog != null) dialog.dispose();
	}

	/** Presses the key bound on the area, on the event thread. */
	private Object press(int code, int modifiers) {
		// Takes whatever is stored under the key stroke in the area's focused input map and calls
		// it directly as an Action, with no key event involved.
		Action action = (Action) area.getInputMap().get(KeyStroke.getKeyStroke(code, modifiers));
		action.actionPerformed(new ActionEvent(area, ActionEvent.ACTION_PERFORMED, ""));
		// Returning null lets press serve as the Callable for edt and answering.
		return null;
	}

	private void key(int code, int modifiers) throws Exception {
		TestSupport.edt(() -> press(code, modifiers));
	}

	private void ctrl(int code) throws Exception {
		key(code, InputEvent.CTRL_MASK);
	}

	/** Types each character as the key-typed action does, on the event thread. */
	private void type(String keys) throws Exception {
		// Each character is its own event-thread task, so listeners on the area see one insert per
		// character; replaceSelection inserts at the caret and overwrites any selection.
		for (char c : keys.toCharArray()) TestSupport.edt(() -> { area.replaceSelection(String.valueOf(c)); return null; });
	}

	private List<String> counter() {
		List<String> counts = new ArrayList<String>();
		JToolBar bar = TestSupport.find(panel, JToolBar.class).get(0);
		// Each toolbar label becomes its trimmed text plus " green" when its foreground equals
		// Color.GREEN and " orange" otherwise, so a green label reading "1 " gives "1 green".
		for (JLabel label : TestSupport.find(bar, JLabel.class)) counts.add(label.getText().trim() + (label.getForeground().equals(Color.GREEN) ? " green" : " orange"));
		return counts;
	}

	private boolean scrollBarShows(Color color) {
		JScrollBar bar = TestSupport.find(panel, JScrollPane.class).get(0).getVerticalScrollBar();
		// The bar is given a fixed 20 by 200 size and laid out, so it can paint into the image
		// even when the frame is not showing.
		bar.setSize(20, 200);
		bar.doLayout();
		BufferedImage image = new BufferedImage(20, 200, BufferedImage.TYPE_INT_RGB);
		bar.paint(image.getGraphics());
		// Only the middle column x = 10 is scanned, and the colour must match the RGB value
		// exactly.
		for (int y = 0; y < 200; y++) if (image.getRGB(10, y) == color.getRGB()) return true;
		return false;
	}

	@Test
	public void ctrlFHighlightsLiterallyAndCtrlGAsRegexWithScrollBarMarksAndCounts() throws Exception {
		// Taken literally, "a.c" matches only the first line; as a regex it matches the first
		// three lines.
		area.setText("a.c\nabc\naxc\nxyz");
		area.select(0, 3);
		ctrl(KeyEvent.VK_F);
		assertEquals("[1 green]", counter().toString());
		assertTrue(scrollBarShows(Color.GREEN));

		area.select(0, 3);
		ctrl(KeyEvent.VK_G);
		// The three regex matches plus one other highlight.
		assertEquals(3 + 1, area.getHighlighter().getHighlights().length);
		assertTrue(counter().toString(), counter().contains("3 orange"));
		assertTrue(scrollBarShows(Color.ORANGE));

		// a second press with nothing selected turns it off
		ctrl(KeyEvent.VK_G);
		// Pressing again with nothing selected leaves only the single green count.
		assertEquals("[1 green]", counter().toString());
	}

	@Test
	public void ctrlRAppliesARuleThroughTheServiceGenerator() throws Exception {
		area.setText("\u00c9l\u00e8ve \u00c9COLE");
		// The one answer is the name of the service that Ctrl+R applies to the text.
		TestSupport.answering(() -> press(KeyEvent.VK_R, InputEvent.CTRL_MASK), "gus.stringtransform.character.lowercasenormalize");
		assertEquals("eleve ecole", area.getText());
	}

	@Test
	public void ctrlWReplacesByARegexInTheSelectionOrTheWholeText() throws Exception {
		area.setText("caaat caaat");
		area.select(0, 5);
		// The regex and its replacement apply only inside the selection "caaat", which becomes
		// "cot"; the selection then covers the new text.
		TestSupport.answering(() -> press(KeyEvent.VK_W, InputEvent.CTRL_MASK), "a+", "o");
		assertEquals("cot caaat", area.getText());
		assertEquals("cot", area.getSelectedText());

		area.select(0, 0);
		// With an empty selection the whole text is used: "cot caaat" becomes "-o- -aaa-".
		TestSupport.answering(() -> press(KeyEvent.VK_W, InputEvent.CTRL_MASK), "[ct]", "-");
		assertEquals("-o- -aaa-", area.getText());
	}

	@Test
	public void ctrlQNarrowsToTheSelectionAndBack() throws Exception {
		area.setText("one two three");
		area.select(4, 7);
		ctrl(KeyEvent.VK_Q);
		assertEquals("two", area.getText());
		area.select(0, 0);
		// A second press with an empty selection restores the full text and selects again the part
		// that was narrowed to.
		ctrl(KeyEvent.VK_Q);
		assertEquals("one two three", area.getText());
		assertEquals("two", area.getSelectedText());
	}

	@Test
	public void ctrlPTogglesLineWrap() throws Exception {
		assertFalse(area.getLineWrap());
		ctrl(KeyEvent.VK_P);
		assertTrue(area.getLineWrap());
		ctrl(KeyEvent.VK_P);
		assertFalse(area.getLineWrap());
	}

	@Test
	public void ctrlZUndoesTheLastEdit() throws Exception {
		type("ab");
		// The two characters were inserted as separate edits, so one undo removes only "b".
		ctrl(KeyEvent.VK_Z);
		assertEquals("a", area.getText());
	}

	@Test
	public void f1TogglesJapaneseTypingWithTheBackground() throws Exception {
		Color background = area.getBackground();
		key(KeyEvent.VK_F1, 0);
		assertEquals(JapaneseTyping.ACTIVATED_COLOR, area.getBackground());
		type("ka");
		// While typing mode is on, the two typed letters turn into one character.
		assertEquals("\u304b", area.getText());
		key(KeyEvent.VK_F1, 0);
		assertEquals(background, area.getBackground());
		type("ka");
		// Once the mode is off, letters stay as typed and go after the character converted
		// earlier.
		assertEquals("\u304bka", area.getText());
	}

	@Test
	public void romajiBecomesHiraganaAsEachSyllableCompletes() throws Exception {
		// The service gives an Execute for this area; each execute call switches typing mode, so
		// the first call turns it on and the call at the end turns it off.
		Execute typing = (Execute) Outside.service(app, "gus.japanese.typingholder").transform(area);
		typing.execute();
		// Pairs of typed input and expected text; the last three cases show that an unfinished
		// syllable, a letter with no syllable, and capitals, digits, spaces or punctuation stay
		// unchanged.
		String[][] cases = {
			{"ka", "\u304b"}, {"shi", "\u3057"}, {"tsu", "\u3064"}, {"kya", "\u304d\u3083"},
			{"kka", "\u3063\u304b"}, {"nn", "\u3093"}, {"nka", "\u3093\u304b"}, {"nya", "\u306b\u3083"},
			{"k", "k"}, {"K1 ?", "K1 ?"}, {"x", "x"},
		};
		for (String[] c : cases) {
			area.setText("");
			type(c[0]);
			// The typed input is the assertion message, so a failing case shows which one it was.
			assertEquals(c[0], c[1], area.getText());
		}
		typing.execute();
		area.setText("");
		type("ka");
		assertEquals("ka", area.getText());
	}

	@Test
	public void rightClickMenuShowsTheConfiguredEntriesAndTheyRun() throws Exception {
		frame.setVisible(true);
		// The popup needs a showing component, so the test waits for the event queue to drain
		// after the frame is shown.
		TestSupport.flush();
		// A right-button press at (5, 5), flagged as a popup trigger.
		area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
		JPopupMenu popup = null;
		for (JPopupMenu p : TestSupport.find(frame.getLayeredPane(), JPopupMenu.class)) if (p.isShowing()) popup = p;
		List<String> items = new ArrayList<String>();
		// Anything in the popup that is not a menu item, such as the separator, is recorded as
		// "-".
		for (Component c : popup.getComponents()) items.add(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "-");
		assertEquals("[feedback mail, -, about]", items.toString());

		((JMenuItem) popup.getComponent(2)).doClick();
		TestSupport.waitFor(() -> TestSupport.showingDialog() != null);
		assertTrue(TestSupport.texts(TestSupport.showingDialog()).contains("Jar Inspector"));
	}

	@Test
	public void aboutPanel1Shows() throws Exception {
		// The about panel is taken straight from the service's gui(), without the text panel or a
		// dialog.
		JComponent about = Outside.service(app, "gus.app.action.about.panel1").gui();
		List<String> texts = TestSupport.texts(about);
		assertTrue(texts.toString(), texts.contains("Jar Inspector"));
		assertTrue(texts.toString(), texts.contains("version 1.0 build 2009.02.27"));
	}
}
