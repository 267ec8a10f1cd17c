/*
 * A side panel of filter widgets (three combo boxes, three check boxes and a text field) that
 * notifies registered FilterListeners whenever any of them changes. Listeners then pull the
 * current settings through getFilter, which builds a Filter from the widgets' present states.
 * Every combo box and check box sends its action event to actionPerformed, and the text field's
 * key listener calls fireFilterChanged directly, so all paths end in the same notification loop.
 * The panel keeps no filter state of its own; the widgets are the state.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.util.Filter;
import alx.wswbrowser.util.FilterListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

public class FilterPanel extends JPanel implements ActionListener{
	/**
	 * Listeners are called in registration order. A listener added twice is called twice, and
	 * removeFilterListener drops only its first occurrence.
	 */
	private List<FilterListener> filterListeners = new Vector<FilterListener>();
	/**
	 * The first entry of each option array is a prompt that is shown as the initial selection.
	 * getFilter passes the selected string through unchanged, so this prompt text reaches Filter
	 * when nothing has been chosen.
	 */
	private final static Object[] gameTypes = new Object[]{
		"GameType...", "Duel", "DM", "TDM", "CTF", "Race"
	};
	private final static Object[] skillLevels = new Object[]{
		"Skill...", "Easy", "Normal", "Hard"
	};
	private final static Object[] battleyeTypes = new Object[]{
		"BattlEye...", "BE only", "BE opt/off"
	};
	JCheckBox noFull = new JCheckBox("No Full");
	JCheckBox noEmpty = new JCheckBox("No Empty");
	JCheckBox noBots = new JCheckBox("No Bots");
	JComboBox gametype = new JComboBox(gameTypes);
	JComboBox skillLevel = new JComboBox(skillLevels);
	JComboBox battlEye = new JComboBox(battleyeTypes);
	JTextField nameFilter = new JTextField(9);
	public FilterPanel(){
		SpringLayout layout = new SpringLayout();
		setLayout(layout);
		setBackground(new Color(255, 87, 0));
		setBorder(BorderFactory.createLoweredBevelBorder());
		setPreferredSize(new Dimension(120, 300));
		JLabel filterLabel = new JLabel("Filter on:");
		JLabel line = new JLabel("==============");
		JLabel playerFilterLabel = new JLabel("Player filter:");
		gametype.addActionListener(this);
		skillLevel.addActionListener(this);
		battlEye.addActionListener(this);
		noFull.addActionListener(this);
		noEmpty.addActionListener(this);
		noBots.addActionListener(this);
		// Both keyTyped and keyReleased notify listeners, so one typed character usually triggers
		// two filter passes, one for each event.
		nameFilter.addKeyListener(new KeyListener(){

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				fireFilterChanged();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				fireFilterChanged();
			}
			
		});
		noFull.setBackground(new Color(255, 87, 0));
		noEmpty.setBackground(new Color(255, 87, 0));
		noBots.setBackground(new Color(255, 87, 0));
		// Each control's NORTH edge is tied to the SOUTH edge of the control above it, with a
		// 10-pixel gap (20 before the separator line, 1 between the player label and the text
		// field). Most WEST constraints anchor to the panel's NORTH edge, which SpringLayout
		// places at 0, so they yield x=10, the same as anchoring to WEST. The separator line's -10
		// offset starts it left of the panel's edge.
		layout.putConstraint(SpringLayout.NORTH, filterLabel, 30, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.WEST, filterLabel, 35, SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.NORTH, gametype, 10, SpringLayout.SOUTH, filterLabel);
		layout.putConstraint(SpringLayout.WEST, gametype, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, skillLevel, 10, SpringLayout.SOUTH, gametype);
		layout.putConstraint(SpringLayout.WEST, skillLevel, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, battlEye, 10, SpringLayout.SOUTH, skillLevel);
		layout.putConstraint(SpringLayout.WEST, battlEye, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, noFull, 10, SpringLayout.SOUTH, battlEye);
		layout.putConstraint(SpringLayout.WEST, noFull, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, noEmpty, 10, SpringLayout.SOUTH, noFull);
		layout.putConstraint(SpringLayout.WEST, noEmpty, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, noBots, 10, SpringLayout.SOUTH, noEmpty);
		layout.putConstraint(SpringLayout.WEST, noBots, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, line, 20, SpringLayout.SOUTH, noBots);
		layout.putConstraint(SpringLayout.WEST, line, -10, SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.NORTH, playerFilterLabel, 10, SpringLayout.SOUTH, line);
		layout.putConstraint(SpringLayout.WEST, playerFilterLabel, 10, SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.NORTH, nameFilter, 1, SpringLayout.SOUTH, playerFilterLabel);
		layout.putConstraint(SpringLayout.WEST, nameFilter, 10, SpringLayout.WEST, this);
		add(filterLabel);add(gametype);add(skillLevel);add(battlEye);add(noFull);add(noEmpty);add(noBots);add(line);add(playerFilterLabel);add(nameFilter);
	}
	/**
	 * Builds a new Filter on every call. The String casts hold because every combo box is built
	 * from String literals. The argument order must match Filter's constructor: BattlEye choice,
	 * the three check boxes, game type, skill, then the name text.
	 */
	public Filter getFilter(){
		Filter filter = new Filter((String)battlEye.getSelectedItem(), noFull.isSelected(), noEmpty.isSelected(), noBots.isSelected(),
				(String)gametype.getSelectedItem(), (String)skillLevel.getSelectedItem(), nameFilter.getText());
		return filter;
	}
	public void addFilterListener(FilterListener listener){
		filterListeners.add(listener);
	}
	public void removeFilterListener(FilterListener listener){
		filterListeners.remove(listener);
	}
	/**
	 * Runs each listener synchronously on the caller's thread, which is the Swing event thread for
	 * widget and key events, so a slow listener delays the UI.
	 */
	private void fireFilterChanged(){
		for (FilterListener listener: filterListeners)
			listener.filterChanged();
	}
	/**
	 * Shared by all six combo and check boxes. The event source is ignored because any change
	 * leads to a full re-filter.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		fireFilterChanged();
	}
}
