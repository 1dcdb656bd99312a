/*
 * Search text field that installs CustomTreeUI as its UI on macOS and the inherited default UI
 * elsewhere.
 */
package solvato;

final class SearchField extends SearchTextField
{

    @Override
	public final void updateUI()
    {

        if(OperatingSystem.isMac())
        {
            setUI(new CustomTreeUI());
            return;
        }
        else
        {
            super.updateUI();
            return;
        }
    }


    SearchField(SearchPanel4 panel)
	{
	}

	private SearchPanel4 owner;
}
