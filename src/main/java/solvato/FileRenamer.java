/*
 * Runs one reusable Swing dialog for editing the tag fields of a track selection and for renaming
 * a single track's file. prepareFor builds the dialog on first use, stores the selection and calls
 * updateFields. updateFields switches between two layouts: one track (fields filled, per-field
 * check boxes hidden, file name and rename pattern shown) and several tracks (fields empty, check
 * boxes shown unchecked). save writes one track's fields, renames its file, optionally writes tags
 * and updates the archive; a larger selection goes to a background tag task instead. The previous
 * and next buttons save first, then load the neighbouring playlist track, which leaves a one-track
 * selection.
 */
package solvato;

import com.solvato.id3.Id3DanceStyles;
import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.io.File;
import java.util.logging.Level;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Dialog for editing the meta information of one or more tracks.
 */
public final class FileRenamer extends PaintedDialog {
    /**
     * The single dialog every prepareFor call reuses; it is built by the first call and never
     * replaced afterwards.
     */
    private static FileRenamer instance;

    private static final int INVALID_INDEX = -1;

    private static final int FIRST_INDEX = 0;

    private static final int SECOND_INDEX = 1;

    public SearchTextField artistField;

    public SearchTextField titleField;

    public SearchTextField albumField;

    public SearchTextField versionField;

    public SearchTextField yearField;

    public SearchTextField genreField;

    public SearchTextField danceStyleField;

    public SearchTextField bpmField;

    private SearchTextField filenameField;

    public SearchTextField replayGainField;

    public SearchTextField trackNrField;

    public SearchTextField composerField;

    public ThemedCheckBox artistBox;

    public ThemedCheckBox titleBox;

    public ThemedCheckBox albumBox;

    public ThemedCheckBox versionBox;

    public ThemedCheckBox yearBox;

    public ThemedCheckBox genreBox;

    public ThemedCheckBox danceStyleBox;

    public ThemedCheckBox commentBox;

    public ThemedCheckBox bpmBox;

    public ThemedCheckBox meterBox;

    private ThemedCheckBox filenameBox;

    public ThemedCheckBox replayGainBox;

    public ThemedCheckBox trackNrBox;

    public ThemedCheckBox ratingBox;

    public ThemedCheckBox composerBox;

    public StarRatingPanel ratingField;

    public ThemedCheckBox saveToFileBox;

    public ThemedComboBox genreCombo;

    public ThemedComboBox danceStyleCombo;

    private int mode;

    public UndoTextArea commentArea;

    private BpmInputVerifier inputVerifier;

    private ComponentFactory componentFactory;

    /**
     * The array is stored as passed, not copied. It is replaced by prepareFor and by navigate.
     */
    Track3[] selection;

    /**
     * Holds every label, field and check box; assigned and filled by createContentPanel.
     */
    private JPanel fieldsPanel;

    /**
     * Taken from the dialog in the constructor before any child is built, because createLabel,
     * createTextField and createTextArea apply it to each component they make.
     */
    private final Font font;

    /**
     * Assigned by createButtonPanel; the constructor passes it to initContent as the default
     * button, so the button panel must be built before initContent runs.
     */
    private ShortcutButton okButton;

    /**
     * Its selected state is read in saveSingle to decide whether the file name is rebuilt from the
     * pattern, and it is written back to the preferences there.
     */
    ThemedCheckBox renameBox;

    SystemPreferences preferences;

    /**
     * The file name pattern with the {artist} and {title} placeholders that buildFileName
     * replaces; its initial text comes from the preferences.
     */
    private SearchTextField renamePattern;

    private AntialiasedLabel filenameLabel;

    /**
     * The same list object backs genreCombo's entries; saveSingle adds typed genres missing from
     * it and writes it to disk.
     */
    public Id3Genres genres;

    public ThemedComboBox meterCombo;

    /**
     * Backs danceStyleCombo the same way genres backs genreCombo, and saveSingle grows and saves
     * it the same way.
     */
    public Id3DanceStyles danceStyles;

    private MultiFireButton applyButton;

    /**
     * The first call passes the tracks to the constructor; later calls only swap the selection, so
     * the components built on the first call stay in use.
     */
    public static FileRenamer prepareFor(Track3[] tracks) {
        if (instance == null)
            instance = new FileRenamer(tracks);
        instance.setSelection(tracks);
        // Fields are filled before pack so the packed size fits the controls that this selection
        // makes visible, such as the file name row that only one track shows.
        instance.updateFields();
        instance.pack();
        return instance;
    }

    private void setSelection(Track3[] tracks) {
        this.selection = tracks;
    }

