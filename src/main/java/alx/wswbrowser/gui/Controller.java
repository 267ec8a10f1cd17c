/*
 * Singleton that turns menu, button, selection and mouse events into actions on the main frame.
 * Action commands are matched by name against the Command enum: REFRESH asks ServerInformation to
 * refresh, FIGHT launches the game on the selected server, EXIT closes the frame and DISPLAY_ABOUT
 * shows the credits. The frame reference is set only in actionPerformed, so setServerList,
 * addServer and valueChanged depend on an action having been handled first.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.net.ServerInformation;
import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.WswLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Controller implements ActionListener, ListSelectionListener, MouseListener
{

  private static Controller INSTANCE = null;
  private static WswBFrame view = null;

  /**
   * we use this for generic switch input, instead of strings
   *
   */
  private static enum Command {REFRESH, FIGHT, EXIT, DISPLAY_ABOUT, DISPLAY_ADVANCED};
  
  private Controller()
  {
    
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The first action stores the frame. mouseClicked checks for null because a click can arrive
    // before this.
    if(view == null) view = WswBFrame.getInstance();
    
    
    // The catch also swallows any IllegalArgumentException thrown by the handler a command runs,
    // not only an unknown command name.
    try
    {
      Command c = Command.valueOf(e.getActionCommand());  // valueOf will thow illegal ArgumentException if the string is not in the enum
      switch(c)
      {
        case REFRESH:
          ServerInformation.refresh(); break;
        case FIGHT:
          joinServer(); break;
        case EXIT:
          view.close(); break;
        case DISPLAY_ABOUT:
          AboutPopup.display(view); break;
      }
    }
    catch(IllegalArgumentException iae)
    {
      // not an internal command maybe, just ignore it
    }    
  }

  private void joinServer()
  {
    GameServer server = view.getServerTable().getSelectedServer();
    if(server == null)
      JOptionPane.showMessageDialog(view, "No Valid Server is selected.\nPlease 'refresh' servers and choose one.", "No Server!", JOptionPane.ERROR_MESSAGE);
    else
      WswLauncher.launchWSW(server.getIp(), server.getPort());
  }
  
  /**
   * Replaces the model of the view's server table with one holding the given servers.
   * @param allGameServers
   */
  public void setServerList(List<GameServer> allGameServers)
  {
    // Each call builds a new model over the whole list, wrapped in the filter model, and then has
    // the table reapply its filter.
    view.getServerTable().setModel(new ServerFilterTableModel(new ServerTableModel(allGameServers)));
    view.getServerTable().filterChanged();
  }
  
  /**
   * Catches server selection and sends this update to the view to update the advanced info.
   */
  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    // Skipping adjusting events refreshes the advanced view once per finished selection, rather
    // than for every step of a drag.
    if (e.getValueIsAdjusting())
      return;
    
    view.updateAdvanced();
  }

  public void addServer(GameServer server)
  {
    view.getServerTable().add(server);
  }
  
  public static Controller getInstance()
  {
    if(INSTANCE == null)
      INSTANCE = new Controller();
    
    return INSTANCE;
  }

  
  @Override
  public void mouseClicked(MouseEvent e)
  {    
    // Only clicks on the server table are handled, and nothing happens until an action has set the
    // frame.
    if(view == null || !e.getSource().equals(view.getServerTable())) return;

    ServerTable table = view.getServerTable();
    
    if(SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) 
    {      
      // join server
      joinServer();
    }
    else if(SwingUtilities.isMiddleMouseButton(e)) 
    {      
      // Middle and right clicks first select the row under the pointer, so the copy or the menu
      // acts on that row.
      int i = table.rowAtPoint(e.getPoint());
      table.getSelectionModel().setSelectionInterval(i, i);
      table.copyServerAddress(i, false);
    }
    else if(SwingUtilities.isRightMouseButton(e))
    {
      int i = table.rowAtPoint(e.getPoint());
      table.getSelectionModel().setSelectionInterval(i, i);
      table.showRightClickMenu(e.getPoint());
    }
  }
    

  @Override
  public void mousePressed(MouseEvent e)
  {    
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
  }

  @Override
  public void mouseEntered(MouseEvent e)
  {    
  }

  @Override
  public void mouseExited(MouseEvent e)
  {    
  }
}
