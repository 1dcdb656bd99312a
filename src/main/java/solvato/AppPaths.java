/*
 * Has a private constructor and no members, so it serves only as a name through which
 * DesktopUtils' inherited members are reached.
 */
package solvato;

/**
 * The name some dialogs and workers use for the desktop helpers ({@link DesktopUtils}: open a
 * web page, show a file in the file manager, delete to the trash, the application icon). It adds
 * nothing.
 */
public final class AppPaths extends DesktopUtils {

    private AppPaths() {
    }
}
