/*
 * A Runnable that counts minutes by sleeping 60 seconds per loop and, once 15 have passed, sets
 * Licence.demoExpired and shows an information dialog over the given frame. The loop ends as soon
 * as that flag is true, whether set here or elsewhere.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JOptionPane;

/*
 * Implements the timer for the demo.
 */
final class DemoTimer implements Runnable{
         
     private Frame parentFrame;
     
     private int minutesElapsed;
     
     private String expiredMessage;
     
     DemoTimer(Frame parentFrame){
         
         this.parentFrame = parentFrame;
         minutesElapsed = 0;
         
         //message shown when the demo period is over
         this.expiredMessage = "The demo period of "
                          + "JAdaptiveMenu is over. Please get a licence.";
     }
     
    public void run(){
        // 15 minutes
        while(!Licence.demoExpired){
            // The check comes before the sleep, so the dialog appears after the fifteenth sleep,
            // about 15 minutes after start.
            if(minutesElapsed >= 15){
                Licence.demoExpired = true;
                JOptionPane.showMessageDialog(parentFrame, 
                        expiredMessage,  "JAdaptiveMenu Demo", 
                JOptionPane.INFORMATION_MESSAGE);
           }
             
            // An interrupt only cuts the current sleep short; the minute is still counted.
            try{
                //sleep for 60 seconds
                Thread.sleep(60*1000);
            }catch(InterruptedException e){}
            
            minutesElapsed++;
         }
    }
     
 }
