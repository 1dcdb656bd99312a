/*
 * Holds the licence owner and number and the demo state that AdaptivePopupMenu checks before
 * adapting. validateLicence stores both values and runs isLicenceValid, which decrypts the number
 * through CryptoLibrary into name, item and checksum fields, compares a digit sum and the owner
 * name, and shows a demo dialog on any failure while the demo is still running. The first such
 * dialog also starts a DemoTimer thread that sets demoExpired after 15 minutes. A static block
 * records whether the JVM reports a 1.6 version, which selects the expand item layout.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/*
 * Checks if the given licence elements are correct
 */
public final class Licence{
    private static String licenceNumber = null;
    
    
    private static String owner = null;
    
    /**
     * DemoTimer sets this after 15 minutes; the code here never sets it back to false.
     */
    static boolean demoExpired = false;
  
    private static Thread demoThread;    
    /*
     * This method has to be called with correct licence numbers to use
     * the full AdaptivePopupMenu functionality. 
     * @param person the name or email that was provided with the order
     * @param generatedNumberHex the licence number that was provided with
     *                           the order. It can be decrypted by the method
     *                           decrypt in the CryptoLibrary
     * @return true if the person and generatedNumberHex are matching
     */
    public static boolean validateLicence(String person, String generatedNumberHex){
        licenceNumber = generatedNumberHex;
        owner = person;
        return isLicenceValid();
    }
    
    private static String getLicenceNumber(){
        return licenceNumber;
    }
  
    
    final static boolean isLicenceValid(){
        String[] elements = null;
        try{
             // A null number makes decrypt return null and split throw, so it also ends in the
             // catch.
             elements = CryptoLibrary.getInstance().decrypt(licenceNumber).split("\\|");
        }catch(Exception exc){
            System.err.println("Wrong licence number");
            if(!demoExpired){
                showDemoDialog();
            }
            return false;
        }
        // Fewer than three fields, or a non-numeric third field, throws here or in the checksum
        // parse, and neither is caught.
        String nameStr = elements[0];
        String itemStr = elements[1];
       
        int checkSum = Integer.valueOf(elements[2]);
        
        //calculate check sum of both, name and itemStr
        int calculatedSum = 0;
        // Only digit characters count, others throw and are skipped; for example name ab12 and
        // item 345 give 1+2+3+4+5 = 15.
        for(int i=0; i<nameStr.length(); i++){
            try{
                calculatedSum = calculatedSum + Integer.valueOf(String.valueOf(nameStr.charAt(i))).intValue();
            }catch(NumberFormatException exc){
                //ignore
            }
        }
        for(int i=0; i<itemStr.length(); i++){
            try{
                calculatedSum = calculatedSum + Integer.valueOf(String.valueOf(itemStr.charAt(i))).intValue();
            }catch(NumberFormatException exc){
                //ignore
            }
        }
        // Integer division, so 15 and 17 both give 5, and that must equal the checksum field.
        int effectiveChecksum = calculatedSum / 3;
        if(effectiveChecksum != checkSum){
            if(!demoExpired){
                showDemoDialog();
            }
            return false;
        }
        // The owner must match the decrypted name exactly, case included.
        if(!owner.equals(nameStr)){
            if(!demoExpired){
                showDemoDialog();
            }
            //wrong owner
            return false;
        }
        
        return true;
    }
    
    private static final void showDemoDialog(){
        Frame mainFrame;
        // The first existing frame becomes the dialog parent, or a new frame if none exists.
        Frame[] frames = JFrame.getFrames();
        if(frames != null && frames.length > 0){
            mainFrame = frames[0];
        }else{
            mainFrame = new JFrame("JAdaptiveMenu DEMO");
        }
        // The first failure starts the timer and shows the dialog; later failures show nothing.
        if(demoThread == null){
            demoThread = new Thread(new DemoTimer(mainFrame));
            demoThread.start();
            JOptionPane.showMessageDialog(mainFrame, 
                    "<html><div style=\"width: 300px;\">You are using a demo version of "
                    + "<strong>"+productTitle+" </strong>. Now you can test " +productTitle+" "
                    +  "for <strong>15 minutes</strong>. After that period, "
                    + "your menus return to the java default behaviour.</div></html>", 
                    productTitle + " Demo", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    
    private static final String productTitle = "JAdaptiveMenu";
    
    private static final String productVersion = "1.0.0";
    
  
    static boolean isDemoExpired(){
        return demoExpired;
    }
    
    static private boolean java6 = false;
    
    
    static boolean isJava6(){
        return java6;
    }
    
    // determines the java version
    static{
        String javaVersion = System.getProperty("java.version");
        // A startsWith test matches any version string beginning 1.6, such as 1.6.0_45.
        java6 = javaVersion.startsWith("1.6");
    }
    
}
