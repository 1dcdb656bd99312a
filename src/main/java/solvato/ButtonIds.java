/*
 * Holds the string ids of the application's buttons as static fields, one field per control. Each
 * id is a dot-separated key that starts with "button.", then names the area or widget and the
 * action. Controls that exist more than once end with a number that tells the copies apart. Only
 * autoDj and next are public and so visible outside the class; all other fields are private. The
 * class declares no methods and only groups these values.
 */
package solvato;

/**
 * IDs for all buttons.
 */
public final class ButtonIds
{
    /**
     * autoDj and next have no number suffix, so each names one control rather than one per deck.
     */
    public static String autoDj = "button.autodj";
    public static String next = "button.next";
    /**
     * The three crossfader ids share one prefix and differ only after the underscore (left, reset
     * and right), whereas most other ids use a dot between parts.
     */
    private static String crossfaderLeft = "button.crossfader_left";
    private static String crossfaderReset = "button.crossfader_reset";
    private static String crossfaderRight = "button.crossfader_right";
    
    /**
     * From here on, a suffix of 1 or 2 marks the first or second copy of a paired control. For
     * example, "button.mon.1" and "button.mon.2" are the same kind of button on two sides.
     */
    private static String mon1 = "button.mon.1";
    private static String mon2 = "button.mon.2";
    
    private static String play1 = "button.play.1";
    private static String play2 = "button.play.2";
    
    private static String cue1 = "button.cue.1";
    private static String cue2 = "button.cue.2";
    
    private static String mute1 = "button.mute.1";
    private static String mute2 = "button.mute.2";
    
    private static String fadingPresets = "button.fading_presets";
    private static String tov = "button.tov";
    private static String sync = "button.sync";
    
    /**
     * The equaliser kill ids put the band first, then the action, then the side. For example,
     * "button.eq.high.kill.2" is the high band kill of the second side, so code that builds these
     * keys must use that order.
     */
    private static String eqHighKill1 = "button.eq.high.kill.1";
    private static String eqHighKill2 = "button.eq.high.kill.2";
    private static String eqMidKill1 = "button.eq.mid.kill.1";
    private static String eqMidKill2 = "button.eq.mid.kill.2";
    private static String eqLowKill1 = "button.eq.low.kill.1";
    private static String eqLowKill2 = "button.eq.low.kill.2";
    
    private static String cutoff1 = "button.cutoff.1";
    private static String cutoff2 = "button.cutoff.2";
    
    private static String res1 = "button.res.1";
    private static String res2 = "button.res.2";
    
    /**
     * The loop ids follow the same pattern with beat, out or in as the middle part, while
     * "button.loop.1" has no middle part at all.
     */
    private static String loopBeat1 = "button.loop.beat.1";
    private static String loopBeat2 = "button.loop.beat.2";
   
    private static String loopOut1 = "button.loop.out.1";
    private static String loopOut2 = "button.loop.out.2";
    
    private static String loopIn1 = "button.loop.in.1";
    private static String loopIn2 = "button.loop.in.2";
    
    private static String loop1 = "button.loop.1";
    private static String loop2 = "button.loop.2";
    
    private static String pitchSwitch1 = "button.pitchswitch.1";
    private static String pitchSwitch2 = "button.pitchswitch.2";
    
    private static String cueStart1 = "button.cuestart.1";
    private static String cueStart2 = "button.cuestart.2";
    
    private static String agc = "button.agc";
    
    /**
     * Input controls come in three copies numbered 1 to 3, not the two used for the deck controls.
     */
    private static String inputOnOff1 = "button.input.onff.1";
    private static String inputOnOff2 = "button.input.onoff.2";
    private static String inputOnOff3 = "button.input.onoff.3";
    
    private static String inputConfig1 = "button.input.config.1";
    private static String inputConfig2 = "button.input.config.2";
    private static String inputConfig3 = "button.input.config.3";
    
    /**
     * The record group has no number suffix: home on/off, on/off, config and stop each exist once.
     */
    private static String recordHomeOnOff = "button.record.home.onoff";
    private static String recordOnOff = "button.record.onoff";
    private static String recordConfig = "button.record.config";
    private static String recordStop = "button.record.stop";
    
    /**
     * All file archive ids share "button.filearchive.". The tree variants further down add
     * ".tree." before the action.
     */
    private static String fileArchiveFlatView = "button.filearchive.flatview";
    private static String fileArchiveLock = "button.filearchive.lock";
    private static String fileArchiveRemove = "button.filearchive.remove";
    private static String fileArchiveMenu = "button.filearchive.menu";
    
    private static String masterMute = "button.master_mute";
    
