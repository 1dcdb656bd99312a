/*
 * Starts the downloader window. main copies an application name and base path from the arguments
 * into static fields, sets the system look and feel, and then builds the frame. The constructor
 * puts a DownloaderPanel into an always-on-top frame and lets the panel refresh its state before
 * pack, so the frame fits the content. Finally it centres the window and shows it.
 */
package com.solvato.webdownloader;

import javax.swing.JFrame;
import javax.swing.UIManager;

import solvato.AppIconFrame;
import solvato.DownloaderPanel;
import solvato.OperatingSystem;

public class WebDownloaderGUI extends AppIconFrame {

    /**
     * Static, so other classes such as InfoPanel can read them; main overwrites both only when at
     * least two arguments are given.
     */
    public static String appName = "SoundDeck";
    public static String basePath = ".";


    /**
     * Entry point.
     * @param args application name and base path
     */
    public static void main(String[] args) {

        // args[0] = application name
        // args[1] = base path

        if(args.length > 1){
            try {
                appName = args[0];
            }catch(Exception e){
                e.printStackTrace();
            }

            try {
                basePath = args[1];
            }catch(Exception e){
                e.printStackTrace();
            }
        }


        try {
            if (OperatingSystem.isMac()) {
                UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
            }

            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        new WebDownloaderGUI();
    }


    public WebDownloaderGUI() {
        super();

        setSize(400, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setAlwaysOnTop(true);

        DownloaderPanel mainPanel = new DownloaderPanel(this);

        add(mainPanel);
        // refreshState runs before pack so pack sizes the frame to the panel's final content;
        // setLocationRelativeTo(null) comes after pack so centring uses the packed size.
        mainPanel.refreshState();
        pack();
        setLocationRelativeTo(null);

        setVisible(true);
    }
}
