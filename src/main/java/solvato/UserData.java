/*
 * Keeps the application's users and groups in one lazily created shared instance backed by
 * userdata.xml. The first getInstance reads the file with JAXB. If reading fails it falls back to
 * built-in defaults; if the file is missing it creates the defaults and writes them out. Later
 * changes through the mutators stay in memory until save is called.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Users and groups, stored as XML.
 */
@XmlRootElement(name = "userdata")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class UserData {
    
// ------------------------------------------------------------
//  ATTRIBUTES
// ------------------------------------------------------------
    
    /** The list of users */
    @XmlElement(name = "user", required = true)
    @XmlElementWrapper(name = "users")
    private ArrayList<User> users;
    
    /** The list of groups */
    @XmlElement(name = "group", required = true)
    @XmlElementWrapper(name = "groups")
    private ArrayList<Group> groups;
    
    /** Path to the local stored user profiles XML */
    private static File file = new File("userdata.xml").getAbsoluteFile();
    
    /** Logger */
    private static Logger logger = Logger.getLogger(UserData.class.getName());
    
    /** Singleton */
    private static UserData instance;
    
// ------------------------------------------------------------
//  FACTORY METHODS
// ------------------------------------------------------------
    
    public static synchronized UserData getInstance() {
        // Synchronized, like load, so concurrent first calls build only one instance; later calls
        // return the same object.
        return load(false);
    }
    
    private static synchronized UserData load(boolean overwrite) {
        
        // Erzeugen...
        if(instance == null) {
            
            // The file path was made absolute when the class loaded, so it depends on the working
            // directory at that moment.
            if(file.exists()) {
                try {
                    // JAXB.unmarshal builds the object from the file. Any failure, including a
                    // malformed file, lands in the catch below.
                    instance = JAXB.unmarshal(file, UserData.class);
                }
                catch(Exception ex) {
                    logger.log(Level.WARNING, "", ex);
                    // The fallback defaults are not saved, so the unreadable file stays on disk
                    // untouched.
                    instance = new UserData();
                    instance.createDefaults();
                }
            }
            else {
                // ... or initialize defaults
                instance = new UserData(true);
            }
            
        }
        
        return instance;
        
    }
    
// ------------------------------------------------------------
//  CONSTRUCTOR
// ------------------------------------------------------------
    
    private UserData() {
        
        this.groups = new ArrayList();
        this.users = new ArrayList();
        
    }
    
    private UserData(boolean overwrite) {
        
        this.groups = new ArrayList();
        this.users = new ArrayList();
        
        // With overwrite set, the defaults are built and written at once, which creates
        // userdata.xml.
        if(overwrite) {
            System.out.println("default");
            createDefaults();
            save();
        }
        
    }

    /**
     * Prints the given data as indented XML to standard output; errors are only logged.
     */
    private static void printXml(UserData data) {
        JAXBContext jaxbContext;
        try {
            jaxbContext = JAXBContext.newInstance(UserData.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            jaxbMarshaller.marshal(data, System.out);
        }
        catch(JAXBException ex) {
            Logger.getLogger(UserData.class.getName()).log(Level.SEVERE, "marshallExample threw JAXBException", ex);
        }
    }
    
// ------------------------------------------------------------
//  METHODS
// ------------------------------------------------------------
    
    /**
     * Writes the object to the datafile.
     */
    public final void save() {
        JAXBContext jc = null;
        try {
            // A new context is built on every save and names User and Group as well. A
            // JAXBException is logged, not thrown, so callers get no sign that the write failed.
            jc = JAXBContext.newInstance(UserData.class, User.class, Group.class);
            
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(this, UserData.file);
        } catch (JAXBException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }
    
    /**
     * @return The list of users
     */
    public final ArrayList getUsers() {
        // Returns the live list, so changes made through it reach the next save.
        return users;
    }
    
    /**
     * @return The list of groups
     */
    public final ArrayList getGroups() {
        return groups;
    }
    
    private void createDefaults() {
        logger.info("Create defaults users and groups");
        // Clearing first makes the defaults replace any existing entries.
        users.clear();
        groups.clear();
        // Groups:
        Group administrator = new Group("Administrator", UserRight.ALL);
        groups.add(administrator);
        Group guest = new Group("Guest", UserRight.QUIT_SOLVATO);
        groups.add(guest);
        // Users:
        User admin = new User("Admin", "", null, administrator, guest);
        users.add(admin);
        User guestUser = new User("Guest", "", null, guest);
        users.add(guestUser);
    }
    
    /**
     * Removes the given group.
     * 
     * @param group The group to remove
     */
    public final void removeGroup(Group group){
        // Only this list changes; users that still list the group keep it in their own group
        // lists.
        groups.remove(group);
    }
    
// ------------------------------------------------------------
//  USER METHODS
// ------------------------------------------------------------
    
    public final void addUser(User newUser){
        // There is no duplicate check, so the same user, or another with an equal name, can be
        // added twice.
        users.add(newUser);
    }
    
    public final void removeUser(User user) {
        users.remove(user);
    }
    
    /**
     * A case-sensitive exact match on the name. Returns the first hit, or null when nothing
     * matches or users is null.
     */
    public final User findUser(String name) {
        if(users == null) {
            return null;
        }
        for(User u : users) {
            if(u.getName().equals(name)) {
                return u;
            }
        }
        return null;
    }
    
}
