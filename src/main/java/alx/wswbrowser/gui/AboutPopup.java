/*
 * Shows fixed credit text in a plain modal message dialog placed over the given parent component.
 */
package alx.wswbrowser.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

public class AboutPopup
{  
  
  public static void display(Component parent)
  {
    JOptionPane.showMessageDialog(parent, "wswLauncher written by Jamie 'Nightowl' Carter\nFind me in #example-channel on Quakenet IRC.", "About!", JOptionPane.PLAIN_MESSAGE);    
  }  

}
