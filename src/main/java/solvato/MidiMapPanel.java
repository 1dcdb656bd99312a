/*
 * Builds a MIDI settings panel with three tabs, devices, mapping and user actions, each built on
 * first use when its menu item fires. The devices tab pairs an out device and an in device into a
 * MidiController, registers it, and shows one MidimapPanel per controller in deviceViews;
 * applyChanges passes those controllers to MidiDeviceManager. The mapping tab turns the channel,
 * command and data fields into MidiMessageObject_OUT or _IN objects and adds each as a row and to
 * the midimap of MidiDeviceManager.selected, while the USE buttons fill those fields from the
 * selected controller's dispatcher. MidimapPanel.loadMidimap makes its controller the selected one
 * and rebuilds the rows from that controller's map. Row, message and preview methods read fields
 * that exist only once ensureAutomaticTab has run.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.messages.MidiMessageObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.TextArea;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXLabel;

import com.solvato.midi.midi_learn.MidiMap;
import javax.swing.ImageIcon;
public final class MidiMapPanel extends AbstractSettingsPanel
{


   /**
    * Lays the midimap rows out again after a controller's midimap was loaded (the rows panel is
    * rebuilt by MidimapPanel.loadMidimap, which clicks it). It is not shown.
    */
   final javax.swing.JButton refreshButton = new javax.swing.JButton();
   {
      // The null check lets loadMidimap click this button before the mapping tab exists; once the
      // tab is built, the new rows get laid out and painted.
      refreshButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            if (midimapPanel != null) {
               midimapPanel.revalidate();
               midimapPanel.repaint();
            }
         }
      });
   }

   /**
    * The three keys identify the menu items created in createButtonPanel, one key per
    * SettingsButton.
    */
   private static String midiDeviceKey = "mididevice";

   private static String midiMappingKey = "midimapping";
   
   private static String actionCreatorKey = "actioncreator";

   private SettingsButton midiDeviceItem;

   SettingsButton midiMappingItem;

   /**
    * Null until ensureDevicesTab runs; that method uses the null test to build the tab only once.
    */
   CardPanel devicesPanel;

   /**
    * Supplies localized texts by path keys, through getText for labels and dialog titles and
    * through translateButton for buttons.
    */
   ConfigResolver configReader = ConfigLookup.getConfigResolver();

   private JPanel placeholderPanel;

   private ActionButton placeholderButton;

   ActionButton detectButton;

   JSlider pitchBendSlider;

   JSlider sliderControl;

   DialPanel rotaryControl;

   ActionButton useButtonBtn;

   ActionButton useSliderButton;

   ActionButton useBendButton;

   ActionButton useRotaryButton;

   /**
    * The sixteen PathFields form four rows (out on, out off, in on, in off) of channel, command,
    * data 1 and data 2; a blank or unparsable field is read as -1, meaning not given.
    */
   PathField inOnChannel;

   PathField inOnCommand;

   PathField inOnData1;

   PathField inOnData2;

   PathField inOffChannel;

   PathField inOffCommand;

   PathField inOffData1;

   PathField inOffData2;

   PathField outOnChannel;

   PathField outOnCommand;

   PathField outOnData1;

   PathField outOnData2;

   PathField outOffChannel;

   PathField outOffCommand;

   PathField outOffData1;

   PathField outOffData2;

   /**
    * Both action combos list the actions ActionRegistry gives for the target type selected in
    * actionCombo when the config panel is built.
    */
   DeviceComboBox outOnAction;

   DeviceComboBox outOffAction;

   /**
    * These combos sit in the "LED Component" column of the in rows; buildInMessage casts their
    * selected item to SimpleOutputMessage.
    */
   DeviceComboBox inOnPlayer;

   DeviceComboBox inOffPlayer;

   
   /**
    * The four player ID combos offer " ", "1" and "2", and createMidiConfigPanel selects "1" in
    * each.
    */
   DeviceComboBox inOnPlayerIds;
   
   DeviceComboBox inOffPlayerIds;
   
   DeviceComboBox outOnPlayerIds;
   
   DeviceComboBox outOffPlayerIds;
   
   private MidiPreferences midiPreferences;

   /**
    * Null until ensureAutomaticTab runs; addMidimapRow revalidates it, so rows can only be added
    * after that tab is built.
    */
   CardPanel mappingPanel;

   ActionButton addDeviceButton;

   DeviceComboBox midiOutCombo;

   DeviceComboBox midiInCombo;
   JPanel selectedDevicesPanel;

   /**
    * Maps each MidiController to the MidimapPanel shown for it on the devices tab; its keys are
    * the list applyChanges passes to the device manager.
    */
   HashMap deviceViews = new HashMap();

   /**
    * Maps each message object to the MidiMessageRow that shows it; an equal message added twice
    * replaces the earlier entry, and loadMidimap clears the map.
    */
   HashMap messageRows = new HashMap();

   /**
    * Holds the rows of the selected controller's midimap inside the scroll pane of the mapping
    * tab.
    */
   JPanel midimapPanel;

   /**
    * Lists the selectable target types; its selected item chooses the actions and LED components
    * offered in the combos of the config panel.
    */
   DeviceComboBox actionCombo;

  private SettingsButton actionCreatorItem;

  CardPanel conditionalPanel;

  DeviceComboBox conditionLeftCombo;

  DeviceComboBox conditionRightCombo;

  PathField conditionNameField;

  ActionButton addUserActionButton;

  /**
   * An AWT TextArea; appendLog puts each new message on top of the older text.
   */
  TextArea logArea;
    
  public MidiMapPanel()
  {
      // Sets the logger field that the class inherits; MidiPreferences.getInstance() is called
      // only for its effect, and its result is not kept.
      logger = Logger.getLogger(this.getClass().getName());
      MidiPreferences.getInstance();
  }


  
  /**
   * Each item gets a localized label and a listener that builds the matching tab; the items go
   * after those from the superclass, in the order devices, midimap, user action.
   */
  @Override
  protected final RadioButtonPanel createButtonPanel()
  {
    midiDeviceItem = new SettingsButton(midiDeviceKey, configReader.getText("setup/midi/jlabel[@id='midi_device']/label"));

    midiDeviceItem.addActionListener(new ConditionEditorAction(this));
    
    midiMappingItem = new SettingsButton(midiMappingKey, configReader.getText("setup/midi/jlabel[@id='midimapping']/label"));
    midiMappingItem.addActionListener(new ActionRelayC(this));

    actionCreatorItem = new SettingsButton(actionCreatorKey, configReader.getText("setup/midi/jlabel[@id='useraction']/label"));
    actionCreatorItem.addActionListener(new ActionRelayD(this));
    
    RadioButtonPanel contentPanel = super.createButtonPanel();
    contentPanel.addItem(midiDeviceItem);
    contentPanel.addItem(midiMappingItem);
    contentPanel.addItem(actionCreatorItem);

    return contentPanel;
  }
  

  @Override
  protected final void load()
  {
    // Only delegates; nothing of this panel is loaded here.
    super.load();
  }


   private void ensureDevicesTab()
   {
      // Repeated clicks on the menu item reuse the built tab, so already selected devices and
      // their views stay in place.
      if (devicesPanel != null) return;
      devicesPanel = new CardPanel(this, this);
      devicesPanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[]"));

      JPanel config = createDevicesPanel();
      devicesPanel.add(config, "grow");

      selectedDevicesPanel = createSelectedDevicesPanel();
      ListItemPanel selectedScroll = new ListItemPanel(selectedDevicesPanel);
      selectedScroll.setOpaque(false);
      selectedScroll.getViewport().setOpaque(false);
      // The selected devices list goes in a scroll pane below the device choice, at least 500 wide
      // and 300 high.
      devicesPanel.add(selectedScroll, "newline, grow, hmin 300 , wmin 500");
   }


   private JPanel createSelectedDevicesPanel()
   {
      selectedDevicesPanel = new JPanel();
      selectedDevicesPanel.setOpaque(false);
      selectedDevicesPanel.setBorder(BorderFactory2.createTitledBorderFor("Selected Devices", selectedDevicesPanel));
      // The fill layout stacks each MidimapPanel that addSelectedDevice adds with "newline,
      // growx".
      selectedDevicesPanel.setLayout(new MigLayout("ins 0 , fill ", "", ""));
      return selectedDevicesPanel;
   }

   private JPanel createDevicesPanel()
   {
      JPanel panel = new JPanel();
      panel.setOpaque(false);
      panel.setBorder(BorderFactory2.createTitledBorderFor("Devices", panel));
      // The Midi-OUT combo is filled from getInputDevices and the Midi-IN combo from
      // getOutputDevices; addSelectedDevice casts their items to MidiInputDevice and
      // MidiDevicePair to match.
      ArrayList outputDevices = MidiDeviceManager.getInputDevices();
      VectorComboBoxModel outputModel = new VectorComboBoxModel(outputDevices.toArray());
      midiOutCombo = new DeviceComboBox(outputModel);
      
      ArrayList inputDevices = MidiDeviceManager.getOutputDevices();
      VectorComboBoxModel inputModel = new VectorComboBoxModel(inputDevices.toArray());
      midiInCombo = new DeviceComboBox(inputModel);
      
      addDeviceButton = new ActionButton("add Device");
      addDeviceButton.addActionListener(new ActionRelayE(this));
      panel.setLayout(new MigLayout("ins 0 ", "", ""));
      panel.add(new JLabel("Midi-OUT"), "");
      panel.add(midiOutCombo, "grow");
      // The add button spans both rows, so it sits beside the two combos.
      panel.add(addDeviceButton, "spany 2");
      panel.add(new JLabel("Midi-IN"), "newline");
      panel.add(midiInCombo, " grow");
      return panel;
   }

   /**
    * Builds a controller from the two selected devices, registers it when the manager does not yet
    * list an equal one, and adds a view for it; both combos must hold a selection, since the casts
    * and the constructor take their items as they are.
    */
   private void addSelectedDevice()
   {
      if (midiOutCombo == null || midiInCombo == null) return;
      MidiInputDevice transmitter = (MidiInputDevice) midiOutCombo.getSelectedItem();
      MidiDevicePair reciever = (MidiDevicePair) midiInCombo.getSelectedItem();
      MidiController controller = new MidiController(transmitter, reciever);
      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      // a new controller is also registered with the listener registry
      if (!manager.listeners.contains(controller))
      {
         manager.listeners.add(controller);
         ListenerRegistry registry = ListenerRegistry.getInstance();
         if (!registry.controllers.contains(controller))
         {
            registry.controllers.add(controller);
         }
      }
      // The view is added whether or not the registration above ran; deviceViews keeps one entry
      // per equal controller because put replaces an earlier one.
      if (selectedDevicesPanel != null)
      {
         MidimapPanel midimapView = new MidimapPanel(this, controller);
         deviceViews.put(controller, midimapView);
         selectedDevicesPanel.add(midimapView, "newline , growx ");
         selectedDevicesPanel.revalidate();
      }
   }
   /**
    * Lays out a four column grid of labels, live controls and USE buttons; the learn dispatcher
    * moves these controls through the getters at the end of the class.
    */
   private JPanel createAutoDetectPanel()
   {
      JPanel panel = new JPanel();
      panel.setOpaque(false);
      panel.setBorder(BorderFactory2.createTitledBorderFor("Automatic Control Detection", panel));
      detectButton = new ActionButton("Button");
      // The pitch bend slider spans 0 to 10000 and the plain slider 0 to 100.
      pitchBendSlider = createSlider(0, 10000);
      sliderControl = createSlider(0, 100);

      rotaryControl = new DialPanel(0, 0);

      useButtonBtn = new ActionButton("v USE v");
      useButtonBtn.addActionListener(new ActionRelayF(this));
      useSliderButton = new ActionButton("v USE v");
      useSliderButton.addActionListener(new ActionRelayG(this));
      useBendButton = new ActionButton("v USE v");
      useBendButton.addActionListener(new ActionRelayH(this));
      useRotaryButton = new ActionButton("v USE v");
      useRotaryButton.addActionListener(new ActionRelayI(this));
      panel.setLayout(new MigLayout("ins 0 ", "", ""));

      panel.add(new JLabel("Button"), "center");
      panel.add(new JLabel("Slider Pitch Bend"), "center");
      panel.add(new JLabel("Slider"), "center");
      panel.add(new JLabel("Rotary Control"), "center");

      panel.add(detectButton, "newline,center");
      panel.add(pitchBendSlider, "center");
      panel.add(sliderControl, "center");
      panel.add(rotaryControl, "center");

      // Column by column, the USE button under the pitch bend slider is useSliderButton and the
      // one under the plain slider is useBendButton.
      panel.add(useButtonBtn, "newline,center");
      panel.add(useSliderButton, "center");
      panel.add(useBendButton, "center");
      panel.add(useRotaryButton, "center");

      return panel;
   }

   // the minimum is always 0, the first argument is not used
   private static JSlider createSlider(int min, int max)
   {
      JSlider slider = new JSlider(0, max);
      return slider;
   }

   /**
    * Builds the message editor: a log, the target combo, two out rows with an action and a player
    * ID, and two in rows with an LED component and a player ID, each row with its own add button.
    */
   private JPanel createMidiConfigPanel()
   {
       
      JPanel panel = new JPanel();
      panel.setOpaque(false);
    panel.setBorder(BorderFactory2.createTitledBorderFor("Midi Configuration", panel));

      JXButton outOnAddBtn = new JXButton("Add to Midimap");
      outOnAddBtn.addActionListener(new ActionRelayJ(this));
      JXButton outOffAddBtn = new JXButton("add to Midimap");
      outOffAddBtn.addActionListener(new ConditionEditorFalseListener(this));
      JXButton inOnAddBtn = new JXButton("Add to Midimap");
      inOnAddBtn.addActionListener(new ConditionEditorTrueListener(this));
      JXButton inOffAddBtn = new JXButton("Add to Midimap");
      inOffAddBtn.addActionListener(new ConditionEditorHideListener(this));

      // The fields start as three spaces; setActive and buildInMessage trim them to an empty
      // string, which counts as not given, so a row left untouched yields -1 everywhere.
      outOnChannel = new PathField("   ");
      outOnCommand = new PathField("   ");
      outOnData1 = new PathField("   ");
      outOnData2 = new PathField("   ");

      outOffChannel = new PathField("   ");
      outOffCommand = new PathField("   ");
      outOffData1 = new PathField("   ");
      outOffData2 = new PathField("   ");

      inOnChannel = new PathField("   ");
      inOnCommand = new PathField("   ");
      inOnData1 = new PathField("   ");
      inOnData2 = new PathField("   ");

      inOffChannel = new PathField("   ");
      inOffCommand = new PathField("   ");
      inOffData1 = new PathField("   ");
      inOffData2 = new PathField("   ");
      // actionCombo is created first because the action and LED combos below are filled from its
      // initial selection.
      ArrayList names = TargetType.getSelectableTargets();
      actionCombo = new DeviceComboBox(names.toArray());
      actionCombo.addItemListener(new TargetSelectionListener(this));
      outOnAction = new DeviceComboBox(ActionRegistry.getInstance().getActionsForTarget((TargetType) actionCombo.getSelectedItem()).toArray());
      outOffAction = new DeviceComboBox(ActionRegistry.getInstance().getActionsForTarget((TargetType) actionCombo.getSelectedItem()).toArray());

      ArrayList components = ControlOutput.listForTarget((TargetType) actionCombo.getSelectedItem());
      // Each LED combo gets its own DefaultComboBoxModel, since a Swing model holds one selection
      // and a shared model would make both combos show the same item.
      DefaultComboBoxModel inOnModel = new DefaultComboBoxModel(components.toArray());
      inOnPlayer = new DeviceComboBox(inOnModel);
      DefaultComboBoxModel inOffModel = new DefaultComboBoxModel(components.toArray());
      inOffPlayer = new DeviceComboBox(inOffModel);

      // The blank choice is not trimmed before parsing: " " has length 1, Integer.valueOf throws,
      // the stack trace is printed, and the player ID stays -1.
      String[] ids = {" ", "1", "2"};
      
      inOnPlayerIds = new DeviceComboBox(ids);
      inOffPlayerIds = new DeviceComboBox(ids);
      outOnPlayerIds = new DeviceComboBox(ids);
      outOffPlayerIds = new DeviceComboBox(ids);
      inOnPlayerIds.setSelectedIndex(1);
      inOffPlayerIds.setSelectedIndex(1);
      outOnPlayerIds.setSelectedIndex(1);
      outOffPlayerIds.setSelectedIndex(1);
      
      logArea= new TextArea();
      logArea.setRows(4);
      logArea.setColumns(20);
         
      
      panel.setLayout(new MigLayout("ins 0 , fill ", "", ""));
      
      // The log spans five columns and is capped at 85 pixels high, so it shows about its four
      // rows.
      panel.add(logArea, "growx, hmax 85, spanx 5");
      panel.add(actionCombo, "newline, spanx4");
      
      // "skip" keeps the first column free for the On and Off labels of the rows below.
      panel.add(new JXLabel("Midi - OUT"), "newline, skip, gaptop 3, spanx 4 , center ");
      panel.add(new JXLabel("Cha."), "newline, skip, center ");
      panel.add(new JXLabel("Com."), "center ");
      panel.add(new JXLabel("Dat.1"), " center");
      panel.add(new JXLabel("Dat.2"), " center");
      panel.add(new JXLabel("Action"), " center");
      panel.add(new JXLabel("Player ID"), "center");

      panel.add(new JXLabel("On"), "newline, wmin 40 ,center");
      panel.add(outOnChannel, "wmin 40 ,center");
      panel.add(outOnCommand, "wmin 40 ,center");
      panel.add(outOnData1, "wmin 40 ,center");
      panel.add(outOnData2, "wmin 40 ,center");
      panel.add(outOnAction, " ,center");
      panel.add(outOnPlayerIds, " ,center");
      panel.add(outOnAddBtn, " ,center");

      panel.add(new JXLabel("Off"), "newline, wmin 40 ,center");
      panel.add(outOffChannel, "wmin 40 ,center");
      panel.add(outOffCommand, "wmin 40 ,center");
      panel.add(outOffData1, "wmin 40 ,center");
      panel.add(outOffData2, "wmin 40 ,center");
      panel.add(outOffAction, " ,center");
      panel.add(outOffPlayerIds, " ,center");
      panel.add(outOffAddBtn, " ,center");

      panel.add(new JXLabel("Midi - IN"), "newline , skip, gaptop 20, spanx 4 , center ");
      panel.add(new JXLabel("Cha."), "newline, skip, center ");
      panel.add(new JXLabel("Com."), "center ");
      panel.add(new JXLabel("Dat.1"), " center");
      panel.add(new JXLabel("Dat.2"), " center");
      panel.add(new JLabel("LED Component"), " center");
      

      panel.add(new JLabel("on"), "newline, wmin 40 ,center");
      panel.add(inOnChannel, "wmin 40 ,center");
      panel.add(inOnCommand, "wmin 40 ,center");
      panel.add(inOnData1, "wmin 40 ,center");
      panel.add(inOnData2, "wmin 40 ,center");
      panel.add(inOnPlayer, " ,center");
      panel.add(inOnPlayerIds, " ,center");
      panel.add(inOnAddBtn, " ,center");

      panel.add(new JLabel("off"), "newline, wmin 40 ,center");
      panel.add(inOffChannel, "wmin 40 ,center");
      panel.add(inOffCommand, "wmin 40 ,center");
      panel.add(inOffData1, "wmin 40 ,center");
      panel.add(inOffData2, "wmin 40 ,center");
      panel.add(inOffPlayer, " ,center");
      panel.add(inOffPlayerIds, " ,center");
      panel.add(inOffAddBtn, " ,center");

      return panel;
   }
   private JPanel createMidimapPanel()
   {
      // Assigned here and again by ensureAutomaticTab from the return value; both refer to the
      // same panel.
      midimapPanel = new JPanel();
      midimapPanel.setOpaque(false);
      midimapPanel.setBorder(BorderFactory2.createTitledBorderFor("Midimap", midimapPanel));
      midimapPanel.setLayout(new MigLayout("ins 0 ,  ", "[fill,grow]", ""));
      return midimapPanel;
   }


   /**
    * Builds one out message from the on row (true) or the off row (false), shows it as a row and
    * adds it to the selected controller's midimap. Each field becomes a number only when it is
    * non-empty and parses; otherwise it stays -1 and a failed parse prints its stack trace.
    */
   private void setActive(boolean onOrOff) {

      int outChannel = -1;
      int outComm = -1;
      int outData1 = -1;
      int outData2 = -1;
      int playerID = -1;
      String channelStr;
      String commandStr;
      String data1Str;
      String data2Str;
      String id;
      SimpleAction action;

      if (onOrOff) {

         channelStr = outOnChannel.getText().trim();
         commandStr = outOnCommand.getText().trim();
         data1Str = outOnData1.getText().trim();
         data2Str = outOnData2.getText().trim();
         id = (String)outOnPlayerIds.getSelectedItem();
         action = (SimpleAction) outOnAction.getSelectedItem();

      } else
      {
         channelStr = outOffChannel.getText().trim();
         commandStr = outOffCommand.getText().trim();
         data1Str = outOffData1.getText().trim();
         data2Str = outOffData2.getText().trim();
         id = (String) outOffPlayerIds.getSelectedItem();
         action = (SimpleAction) outOffAction.getSelectedItem();
      }

      // Integer.valueOf accepts signs, so "-5" parses but stays below zero and is later treated
      // like a missing value.
      if (channelStr.length() > 0) {
         try
         {
            outChannel = Integer.valueOf(channelStr);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }

      }

      if (commandStr.length() > 0) {
         try
         {
            outComm = Integer.valueOf(commandStr);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }

      }
      if (data1Str.length() > 0) {
         try
         {
            outData1 = Integer.valueOf(data1Str);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }

      }
      if (data2Str.length() > 0) {
         try
         {
            outData2 = Integer.valueOf(data2Str);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }

      }
      if (id.length() > 0) {
         try
         {
            playerID= Integer.valueOf(id);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }

      }

      MidiMessageObject_OUT outObject = new MidiMessageObject_OUT(null);
      // The overload is chosen by how many leading fields are set. Example: channel 0, command
      // 144, data 1 60, data 2 blank gives setMessageData(0, 144, 60). A missing channel or
      // command, or data 2 without data 1, matches no branch and leaves the message data unset.
      if(outChannel >= 0 && outComm >= 0 && outData1 < 0 && outData2 < 0) {
         outObject.setMessageData(outChannel, outComm);
      }else if(outChannel >= 0 && outComm >= 0 && outData1 >= 0 && outData2 < 0) {
         outObject.setMessageData(outChannel, outComm, outData1);
      }else if(outChannel >= 0 && outComm >= 0 && outData1 >= 0 && outData2 >= 0) {
         outObject.setMessageData(outChannel, outComm, outData1, outData2);
      }
         // The player ID is set on every message, so choosing " " stores -1.
         outObject.setPlayerID(playerID);
      if (action != null)
      {
         // The action is stored with its own id, and only when the combo has a selection.
         outObject.setAction(action, action.getId());

      }
      MidiMessageRow row = new MidiMessageRow(this, outObject, "OUT: ");


      // Both calls do nothing when no controller is selected, so the row and the map entry appear
      // together or not at all.
      addMidimapRow(row);
      addMessageToMapping(outObject);
   }

   /**
    * Same parsing and overload choice as setActive, for the in rows; the message also takes the
    * selected LED component as its simple out message instead of an action.
    */
   private void buildInMessage(boolean onOrOff) {

      int inChannel = -1;
      int inComm = -1;
      int inData1 = -1;
      int inData2 = -1;
      int playerID = -1;
      String channelStr;
      String commandStr;
      String data1Str;
      String data2Str;
      String id;
      SimpleOutputMessage player;
      if (onOrOff) {
         channelStr = inOnChannel.getText().trim();
         commandStr = inOnCommand.getText().trim();
         data1Str = inOnData1.getText().trim();
         data2Str = inOnData2.getText().trim();
         id = (String)inOnPlayerIds.getSelectedItem();
         player = (SimpleOutputMessage) inOnPlayer.getSelectedItem();

      } else
      {
         channelStr = inOffChannel.getText().trim();
         commandStr = inOffCommand.getText().trim();
         data1Str = inOffData1.getText().trim();
         data2Str = inOffData2.getText().trim();
         id = (String) inOffPlayerIds.getSelectedItem();
         player = (SimpleOutputMessage)inOffPlayer.getSelectedItem();
      }
      
      if (channelStr.length() > 0) {
         try
         {
            inChannel = Integer.valueOf(channelStr);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }
         
      }
      
      if (commandStr.length() > 0) {
         try
         {
            inComm = Integer.valueOf(commandStr);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }
         
      }
      if (data1Str.length() > 0) {
         try
         {
            inData1 = Integer.valueOf(data1Str);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }
         
      }
      if (data2Str.length() > 0) {
         try
         {
            inData2 = Integer.valueOf(data2Str);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }
         
      }
      if (id.length() > 0) {
         try
         {
            playerID= Integer.valueOf(id);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }
         
      }

      MidiMessageObject_IN inObject = new MidiMessageObject_IN(null);
      if(inChannel >= 0 && inComm >= 0 && inData1 < 0 && inData2 < 0) {
         inObject.setMessageData(inChannel, inComm);
      }else if(inChannel >= 0 && inComm >= 0 && inData1 >= 0 && inData2 < 0) {
         inObject.setMessageData(inChannel, inComm, inData1);
      }else if(inChannel >= 0 && inComm >= 0 && inData1 >= 0 && inData2 >= 0) {
         inObject.setMessageData(inChannel, inComm, inData1, inData2);
      }
         inObject.setPlayerID(playerID);
         inObject.setSimpleOutMessage(player);
      // "IN:  " has a second space so it is five characters long like "OUT: ".
      MidiMessageRow row = new MidiMessageRow(this, inObject, "IN:  ");
      addMidimapRow(row);
      addMessageToMapping(inObject);
   }

   /**
    * Shows a row only while a controller is selected and the row carries a message; it also needs
    * the mapping tab built, since it uses midimapPanel and mappingPanel directly.
    */
   private void addMidimapRow(MidiMessageRow row)
   {
      if (row == null) return;
      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null || row.message == null) return;
      messageRows.put(row.message, row);
      midimapPanel.add(row, "newline , gap 2");
      midimapPanel.revalidate();
      mappingPanel.revalidate();
   }

   /**
    * Adds to the out list or the in list of the selected controller's map depending on the runtime
    * type; any other message type is ignored.
    */
   private static void addMessageToMapping(MidiMessageObject message)
   {
      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null || message == null) return;
      if (message instanceof MidiMessageObject_OUT)
      {
         selectedController.getMidiMap().addMidiOutMessage((MidiMessageObject_OUT) message);
      } else if (message instanceof MidiMessageObject_IN)
      {
         selectedController.getMidiMap().addMidiInMessage((MidiMessageObject_IN) message);
      }
   }

   /**
    * Reverses addMidimapRow and addMessageToMapping for one row: the message leaves the selected
    * controller's map, messageRows and the panel. Nothing changes when no controller is selected.
    */
   void removeMidimapRow(MidiMessageRow row)
   {
      if (row == null) return;
      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null || row.message == null) return;
      MidiMessageObject message = row.message;
      if (message != null)
      {
         if (message instanceof MidiMessageObject_OUT)
         {
            selectedController.getMidiMap().removeMidiOutMessage((MidiMessageObject_OUT) message);
         } else if (message instanceof MidiMessageObject_IN)
         {
            selectedController.getMidiMap().removeMidiInMessage((MidiMessageObject_IN) message);
         }
      }
      messageRows.remove(row.message);
      midimapPanel.remove(row);
      midimapPanel.revalidate();
      this.repaint();
   }

   /**
    * Fills all sixteen message fields from the selected controller's control settings; nothing
    * changes when no controller is selected.
    */
   private void showSelectedOutValues() {

       MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null)  return;
      MidiControlSettings settings = selectedController.getMidiDispatcher().getControlSettings();
      int note = settings.getNote();
      int channel = settings.getChannel();
      int value = settings.getVelocity();
      int ctrl = settings.getController();

      // A negative setting falls back to the matching basic value: delay (the release's channel)
      // to the channel, threshold (its status) to the note. The out rows and the in rows receive the same
      // eight values.
      int delay = settings.getDelay() < 0 ? settings.getChannel() : settings.getDelay();
      int threshold = settings.getThreshold() < 0 ? settings.getNote() : settings.getThreshold();
      // Example: channel 1, note 60, velocity 100, controller 7 and all four extra settings -1
      // give "1 60 100 7" in the on rows and the same "1 60 100 7" in the off rows.
      int rangeStart = settings.getRangeStart() < 0 ? settings.getVelocity() : settings.getRangeStart();
      int rangeEnd = settings.getRangeEnd() < 0 ? settings.getController() : settings.getRangeEnd();

      setMidiFields(String.valueOf(channel), String.valueOf(note), String.valueOf(value), String.valueOf(ctrl), String.valueOf(delay),
         String.valueOf(threshold), String.valueOf(rangeStart), String.valueOf(rangeEnd),
         String.valueOf(channel), String.valueOf(note), String.valueOf(value), String.valueOf(ctrl), String.valueOf(delay),
         String.valueOf(threshold), String.valueOf(rangeStart), String.valueOf(rangeEnd));
      return;
   }
   /**
    * Shows the control state's channel and note in the out on row and clears the other fourteen
    * fields.
    */
   private void showFirstRowValues()
{

   MidiDeviceManager manager = MidiDeviceManager.getInstance();
   MidiController selectedController = manager.selected;
   if (selectedController == null)  return;

   ControlState status = selectedController.getMidiDispatcher().getControlState();
   int stat = status.channel;
   int data1 = status.note;
   setMidiFields(String.valueOf(stat), String.valueOf(data1),  "", "",  "", "",  "", "",  "", "",  "", "",  "", "",  "", "");



}
   /**
    * Puts the three channel indexes in the out on row's channel, command and data 1 fields and
    * clears the other thirteen.
    */
   private void showSecondRowValues()
   {

      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null)  return;

      ChannelIndexes indexes = selectedController.getMidiDispatcher().getChannelIndexes();
      int index0 = indexes.first;
      int index1 = indexes.second;
      int index2 = indexes.third;
      setMidiFields(String.valueOf(index0), String.valueOf(index1), String.valueOf(index2), "", "", "", "", "", "", "", "", "", "", "", "", "");

   }

   /**
    * Fills both out rows from the value slots and clears all in rows; pressure, program and bank
    * fall back to channel, note and velocity when negative.
    */
   private void showDetailedValues()
   {

      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null)  return;

      ValueSlots slots = selectedController.getMidiDispatcher().getValueSlots();
      int channel = slots.channel;
      int note = slots.note;
      int velocity = slots.velocity;
      int pressure = slots.pressure < 0 ? slots.channel :  slots.pressure;
      int program = slots.program < 0 ? slots.note : slots.program;
      int bank = slots.bank < 0 ? slots.velocity : slots.bank;

      // setMidiFields below writes the same eight out values again and also clears the in fields.
      outOnChannel.setText(String.valueOf(channel));
      outOnCommand.setText(String.valueOf(note));
      outOnData1.setText( String.valueOf(velocity));
      outOnData2.setText(String.valueOf(""));
      outOffChannel.setText(String.valueOf(pressure));
      outOffCommand.setText(String.valueOf(program));
      outOffData1.setText(String.valueOf(bank));
      outOffData2.setText(String.valueOf(""));
      setMidiFields(String.valueOf(channel), String.valueOf(note), String.valueOf(velocity), "",
         String.valueOf(pressure), String.valueOf(program), String.valueOf(bank), "",
         "", "",  "", "",  "", "",  "", "");
      return;
   }

   /**
    * Arguments come in four groups of channel, command, data 1, data 2: out on row, out off row,
    * in on row (differentC to differentO), in off row (indiffernetC to indifferentO).
    */
   private void setMidiFields(String outC, String outN, String outV, String outO, String inC, String inN, String inV, String inO,
      String differentC, String differentN, String differentV, String differentO, String indiffernetC, String indifferentN, String indifferentV, String indifferentO)
   {
      outOnChannel.setText(outC);
      outOnCommand.setText(outN);
      outOnData1.setText(outV);
      outOnData2.setText(outO);
      outOffChannel.setText(inC);
      outOffCommand.setText(inN);
      outOffData1.setText(inV);
      outOffData2.setText(inO);

      inOnChannel.setText(differentC);
      inOnCommand.setText(differentN);
      inOnData1.setText(differentV);
      inOnData2.setText(differentO);
      inOffChannel.setText(indiffernetC);
      inOffCommand.setText(indifferentN);
      inOffData1.setText(indifferentV);
      inOffData2.setText(indifferentO);

   }

   private JPanel createSavePanel()
   {
      JPanel panel = new JPanel();
      panel.setOpaque(false);
      panel.setBorder(BorderFactory2.createTitledBorderFor("Save", panel));
      ActionButton exportMidimapButton = new ActionButton ("Save Midimap");
      // The button text comes from configReader, replacing "Save Midimap" by the localized label.
      configReader.translateButton(exportMidimapButton, "setup/midi/midi_learn/jbutton[@id='export']");
      exportMidimapButton.addActionListener(new ConditionEditorResetListener(this));
      panel.setLayout(new MigLayout("ins 0 , fill ", "", ""));
      panel.add(exportMidimapButton, "");
      return panel;
   }


   /**
    * Saves the selected controller's midimap to its own file, or, when it has none, to an XML file
    * picked in a save dialog; a cancelled dialog leaves exportFile null and nothing is saved.
    */
   private void exportMidimap()
   {

      MidiDeviceManager manager = MidiDeviceManager.getInstance();
      MidiController selectedController = manager.selected;
      if (selectedController == null)  return;
      File exportFile = selectedController.getMapFile();
      if (exportFile == null) {
         FileChooser fc = new FileChooser(AppContext4.instance, SystemPreferences.getInstance()
            .getLastDirectory(), false, false);
         fc.setDialogTitle(configReader.getText("setup/midi/midi_learn/message[@id='fc_midimap_export']"));
         fc.setFileFilters(new FileNameExtensionFilter[] {FileFilterType.XML.filter});
         fc.showSaveDialog();
         exportFile = fc.getSelectedFileWithExtension();
      }

      if (exportFile != null)
      {
         if (selectedController.getMidiMap() != null)
         {
            // After saving, the file is opened again and the device view's name field shows the
            // name the controller reports for it.
            selectedController.saveMidiMap(exportFile);
            selectedController.openMidiMap(exportFile);
            if (this.findMappingView(selectedController) != null)
            {
               MidimapPanel mappingView = this.findMappingView(selectedController);
               if (mappingView != null)
               {
                  mappingView.midimapNameField.setText(selectedController.getMapName());
                  mappingView.repaint();
               }
            }
         }
      }
   }

   private void ensureConditionalTab()
   {
      // Built once, like the other tabs: the conditional action form above an empty sequence
      // action panel.
      if (conditionalPanel != null) return;
      conditionalPanel = new CardPanel(this, this);
      conditionalPanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
      JPanel conditionalPanel1 = createConditionalPanel();
      conditionalPanel.add(conditionalPanel1, "newline, grow");
      JPanel sequencePanel1 = createSequencePanel();
      conditionalPanel.add(sequencePanel1, "newline, grow");
   }

   private  JPanel createConditionalPanel()
   {
      JPanel panel = new JPanel();
      panel.setOpaque(false);
      panel.setBorder(BorderFactory2.createTitledBorderFor("Conditional Action", panel));
      // The name field is 20 columns wide; its text names the condition change action made by
      // addConditionalAction.
      conditionNameField = new PathField("", 20);
      // Each combo gets its own array from cloneValues, so the two selections stay apart.
      conditionLeftCombo = new DeviceComboBox(ActionType.cloneValues());
      conditionRightCombo = new DeviceComboBox(ActionType.cloneValues());
      addUserActionButton = new ActionButton("Add User Action");
      addUserActionButton.addActionListener(new ActionRelayA(this));
      // No layout is set, so the JPanel default FlowLayout puts the four components in one line.
      panel.add(conditionNameField, "");
      panel.add(conditionLeftCombo, "");
      panel.add(conditionRightCombo, "");
      panel.add(addUserActionButton, "");
      return panel;
   }

   private static  JPanel createSequencePanel()
   {
      JPanel panel = new JPanel();
      panel.setOpaque(false);
      panel.setBorder(BorderFactory2.createTitledBorderFor("Sequence Action", panel));
      return panel;
   }

   /**
    * Looks up the on and off actions by the ids of the chosen action types and pairs them under a
    * condition change action named from the text field.
    */
   private void addConditionalAction()
   {
      ActionType onType = (ActionType) conditionLeftCombo.getSelectedItem();
      ActionType offType = (ActionType) conditionRightCombo.getSelectedItem();
      SimpleAction onAction = (SimpleAction) ActionRegistry.getInstance().getActionById(onType.getActionId());
      SimpleAction offAction = (SimpleAction) ActionRegistry.getInstance().getActionById(offType.getActionId());
      ConditionChangeAction conditionAction = new ConditionChangeAction(conditionNameField.getText(), 2);
      ActionRegistry2 registry = ActionRegistry2.getInstance();
      ArrayList  tmpActions = registry.conditionChangeActions;
      boolean actionExists = false;
      Iterator it = tmpActions.iterator();
      while (it.hasNext())
      {
         ConditionChangeAction currentAction = (ConditionChangeAction) it.next();
         if (currentAction.getId().equals(conditionAction.getId()))
         {
            actionExists = true;
            break;
         }
     }
      // The condition change action is registered only when no registered one has an equal id.
      if (!actionExists)
      {
         registry.conditionChangeActions.add(conditionAction);
      }
      // The conditional action is built from the new object and appended on each call, so two
      // calls with equal ids leave one condition change action but two conditional actions.
      ConditionalAction action = new ConditionalAction(conditionAction, onAction, offAction);
      ActionRegistry2.getInstance().conditionalActions.add(action);
   }

   /**
    * Builds the mapping tab once: detection controls top left, the scrollable midimap to their
    * right over three rows and at least 300 wide, the message editor below, then a save button.
    */
   private void ensureAutomaticTab()
   {
      if (mappingPanel != null) return;
      mappingPanel = new CardPanel(this, this);
      mappingPanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));

      JPanel detectPanel = createAutoDetectPanel();
      mappingPanel.add(detectPanel, "grow");

      midimapPanel = createMidimapPanel();
      ListItemPanel midimapScroll = new ListItemPanel(midimapPanel);
      midimapScroll.setOpaque(false);
         midimapScroll.getViewport().setOpaque(false);
      mappingPanel.add(midimapScroll, "grow, spany 3, wmin 300");

      JPanel midiConfigPanel = createMidiConfigPanel();
      mappingPanel.add(midiConfigPanel, "newline, grow");

      ActionButton exportMidimapButton = new ActionButton ("Save Midimap");
      exportMidimapButton.addActionListener(new ActionRelayB(this));
      mappingPanel.add(exportMidimapButton, "newline");


   }

   /**
    * Removes only the device's view and its deviceViews entry, so applyChanges stops passing this
    * controller to the device manager; nothing happens for a controller without a view.
    */
   private void removeMappingView(MidiController controller)
   {
      if (deviceViews.containsKey(controller))
      {
         JPanel mappingView = (JPanel) deviceViews.get(controller);
         deviceViews.remove(controller);
         selectedDevicesPanel.remove(mappingView);

         selectedDevicesPanel.doLayout();
         this.repaint();
      }
   }

   private  MidimapPanel findMappingView(MidiController controller)
   {
      // Returns null for a null controller or one without a view on the devices tab.
      if (controller == null) return null;
      if (deviceViews.containsKey(controller))
      {
         return (MidimapPanel) deviceViews.get(controller);
      }
      return null;
   }

   // ------------------------------------------------------------------------------------------
   // What the panel's buttons run (ActionRelayA..J, the ConditionEditor listeners,
   // RemoveMidimapListener).
   // ------------------------------------------------------------------------------------------

   /** Devices menu item: builds the devices tab (the item's listener then shows it). */
   static void resetEditor(MidiMapPanel panel) { panel.ensureDevicesTab(); }
   /** Midimap menu item: builds the mapping tab. */
   static void ensureMappingTab(MidiMapPanel panel) { panel.ensureAutomaticTab(); }
   /** User action menu item: builds the conditional (user action) tab. */
   static void ensureActionTab(MidiMapPanel panel) { panel.ensureConditionalTab(); }
   /** "Add" on the devices tab: adds the selected device. */
   static void addDevice(MidiMapPanel panel) { panel.addSelectedDevice(); }
   /** The four "USE" buttons of the automatic detection: button, slider, pitch bend, rotary. */
   static void useButton(MidiMapPanel panel) { panel.showSelectedOutValues(); }
   /**
    * The three other USE buttons preview the control state, the channel indexes and the value
    * slots.
    */
   static void useSlider(MidiMapPanel panel) { panel.showFirstRowValues(); }
   static void useBend(MidiMapPanel panel) { panel.showSecondRowValues(); }
   static void useRotary(MidiMapPanel panel) { panel.showDetailedValues(); }
   /** "Add to Midimap" of the out messages (on: true, off: false). */
   static void applyCondition(MidiMapPanel panel, boolean on) { panel.setActive(on); }
   /** "Add to Midimap" of the in messages (on: true, off: false). */
   static void setCondition(MidiMapPanel panel, boolean on) { panel.buildInMessage(on); }
   /** "Save Midimap" (save panel and mapping tab). */
   static void resetConditions(MidiMapPanel panel) { panel.exportMidimap(); }
   /**
    * Same work as resetConditions; both save through exportMidimap.
    */
   static void saveMidimap(MidiMapPanel panel) { panel.exportMidimap(); }
   /** "Add" on the user action tab. */
   static void addUserAction(MidiMapPanel panel) { panel.addConditionalAction(); }
   /** "Remove" on a device's midimap view. */
   static void removeMapping(MidiMapPanel panel, MidiController controller) { panel.removeMappingView(controller); }

   /** Saves the panel: hands the selected devices to the device manager (applyChanges). */
   public final void save() { applyChanges(); }

   /**
    * Copies the controllers that have a view into a new list and hands it to applySelection,
    * returning true. The list follows HashMap iteration order, not the order devices were added.
    */
   @Override
   public final boolean applyChanges()
   {
      Set controllerDeviceSet = deviceViews.keySet();
      if (controllerDeviceSet == null) return false;
      ArrayList newControllerList = new ArrayList();
      Iterator it = controllerDeviceSet.iterator();
      while (it.hasNext())
      {
         MidiController controller = (MidiController) it.next();
         newControllerList.add(controller);
      }
      MidiDeviceManager.getInstance().applySelection(newControllerList);
      return true;
   }
   /**
    * Left empty: registered controllers, views and rows stay as they are.
    */
   @Override
   public final void discardChanges()
   {

   }

   @Override
   public final void close()
   {

   }

   @Override
   public final void layoutContent()
   {


   }

   /**
    * The detection controls are also returned under the learn dispatcher's names below; these
    * getters return null until the mapping tab is built.
    */
   public final ActionButton getDetectButton() {
      return detectButton;
   }

   public final JSlider getPitchBendSlider() {
      return pitchBendSlider;
   }

   public final JSlider getSliderControl() {
      return sliderControl;
   }

   public final DialPanel getRotaryControl() {
      return rotaryControl;
   }

   // The learn dispatcher reaches the same controls under these names: the dial of the rotary
   // learn row, the pitch bend slider, the button indicator, and the message log.
   public final DialPanel getDialPanel() {
      return rotaryControl;
   }

   public final JSlider getPitchBendControl() {
      return pitchBendSlider;
   }

   public final ActionButton getPrefadeToggle() {
      return detectButton;
   }

   /**
    * Passes the message to appendLog, which writes it into the log.
    */
   public final void showMessage(MidiMessageObject_OUT message) {
      appendLog(message);
   }
   /**
    * Puts the message's toString above the older text, so the newest entry is first; null messages
    * are skipped. It needs the mapping tab built, since logArea is created there.
    */
   public final void appendLog(MidiMessageObject_OUT midiMessageObject_OUT)
   {
      if (midiMessageObject_OUT == null) return;
      String msg = midiMessageObject_OUT.toString();
      String text = msg + "\n" + logArea.getText();
      logArea.setText(text);
      logArea.setRows(4);
   }

