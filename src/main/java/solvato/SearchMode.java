/*
 * Holds a display text, which toString returns, and an int value, both set only through the
 * private constructor or the private setters; the static fields hold 0, 1 and 2 for none, filter
 * and highlight.
 */
package solvato;

public final class SearchMode {
	private SearchPanel2 panel;

	private String text = "";

	private int value = 0;

	private static int noneMode = 0;
	private static int filterMode = 1;
	private static int highlightMode = 2;

	private SearchMode(SearchPanel2 panel2, String string, int n) {
		this.text = string;
		this.value = n;
	}// SearchMode

	private String getText() {
		return text;
	}// getText

	private void setText(String text) {
		this.text = text;
	}// setText

	private int getValue() {
		return value;
	}// getValue

	private void setValue(int value) {
		this.value = value;
	}// setValue

	@Override
	public final String toString() {
		return text;
	}// toString

}// SearchMode
