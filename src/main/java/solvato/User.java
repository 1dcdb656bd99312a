/*
 * A login profile that JAXB maps to XML through its fields: name, password, image data, group list
 * and image placement. Image access falls back to a shared default picture. The 16 and 24 pixel
 * icons are scaled once and cached until setImage replaces the picture. Profile snapshots bundle
 * the image, offset, scale and source URL so callers can save and restore them together.
 */
package solvato;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With field access, JAXB reads and writes the annotated fields directly and bypasses the getters
 * and setters.
 */
@XmlRootElement(name = "user")
@XmlAccessorType(XmlAccessType.FIELD)
public class User implements Displayable {
    
// ------------------------------------------------------------
//  ATTRIBUTES
// ------------------------------------------------------------
    
    /** Name of the User */
    @XmlAttribute(required = true)
    private String name;
    
    /** Password of the User */
    @XmlAttribute(required = true, name = "password")
    private String password;
    
    /** Profile image (Orignal file) */
    @XmlAttribute(name = "originalImageURL", required = false)
    private URL originalImageURL;
    
    /** Profile image */
    @XmlAttribute(name = "image", required = false)
    private Image image;
    
    /** Default name for the user profile */
    private static String defaultName = "unknown";
    
    /** The groups, which a User belongs to */
    @XmlElement(name = "group", required = true)
    @XmlElementWrapper(name = "groups")
    private ArrayList<Group> groups;
    
    /** Profile image (Default image) */
    private static Image defaultImage = new ImageIcon(User.class.getResource("/res/pics/icons/icon-userprofile.png")).getImage();
    
    /** The offset of the profile image. */
    @XmlAttribute(name = "imageOffset", required = false)
    @XmlJavaTypeAdapter(value = Point2DAdapter.class)
    private Point2D imageOffset;
    
    /** How much the image is scaled. */
    @XmlAttribute(name = "imageScale")
    private double imageScale = 1;
    
    /**
     * Cached scaled copies of the picture; setImage clears both so they follow the current image.
     */
    @XmlElement(name = "image16x16")
    private Image icon16;
    
    @XmlElement(name = "image24x24")
    private Image icon24;
    
// ------------------------------------------------------------
//  GETTER AND SETTER
// ------------------------------------------------------------
    
    private Point2D getImageOffset() {
        return imageOffset;
    }
    
    private void setImageOffset(Point2D.Double imageOffset) {
        this.imageOffset = imageOffset;
    }
    
    /**
     * Returns the live list, so changes made through it alter this user.
     */
    public final ArrayList getGroups(){
        return this.groups;
    }
    
    /**
     * No-argument constructor for JAXB. groups stays null until unmarshalling or setGroups fills
     * it, so addGroup needs one of those first.
     */
    public User(){}
    
    /**
     * Constructor
     * 
     * @param name The user's name
     * @param password The user's password
     * @param image The user's profile image URL (ignored)
     * @param groups List of UserGroups
     */
    public User(String name, String password, URL image, Group... groups){
        this.name = name;
        this.password = password;
        // Profile image (by default all the same):
        originalImageURL = this.getClass().getResource("/res/pics/icons/icon-userprofile.png");
        this.image = new ImageIcon(originalImageURL).getImage();
        this.groups = new ArrayList();
        // A null varargs array leaves the list empty. Duplicate groups passed here are kept,
        // unlike with addGroup.
        if(groups != null){
            for(Group g : groups){
                this.groups.add(g);
            }
        }
    }
    
    @Override
    public String toString(){
        return this.name;
    }
    
    public final String getPassword() {
        return password;
    }
    
    public final void setPassword(String password) {
        this.password = password;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void setName(String name){
        this.name = name;
    }
    
    private URL getOriginalImageURL() {
        return originalImageURL;
    }
    
    private void setOriginalImageURL(URL url) {
        this.originalImageURL = url;
    }
    
    /** The profile image (or the default image) as icon. */
    private ImageIcon getImageIcon() {
        return new ImageIcon(getImage());
    }
    
    public final Image getImage() {
        // A null image yields the shared default, so callers get that picture whenever none is
        // set.
        if(image == null) {
            return defaultImage;
        }
        else {
            return image;
        }
    }
    
    public final void setImage(Image image) {
        // Clearing the caches makes the next icon call rescale from the new image.
        this.image = image;
        icon24 = null;
        icon16 = null;
    }

    /**
     * Gets the image scaled to 16x16.
     * 
     * @return 
     */
    private ImageIcon getIcon16() {
        
        if(icon16 == null) {
            int MAX_IMAGE_SIZE = 16;
            // Scales to a square whatever the picture's aspect ratio; SCALE_SMOOTH favours quality
            // over speed.
            icon16 = getImage().getScaledInstance(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, Image.SCALE_SMOOTH);
        }
        
        // Each call wraps the cached image in a new ImageIcon.
        return new ImageIcon(icon16);
    }
    
    /**
     * Gets the image scaled to 24x24.
     *
     * @return
     */
    public final ImageIcon getIcon24() {
        
        if(icon24 == null) {
            int MAX_IMAGE_SIZE = 24;
            icon24 = getImage().getScaledInstance(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, Image.SCALE_SMOOTH);
        }
        
        return new ImageIcon(icon24);
    }
    
    public final void setProfileSnapshot(ImageData profileSnapshot) {
        // Goes through setImage so the cached icons are cleared as well.
        this.setImage(profileSnapshot.image);
        this.originalImageURL = profileSnapshot.url;
        this.imageOffset = profileSnapshot.location;
        this.imageScale = profileSnapshot.scale;
    }
    
    /** The user's picture as the user panel shows it (getProfileSnapshot). */
    public final ImageData getAvatar() {
        // Same as getProfileSnapshot, returning a new ImageData on each call.
        return getProfileSnapshot();
    }

    /** Sets the user's picture (setProfileSnapshot). */
    public final void setAvatar(ImageData avatar) {
        setProfileSnapshot(avatar);
    }

    public final ImageData getProfileSnapshot(){
        // Uses the raw image field, so a user without a picture gives null here rather than the
        // default image.
        return new ImageData(this.image, this.imageOffset, this.imageScale, this.originalImageURL);
    }
    
    @Override
    public final Icon getIcon(){
        // The Displayable icon is the 16 pixel version.
        return this.getIcon16();
    }
    
    public final void setGroups(ArrayList groups){
        this.groups = groups;
    }
    
    private double getImageScale() {
        return imageScale;
    }
    
    private void setImageScale(double imageScale) {
        this.imageScale = imageScale;
    }
    
// ------------------------------------------------------------
//  METHODS
// ------------------------------------------------------------
    
    // *** GROUP ***
   
    public final void addGroup(Group group){
        // contains relies on Group.equals, so an equal group is added only once.
        if( !this.groups.contains(group)){
            groups.add(group);
        }
    }
    
    public final void removeGroup(Group group){
        // Removes the first equal entry; a group that is not present is ignored.
        groups.remove(group);
    
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // For any object that is not a User, this falls back to Object.equals, which is always
        // false here.
        if(obj instanceof User == false) {
            return super.equals(obj);
        }
        
        User other = (User) obj;
        // Users are equal when their names are equal; password, image and groups play no part.
        return other.name.equals(this.name);
    }
    
}
