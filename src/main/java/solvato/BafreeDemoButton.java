/*
 * Button for the basic demo choice, registered under the key button.start_basic_demo.
 */
package solvato;

final class BafreeDemoButton extends SkinnableButton {

	private DemoDialog2 owner;
	
	BafreeDemoButton(DemoDialog2 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final String getRegistryKey() {
		return "button.start_basic_demo";
	}

}
