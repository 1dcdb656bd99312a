/*
 * Holds a filter's description and extensions, which MacFileChooser and SwingFileChooser convert
 * into FileNameExtensionFilters.
 */
package solvato;

@Deprecated
public final class FilterDefinition {

	public String description;
	public String[] extensions;

	public FilterDefinition(String description, String... extensions) {
		this.description = description;
		this.extensions = extensions;
	}

	/**
	 * Leaves both fields null. FileNameExtensionFilter rejects null extensions with
	 * IllegalArgumentException when setFilters converts this.
	 */
	public FilterDefinition() {
	}

	public String getDescription() {
		return description;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	public String[] getExtensions() {
		return extensions;
	}

	private void setExtensions(String... extensions) {
		this.extensions = extensions;
	}
}
