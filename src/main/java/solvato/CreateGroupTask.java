/*
 * Runnable that passes the dialog's group, a prepared DAO and the dialog's name text to
 * FileArchivePanel.createIntelligentGroup.
 */
package solvato;

import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;

final class CreateGroupTask implements Runnable {

	private FileArchiveIntelligentGroup_DAO dao;
	private IntelligentGroupDialog igd;

	CreateGroupTask(IntelligentGroupDialog _igd,FileArchiveIntelligentGroup_DAO _dao) {
		igd = _igd;
		dao = _dao;
	
	}

	@Override
	public final void run() {
		// The name is read when the task runs, not when it is built.
		FileArchivePanel.getInstance().createIntelligentGroup(igd.group, dao, igd.f_grpname.getText());
	}

}