/**
 * One entry per controller on the devices tab: an import button, a read-only name field, a create
 * button and a remove button, with owner giving access to the outer panel's rows and config.
 */
final class MidimapPanel extends JPanel {
    private String noMidimapText = "No Midimap selected";
    String editLabel = "Edit Midimap";
    String createLabel = "Create Midimap";
    /**
     * The controller this entry stands for, set once by the constructor.
     */
    MidiController midimap;
    SearchTextField midimapNameField;
    MultiFireButton createButton;
    private MultiFireButton removeButton;
    private MidiMap midiMap;
    final MidiMapPanel owner;

    public MidimapPanel(MidiMapPanel ownerRef, MidiController controller) {
        owner = ownerRef;
        midimap = controller;
        this.buildUi();
    }

    /**
     * The border title is the controller's player input name, or empty when there is no
     * controller.
     */
    private void buildUi() {
        setOpaque(false);
        setBorder(PanelBorders.createTitledBorderFor(this.midimap == null ?
                "" : this.midimap.getPlayerInput().getName(), this));
        MultiFireButton importButton = new MultiFireButton("Import Midimap");
        importButton.addActionListener(new ImportMidimapListener(this));
        createButton = new MultiFireButton(createLabel);
        createButton.addActionListener(new CreateMidimapListener(this));
        midimapNameField = new SearchTextField();
        midimapNameField.enableIcon(true);
        midimapNameField.setEditable(false);
        midimapNameField.setPlaceholder(noMidimapText);
        midimapNameField.addChangeListener(new MidimapNameListener(this));
        removeButton = new MultiFireButton();
        // The minus icon is read from the classpath with getResource.
        removeButton.setIcon(
            new ImageIcon(this.getClass().getResource("/res/pics/icons/icon-minus.png")));
        removeButton.setOpaque(false);
        removeButton.addActionListener(new RemoveMidimapListener(this));
        // The middle column grows, so the name field takes the spare width between the buttons.
        setLayout(new MigLayout("ins 0 ,   ", "[][fill,grow][]", ""));
        add(importButton, "");
        add(midimapNameField, "");
        add(createButton, "");
        add(this.removeButton, "");
    }

