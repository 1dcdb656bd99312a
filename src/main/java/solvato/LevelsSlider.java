/*
 * Progress bar that shows one signal level with images and a position taken from a skin element.
 * Construction fixes the range, stores the ids and loads the skin. Loading builds an image UI from
 * the element's "images" child and places the bar using the "settings" child, and updateUI repeats
 * it.
 */
package solvato;

import java.util.logging.Logger;

import org.jdom.Element;

/** Displays a signal level using a skinned progress bar.
 */
public final class LevelsSlider extends ProgressBar
{
    private Logger logger;

    private ResourceManager skinManager;

    /** The ID of the associated level */
    private String levelId;

    private AudioData unusedSkin;

    /** Id of the associated skin element */
    private String elementId;                    

    public LevelsSlider(AbstractPlayer skin, String levelId, String elementId)
    {
        logger = Logger.getLogger(this.getClass().getName());
        skinManager = ResourceManager.getInstance();

        this.levelId =levelId;
        this.setMinimum(0);

        // The level values this bar expects run from zero up to this maximum.
        this.setMaximum(13125);
        
        this.elementId = elementId;             
        // Runs last, after elementId and levelId are assigned, because both select the skin data.
        loadSkinImages();
    }

    /**
     * Loads the level images and the position from the skin.
     */
    private void loadSkinImages()
    {
        if(skinManager ==null)
        {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Create Levels Skin...");

        try
        {
            ImageProgressBarUI4 levelsUI = new ImageProgressBarUI4();

            Element skinElement = skinManager.selectElement(elementId);

            Element imageData = skinElement.getChild("images");

            levelsUI.setInactiveUrl(skinManager.buildSkinResourceUrl(imageData.getAttributeValue("inactive")));
            levelsUI.setActiveUrl(skinManager.buildSkinResourceUrl(imageData.getAttributeValue("active")));

            Element settingsData = skinElement.getChild("settings");
            
            // Attribute names join the level id with a suffix, so a levelId of "left" reads
            // "left_x" and "left_y".
            int x = settingsData.getAttribute(levelId+"_x").getIntValue();
            int y = settingsData.getAttribute(levelId+"_y").getIntValue();

            this.setLocation(x,y);

            this.setUI(levelsUI);
        }

        catch (Exception e)
        {
            // Any missing child, attribute or unparsable number ends up here, and the bar keeps
            // its previous UI and location.
            logger.warning("Skin is corrupt! Couldn't load level settings. -> "+e.getMessage()+" skin-El-ID: "+elementId);
        }

    }

    @Override
    public void updateUI()
    {
        super.updateUI();

        // If updateUI runs while skinManager is still unassigned, this check skips loading, and
        // skin loading runs after the inherited update so its setUI call comes last.
        if(skinManager !=null)
        {
            loadSkinImages();
        }
    }
}
