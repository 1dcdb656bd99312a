/*
 * A public name-value pair whose equality looks only at the name; toString gives "name - value".
 */
package solvato;

public final class NamedValue2 {

  public String name;
  public String value;

  public NamedValue2(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public final String getName() {
    return this.name;
  }

  private void setName(String name) {
    this.name = name;
  }

  public final String getValue() {
    return this.value;
  }

  private void setValue(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object e) {
    if (e instanceof NamedValue2) {
      // Pairs with the same name and different values compare equal.
      return ((NamedValue2)e).name.equals(this.name);
    }
    // For any other type this is identity, which is false because the argument cannot be this
    // object.
    return super.equals(e);
  }

  @Override
  public final String toString() {
    return String.format("%s - %s", name, value);
  }
}
