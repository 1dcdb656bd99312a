/*
 * Thread that reads an input stream byte by byte until it ends, collecting the bytes into a string
 * buffer that getOutput returns.
 */
package solvato;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

final class StreamCollector extends Thread
{
  private InputStream input;

  private StringWriter output;

  StreamCollector(InputStream in)
  {
    input = in ;
    output = new StringWriter();
  }

  @Override
  public final void run()
  {
    try
    {
      int o ;
      // A read error ends collection silently, leaving only the output gathered up to that point.
      while ((o = input.read()) != -1)
      {
        output.write(o);
      }
    }
    catch (IOException e)
    {
      //ignore -- nothing we can do here
    }
  }

  final String getOutput()
  {
    return output.toString();
  }
}
