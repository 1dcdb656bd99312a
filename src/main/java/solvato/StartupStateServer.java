package solvato;

import org.hsqldb.Server;

/**
 * Server whose one-element array lets its creator see whether start() reached online.
 */
final class StartupStateServer extends Server
{
  private boolean[] startedFlag;

  StartupStateServer(boolean[] startedFlag)
  {
    this.startedFlag = startedFlag;
  }

  @Override
  protected final void setState(int state)
  {
    super.setState(state);

    // remember that the server reached the online state
    if (state == 1)
      this.startedFlag[0] = true;
  }
}
