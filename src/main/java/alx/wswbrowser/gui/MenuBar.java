/*
 * Builds the menu bar from an XML file read once at construction. Each "menu" element becomes a
 * JMenu, and each of its "item" children becomes a JMenuItem whose action command comes from the
 * file and whose events go to the given Controller. Labels pass through Translator before they are
 * displayed. If the file cannot be read or parsed, the stack trace is printed and the bar stays
 * without menus.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;

import java.io.File;
import java.io.IOException;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MenuBar extends JMenuBar{
	private Controller controller;
	public MenuBar(Controller controller){
		this.controller = controller;
		setupBar();
	}
	private void setupBar(){
		try {
			DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The relative path resolves against the process's working directory, not against the
			// class location.
			Document document = parser.parse(new File("lib/menu/MenuItems.xml"));
			// getElementsByTagName searches the whole document, so a "menu" element nested
			// anywhere would also become a top-level menu.
			NodeList menus = document.getElementsByTagName("menu");
			for (int i = 0; i < menus.getLength(); i++)
				add(getMenu(menus.item(i)));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private JMenu getMenu(Node node){
		JMenu menu = new JMenu();
		// Only direct children are examined. Whitespace text nodes and unknown element names are
		// skipped, and a menu with no label keeps empty text.
		for (int i = 0; i < node.getChildNodes().getLength(); i++){
			Node tag = node.getChildNodes().item(i);
			if (tag.getNodeName().equals("label"))
				menu.setText(Translator.translate(tag.getTextContent()));
			else if (tag.getNodeName().equals("item"))
				menu.add(createItem(tag));
		}
		return menu;
	}
	/**
	 * A missing label or command leaves the empty default, and an item with an empty command is
	 * still wired to the Controller.
	 */
	private JMenuItem createItem(Node tag){
		String label = "";
		String command = "";
		NodeList list = tag.getChildNodes();
		for (int i = 0; i < list.getLength(); i++){
			Node item = list.item(i);
			if (item.getNodeName().equals("label"))
				label = item.getTextContent();
			else if (item.getNodeName().equals("command"))
				command = item.getTextContent();
		}
		JMenuItem menuItem = new JMenuItem(Translator.translate(label));
		menuItem.setActionCommand(command);
		menuItem.addActionListener(controller);
		return menuItem;
	}
}
