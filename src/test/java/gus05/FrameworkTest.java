/*
 * Each test gets a new app, built in its own temporary folder but never started, and reaches
 * entities only through Outside, just as entities do. The tests cover how the manager turns names
 * into instances and wraps them, then two graphic helpers driven by synthetic Swing events.
 */
package gus05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gus05.entity.gus.persistence.Persistence;
import gus05.framework.core.App;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Support;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;
import javax.swing.text.DefaultHighlighter;

import org.junit.Before;
import org.junit.Test;

/**
 * The framework and the manager: entities by name, aliases, unknown names, and the helper classes
 * that the table sort and the highlight support run on.
 */
public class FrameworkTest {

	private App app;

	@Before
	public void setUp() throws Exception {
		app = TestSupport.newApp(TestSupport.tempDir());
	}

	@Test
	public void entityByNameIsAServiceAndAMissingFeatureThrows() throws Exception {
		// The service wraps a new lowercasenormalize instance, which has Transform but neither
		// Give nor Graphic.
		Service normalize = Outside.service(app, "gus.stringtransform.character.lowercasenormalize");
		// Lower case with diacritics removed: É and è both become e.
		assertEquals("eleve", normalize.transform("Élève"));
		try {
			// A missing feature fails only when it is called, with a message naming the full key
			// and the feature's simple name.
			normalize.give("x");
			fail();
		}
		catch (Exception e) {
			assertTrue(e.getMessage().contains("gus.stringtransform.character.lowercasenormalize"));
			assertTrue(e.getMessage().contains("Give"));
		}
		try {
			normalize.gui();
			fail();
		}
		catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("Graphic"));
		}
	}

	@Test
	public void eachCallGivesANewEntity() throws Exception {
		Object first = Outside.resource(app, "gus.persistence");
		assertTrue(first instanceof Persistence);
		// Two lookups give two objects: entities are not cached.
		assertTrue(first != Outside.resource(app, "gus.persistence"));
	}

	@Test
	public void aliasFromTheNamemapResolves() throws Exception {
		assertTrue(Outside.resource(app, "app.pers") instanceof Persistence);
		Service pers = Outside.service(app, "app.pers");
		// A value registered through the alias is read back through the real name even though each
		// lookup makes a new instance, so the stored data lives outside any single instance.
		pers.register("k", "v");
		assertEquals("v", Outside.service(app, "gus.persistence").retrieve("k"));
	}

	@Test
	public void unknownNameThrows() throws Exception {
		try {
			Outside.service(app, "gus.no.such.entity");
			fail();
		}
		catch (Exception e) {
			// The message carries the raw name as it was asked for.
			assertEquals("Unknown key: gus.no.such.entity", e.getMessage());
		}
	}

	@Test
	public void tableRowsSortOnHeaderClickAndReverseOnSecond() throws Exception {
		JTable table = new JTable(new Object[][] {{"b", 2}, {"c", 10}, {"a", 1}}, new Object[] {"name", "n"});
		Outside.service(app, "gus.graphic.table.sort").give(table);
		// Sizes are set by hand because the table is never shown, and header rectangles need a
		// width.
		table.setSize(200, 100);
		JTableHeader header = table.getTableHeader();
		header.setSize(200, 20);

		// The first click on a column sorts it ascending; a second click on the same column
		// reverses it.
		click(header, 0);
		assertEquals("a b c", column(table, 0));
		click(header, 0);
		assertEquals("c b a", column(table, 0));
		click(header, 1);
		// Column n sorts as numbers, 1 2 10, not as text, which would give 1 10 2.
		assertEquals("1 2 10", column(table, 1));

		// the sorter follows changes of the wrapped model
		table.setValueAt("z", 0, 0);
		// After the numeric sort view row 0 held a, so a became z, and sorting by name again gives
		// b c z.
		click(header, 0);
		assertEquals("b c z", column(table, 0));
	}

	private static void click(JTableHeader header, int col) {
		Rectangle r = header.getHeaderRect(col);
		// MOUSE_CLICKED two pixels inside the column's header rectangle, with a click count of 1.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
	}

	private static String column(JTable table, int col) {
		StringBuilder s = new StringBuilder();
		// Values in view order, separated by spaces, such as a b c.
		for (int row = 0; row < table.getRowCount(); row++) s.append(row == 0 ? "" : " ").append(table.getValueAt(row, col));
		return s.toString();
	}

	@Test
	public void everyAddedOrRemovedHighlightReachesTheListeners() throws Exception {
		JTextArea area = new JTextArea("some text");
		// transform gives a Support for the area; add, change and remove on the area's highlighter
		// are then reported to it.
		Support support = (Support) Outside.service(app, "gus.graphic.textcomp.highlight.support").transform(area);
		final List<String> events = new ArrayList<String>();
		support.addActionListener(e -> events.add(e.getActionCommand()));
		support.addActionListener(e -> events.add("second"));

		Object tag = area.getHighlighter().addHighlight(0, 4, DefaultHighlighter.DefaultPainter);
		area.getHighlighter().changeHighlight(tag, 0, 2);
		area.getHighlighter().removeHighlight(tag);
		// Both listeners hear each event, in the order they were added, with the highlighter
		// method's name as the command.
		assertEquals("[addHighlight, second, changeHighlight, second, removeHighlight, second]", events.toString());
		// assertSame holds here because boxed ints this small are cached; in effect it checks that
		// no highlight is left.
		assertSame(0, area.getHighlighter().getHighlights().length);
	}
}