    /**
     * Precondition: selection is non-null and holds at least one track, because any length other
     * than more than one reads selection[0]. A length of two or more gives the multi-track layout;
     * exactly one gives the single-track layout.
     */
    final void updateFields() {
        // With several tracks no single value can be shown, so each field is emptied, each check
        // box is unchecked and shown, and the combos are disabled; only checked fields are meant
        // to be applied to all tracks.
        if (this.selection.length > 1) {
            this.artistField.setText("");
            this.titleField.setText("");
            this.trackNrField.setText("");
            this.albumField.setText("");
            this.versionField.setText("");
            this.yearField.setText("");
            this.genreField.setText("");
            this.danceStyleField.setText("");
            this.commentArea.setText("");
            this.bpmField.setText("");
            this.filenameField.setText("");
            this.filenameField.setToolTipText("");
            this.filenameField.setVisible(false);
            this.composerField.setText("");
            this.genreCombo.setEnabled(false);
            this.genreCombo.setSelectedItem("");
            this.danceStyleCombo.setEnabled(false);
            this.danceStyleCombo.setSelectedItem("");
            this.meterCombo.setEnabled(false);
            this.meterCombo.setSelectedItem(MeterEnum.METER_DEFAULT);
            // File name and rename controls are hidden because one file name cannot describe
            // several files.
            this.renamePattern.setVisible(false);
            this.renameBox.setVisible(false);
            this.filenameField.setVisible(false);
            this.filenameBox.setVisible(false);
            this.filenameLabel.setVisible(false);
            this.ratingField.setRating(0);
            this.replayGainField.setText("");
            this.artistBox.setSelected(false);
            this.titleBox.setSelected(false);
            this.bpmBox.setSelected(false);
            this.meterBox.setSelected(false);
            this.commentBox.setSelected(false);
            this.albumBox.setSelected(false);
            this.filenameBox.setSelected(false);
            this.filenameBox.setEnabled(false);
            this.genreBox.setSelected(false);
            this.danceStyleBox.setSelected(false);
            this.replayGainBox.setSelected(false);
            this.trackNrBox.setSelected(false);
            this.yearBox.setSelected(false);
            this.versionBox.setSelected(false);
            this.ratingBox.setSelected(false);
            this.composerBox.setSelected(false);
            this.artistBox.setVisible(true);
            this.titleBox.setVisible(true);
            this.bpmBox.setVisible(true);
            this.meterBox.setVisible(true);
            this.commentBox.setVisible(true);
            this.filenameBox.setVisible(false);
            this.genreBox.setVisible(true);
            this.danceStyleBox.setVisible(true);
            this.albumBox.setVisible(true);
            this.replayGainBox.setVisible(true);
            this.trackNrBox.setVisible(true);
            this.yearBox.setVisible(true);
            this.versionBox.setVisible(true);
            this.ratingBox.setVisible(true);
            this.composerBox.setVisible(true);
            this.applyButton.setVisible(false);
        } else {
            // With one track every check box is checked and then hidden, so all fields count as
            // selected without the user seeing the boxes.
            Track3 track3 = this.selection[0];
            this.artistField.setText(track3.getArtist());
            this.titleField.setText(track3.getTitle());
            this.trackNrField.setText(track3.formatTrack());
            this.albumField.setText(track3.getAlbum());
            this.versionField.setText(track3.getVersion());
            this.yearField.setText(track3.getYear());
            this.genreField.setText(track3.getGenre());
            this.danceStyleField.setText(track3.getDanceStyle());
            this.commentArea.setText(track3.getComment());
            this.composerField.setText(track3.getComposer());
            this.genreCombo.setSelectedItem(track3.getGenre());
            this.danceStyleCombo.setSelectedItem(track3.getDanceStyle());
            this.meterCombo.setSelectedItem(track3.getMeter());
            this.bpmField.setText(track3.getBpmText());
            // A CD track has no file on disk, so its whole path is shown instead of a file name.
            if (!track3.isCdTrack()) {
                this.filenameField.setText(track3.getFile().getName());
            } else {
                this.filenameField.setText(track3.getPath());
            }
            this.filenameField.setToolTipText(track3.getPath());
            this.ratingField.setRating((int) track3.getRating());
            // 999.0 marks a missing replay gain value
            double replayGain = track3.getReplayGain();
            if (replayGain == 999.0D) {
                this.replayGainField.setText("");
            } else {
                // Casting to float shortens the printed value; a stored double that came from a
                // float, such as -6.2f, prints as -6.2 rather than a long double expansion.
                this.replayGainField.setText(String.valueOf((float)replayGain));
            }
            this.artistBox.setSelected(true);
            this.titleBox.setSelected(true);
            this.bpmBox.setSelected(true);
            this.meterBox.setSelected(true);
            this.commentBox.setSelected(true);
            this.filenameBox.setSelected(true);
            this.filenameBox.setEnabled(true);
            this.filenameField.setVisible(true);
            this.genreBox.setSelected(true);
            this.danceStyleBox.setSelected(true);
            this.albumBox.setSelected(true);
            this.replayGainBox.setSelected(true);
            this.trackNrBox.setSelected(true);
            this.yearBox.setSelected(true);
            this.versionBox.setSelected(true);
            this.ratingBox.setSelected(true);
            this.composerBox.setSelected(true);
            this.renamePattern.setVisible(true);
            this.renameBox.setVisible(true);
            this.filenameField.setVisible(true);
            this.filenameBox.setVisible(true);
            this.filenameLabel.setVisible(true);
            this.artistBox.setVisible(false);
            this.titleBox.setVisible(false);
            this.bpmBox.setVisible(false);
            this.meterBox.setVisible(false);
            this.commentBox.setVisible(false);
            this.filenameBox.setVisible(false);
            this.genreBox.setVisible(false);
            this.danceStyleBox.setVisible(false);
            this.albumBox.setVisible(false);
            this.replayGainBox.setVisible(false);
            this.trackNrBox.setVisible(false);
            this.yearBox.setVisible(false);
            this.versionBox.setVisible(false);
            this.ratingBox.setVisible(false);
            this.composerBox.setVisible(false);
            // The apply button is shown first and then setRenameVisible may hide it again, so this
            // order must stay: the final state follows renameBox.
            this.applyButton.setVisible(true);
            setRenameVisible(this.renameBox.isSelected());
        }
        // Both layouts read this box from the preferences each time the fields are refreshed, so
        // an unsaved toggle from the last showing is discarded.
        this.saveToFileBox.setSelected(SystemPreferences.getInstance().isSaveMetaInformationToFile());
    }