    private static String masterEqOnOff = "button.master.eq.onoff";
    private static String singleTracks1 = "button.singletracks.1";
    private static String singleTracks2 = "button.singletracks.2";

    private static String notesWidgetExpand = "button.noteswidget.expand";
    private static String notesWidgetMenu = "button.noteswidget.menu";
    
    private static String djPartyMode = "button.djparty_mode";

    /**
     * Widget ids mostly use "<name>widget" as a single part, followed by an action such as expand,
     * menu, add or remove.
     */
    private static String hotCueWidgetExpand = "button.hotcuewidget.expand";
    private static String hotCueWidgetMenu = "button.hotcuewidget.menu";
    
    private static String playlistsWidgetExpand = "button.playlistswidget.expand";
    private static String playlistsWidgetAdd = "button.playlistswidget.add";
    private static String playlistsWidgetMenu = "button.playlistswidget.menu";
    private static String playlistsWidgetRemove = "button.playlistswidget.remove";
    
    private static String fileArchiveShowOrHideLeftWidgets = "button.filearchive.show_or_hide_left_widgets";
    private static String fileArchiveShowOrHideRightWidgets = "button.filearchive.show_or_hide_right_widgets";
   
    /**
     * Sampler slots are numbered from 0, so sixteen slots run from "button.sampler.slot.0" to
     * "button.sampler.slot.15". The paired controls start at 1 instead.
     */
    private static String samplerPreview = "button.sampler.preview";
    private static String samplerWidgetExpand = "button.samplerwidget.expand";
    private static String samplerSlot0 = "button.sampler.slot.0";
    private static String samplerSlot1 = "button.sampler.slot.1";
    private static String samplerSlot2 = "button.sampler.slot.2";
    private static String samplerSlot3 = "button.sampler.slot.3";
    private static String samplerSlot4 = "button.sampler.slot.4";
    private static String samplerSlot5 = "button.sampler.slot.5";
    private static String samplerSlot6 = "button.sampler.slot.6";
    private static String samplerSlot7 = "button.sampler.slot.7";
    private static String samplerSlot8 = "button.sampler.slot.8";
    private static String samplerSlot9 = "button.sampler.slot.9";
    private static String samplerSlot10 = "button.sampler.slot.10";
    private static String samplerSlot11 = "button.sampler.slot.11";
    private static String samplerSlot12 = "button.sampler.slot.12";
    private static String samplerSlot13 = "button.sampler.slot.13";
    private static String samplerSlot14 = "button.sampler.slot.14";
    private static String samplerSlot15 = "button.sampler.slot.15";
    
    private static String specialFxWidgetExpand = "button.specialfxwidget.expand";
    private static String specialFxWidgetMenu = "button.specialfxwidget.menu";
    
    private static String reverse1 = "button.reverse.1";
    private static String reverse2 = "button.reverse.2";
    
    private static String treeWidgetExpand = "button.treewidget.expand";
    
    private static String videoPreviewWidgetExpand = "button.videopreviewwidget.expand";
    
    private static String videoMixPreviewWidgetExpand = "button.videomixpreviewwidget.expand";
    private static String videoMixPreviewWidgetUndock = "button.videomixpreviewwidget.undock";
    private static String videoMixPreviewWidgetUndock2 = "button.videomixpreviewwidget.undock";

    private static String waitlistWidgetExpand = "button.waitlistwidget.expand";
    private static String waitlistWidgetRemove = "button.waitlistwidget.remove";
    private static String waitlistWidgetMenu = "button.waitlistwidget.menu";
    private static String waitlistWidgetAdd = "button.waitlistwidget.add";

    /**
     * The midi mode ids cover play and cue. agcConfig extends the agc id with ".config" as a
     * further part.
     */
    private static String midiModePlay = "button.midimode.play";
    private static String midiModeCue = "button.midimode.cue";
    private static String agcConfig = "button.agc.config";
    
    /**
     * The next groups return to the two-side pattern: sync player, frame search forward, next
     * track and previous track each have a 1 and a 2 id.
     */
    private static String syncPlayer1 = "button.syncplayer.1";
    private static String syncPlayer2 = "button.syncplayer.2";
    
    private static String frameSearchForward1 = "button.framesearchforward.1";
    private static String frameSearchForward2 = "button.framesearchforward.2";
    
    private static String nextTrack1 = "button.nexttrack.1";
    private static String nextTrack2 = "button.nexttrack.2";
    
    private static String previousTrack1 = "button.previoustrack.1";
    private static String previousTrack2 = "button.previoustrack.2";
    
    /**
     * The demo ids use underscores inside their last part rather than adding more dotted parts.
     */
    private static String startBasicDemo = "button.start_basic_demo";
    private static String startDemo = "button.start_demo";
    
