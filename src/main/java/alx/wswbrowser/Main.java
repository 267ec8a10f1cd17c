/*
 * Builds the singleton main frame, then, if the refreshOnLoad property reads yes in any letter
 * case, sends a REFRESH command through the controller.
 */
package alx.wswbrowser;

import alx.wswbrowser.gui.Controller;
import alx.wswbrowser.gui.WswBFrame;
import alx.wswbrowser.util.Properties;

import java.awt.event.ActionEvent;

public class Main
{
  public static void main(String... sArgs)
  {
    WswBFrame.getInstance();
    if(Properties.getInstance().getProperty("refreshOnLoad").trim().equalsIgnoreCase("yes"))
      Controller.getInstance().actionPerformed(new ActionEvent(WswBFrame.getInstance(), 0, "REFRESH"));
  }
}
