/*
 * Three search modes with codes 0 to 2. Each label is looked up through I18nManager2 when the enum
 * is initialized, with the xml id inserted into the message key, and toString returns that label.
 */
package solvato;

public enum SearchType {
    SEARCH_TYPE_SEARCH(0, "search"),
    SEARCH_TYPE_FILTER(1, "filter"),
    SEARCH_TYPE_HIGHLIGHTER(2, "highlighter");

    private String label = "";
    private int code;

    public static SearchType[] getAllTypes() {
        return values().clone();
    }

    /**
     * Expects the constant name, such as "SEARCH_TYPE_FILTER", not the xml id. An unknown name
     * throws IllegalArgumentException.
     */
    private static SearchType parse(String value) {
        return Enum.valueOf(SearchType.class, value);
    }

    private SearchType(int code, String xmlId) {
        this.code = code;
        this.label = I18nManager2.getInstance().getText(String.format("solvato_gui/searchtextfield/search_type/message[@id='%s']", xmlId));
    }

    public final int getCode() {
        return this.code;
    }

    private void setCode(int code) {
        this.code = code;
    }

    private String getLabel() {
        return this.label;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
