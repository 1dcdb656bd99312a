/*
 * Runnable that passes a given group, a prepared DAO and the dialog's name text to
 * FileArchivePanel.createIntelligentGroupNode.
 */
package solvato;

import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;

final class UpdateGroupTask implements Runnable {
	private Playlist3 group;
	private FileArchiveIntelligentGroup_DAO dao;
	private IntelligentGroupDialog igd;

	UpdateGroupTask(IntelligentGroupDialog _igd, Playlist3 _group,FileArchiveIntelligentGroup_DAO _dao) {
		igd = _igd;
		dao = _dao;
		group = _group;
	}

	@Override
	public final void run() {
		// The name text is read when the task runs on its own thread.
		FileArchivePanel.getInstance().createIntelligentGroupNode(group, dao, igd.f_grpname.getText());
	}

}