    /**
     * Makes the given controller the selected one and shows its midimap in the mapping tab; a null
     * controller changes nothing.
     */
    void loadMidimap(MidiController controller) {
        if (controller == null) {
            return;
        } else {
            if (owner.midimapPanel != null) {
                owner.midimapPanel.removeAll();
            }
            // Rows are added through addMidimapRow only, not addMessageToMapping, because these
            // messages are already in the controller's map.
            owner.messageRows.clear();
            // The controller is selected before the rows are added, since addMidimapRow keeps rows
            // only for a selected controller.
            MidiDeviceManager.getInstance().selected = controller;
            MidiMap midiMap;
            if ((midiMap = controller.getMidiMap()) != null) {
                ArrayList<MidiMessageObject_OUT> outputList;
                Iterator outIterator = (outputList =
                        midiMap.getMidiOutputList()).iterator();
                MidiMessageObject_OUT outMessage;
                MidiMessageRow outRow = null;
                while (outIterator.hasNext()) {
                    outMessage = (MidiMessageObject_OUT) outIterator.next();
                    outRow = new MidiMessageRow(owner, outMessage, "OUT: ");
                    this.owner.addMidimapRow(outRow);
                }
                ArrayList<MidiMessageObject_IN> inputList;
                Iterator inIterator = (inputList = midiMap.getMidiInputList()).iterator();
                MidiMessageObject_IN inMessage;
                MidiMessageRow inRow = null;
                while (inIterator.hasNext()) {
                    inMessage = (MidiMessageObject_IN) inIterator.next();
                    inRow = new MidiMessageRow(owner, inMessage, "IN:  ");
                    this.owner.addMidimapRow(inRow);
                }
            }
        }
        // This part runs only with a non-null controller, since null returns at the top.
        MidiDeviceManager midiManager = MidiDeviceManager.getInstance();
        MidiController midiController = controller;
        MidiDeviceManager midiMgr = midiManager;
        if (midiController != null) {
            ArrayList<MidiController> deviceList;
            (deviceList = new ArrayList<MidiController>()).add(midiController);
            // The manager gets a one-element list holding this controller, and selected is set
            // again afterwards so it refers to this controller when the method returns.
            midiMgr.applySelection(deviceList);
            midiMgr.selected = midiController;
        }
        // Clicking the hidden button lays out and repaints the rebuilt rows.
        owner.refreshButton.doClick();
    }

    /**
     * Asks for one XML file, loads it into this entry's controller and shows the map name; a
     * cancelled dialog or a missing controller changes nothing, and the mapping tab's rows are not
     * rebuilt here.
     */
    void importMidimap() {
        FileChooser fileChooser =
                new FileChooser(MainWindow2.instance,
                                SystemPreferences.getInstance().getLastDirectory(),
                                false, false);
        fileChooser.setDialogTitle(
            owner.configReader.getText("setup/midi/midi_learn/message[@id='fc_midimap_import']"));
        fileChooser.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.XML.filter});
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.showOpenDialog();
        File midimapFile;
        if ((midimapFile = fileChooser.getSelectedFileWithExtension()) != null &&
            this.midimap != null) {
            this.midimap.loadMidiMap(midimapFile);
            midimapNameField.setText(this.midimap.getMapName());
        }
    }

    public final SearchTextField getMidimapNameField() {
        return midimapNameField;
    }
}
}