    /**
     * The mini mode, tray and "pp" ids each name a single control and carry no side number.
     */
    private static String miniModePreviousTrack = "button.minimode.previoustrack";
    private static String miniModeNextTrack = "button.minimode.nexttrack";
    private static String toTray = "button.totray";
    private static String exitMiniMode = "button.exitminimode";
    private static String wishlistWidgetExpand = "button.wishlistwidget_expand";
    private static String fileArchiveAdd = "button.filearchive.add";
    private static String ppSearchForward = "button.pp.searchforward";
    private static String ppSearchBackward = "button.pp.searchbackward";
    private static String ppNextTrack = "button.pp.nexttrack";
    private static String ppPreviousTrack = "button.pp.previoustrack";
    private static String scratchpadWidgetReverse1 = "button.scratchpadwidget.reverse.1";
    private static String scratchpadWidgetReverse2 = "button.scratchpadwidget.reverse.2";
    /**
     * The pitch ids split into bend, reset, value and config. Bend and value add a direction (up
     * or down) before the side number.
     */
    private static String pitchBendDown1 = "button.pitchbend.down.1";
    private static String pitchBendDown2 = "button.pitchbend.down.2";
    private static String pitchBendUp1 = "button.pitchbend.up.1";
    private static String pitchBendUp2 = "button.pitchbend.up.2";
    private static String pitchReset1 = "button.pitch.reset.1";
    private static String pitchReset2 = "button.pitch.reset.2";
    private static String pitchValueUp1 = "button.pitchvalue.up.1";
    private static String pitchValueUp2 = "button.pitchvalue.up.2";
    private static String pitchValueDown1 = "button.pitchvalue.down.1";
    private static String pitchValueDown2 = "button.pitchvalue.down.2";
    private static String pitchConfig1 = "button.pitchconfig.1";
    private static String pitchConfig2 = "button.pitchconfig.2";
    /**
     * The led ids join "led" with play or cue in one part, which keeps them apart from
     * "button.play.N" and "button.cue.N".
     */
    private static String ledPlay1 = "button.ledplay.1";
    private static String ledPlay2 = "button.ledplay.2";
    private static String ledCue1 = "button.ledcue.1";
    private static String ledCue2 = "button.ledcue.2";
    /**
     * The beat loop shift ids use beatright or beatleft as a single part under "button.loop.",
     * followed by the side.
     */
    private static String loopBeatRight1 = "button.loop.beatright.1";
    private static String loopBeatRight2 = "button.loop.beatright.2";
    private static String loopBeatLeft1 = "button.loop.beatleft.1";
    private static String loopBeatLeft2 = "button.loop.beatleft.2";
    private static String videoMixPreviewWidgetConfig = "button.videomixpreviewwidget.config";
    private static String masterEqMenu = "button.master.eq.menu";
    /**
     * The special effect ids put the effect name (backspin, forwardspin or beatgrid) before the
     * side number.
     */
    private static String specialFxBackspin1 = "button.specialfx.backspin.1";
    private static String specialFxBackspin2 = "button.specialfx.backspin.2";
    private static String specialFxForwardSpin1 = "button.specialfx.forwardspin.1";
    private static String specialFxForwardSpin2 = "button.specialfx.forwardspin.2";
    private static String specialFxBeatgrid1 = " button.specialfx.beatgrid.1";
    private static String specialFxBeatgrid2 = " button.specialfx.beatgrid.2";
    /**
     * The wishlist add, remove and menu ids take the dotted form "button.wishlistwidget.<action>".
     */
    private static String wishlistWidgetAddButton = "button.wishlistwidget.add";
    private static String wishlistWidgetRemoveButton = "button.wishlistwidget.remove";
    private static String wishlistWidgetMenuButton = "button.wishlistwidget.menu";
    private static String fileArchiveTreeAdd = "button.filearchive.tree.add";
    private static String fileArchiveTreeRemove = "button.filearchive.tree.remove";
    private static String fileArchiveTreeMenu = "button.filearchive.tree.menu";
    private static String samplerMenu = "button.sampler.menu";
    /**
     * The playlist add, remove and menu ids carry side numbers 1 and 2. They are separate from the
     * playlists widget ids, which exist once each.
     */
    private static String playlistAdd1 = "button.playlist.add.1";
    private static String playlistAdd2 = "button.playlist.add.2";
    private static String playlistRemove1 = "button.playlist.remove.1";
    private static String playlistRemove2 = "button.playlist.remove.2";
    private static String playlistMenu1 = "button.playlist.menu.1";
    private static String playlistMenu2 = "button.playlist.menu.2";


}