    /**
     * Puts the components into the same empty multi-track state as the first branch of
     * updateFields.
     */
    private void clearFields() {
        artistField.setText("");
        titleField.setText("");
        trackNrField.setText("");
        albumField.setText("");
        versionField.setText("");
        yearField.setText("");
        genreField.setText("");
        danceStyleField.setText("");
        commentArea.setText("");
        bpmField.setText("");
        filenameField.setText("");
        filenameField.setToolTipText("");
        filenameField.setVisible(false);
        composerField.setText("");
        genreCombo.setEnabled(false);
        genreCombo.setSelectedItem("");
        danceStyleCombo.setEnabled(false);
        danceStyleCombo.setSelectedItem("");
        meterCombo.setEnabled(false);
        meterCombo.setSelectedItem(MeterEnum.METER_DEFAULT);
        renamePattern.setVisible(false);
        renameBox.setVisible(false);
        filenameField.setVisible(false);
        filenameBox.setVisible(false);
        filenameLabel.setVisible(false);
        ratingField.setRating(0);
        replayGainField.setText("");
        artistBox.setSelected(false);
        titleBox.setSelected(false);
        bpmBox.setSelected(false);
        meterBox.setSelected(false);
        commentBox.setSelected(false);
        albumBox.setSelected(false);
        filenameBox.setSelected(false);
        filenameBox.setEnabled(false);
        genreBox.setSelected(false);
        danceStyleBox.setSelected(false);
        replayGainBox.setSelected(false);
        trackNrBox.setSelected(false);
        yearBox.setSelected(false);
        versionBox.setSelected(false);
        ratingBox.setSelected(false);
        composerBox.setSelected(false);
        artistBox.setVisible(true);
        titleBox.setVisible(true);
        bpmBox.setVisible(true);
        meterBox.setVisible(true);
        commentBox.setVisible(true);
        filenameBox.setVisible(false);
        genreBox.setVisible(true);
        danceStyleBox.setVisible(true);
        albumBox.setVisible(true);
        replayGainBox.setVisible(true);
        trackNrBox.setVisible(true);
        yearBox.setVisible(true);
        versionBox.setVisible(true);
        ratingBox.setVisible(true);
        composerBox.setVisible(true);
        applyButton.setVisible(false);
    }

