package gus05.entity.gus.graphic.panel.form1;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A form: one row per added component, its name on the left and the component filling the rest.
 */
class FormJPanel extends JPanel
{
	private int row = 0;

	public FormJPanel()
	{
		super(new GridBagLayout());
	}

	public void addLabel(String name, JComponent c)
	{
		GridBagConstraints left = new GridBagConstraints();
		left.gridx = 0;
		left.gridy = row;
		left.anchor = GridBagConstraints.WEST;
		add(new JLabel(name), left);

		GridBagConstraints right = new GridBagConstraints();
		right.gridx = 1;
		right.gridy = row++;
		right.weightx = 1;
		right.fill = GridBagConstraints.HORIZONTAL;
		add(c, right);
	}
}
