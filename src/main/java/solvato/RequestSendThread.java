/*
 * Sends the panel's prepared body on a separate thread; sendLogFiles sets request and requestBody
 * before starting it.
 */
package solvato;

final class RequestSendThread extends Thread
{
	private LogFileSendPanel owner;

	RequestSendThread(LogFileSendPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.request.send(owner.requestBody); // POST
	}
}
