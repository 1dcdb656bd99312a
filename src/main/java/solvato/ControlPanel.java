package solvato;

import javax.swing.JPanel;

public final class ControlPanel extends JPanel {

   /**
    * Created at field initialisation, so it already exists when the constructor body calls it.
    */
   ITunesWindowHost controller=new ITunesWindowHost();

   public ControlPanel() {
      super();

      controller.supportsResize();
   }



   /** Looks up the iTunes window again when the panel is shown. */
   public void updateWindow() {
      refresh();
   }

   public void refresh() {
      if (controller!=null) controller.attach();
   }



   private void stop() {
      if (controller!=null) controller.detach();
   }

}
