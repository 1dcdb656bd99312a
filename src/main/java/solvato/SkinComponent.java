/*
 * Subclass of BaseComponent that adds only a public no-argument constructor.
 */
package solvato;

public final class SkinComponent extends BaseComponent {

    public SkinComponent() {
    }
}
