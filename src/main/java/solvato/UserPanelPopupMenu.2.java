/*
 * Popup menu for the user image panel. It registers itself with ConfigLookup under
 * middleconsole/userpanel/popupmenu as both the menu and its action listener, so item clicks
 * arrive in actionPerformed. One instance is created lazily and keeps the owner it was first built
 * with. Clicks are dispatched by the clicked item's component name, and the menu hides itself
 * after each click.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The implementation of the UserPanel popup mouse menu.
 */
public final class UserPanelPopupMenu
        extends BasePopupMenu
        implements ActionListener {

        /* Singleton */
        private static UserPanelPopupMenu instance;

        /* The component that "owns" the menu */
        private UserImagePanel owner;

        /**
         * Later calls ignore their owner argument and return the instance built by the first call.
         */
        private static UserPanelPopupMenu getInstance(
                final UserImagePanel xOwner) {
                if (UserPanelPopupMenu.instance == null) {
                        UserPanelPopupMenu.instance = new UserPanelPopupMenu(
                                xOwner);
                }
                return UserPanelPopupMenu.instance;
        }

        private UserPanelPopupMenu(final UserImagePanel xOwner) {

                this.owner = xOwner;

                final UserPanelPopupMenu menu = this;

                // Registering this object as both menu and listener is what routes item clicks to
                // actionPerformed.
                ConfigLookup.getInstance().registerMenu("middleconsole/userpanel/popupmenu", menu, menu);
        }

        private void register() {
                ConfigLookup.getInstance().registerMenu("middleconsole/userpanel/popupmenu", this, this);

        }

        /*
         * Methods implementing the ActionListener interface
         */
        @Override
        public final void actionPerformed(final ActionEvent p_e) {
                // The source is cast to Component, so each item sending actions here must be a
                // component with a name set; a null name makes the equals call below throw.
                final Component menuItem = (Component) p_e.getSource();
                final String menuItemName = menuItem.getName();

                if (menuItemName.equals("load_image")) {
                        this.owner.isExpanded();
                } else if (menuItemName.equals("remove_image")) {
                        this.owner.getListener();
                }
                // The menu hides after every click, including clicks on names that match neither
                // branch.
                setVisible(false);
        }

        /*
         * Methods overriding the BasePopupMenu abstract class
         */

        @Override
        protected final void firePopupMenuCanceled() {
                // These overrides only forward to BasePopupMenu and keep its event behavior
                // unchanged.
                super.firePopupMenuCanceled();
        }

        @Override
        protected final void firePopupMenuWillBecomeInvisible() {
                super.firePopupMenuWillBecomeInvisible();
        }

        @Override
        protected final void firePopupMenuWillBecomeVisible() {
                super.firePopupMenuWillBecomeVisible();
        }



        /**
         * applyOption
         * 
         * Enables or disables the menu option at the given config path.
         */
        private void applyOption(final String p_configPath, final boolean p_enable) {
                // Passes this menu, the option's config path and the enable flag on to
                // ConfigLookup.
                ConfigLookup.getInstance().applyOption(this, p_configPath, p_enable);
        }

}