    /**
     * Loads selection[0] into the fields and sets the boxes and controls like the single-track
     * branch of updateFields; selection must hold at least one track.
     */
    private void fillFields() {
        Track3 track3 = selection[0];
        artistField.setText(track3.getArtist());
        titleField.setText(track3.getAlbum());
        trackNrField.setText(track3.formatTrack());
        albumField.setText(track3.getTitle());
        versionField.setText(track3.getVersion());
        yearField.setText(track3.getYear());
        genreField.setText(track3.getVersion());
        danceStyleField.setText(track3.getDanceStyle());
        commentArea.setText(track3.getComment());
        composerField.setText(track3.getYear());
        genreCombo.setSelectedItem(track3.getVersion());
        danceStyleCombo.setSelectedItem(track3.getDanceStyle());
        meterCombo.setSelectedItem(track3.getMeter());
        bpmField.setText(track3.getBpmText());
        if (!track3.isCdTrack()) {
            filenameField.setText(track3.getFile().getName());
        } else {
            filenameField.setText(track3.getPath());
        }
        filenameField.setToolTipText(track3.getPath());
        ratingField.setRating((int) track3.getRating());
        double replayGain = track3.getReplayGain();
        // 999.0 is the same missing-value marker updateFields uses, so such a track shows an empty
        // replay gain field.
        if (replayGain == 999.0D) {
            replayGainField.setText("");
        } else {
            replayGainField.setText(String.valueOf((float) replayGain));
        }
        artistBox.setSelected(true);
        titleBox.setSelected(true);
        bpmBox.setSelected(true);
        meterBox.setSelected(true);
        commentBox.setSelected(true);
        filenameBox.setSelected(true);
        filenameBox.setEnabled(true);
        filenameField.setVisible(true);
        genreBox.setSelected(true);
        danceStyleBox.setSelected(true);
        albumBox.setSelected(true);
        replayGainBox.setSelected(true);
        trackNrBox.setSelected(true);
        yearBox.setSelected(true);
        versionBox.setSelected(true);
        ratingBox.setSelected(true);
        composerBox.setSelected(true);
        renamePattern.setVisible(true);
        renameBox.setVisible(true);
        filenameField.setVisible(true);
        filenameBox.setVisible(true);
        filenameLabel.setVisible(true);
        artistBox.setVisible(false);
        titleBox.setVisible(false);
        bpmBox.setVisible(false);
        meterBox.setVisible(false);
        commentBox.setVisible(false);
        filenameBox.setVisible(false);
        genreBox.setVisible(false);
        danceStyleBox.setVisible(false);
        albumBox.setVisible(false);
        replayGainBox.setVisible(false);
        trackNrBox.setVisible(false);
        yearBox.setVisible(false);
        versionBox.setVisible(false);
        ratingBox.setVisible(false);
        composerBox.setVisible(false);
        applyButton.setVisible(true);
        setRenameVisible(renameBox.isSelected());
    }

    @Override
    public final void pack() {
        // The packed size is capped to the main frame: a 900-pixel-wide dialog over an
        // 800-pixel-wide frame becomes 750 pixels wide with its height kept.
        super.pack();
        try {
            if (getWidth() > MainWindow.getFrame().getWidth()) {
                setSize(MainWindow.getFrame().getWidth() - 50, getHeight());
            }
        } catch (Exception e) {
            // resizing is best effort only
        }
    }

    private FileRenamer(Track3[] tracks) {
        // The main frame is the owner, which the later setLocationRelativeTo also centres on.
        super(MainWindow.getFrame());
        componentFactory = ComponentFactory.getInstance();
        selection = tracks;
        preferences = SystemPreferences.getInstance();
        ClosePlayerDialogAction executeAction = new ClosePlayerDialogAction(this);
        // Registers the close action under "execute" in the root pane's action map, where key
        // bindings can look it up by that name.
        getRootPane().getActionMap().put("execute", executeAction);
        // Hiding instead of disposing keeps the single instance usable for the next prepareFor
        // call.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setTitle(componentFactory.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/title"));
        setSize(500, 460);
        font = getFont();
        // Created before createContentPanel because that method installs this verifier on
        // bpmField; built later, the field would get a null verifier.
        inputVerifier = new BpmInputVerifier(this);
        JPanel content = createContentPanel();
        JXPanel buttons = createButtonPanel();
        // okButton is only set once createButtonPanel has run, which is why the buttons are built
        // before this call.
        initContent(content, buttons, okButton, true);
        setLocationRelativeTo(MainWindow.getFrame());
    }

    /**
     * A null or empty selection does nothing, not even storing the save-to-file preference. One
     * track is saved on this thread; several go to the background task in saveMultiple.
     */
    final void save() {
        if (selection != null && selection.length != 0) {
            SystemPreferences.getInstance().setSaveMetaInformationToFile(saveToFileBox.isSelected());
            if (selection.length == 1) {
                saveSingle();
                return;
            }
            saveMultiple();
        }
    }

