/*
 * Button for the start-demo choice, registered under the key button.start_demo.
 */
package solvato;

final class StartDemoButton extends SkinnableButton {

	private DemoDialog2 owner;
	
	StartDemoButton(DemoDialog2 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final String getRegistryKey() {
		return "button.start_demo";
	}

}
