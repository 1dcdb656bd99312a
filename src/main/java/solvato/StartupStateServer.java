package solvato;

import org.hsqldb.Server;

/**
 * Server whose one-element array lets its creator see whether start() reached online.
 */
final class StartupStateServer extends Server
{
  private boolean[] startedFlag;

  StartupStateServer(boolean[] paramArrayOfBoolean)
  {
    this.startedFlag = paramArrayOfBoolean;
  }

  @Override
  protected final void setState(int paramInt)
  {
    super.setState(paramInt);

    // remember that the server reached the online state
    if (paramInt == 1)
      this.startedFlag[0] = true;
  }
}