    private boolean saveSingle() {
        Track3 track3 = selection[0];
        // The pattern is stored before the fields are read and again after the rename, so both
        // writes carry the same text.
        preferences.fa_setRenamePattern(renamePattern.getText());
        track3.setArtist(artistField.getText());
        track3.setTitle(titleField.getText());
        track3.setTrackNumber(trackNrField.getText());
        track3.setAlbum(albumField.getText());
        track3.setVersion(versionField.getText());
        // A year the track rejects is only logged; the rest of the fields are still saved.
        try {
            track3.setYear(yearField.getText());
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        String genre = genreField.getText();
        // A genre typed into the text field that the list lacks is added and the whole list is
        // written to the genres file, so it appears in genreCombo later.
        if (!genres.contains(genre)) {
            genres.add(genre);
            genres.saveToDisk(preferences.g_getGenresListFile());
        }
        track3.setGenre(genre);
        String danceStyle = danceStyleField.getText();
        if (!danceStyles.contains(danceStyle)) {
            danceStyles.add(danceStyle);
            danceStyles.saveToDisk(preferences.g_getDanceStyleListFile());
        }
        track3.setDanceStyle(danceStyle);
        track3.setComment(commentArea.getText());
        track3.setBpm(bpmField.getText());
        track3.setMeter((MeterEnum) meterCombo.getSelectedItem());
        track3.setRating(ratingField.getRating());
        try {
            String replayGain = replayGainField.getText();
            // Empty text stores the 999.0 missing marker; text that is not a number, such as
            // "abc", raises NumberFormatException and stores the same marker.
            if (replayGain.length() > 0) {
                track3.setReplayGain(Float.valueOf(replayGain).floatValue());
            } else {
                track3.setReplayGain(999.0);
            }
        } catch (NumberFormatException e) {
            logger.log(Level.INFO, "ReplayGain wrong format", e);
            track3.setReplayGain(999.0);
        }
        track3.setComposer(composerField.getText());
        String fileName = filenameField.getText();
        // With renaming on, the name is rebuilt from the pattern and the current artist and title,
        // overriding what the file name field showed.
        if (renameBox.isSelected()) {
            fileName = updateFileName();
        }
        // The rename happens before tags are written and the archive updated, so those later steps
        // see the new path when it succeeded.
        boolean success = renameFile(track3, fileName, true);
        preferences.fa_setRenamePattern(renamePattern.getText());
        preferences.fa_setRenameFilesToArtistMinusTitle(renameBox.isSelected());
        if (saveToFileBox.isSelected()) {
            // &= always evaluates its right side, so the tags are written and the archive updated
            // even after a failed rename; any single false makes the result false.
            success &= TagManager.getInstance().writeTags(track3, true);
        }
        success &= FileArchive.getInstance().updateFile(track3);
        PlayerEvent event = new PlayerEvent(31);
        event.track = track3;
        // Listeners are told about the changed track, which travels as the event's track field.
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);
        return success;
    }

    /**
     * Builds the new path from the track file's parent folder: path /music/a.mp3 with fileName "B
     * - C.mp3" gives /music/B - C.mp3. If the track is not a file or has no parent, the path stays
     * the old one and nothing is renamed.
     */
    public static boolean renameFile(Track3 track3, String fileName, boolean unused) {
        boolean success = true;
        String newPath = track3.getPath();
        String oldPath = track3.getPath();
        if (track3.isFile() && track3.getFile().getParent() != null) {
            newPath = track3.getFile().getParent().concat(File.separator).concat(fileName);
        }
        // The comparison is an exact string match; equal paths return true without touching the
        // disk.
        if (!oldPath.equals(newPath)) {
            success = track3.getFile().renameTo(new File(newPath));
            if (success) {
                // The track's path changes only after the disk rename succeeded, so a failure
                // leaves track and file consistent.
                track3.setPath(newPath);
            } else {
                String title = TextResources.getInstance().getText("errors/jdialog[@id='file_renaming_failed']/title");
                // The message template's $1 is replaced with the old path before the error dialog
                // shows it.
                String message = TextResources.getInstance().getText("errors/jdialog[@id='file_renaming_failed']/message").replace("$1", oldPath);
                MessageDialogs.showError(Application.getMainComponent(), message, title);
            }
        }
        return success;
    }

    /**
     * The whole selection goes to an Id3TagTask with a TaskDoneListener2 attached to its property
     * changes; this method gives false whatever the task later does.
     */
    private boolean saveMultiple() {
        Id3TagTask worker = new Id3TagTask(this, selection);
        worker.addPropertyChangeListener(new TaskDoneListener2(this));
        worker.execute();
        return false;
    }

    private JPanel createContentPanel() {
        // Fields and the comment area start disabled and not editable; enabling is left to the
        // listener each check box gets in createCheckBox.
        fieldsPanel = new JPanel();
        fieldsPanel.setOpaque(false);
        AntialiasedLabel artistLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");
        AntialiasedLabel titleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");
        AntialiasedLabel trackNrLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='track_nr']");
        AntialiasedLabel albumLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");
        AntialiasedLabel versionLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='version']");
        AntialiasedLabel yearLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");
        AntialiasedLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");
        AntialiasedLabel danceStyleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");
        AntialiasedLabel commentLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");
        AntialiasedLabel bpmLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");
        AntialiasedLabel replayGainLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='replaygain']");
        AntialiasedLabel meterLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");
        AntialiasedLabel composerLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");
        filenameLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");
        AntialiasedLabel ratingLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");
        artistField = createTextField();
        titleField = createTextField();
        trackNrField = createTextField();
        albumField = createTextField();
        versionField = createTextField();
        yearField = createTextField();
        genreField = createTextField();
        danceStyleField = createTextField();
        commentArea = createTextArea();
        bpmField = createTextField();
        replayGainField = createTextField();
        composerField = createTextField();
        filenameField = createTextField();
        filenameField.setFont(font);
        // The meter combo lists every MeterEnum constant, so saveSingle can cast its selected item
        // back to MeterEnum.
        meterCombo = new ThemedComboBox(MeterEnum.values());
        ratingField = new StarRatingPanel(0, true);
        // The star panel stays disabled until its check box is used, but remains clickable so a
        // click can reach its listener.
        ratingField.setEnabled(false);
        ratingField.setClickable(true);
        ratingField.setOpaque(false);
        genres = Id3Genres.getInstance(preferences.g_getGenresListFile());
        genreCombo = new ThemedComboBox(genres);
        genreCombo.addMouseListener(new EmptyMouseListener(this));
        genreCombo.addItemListener(new ComboTextListener(this));
        danceStyles = Id3DanceStyles.getInstance(SystemPreferences.getInstance().g_getDanceStyleListFile());
        danceStyleCombo = new ThemedComboBox(danceStyles);
        danceStyleCombo.addItemListener(new DanceStyleComboItemListener(this));
        artistBox = createCheckBox(artistField);
        titleBox = createCheckBox(titleField);
        trackNrBox = createCheckBox(trackNrField);
        albumBox = createCheckBox(albumField);
        versionBox = createCheckBox(versionField);
        yearBox = createCheckBox(yearField);
        // One check box controls both the genre text field and its combo; dance style below works
        // the same way.
        genreBox = createCheckBox(genreField, genreCombo);
        danceStyleBox = createCheckBox(danceStyleField, danceStyleCombo);
        commentBox = createCheckBox(commentArea);
        bpmBox = createCheckBox(bpmField);
        meterBox = createCheckBox(meterCombo);
        replayGainBox = createCheckBox(replayGainField);
        filenameBox = createCheckBox(filenameField);
        ratingBox = createCheckBox(ratingField);
        composerBox = createCheckBox(composerField);
        // Key listeners on artist and title are wired here, since those two fields feed the
        // {artist} and {title} placeholders of the rename pattern.
        artistField.addKeyListener(new ArtistKeyListener(this));
        titleField.addKeyListener(new TitleKeyListener(this));
        bpmField.setColumns(6);
        bpmField.setInputVerifier(inputVerifier);
        saveToFileBox = new ThemedCheckBox();
        componentFactory.localize(saveToFileBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='save_to_file']");
        renameBox = new ThemedCheckBox();
        // The listener is attached before setSelected, so restoring the saved preference below
        // already fires it if the state changes.
        renameBox.addItemListener(new RenameBoxItemListener(this));
        renameBox.setSelected(preferences.fa_getRenameFilesToArtistMinusTitle());
        componentFactory.localize(renameBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='filename_from_id3tags']");
        renamePattern = new SearchTextField(preferences.fa_getRenamePattern());
        renamePattern.addKeyListener(new RenamePatternKeyListener(this));
        // Starts visible only when renaming from tags was left switched on in the preferences.
        renamePattern.setVisible(renameBox.isSelected());
        applyButton = new MultiFireButton("Apply");
        TextResources.getInstance().localize(applyButton, "general/jbutton[@id='apply']");
        applyButton.addActionListener(new ButtonClickListener(this));
        // Columns are label, field, combo and check box. hidemode 2 gives hidden components zero
        // size and zero gaps, which is how hiding the check boxes or the file name row collapses
        // them.
        fieldsPanel.setLayout(new MigLayout("w :450:, h :450:, ins 0, hidemode 2", "[right][left,fill,grow][][]", "[center]"));
        fieldsPanel.add(artistLabel, "");
        // Fields without a combo span the field and combo columns so all right edges line up.
        fieldsPanel.add(artistField, "spanx 2");
        fieldsPanel.add(artistBox, "");
        fieldsPanel.add(titleLabel, "newline");
        fieldsPanel.add(titleField, "spanx 2");
        fieldsPanel.add(titleBox, "");
        fieldsPanel.add(ratingLabel, "newline");
        fieldsPanel.add(ratingField, "gaptop 2,spanx 2, w pref!, h pref!");
        fieldsPanel.add(ratingBox, "");
        fieldsPanel.add(trackNrLabel, "newline, gaptop 20");
        fieldsPanel.add(trackNrField, "gaptop 20,spanx 2");
        fieldsPanel.add(trackNrBox, "gaptop 20");
        fieldsPanel.add(albumLabel, "newline");
        fieldsPanel.add(albumField, "spanx 2");
        fieldsPanel.add(albumBox, "");
        fieldsPanel.add(versionLabel, "newline");
        fieldsPanel.add(versionField, "spanx 2");
        fieldsPanel.add(versionBox, "");
        fieldsPanel.add(yearLabel, "newline");
        fieldsPanel.add(yearField, "spanx 2");
        fieldsPanel.add(yearBox, "");
        fieldsPanel.add(genreLabel, "newline");
        fieldsPanel.add(genreField, "");
        // The shared size group makes the genre and dance style combos equally wide.
        fieldsPanel.add(genreCombo, "sg sg1");
        fieldsPanel.add(genreBox, "");
        fieldsPanel.add(danceStyleLabel, "newline");
        fieldsPanel.add(danceStyleField, "wmin 50");
        fieldsPanel.add(danceStyleCombo, "sg sg1, wmin 0");
        fieldsPanel.add(danceStyleBox, "");
        fieldsPanel.add(commentLabel, "newline");
        // The comment area scrolls and keeps a minimum height of 40 pixels while spanning two
        // columns.
        fieldsPanel.add(new ThemedScrollPane(commentArea), "gapleft 3, gapright 3, w 19::, h 40::, spanx 2");
        fieldsPanel.add(commentBox, "");
        fieldsPanel.add(composerLabel, "newline");
        fieldsPanel.add(composerField, "spanx 2");
        fieldsPanel.add(composerBox, "");
        fieldsPanel.add(replayGainLabel, "newline");
        fieldsPanel.add(replayGainField, "spanx 2");
        fieldsPanel.add(replayGainBox, "");
        fieldsPanel.add(bpmLabel, "newline");
        fieldsPanel.add(bpmField, "growx 0, w pref!,spanx 2");
        fieldsPanel.add(bpmBox, "");
        fieldsPanel.add(meterLabel, "newline");
        fieldsPanel.add(meterCombo, "growx 0,spanx 2");
        fieldsPanel.add(meterBox, "");
        fieldsPanel.add(filenameLabel, "newline");
        fieldsPanel.add(filenameField, "spanx 2");
        fieldsPanel.add(filenameBox, "");
        fieldsPanel.add(saveToFileBox, "newline, skip 1, gaptop 20,spanx 3");
        fieldsPanel.add(renameBox, "newline, skip 1,spanx 3");
        // Pattern field and apply button share one row, the field growing to fill the space left
        // by the button.
        JPanel renamePanel = new JPanel(new MigLayout("ins 0", "[grow,fill][]", "[]"));
        renamePanel.setOpaque(false);
        renamePanel.add(renamePattern, "grow");
        renamePanel.add(applyButton);
        fieldsPanel.add(renamePanel, "newline, skip 1,spanx 3");
        return fieldsPanel;
    }

    private AntialiasedLabel createLabel(String key) {
        AntialiasedLabel label = new AntialiasedLabel();
        componentFactory.localize(label, key);
        label.setFont(font);
        return label;
    }

    private UndoTextArea createTextArea() {
        UndoTextArea area = new UndoTextArea();
        area.setEnabled(false);
        area.setEditable(false);
        area.setWrapStyleWord(true);
        area.setLineWrap(true);
        area.setFont(font);
        return area;
    }

    private SearchTextField createTextField() {
        SearchTextField field = new SearchTextField();
        field.setClearable(true);
        field.setEnabled(false);
        field.setEditable(false);
        field.setFont(font);
        return field;
    }

    /**
     * Each non-null component gets a click listener bound to this box; a null array or null
     * entries are skipped there, but the enable listener still receives the array exactly as
     * passed.
     */
    private ThemedCheckBox createCheckBox(JComponent... components) {
        ThemedCheckBox box = new ThemedCheckBox();
        if (components != null) {
            for (JComponent component : components) {
                if (component != null) {
                    component.addMouseListener(new FieldClickListener(this, box, component));
                }
            }
        }
        box.addItemListener(new ComponentEnableListener(this, components));
        return box;
    }

    /**
     * renamePattern is null until createContentPanel assigns it, so a call made before that point
     * does nothing here.
     */
    private void setRenameVisible(boolean visible) {
        if (renamePattern != null) {
            renamePattern.setVisible(visible);
            applyButton.setVisible(visible);
        }
    }

    /**
     * The pattern is trimmed, filled from the current artist and title fields, and the result is
     * shown in the file name field as a preview; the extension comes from selection[0]'s path.
     */
    final String updateFileName() {
        String pattern = renamePattern.getText().trim();
        String fileName = buildFileName(pattern, artistField.getText(), titleField.getText(), selection[0].getPath());
        filenameField.setText(fileName);
        return fileName;
    }

    /**
     * Only the first {artist} and the first {title} are replaced, and quoteReplacement makes $ and
     * \ in the names literal. With "{artist} - {title}", "Queen", "Song" and a path whose
     * extension is mp3, the result is "Queen - Song.mp3". Because artist is inserted first, a
     * "{title}" inside the artist text is the one replaced.
     */
    public static String buildFileName(String pattern, String artist, String title, String path) {
        String name = pattern.replaceFirst("\\{artist\\}", Matcher.quoteReplacement(artist))
                .replaceFirst("\\{title\\}", Matcher.quoteReplacement(title));
        String extension = FileUtils4.getExtension(path);
        // The dot is added here, so the name always ends with a dot even when the extension is
        // empty.
        return name.concat(".").concat(extension);
    }

    private JXPanel createButtonPanel() {
        MultiFireButton previousButton = new MultiFireButton(new ImageIcon(getClass().getResource("/res/pics/icons/icon-arrow-left-black.png")));
        // The client properties ask look and feels that support them to draw previous and next as
        // one segmented control.
        previousButton.putClientProperty("JButton.buttonType", "segmented");
        previousButton.putClientProperty("JButton.segmentPosition", "first");
        previousButton.setOpaque(false);
        previousButton.addActionListener(new PreviousButtonListener(this));
        MultiFireButton nextButton = new MultiFireButton(new ImageIcon(getClass().getResource("/res/pics/icons/icon-arrow-right-black.png")));
        nextButton.putClientProperty("JButton.buttonType", "segmented");
        nextButton.putClientProperty("JButton.segmentPosition", "last");
        nextButton.setOpaque(false);
        nextButton.addActionListener(new NextButtonListener(this));
        okButton = componentFactory.createButton("general/jbutton[@id='ok']");
        okButton.setOpaque(false);
        okButton.addActionListener(new SaveAndCloseListener(this));
        ShortcutButton cancelButton = componentFactory.createButton("general/jbutton[@id='cancel']");
        cancelButton.setOpaque(false);
        cancelButton.addActionListener(new CloseListener(this));
        JXPanel panel = getButtonPanel();
        // On Mac the 0! gap glues the two arrow buttons together with no space between them.
        if (OsCheck.isMac()) {
            panel.setLayout(new MigLayout("ins 2", "[]0![]push[]", "[]"));
        } else {
            panel.setLayout(new MigLayout("", "[][]push[]", "[]"));
        }
        panel.add(previousButton, "w min!");
        panel.add(nextButton, "w min!");
        // OK and cancel share cell 2 0; their ok and cancel tags let MigLayout order them by the
        // platform's button order.
        panel.add(okButton, "cell 2 0, tag ok");
        panel.add(cancelButton, "cell 2 0, tag cancel");
        return panel;
    }

    /**
     * Saves the current track and moves to another track of the active playlist.
     */
    private void navigate(boolean forward) {
        // The current selection is saved first, by saveSingle or the multi-track task, before the
        // playlist selection moves.
        save();
        Playlist playlist = PlayerController.getInstance().getActivePlaylist();
        if (forward) {
            playlist.selectNext();
        } else {
            playlist.selectPrevious();
        }
        // The selection becomes exactly the newly selected playlist track, so a multi-track edit
        // switches to the single-track layout after one step.
        selection = new Track3[]{playlist.getSelectedTrack()};
        updateFields();
    }

    public final ShortcutButton getDefaultButton() {
        return okButton;
    }

    public final JDialog getDialog() {
        return this;
    }

    /**
     * Gives null for a null or empty selection instead of failing.
     */
    private Track3 getFirstTrack() {
        if (selection != null && selection.length > 0) {
            return selection[0];
        }
        return null;
    }

    /**
     * Hands out the stored array itself, so changes through it change this dialog's selection.
     */
    private Track3[] getSelection() {
        return selection;
    }

    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    /**
     * Static entry point the dialog's listeners use to show or hide the rename pattern and apply
     * button.
     */
    static void showRenameControls(FileRenamer dialog, boolean visible) {
        dialog.setRenameVisible(visible);
    }

    /**
     * Static entry point for the previous and next listeners; true moves forward, false back.
     */
    static void step(FileRenamer dialog, boolean forward) {
        dialog.navigate(forward);
    }

    /** Same as {@link #renameFile(Track3, String, boolean)}. */
    public static boolean rename(Track3 track, String fileName, boolean unused) {
        return renameFile(track, fileName, unused);
    }

    /** Same as {@link #buildFileName(String, String, String, String)}. */
    public static String buildName(String pattern, String artist, String title, String path) {
        return buildFileName(pattern, artist, title, path);
    }

    // ----- names the dialog's listeners call -----

    /** Same as {@link #save()} (OK, Enter). */
    final void saveChanges() {
        save();
    }

    /** Same as {@link #setRenameVisible(boolean)}. */
    final void setRenameControlsVisible(boolean visible) {
        setRenameVisible(visible);
    }

    /** Same as {@link #updateFileName()}. */
    final void updateFilenamePreview() {
        updateFileName();
    }

    /** The content with the button row below it, OK as the default button (setContentWithScroll). */
    private void initContent(JComponent content, JXPanel buttons, ShortcutButton defaultButton, boolean useScrollPane) {
        // Passes the content, button row, default button and scroll flag unchanged to
        // setContentWithScroll.
        setContentWithScroll(content, buttons, defaultButton, useScrollPane);
    }

    /** The panel the buttons go into, with the dialog's footer background. */
    private JXPanel getButtonPanel() {
        return createFooterPanel();
    }

    /** Saves the track shown and edits the next track of the active playlist. */
    static final class NextButtonListener implements java.awt.event.ActionListener {

        /**
         * The dialog this listener acts on, fixed at construction.
         */
        private final FileRenamer owner;

        NextButtonListener(FileRenamer owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Always steps forward, which saves the shown selection before moving.
            FileRenamer.step(owner, true);
        }
    }
}
